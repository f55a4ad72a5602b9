package com.selsalio.cloudview.discoverphotovoltaic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.discoverphotovoltaic.holder.LogisticsViewHolder;
import com.selsalio.utils.UiUtils;

public class LogisticsDetailsAdapter extends RecyclerView.Adapter<LogisticsViewHolder> {
    private Context mContext;

    public LogisticsDetailsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public LogisticsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_logsitics_details_status, parent, false);
        return new LogisticsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LogisticsViewHolder holder, int position) {
        // The three rules run in order and later ones overwrite the icon. Row 0 matches all three
        // and ends with logistic_cdd_2. Row 4 ends with logistic_cdd_3, and row 6 ends with
        // logistic_cdd_2 on top of the even-row changes.
        if (position == 0) {
            holder.tvDate.setTextSize(18f);
            holder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.logistic_cdd_1));
        }
        if (position % 2 == 0) {
            holder.tvStatus.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tvContent.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);

            int height = layoutParams.height;
            holder.tvContent.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) holder.ivStatus.getLayoutParams();
            // setMargins takes pixels, so this top margin is 20 px, not 20 dp.
            relativeParams.setMargins(0, 20, 0, 0);

            holder.ivStatus.setLayoutParams(relativeParams);

            holder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.logistic_cdd_3));

        }

        if (position % 3 == 0) {
            holder.tvDate.setTextSize(18f);
            holder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.logistic_cdd_2));

        }

    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 20, and nothing in this adapter reads row data.
        return 20;
    }
}
