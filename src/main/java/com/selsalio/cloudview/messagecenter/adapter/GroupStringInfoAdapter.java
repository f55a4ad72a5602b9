/*
 * Binds a list of string health readings to ListView rows through the BaseAdapter contract, one
 * row per element. getView reuses a recycled row when one is offered and keeps that row's view
 * lookups in a holder stored as its tag, so findViewById runs once per inflated row. The list
 * reference is the only state, and setData swaps it without notifying the view.
 */
package com.selsalio.cloudview.messagecenter.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.messagecenter.bean.ResponseHealthyDiagnosisMessageDetailBean;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class GroupStringInfoAdapter extends BaseAdapter {
    List<ResponseHealthyDiagnosisMessageDetailBean.DataBean.SubHealthDataBean.HealthDataBean.StringsBean> strings;

    /**
     * Package-private. A null list is accepted and shows zero rows through getCount.
     */
    GroupStringInfoAdapter(List<ResponseHealthyDiagnosisMessageDetailBean.DataBean.SubHealthDataBean.HealthDataBean.StringsBean> strings) {
        this.strings = strings;
    }

    public void setData(List<ResponseHealthyDiagnosisMessageDetailBean.DataBean.SubHealthDataBean.HealthDataBean.StringsBean> strings) {
        this.strings = strings;
    }

    @Override
    public int getCount() {
        return strings != null ? strings.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Requires a non-null list and a position below getCount.
        return strings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TLog.log("GroupStringInfoAdapter", "" + position);

        GroupStringsViewHolder holder;
        // A row is inflated and tagged only when no recycled view is offered, since a recycled
        // view already carries its holder as its tag.
        if (convertView == null) {
            convertView = UiUtils.getView(R.layout.item_group_string);
            holder = new GroupStringsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupStringsViewHolder) convertView.getTag();
        }
        ResponseHealthyDiagnosisMessageDetailBean.DataBean.SubHealthDataBean.HealthDataBean.StringsBean bean = strings.get(position);
        // Puts a space after the label, but none between value and unit. For example, label
        // Voltage, value 612 and unit V give "Voltage 612V".
        holder.tvGroupContent.setText(bean.getHealthText() + " " + bean.getHealthValue() + bean.getHealthUnit());
        holder.tvGroupPercent.setText(bean.getOffsetValue());
        holder.tvIncrease.setText(bean.getOffsetFlag());
        return convertView;
    }


    static class GroupStringsViewHolder {
        TextView tvGroupContent;
        TextView tvGroupPercent;
        TextView tvIncrease;

        GroupStringsViewHolder(View rootView) {
            tvGroupContent = rootView.findViewById(R.id.tv_group_content);
            tvGroupPercent = rootView.findViewById(R.id.tv_group_percent);
            tvIncrease = rootView.findViewById(R.id.tv_increase);
        }
    }
}
