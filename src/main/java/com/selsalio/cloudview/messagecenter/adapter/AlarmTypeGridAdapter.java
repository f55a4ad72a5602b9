/*
 * Backs a list of alarm types, each with a checkbox and a localized name, and records which types
 * the user ticks. Items arrive through setArrayList, which refreshes the view. getView shows each
 * bean's selected flag and writes each tap back to that bean. getCheckedIds turns the ticked
 * beans' group ids into IgnoreMessage entries, and getCheckedStatus reports whether any bean is
 * ticked, so both read the same flags the taps write.
 */
package com.selsalio.cloudview.messagecenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.messagecenter.bean.IgnoreMessageData;
import com.selsalio.cloudview.messagecenter.bean.SelectAlarmTypeItemBean;
import com.selsalio.utils.AlarmTypeEnum;

import java.util.ArrayList;

public class AlarmTypeGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<SelectAlarmTypeItemBean> arrayList=new ArrayList<>();

    public AlarmTypeGridAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The caller's list is kept by reference, so later changes to it show here once the view is
     * bound again.
     */
    public void setArrayList(ArrayList<SelectAlarmTypeItemBean> arrayList) {
        this.arrayList=arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(arrayList!=null){
            return arrayList.size();
        }else {
            return 0;
        }
    }

    public ArrayList<IgnoreMessageData.IgnoreMessage> getCheckedIds(){
        ArrayList<IgnoreMessageData.IgnoreMessage> ignoreMessages=new ArrayList<>();
        // Example: with three beans and only the second selected, the result holds one
        // IgnoreMessage carrying that bean's group id.
        for(SelectAlarmTypeItemBean al : arrayList){
            if(al.isSelect()){
                ignoreMessages.add(new IgnoreMessageData.IgnoreMessage(al.getGroupId()));
            }
        }
        return ignoreMessages;
    }

    public boolean getCheckedStatus(){
        new ArrayList<>();
        // The loop stops at the first selected bean; an empty list gives false.
        for(SelectAlarmTypeItemBean al : arrayList){
            if(al.isSelect()){
                return true;
            }
        }
        return false;
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new holder is built on every call but kept only when a row is inflated; a recycled row
        // takes its holder from the tag instead.
        ViewHold holder = new ViewHold();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_recv_alarm_type_list, null,false);
            holder.cbAlarm = (CheckBox) convertView.findViewById(R.id.cb_alarm);
            holder.tvAlarmName = (TextView) convertView.findViewById(R.id.tv_alarm_name);
            holder.llItem=(LinearLayout)convertView.findViewById(R.id.ll_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        // The tick is set from the bean on every bind so a recycled row does not keep the previous
        // item's state.
        holder.cbAlarm.setChecked(arrayList.get(position).isSelect());
        // The stored name is turned into display text through AlarmTypeEnum.getKey, using the
        // row's context.
        holder.tvAlarmName.setText(AlarmTypeEnum.getKey(convertView.getContext(),arrayList.get(position).getName()));

        // The listener is replaced on each bind, so the position it captures always matches the
        // item now shown in this row.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view is the item layout, so the checkbox is found inside it. The new
                // checked state is then copied into the bean to keep the two in step.
                CheckBox cbAlarm = (CheckBox) view.findViewById(R.id.cb_alarm);
                cbAlarm.setChecked(!cbAlarm.isChecked());
                arrayList.get(position).setSelect(cbAlarm.isChecked());
            }
        });
        return convertView;
    }

    class ViewHold{

        private CheckBox cbAlarm;
        private TextView tvAlarmName;
        private LinearLayout llItem;
    }
}
