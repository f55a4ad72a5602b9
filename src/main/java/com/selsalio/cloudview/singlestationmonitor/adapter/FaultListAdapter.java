/*
 * Shows fault statistics in a RecyclerView, one row per fault with its code, title, affected
 * device count and duration. setData stores the list that getItemCount and onBindViewHolder read.
 * onBindViewHolder colours rows alternately and fills them from the bean at that position. setData
 * triggers no redraw itself.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.FaultStatisticsResultBean;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class FaultListAdapter extends RecyclerView.Adapter<FaultListAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Null until setData runs; getItemCount treats null as empty, so no row is bound before then.
     */
    private List<FaultStatisticsResultBean.DataBean> data;

    public FaultListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row root gets layout params from the
        // RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_fault_list, parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // An exception at any step is swallowed, and views after it keep the text of whatever row
        // last used this recycled holder.
        try {
            // Even positions are white and odd ones use the alarm-item colour: rows 0, 2, 4 white,
            // rows 1, 3 coloured.
            if (position%2 == 0){
                holder.llContent.setBackgroundColor(UiUtils.getColor(R.color.white));
            } else {
                holder.llContent.setBackgroundColor(UiUtils.getColor(R.color.color_alarm_alarmitem));
            }

            String warning_code = data.get(position).getWarning_code();
            // A null or empty code shows as "--"; title and duration below use the same fallback.
            warning_code = TextUtils.isEmpty(warning_code) ? "--" : warning_code;
            holder.tvErrorCode.setText(warning_code);

            String err_title = data.get(position).getErr_title();
            err_title = TextUtils.isEmpty(err_title) ? "--" : err_title;
            holder.tvErrorTitle.setText(err_title);

            int amount = data.get(position).getAmount();
            // Concatenation turns the count into text, e.g. 0 becomes "0"; passing the int itself
            // to setText would be read as a resource id.
            holder.tvDeviceNum.setText(amount + "");

            String continue_time_title = data.get(position).getContinue_time_title();
            continue_time_title = TextUtils.isEmpty(continue_time_title) ? "--" : continue_time_title;
            holder.tvDuring.setText(continue_time_title);

        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<FaultStatisticsResultBean.DataBean> data) {
        this.data = data;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvErrorCode;
        TextView tvErrorTitle;
        TextView tvDeviceNum;
        TextView tvDuring;
        LinearLayout llContent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

    }
}
