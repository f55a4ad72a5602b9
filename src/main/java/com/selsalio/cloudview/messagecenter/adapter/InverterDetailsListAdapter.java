/*
 * Shows the inverters of one station group as a list. Each row holds the inverter's name and
 * serial number, a nested list of its string measurements, and a setup-reminder button. Rows are
 * reused through a ViewHolder that ButterKnife fills, while the nested list gets a new anonymous
 * adapter on every bind. The reminder button reports only the inverter's row position, which
 * HealthDiagnosisAdapter pairs with its own group position. A null data list gives an empty list.
 */
package com.selsalio.cloudview.messagecenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.messagecenter.bean.ResponseHealthyDiagnosisMessageDetailBean;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyListView;

import java.util.List;

public class InverterDetailsListAdapter extends BaseAdapter {
    private final List<ResponseHealthyDiagnosisMessageDetailBean.DataBean.SubHealthDataBean.HealthDataBean> data;
    private final Context mContext;
    private OnSetupReminders onSetupReminders;

    public InverterDetailsListAdapter(Context mContext, List<ResponseHealthyDiagnosisMessageDetailBean.DataBean.SubHealthDataBean.HealthDataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = UiUtils.getView(R.layout.adapter_inverter_details_list);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Three naming cases: an empty name puts the serial in the name field, and a name equal to
        // the serial is shown once. Any other name shows the serial beside it, so name A with
        // serial 123 shows A and (123).
        String inverterName = data.get(position).getInverterName();
        String inverterSN = data.get(position).getInverterSN();

        if (TextUtils.isEmpty(inverterName)) {
            holder.tvInverterName.setText(inverterSN);
            holder.tvSnNumber.setVisibility(View.GONE);
        } else if (inverterName.equals(inverterSN)) {
            holder.tvInverterName.setText(inverterName);
            holder.tvSnNumber.setVisibility(View.GONE);
        } else {
            holder.tvInverterName.setText(inverterName);
            holder.tvSnNumber.setText("(" + inverterSN + ")");
            // Every branch sets visibility because a recycled row may have hidden the serial view.
            holder.tvSnNumber.setVisibility(View.VISIBLE);
        }

        // Kept final so the anonymous adapter below can read this inverter's strings.
        final List<ResponseHealthyDiagnosisMessageDetailBean.DataBean.SubHealthDataBean.HealthDataBean.StringsBean> strings = data.get(position).getStrings();

        BaseAdapter stringsAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // A null strings list gives an empty nested list.
                return strings != null ? strings.size() : 0;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new view is inflated for every nested row, and convertView is not used.
                convertView = UiUtils.getView(R.layout.item_group_string);
                TextView tvGroupContent = (TextView) convertView.findViewById(R.id.tv_group_content);
                TextView tvGroupPercent = (TextView) convertView.findViewById(R.id.tv_group_percent);
                TextView tvIncrease = (TextView) convertView.findViewById(R.id.tv_increase);
                ResponseHealthyDiagnosisMessageDetailBean.DataBean.SubHealthDataBean.HealthDataBean.StringsBean stringsBean = strings.get(position);
                // The label, a space, then value and unit joined with no space, so text Voltage,
                // value 600 and unit V show as Voltage 600V.
                tvGroupContent.setText(stringsBean.getHealthText() + " " + stringsBean.getHealthValue() + stringsBean.getHealthUnit());
                tvGroupPercent.setText(stringsBean.getOffsetValue());
                tvIncrease.setText(stringsBean.getOffsetFlag());

                return convertView;
            }
        };
        holder.lvGroupStringInfo.setAdapter(stringsAdapter);
        // position is the final bind parameter, and the listener is replaced on each bind, so the
        // button reports the row it was last bound to.
        holder.btnSetupReminders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "111111111111111");
                if (onSetupReminders != null) {
                    onSetupReminders.onSetupReminders(position);
                }
            }
        });
        return convertView;
    }

    /**
     * The fields are package-private so the injector class can assign them directly.
     * ButterKnife.inject fills all four and fails if a required id is missing.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_inverter_name)
        TextView tvInverterName;
        @InjectView(R.id.tv_sn_number)
        TextView tvSnNumber;
        @InjectView(R.id.lv_group_string_info)
        MyListView lvGroupStringInfo;
        @InjectView(R.id.btn_setup_reminders)
        Button btnSetupReminders;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public void setOnSetupRemindersListener(OnSetupReminders onSetupReminders) {
        this.onSetupReminders = onSetupReminders;
    }

    public interface OnSetupReminders {
        void onSetupReminders(int position);
    }
}
