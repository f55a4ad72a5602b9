/*
 * Binds a list of maps to rows of R.layout.param_listview_item, each showing an image and a
 * caption; getView caches child views in a ViewHolder on the view tag.
 */
package com.selsalio.cloudview.singlestationmonitor.storageadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalio.cloudview.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<HashMap<String, Object>> mLists;
	private int layoutResId;
	/**
	 * Holds the caption of the row bound most recently; every getView call overwrites it.
	 */
	private Object imageText;

	public ItemAdapter(Context context, ArrayList<HashMap<String, Object>> lists) {
		mContext = context;
		mLists = lists;
		layoutResId = R.layout.param_listview_item;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		if (mLists != null) {
			return mLists.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return mLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// A new row is inflated once; a recycled row takes its holder from the tag.
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(layoutResId, null);
			holder.layoutItem = (LinearLayout) convertView.findViewById(R.id.test1_layout);
			holder.icon = (ImageView) convertView.findViewById(R.id.test1_image);
			holder.name = (TextView) convertView.findViewById(R.id.test1_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each row map needs an Integer drawable id under "image" and a non-null "imageText", or
		// unboxing or toString throws.
		holder.icon.setImageResource((Integer) mLists.get(position).get("image"));
		imageText = mLists.get(position).get("imageText");
		holder.icon.setImageResource((Integer) mLists.get(position).get("image"));
		holder.name.setText(imageText.toString());
		return convertView;
	}

	private class ViewHolder {
		LinearLayout layoutItem;
		ImageView icon;
		TextView name;
	}
}
