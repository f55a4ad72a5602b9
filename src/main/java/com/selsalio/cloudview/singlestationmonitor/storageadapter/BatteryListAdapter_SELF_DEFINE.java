/*
 * Presents a list of per-battery maps as rows of R.layout.country_listview_item with an icon, a
 * name and a check image, and places R.drawable.list_check on the row at curPosition. getView
 * keeps child views in a ViewHolder on the view tag so recycled rows skip the lookup. The
 * three-argument constructor sets curPosition and loads batteryModels through
 * Utils.getBatteryMode; the two-argument one leaves both at their defaults.
 */
package com.selsalio.cloudview.singlestationmonitor.storageadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.storagebean.BatteryModel;
import com.selsalio.cloudview.singlestationmonitor.storeageutils.Constant;
import com.selsalio.cloudview.singlestationmonitor.storeageutils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BatteryListAdapter_SELF_DEFINE extends BaseAdapter {
	private Context mContext;
	private ArrayList<HashMap<String, Object>> mLists;
	private int layoutResId;
	private List<BatteryModel> batteryModels;

	/**
	 * Row given the check image; stays 0 with the two-argument constructor, so the first row is
	 * checked.
	 */
	private int curPosition =0;

	public BatteryListAdapter_SELF_DEFINE(Context context, ArrayList<HashMap<String, Object>> lists) {
		mContext = context;
		mLists = lists;
		layoutResId = R.layout.country_listview_item;
	}

	public BatteryListAdapter_SELF_DEFINE(Context context, ArrayList<HashMap<String, Object>> lists, int position) {
		mContext = context;
		mLists = lists;
		curPosition = position;
		layoutResId = R.layout.country_listview_item;
		batteryModels =  Utils.getBatteryMode(Constant.Inverter_sn,mContext);
	}

	@Override
	public int getCount() {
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
		// Ids are row indexes and shift when rows are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(layoutResId, null);
			holder.batteryIcon = (ImageView) convertView.findViewById(R.id.countryImage);
			holder.batteryName = (TextView) convertView.findViewById(R.id.countryName);
			holder.checkEnable = (ImageView) convertView.findViewById(R.id.listSelectImage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each row map must hold Integer drawable ids under "BatteryIcon" and "checkEnable" and a
		// non-null "BatteryName", or unboxing or toString throws.
		holder.batteryIcon.setImageResource((Integer) mLists.get(position).get("BatteryIcon"));
		holder.batteryName.setText(mLists.get(position).get("BatteryName").toString());
		holder.checkEnable.setImageResource((Integer) mLists.get(position).get("checkEnable"));

		if (batteryModels != null) {
			int showIndex = batteryModels.get(position).getBatteryShowIndex();//展示序号
			int batterySetIndexValue = batteryModels.get(position).getBatterySetIndexValue();//默认选择的电池栈号
		}
		// Because the map's image was set first, a recycled row that earlier showed list_check is
		// reset; with curPosition 2, only the third row gets the check.
		if (position == curPosition) {
			holder.checkEnable.setImageResource(R.drawable.list_check);
		} else {
			holder.checkEnable.setSelected(false);
		}
		return convertView;
	}

	private class ViewHolder {
		private ImageView batteryIcon;
		private TextView batteryName;
		private ImageView checkEnable;
	}
}
