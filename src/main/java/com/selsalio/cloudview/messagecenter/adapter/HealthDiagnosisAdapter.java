/*
 * Binds one row per station health group: an underlined station name, a reference label and value,
 * and a nested list of that station's inverters built by a new InverterDetailsListAdapter. Each
 * row's expanded or collapsed look comes from the bean's isExpand flag, which this adapter only
 * reads. A tap on the expand area hands the position and the current flag to the OnExpand
 * listener. Station taps and the nested reminder button are also passed out through optional
 * listeners, and a null listener makes its tap do nothing.
 */
package com.selsalio.cloudview.messagecenter.adapter;

import android.content.Context;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.messagecenter.bean.ResponseHealthyDiagnosisMessageDetailBean;
import com.selsalio.cloudview.messagecenter.holder.HealthDiagnosisHolder;

import java.util.List;

public class HealthDiagnosisAdapter extends RecyclerView.Adapter<HealthDiagnosisHolder> {
    private final Context mContext;
    private List<ResponseHealthyDiagnosisMessageDetailBean.DataBean.SubHealthDataBean> data;
    private InverterDetailsListAdapter inverterDetailsListAdapter;
    private OnSetupReminders onSetupReminders;
    private OnExpand onExpand;
    private OnStationClick onStationClick;

    public HealthDiagnosisAdapter(Context mContext, List<ResponseHealthyDiagnosisMessageDetailBean.DataBean.SubHealthDataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public HealthDiagnosisHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_health_diagnosis, parent, false);
        return new HealthDiagnosisHolder(view);
    }

    @Override
    public void onBindViewHolder(final HealthDiagnosisHolder holder, final int position) {
        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // switched back on after it.
        holder.tvStationName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        holder.tvStationName.getPaint().setAntiAlias(true);//抗锯齿
        holder.tvStationName.setText(data.get(position).getStationName());
        holder.tvRefText.setText(data.get(position).getRefText());
        holder.tvRefValue.setText(data.get(position).getRefValue());

        // A new nested adapter is built on every bind, and the field keeps only the one from the
        // row bound most recently.
        inverterDetailsListAdapter = new InverterDetailsListAdapter(mContext, data.get(position).getHealthData());
        holder.lvInverterDetails.setAdapter(inverterDetailsListAdapter);
        if (data.get(position).isExpand()) {
            holder.lvInverterDetails.setVisibility(View.VISIBLE);
        } else {
            holder.lvInverterDetails.setVisibility(View.GONE);
        }
        // Both branches set every view because holders are recycled. Expanded shows the expand_1
        // icon, the inverter list and the reference block, and hides view1 and view2. Collapsed
        // does the reverse.
        if (data.get(position).isExpand()) {
            holder.ivExpand.setImageResource(R.drawable.expand_1);
            holder.lvInverterDetails.setVisibility(View.VISIBLE);
            holder.rlRefContent.setVisibility(View.VISIBLE);
            holder.view1.setVisibility(View.GONE);
            holder.view2.setVisibility(View.GONE);
        } else {
            holder.ivExpand.setImageResource(R.drawable.expand);
            holder.lvInverterDetails.setVisibility(View.GONE);
            holder.rlRefContent.setVisibility(View.GONE);
            holder.view1.setVisibility(View.VISIBLE);
            holder.view2.setVisibility(View.VISIBLE);
        }
        holder.rlExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onExpand != null) {
                    // Reports the flag as it stands now, so tapping a collapsed row 2 gives (2,
                    // false).
                    onExpand.onExpand(position, data.get(position).isExpand());
                }
            }
        });

        holder.tvStationName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStationClick != null) {
                    onStationClick.onStationClick(position, holder.tvStationName.getText().toString());
                }
            }
        });
        // Pairs the group position with the nested child position, so the reminder button of the
        // third inverter in row 1 arrives as (1, 2).
        inverterDetailsListAdapter.setOnSetupRemindersListener(new InverterDetailsListAdapter.OnSetupReminders() {
            @Override
            public void onSetupReminders(int childPosition) {
                if (onSetupReminders != null) {
                    onSetupReminders.onSetupReminders(position, childPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Only swaps the list reference, so the caller has to notify the RecyclerView afterwards.
     */
    public void setData(List<ResponseHealthyDiagnosisMessageDetailBean.DataBean.SubHealthDataBean> data) {
        this.data = data;
    }

    public void setOnExpandListener(OnExpand onExpand) {
        this.onExpand = onExpand;
    }

    public void setOnStationClickListener(OnStationClick onStationClick) {
        this.onStationClick = onStationClick;
    }

    public void setOnSetupRemindersListener(OnSetupReminders onSetupReminders) {
        this.onSetupReminders = onSetupReminders;
    }

    public interface OnStationClick {
        void onStationClick(int position, String tvStationName);
    }

    public interface OnSetupReminders {
        void onSetupReminders(int groupPosition, int childPosition);
    }

    public interface OnExpand {
        void onExpand(int position, boolean isExpand);
    }
}
