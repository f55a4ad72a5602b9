/*
 * Backs a ListView of device warnings for one task sheet, inflating or reusing rows through a
 * tag-stored holder. Every row shows the fault title. Only when the adapter was built with sheet
 * type 1 does a row also show a processing label and respond to taps, which open
 * JiediStoppageActivity for a result with request code 111. The constructor's type and pozition
 * values are sent unchanged with each tap, together with the row's position.
 */
package com.selsalio.cloudview.taskmanage.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.taskmanage.activity.JiediStoppageActivity;
import com.selsalio.cloudview.taskmanage.bean.TaskSheetDetail;
import com.selsalio.utils.MyApplication;

import java.util.List;

public class WarnListAdapter extends BaseAdapter {
    private Activity mContext;
    private List<TaskSheetDetail.DataBean.WarningListBean.DeviceListBean> mList;
    private int type;
    /**
     * Passed through unchanged as the "pozition" extra, separate from the row index sent as
     * "position".
     */
    private int pozition;
    private int sheettype;
    /**
     * Shared by all rows and overwritten on each tap just before it is sent as the "status" extra.
     */
    private int chulistate = 1;

    public WarnListAdapter(Activity mContext, List<TaskSheetDetail.DataBean.WarningListBean.DeviceListBean> mList, int type, int pozition, int sheettype) {
        this.mContext = mContext;
        this.mList = mList;
        this.type = type;
        this.pozition = pozition;
        this.sheettype = sheettype;
    }

    @Override
    public int getCount() {
        if (mList != null)
            return mList.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        MyViewHolder holder;
        // A new row is inflated only when the ListView offers no view to reuse; the holder is
        // stored as the tag so later reuse can skip the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_warn_list, viewGroup, false);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        holder.fault_name.setText(mList.get(position).getErrorTitleCn());
        // With any other sheet type, rows get only the fault title and no click handler.
        if (sheettype == 1) {
            // A processor status of 1 shows Processed in grey. Otherwise an error status of "U" or
            // "u" shows Untreated in the alarm colour, and anything else shows Restored, with
            // green replacing the colour set just before; the error status must be non-null here.
            if (mList.get(position).getProcessorStatus() == 1) {
                holder.is_handle.setText(MyApplication.getContext().getString(R.string.Processed));
                holder.is_handle.setTextColor(mContext.getResources().getColor(R.color.black_8a8a8a));
            } else {
                holder.is_handle.setTextColor(mContext.getResources().getColor(R.color.color_alarm_status_happen));
                if (mList.get(position).getErrorStatus().equals("U") || mList.get(position).getErrorStatus().equals("u")) {
                    holder.is_handle.setText(MyApplication.getContext().getString(R.string.Untreated));
                } else {
                    holder.is_handle.setText(MyApplication.getContext().getString(R.string.Restored));
                    holder.is_handle.setTextColor(mContext.getResources().getColor(R.color.text_8cc44d));
                }
            }

            holder.jjiedi_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A processor status of 1 sends status 2, and any other value sends status 1.
                    if (mList.get(position).getProcessorStatus() == 1) {
                        chulistate = 2;
                    } else {
                        chulistate = 1;
                    }
                    Intent intent = new Intent(mContext, JiediStoppageActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("id", mList.get(position).getErrorId());
                    intent.putExtra("name", mList.get(position).getErrorTitleCn());
                    intent.putExtra("status", chulistate);
                    intent.putExtra("pozition", pozition);
                    intent.putExtra("position", position);
                    // Started for a result so the calling Activity receives the outcome under
                    // request code 111.
                    mContext.startActivityForResult(intent, 111);

                }
            });
        }
        return convertView;
    }
}
