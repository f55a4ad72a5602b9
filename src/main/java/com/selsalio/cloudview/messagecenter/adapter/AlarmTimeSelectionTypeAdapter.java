/*
 * Shows a list of hour-based time choices as a single-selection RecyclerView. Each row shows the
 * bean's time type followed by the localized hour label, colors the title by the bean's selected
 * flag, and hides the divider under the last row. A tap clears every bean's flag, marks the tapped
 * bean and hands it to the listener. The adapter makes no notify call itself, so the new colors
 * appear only after the list is bound again.
 */
package com.selsalio.cloudview.messagecenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.messagecenter.bean.AlarmTimeSelectTypeBean;

import java.util.List;

public class AlarmTimeSelectionTypeAdapter extends RecyclerView.Adapter<AlarmTimeSelectionTypeAdapter.MyViewHolder> {
    private final Context mContext;
    private List<AlarmTimeSelectTypeBean> data;

    private OnItemClickListener clickListener;

    public AlarmTimeSelectionTypeAdapter(Context context, List<AlarmTimeSelectTypeBean> data) {
        mContext = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so layout attributes on the row's root are not
        // applied by any parent.
        View view = View.inflate(mContext, R.layout.adapter_alarm_time_selection_type, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int i) {

        // The time type is concatenated directly with the localized hour string, with no separator
        // added here.
        viewHolder.tvTitle.setText(data.get(i).getTimeType() + mContext.getString(R.string.hour));
        // The divider is hidden only below the last item
        if (i == data.size() - 1) {
            viewHolder.view.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.view.setVisibility(View.VISIBLE);
        }
        // Both branches set a color because a recycled holder would otherwise keep the previous
        // row's color.
        if (data.get(i).isSelect()) {
            viewHolder.tvTitle.setTextColor(Color.parseColor("#1D89E4"));
        } else {
            viewHolder.tvTitle.setTextColor(Color.parseColor("#2A304B"));
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        View view;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection changes only when a listener is set; without one, a tap does
                    // nothing.
                    if (clickListener != null) {
                        // Clearing every flag first keeps at most one bean selected.
                        for (AlarmTimeSelectTypeBean bean : data) {
                            bean.setSelect(false);
                        }
                        // The layout position indexes data directly because this list has no
                        // header row.
                        data.get(getLayoutPosition()).setSelect(true);
                        clickListener.onItemClick(v, data.get(getLayoutPosition()));
                    }
                }
            });
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, AlarmTimeSelectTypeBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }
}
