/*
 * Shows alarm entries in a RecyclerView, one row per entry, with alternating row backgrounds and
 * "--" in place of missing values. setData replaces the list reference without notifying the
 * adapter, so callers must trigger a refresh themselves; getItemCount reports zero while no list
 * is set. Row clicks go to an optional listener registered with setOnItemListener, which receives
 * the clicked view and the position captured when the row was bound.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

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
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class DiagnosisFaultListAdapter extends RecyclerView.Adapter<DiagnosisFaultListAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Held by reference and never copied; null until setData is called.
     */
    private List<DiagnosisFaultResultBean.DataBean.AlarmListDataBean> data;

    private OnItemListener mItemListener;

    public DiagnosisFaultListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_diagnosis_fault_list,
                viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Even positions get white and odd ones the alarm item colour, so rows 0, 2 and 4 are
        // white and rows 1 and 3 are coloured. Both branches set a colour, so a recycled view
        // never keeps its previous background.
        if (position % 2 == 0) {
            viewHolder.llContent.setBackgroundColor(UiUtils.getColor(R.color.white));
        } else {
            viewHolder.llContent.setBackgroundColor(UiUtils.getColor(R.color.color_alarm_alarmitem));
        }
        // Any exception thrown while filling the row, for example from a null entry, is caught and
        // ignored, and the steps after the one that threw are skipped for that row.
        try {
            String sn = data.get(position).getSn();
            if (TextUtils.isEmpty(sn)) {
                sn = "--";
            }
            viewHolder.tvSn.setText(sn);
            String name = data.get(position).getName();
            // The name line appears only when the name is non-empty and differs from the sn shown.
            // If sn was empty, the comparison is against "--", so a name such as "INV1" is shown.
            if (!TextUtils.isEmpty(name) && !name.equals(sn)) {
                viewHolder.tvSnName.setVisibility(View.VISIBLE);
                viewHolder.tvSnName.setText(name);
            } else {
                viewHolder.tvSnName.setVisibility(View.GONE);
            }
            String err_title = data.get(position).getErr_title();
            if (TextUtils.isEmpty(err_title)) {
                err_title = "--";
            }
            viewHolder.tvFault.setText(err_title);
            String error_time = data.get(position).getHappen_time();
            if (!TextUtils.isEmpty(error_time)) {
                // The raw time is shortened with InputValUtils.cutOutTimeV2 only when it is
                // present; an empty or null time shows "--".
                viewHolder.tvOccurrenceTime.setText(InputValUtils.cutOutTimeV2(error_time));
            } else {
                viewHolder.tvOccurrenceTime.setText("--");
            }
            String time_num = data.get(position).getContinue_time();
            if (TextUtils.isEmpty(time_num)) {
                time_num = "--";
            }
            viewHolder.tvContinued.setText(time_num);

            // A new listener is attached on each bind and checks mItemListener only at click time,
            // so a listener registered after binding still receives clicks.
            viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemListener != null) {
                        mItemListener.onItemClick(view, position);
                    }
                }
            });
        } catch (Exception ignored) {
        }

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<DiagnosisFaultResultBean.DataBean.AlarmListDataBean> data) {
        this.data = data;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llContent;
        TextView tvSn;
        TextView tvSnName;
        TextView tvFault;
        TextView tvOccurrenceTime;
        TextView tvContinued;

        /**
         * The ButterKnife inject call fills the six view fields from itemView, so they can be used
         * as soon as the constructor returns.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public void setOnItemListener(OnItemListener itemListener) {
        mItemListener = itemListener;
    }

    public interface OnItemListener {
        void onItemClick(View view, int position);
    }
}
