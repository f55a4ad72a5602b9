/*
 * Adapter that shows one row per map in the supplied list, each with a battery icon, a name and a
 * check image, and marks the row at curPosition as chosen. The three-argument constructor also
 * sets the chosen row and loads battery models for the inverter serial held in Constant. The
 * two-argument constructor leaves the chosen row at 0 and the models null.
 */
package com.selsalio.cloudview.singlestationmonitor.storageadapter;

import android.content.Context;
import android.util.Log;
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

public class BatteryListAdapter extends BaseAdapter {

    private ArrayList<HashMap<String, Object>> mLists;
    private Context mContext;
    private int layoutResId;
    /**
     * Row index that gets the check image; it stays 0 unless the three-argument constructor sets
     * it.
     */
    private int curPosition = 0;

    private List<BatteryModel> batteryModels;

    @Override
    public int getCount() {

        // A null list shows as an empty list instead of throwing.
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

    public BatteryListAdapter(Context context, ArrayList<HashMap<String, Object>> lists) {

        this.mContext = context;
        this.mLists = lists;
        layoutResId = R.layout.country_listview_item;
    }


    public BatteryListAdapter(Context context, ArrayList<HashMap<String, Object>> lists, int position) {

        this.mContext = context;
        this.mLists = lists;
        this.curPosition = position;
        layoutResId = R.layout.country_listview_item;
        batteryModels = Utils.getBatteryMode(Constant.Inverter_sn, context);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder holder;
        // Rows are recycled: a new row is inflated only when there is none to reuse, and its views
        // are kept in the tag so that later binds skip findViewById.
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

        // Each map must hold Integer "BatteryIcon" and "checkEnable" values and a non-null
        // "BatteryName"; a missing key makes the unboxing or toString throw.
        holder.batteryIcon.setImageResource((Integer) mLists.get(position).get("BatteryIcon"));
        holder.batteryName.setText(mLists.get(position).get("BatteryName").toString());
        holder.checkEnable.setImageResource((Integer) mLists.get(position).get("checkEnable"));


        // When models were loaded, this read needs at least as many models as rows, or get throws
        // IndexOutOfBoundsException.
        if (batteryModels != null) {
            int batteryShowIndex = batteryModels.get(position).getBatteryShowIndex();
            int batterySetIndexValue = batteryModels.get(position).getBatterySetIndexValue();
        }
        // For the chosen row the check image overrides the map's own checkEnable image; because
        // every bind sets the map's image first, a recycled row does not keep an earlier check.
        if (position == curPosition){

            holder.checkEnable.setImageResource(R.drawable.list_check);
            Log.e("TAG", "111111111111111" + curPosition);
        } else {

            holder.checkEnable.setSelected(false);


            Log.e("TAG", "222222222222222" + curPosition);
        }

        return convertView;
    }

    private class ViewHolder {
        private ImageView batteryIcon;
        private TextView batteryName;
        private ImageView checkEnable;
    }

}
