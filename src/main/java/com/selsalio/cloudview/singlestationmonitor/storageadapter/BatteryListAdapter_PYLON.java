/*
 * Binds per-battery maps to rows of R.layout.country_listview_item and marks one row with
 * R.drawable.list_check. pylonModsls points at the same list as mLists. When Constant.Inverter_sn
 * contains "ETU", the checked row is the one whose map value "batterySetIndexValue" equals
 * curPosition; otherwise it is the row whose index equals curPosition. getView reuses rows through
 * a ViewHolder kept in the view tag.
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

public class BatteryListAdapter_PYLON extends BaseAdapter {
	private Context mContext;
	private ArrayList<HashMap<String, Object>> mLists;
	private int layoutResId;
	private int curPosition =0;
	private List<BatteryModel> batteryModels;
	private ArrayList<HashMap<String, Object>> pylonModsls;

	public BatteryListAdapter_PYLON(Context context, ArrayList<HashMap<String, Object>> lists) {
		mContext = context;
		mLists = lists;
		layoutResId = R.layout.country_listview_item;
		pylonModsls = lists;
	}

	/**
	 * Only this constructor fills batteryModels; getView reads it and pylonModsls by row index.
	 */
	public BatteryListAdapter_PYLON(Context context, ArrayList<HashMap<String, Object>> lists, int position) {
		mContext = context;
		mLists = lists;
		curPosition = position;
		layoutResId = R.layout.country_listview_item;
		batteryModels =  Utils.getBatteryMode(Constant.Inverter_sn,mContext);
		pylonModsls = lists;
	}

	@Override
	public int getCount() {
		if (mLists != null) {
			// A null list gives an empty view instead of an exception.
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
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(layoutResId, null);
			holder.batteryIcon = (ImageView) convertView.findViewById(R.id.countryImage);
			holder.batteryName = (TextView) convertView.findViewById(R.id.countryName);
			holder.checkEnable = (ImageView) convertView.findViewById(R.id.listSelectImage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.batteryIcon.setImageResource((Integer) mLists.get(position).get("BatteryIcon"));
		holder.batteryName.setText(mLists.get(position).get("BatteryName").toString());
		holder.checkEnable.setImageResource((Integer) mLists.get(position).get("checkEnable"));
		// With batteryModels null, showIndex falls back to 0 without indexing the list.
		int showIndex = batteryModels != null ? batteryModels.get(position).getBatteryShowIndex() : 0;//展示序号
		// Constant.Inverter_sn must be non-null here, as contains is called on it.
		if(Constant.Inverter_sn.contains("ETU")){
			// The map must hold an Integer under "batterySetIndexValue"; the cast unboxes it and
			// throws if it is missing. Example: with curPosition 3, a row whose value is 3 is
			// checked even if it is row 0.
			int batterySetIndexValue = (int)pylonModsls.get(position).get("batterySetIndexValue");//默认选择的电池栈号
			if (batterySetIndexValue == curPosition) {
				holder.checkEnable.setImageResource(R.drawable.list_check);
			} else {
				holder.checkEnable.setSelected(false);
			}
		}else {
			// Outside the "ETU" case, selection follows the row index, so curPosition 1 checks the
			// second row.
			if (position == curPosition) {
				holder.checkEnable.setImageResource(R.drawable.list_check);
			} else {
				holder.checkEnable.setSelected(false);
			}
		}

		return convertView;
	}

	private class ViewHolder {
		private ImageView batteryIcon;
		private TextView batteryName;
		private ImageView checkEnable;
	}
}
