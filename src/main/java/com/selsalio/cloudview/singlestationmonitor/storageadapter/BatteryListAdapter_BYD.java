/*
 * Lists batteries with an icon, a name and a check image per row, one row per map in the supplied
 * list, and picks the checked row in one of two ways. For an inverter serial containing "ETU" it
 * matches each row's batterySetIndexValue against curPosition; otherwise it matches the row
 * position. bydModsls is the same list object as mLists. Battery models for Constant.Inverter_sn
 * are loaded only by the three-argument constructor.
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

public class BatteryListAdapter_BYD extends BaseAdapter {

    private ArrayList<HashMap<String, Object>> mLists;
    private Context mContext;
    private int layoutResId;
    /**
     * Position or batterySetIndexValue of the checked row, depending on the mode; it is 0 unless
     * given.
     */
    private int curPosition = 0;

    private List<BatteryModel> batteryModels;

    @Override
    public int getCount() {

        // A null list counts as empty.
        return mLists != null ? mLists.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        return mLists.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    public BatteryListAdapter_BYD(Context context, ArrayList<HashMap<String, Object>> lists) {

        this.mContext = context;
        this.mLists = lists;
        layoutResId = R.layout.country_listview_item;
        this.bydModsls = lists;
    }


    public BatteryListAdapter_BYD(Context context, ArrayList<HashMap<String, Object>> lists, int position) {

        this.mContext = context;
        this.mLists = lists;
        this.curPosition = position;
        layoutResId = R.layout.country_listview_item;
        batteryModels = Utils.getBatteryMode(Constant.Inverter_sn, context);
        this.bydModsls = lists;
    }

    private ArrayList<HashMap<String, Object>> bydModsls;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Only a missing convertView is inflated; recycled rows take their views from the tag.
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

        // Rows need Integer icon and checkEnable ids and a non-null name, or the unboxing and
        // toString throw; every bind resets checkEnable from the map, so a reused row drops an
        // earlier check.
        holder.batteryIcon.setImageResource((Integer) mLists.get(position).get("BatteryIcon"));
        holder.batteryName.setText(mLists.get(position).get("BatteryName").toString());
        holder.checkEnable.setImageResource((Integer) mLists.get(position).get("checkEnable"));

        // Falls back to 0 without models; with models, there must be one model for each row.
        int batteryShowIndex = batteryModels != null ? batteryModels.get(position).getBatteryShowIndex() : 0;
        if (Constant.Inverter_sn.contains("ETU")){

            // Every row map needs an Integer batterySetIndexValue while the serial contains "ETU".
            // For example, curPosition 1 checks each row whose value is 1, which can be more than
            // one row.
            int batterySetIndexValue = (int) bydModsls.get(position).get("batterySetIndexValue");

            if (batterySetIndexValue == curPosition) {

                holder.checkEnable.setImageResource(R.drawable.list_check);
            } else {

                holder.checkEnable.setSelected(false);
            }

        }else {

            // Otherwise only the row at curPosition is checked, and no row is checked if
            // curPosition is past the end.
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
