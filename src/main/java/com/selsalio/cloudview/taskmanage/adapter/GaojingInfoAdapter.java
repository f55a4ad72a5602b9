/*
 * Lists a task sheet's warning entries, one row per device, each with an inner list of that
 * device's warnings. A sheettype of 0 selects the fault layout, which numbers the devices and
 * fills the inner list through ZPWarnListAdapter. Any other value selects the task info layout
 * with the device name, filled through WarnListAdapter, which also gets type, the row position and
 * sheettype. Both branches show the inverter serial.
 */
package com.selsalio.cloudview.taskmanage.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.taskmanage.bean.TaskSheetDetail;
import com.selsalio.utils.MyApplication;

import java.util.List;

public class GaojingInfoAdapter extends BaseAdapter {
    private Activity  mContext;
    private List<TaskSheetDetail.DataBean.WarningListBean>  mList;
    private WarnListAdapter warnListAdapter;
    private ZPWarnListAdapter zPWarnListAdapter;
    private int type;
    private int sheettype;
    public GaojingInfoAdapter(Context mContext, List<TaskSheetDetail.DataBean.WarningListBean> mList,int type,int sheettype) {
        // The context must be an Activity, or this cast throws ClassCastException.
        this.mContext = (Activity)mContext;
        this.mList = mList;
        this.type = type;
        this.sheettype = sheettype;
    }
    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // sheettype is set once in the constructor, so every row takes the same branch and a
        // recycled view always carries the matching holder type.
        if (sheettype==0){
            FaultViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_zhipai_fault, null, false);
                holder = new FaultViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (FaultViewHolder) convertView.getTag();
            }
            // Device labels count from 1: the row at position 2 reads the device string followed
            // by "3-SN:".
            holder.zp_inverter_name.setText(MyApplication.getContext().getString(R.string.device)+(position+1)+"-SN:");//逆变器
            holder.zp_inverter_No.setText(mList.get(position).getInverterSN());//逆变器序列号
            holder.zp_inverter_info_name.setText(MyApplication.getContext().getString(R.string.device)+(position+1)+ MyApplication.getContext().getString(R.string.Situation ));
            // A new inner adapter is built on each bind from the record's device list; the field
            // keeps only the latest.
            zPWarnListAdapter=new ZPWarnListAdapter(mContext,mList.get(position).getDeviceList());
            holder.zp_inverter_info.setAdapter( zPWarnListAdapter);
            zPWarnListAdapter.notifyDataSetChanged();
        }else {
            GIViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_task_info, null, false);
                holder = new GIViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (GIViewHolder) convertView.getTag();
            }
            holder.inverter_name.setText(mList.get(position).getDeviceName());//逆变器
            holder.inverter_No.setText(mList.get(position).getInverterSN());//逆变器序列号
            // Unlike the fault branch, the inner adapter here also receives type, the outer row
            // position and sheettype.
            warnListAdapter=new WarnListAdapter(mContext,mList.get(position).getDeviceList(),type,position,sheettype);
            holder.list_task.setAdapter( warnListAdapter);
            warnListAdapter.notifyDataSetChanged();
        }
        return convertView;
    }
}
