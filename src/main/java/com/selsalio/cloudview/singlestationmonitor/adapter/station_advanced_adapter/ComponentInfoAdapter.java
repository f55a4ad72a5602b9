/*
 * Fills a list of collapsible cards, one per module record from StationAdvancedInfoResultBean,
 * showing its name, count, brand, model and measured and rated electrical values with units.
 * Callers hand a list and a permission flag to setData and register a ComponentInfoUpDownClick
 * through setOnUpDownClickListener. getView then builds each row, shows the Modify link only when
 * the flag is set, and reports header and Modify taps to that listener with the row position.
 * Whether a row's detail panel is open comes from the record's isUpDown value, and this adapter
 * never changes that value itself.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter.station_advanced_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.StationAdvancedInfoResultBean;
import com.selsalio.utils.MyApplication;

import java.util.List;

public class ComponentInfoAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Read on every getView call and set only through setData, together with the list.
     */
    private boolean canModifyFlag;
    /**
     * Holds the caller's own list object, not a copy; null means no rows, because getCount then
     * returns 0.
     */
    private List<StationAdvancedInfoResultBean.DataBean.ModuleDataBean> data;

    public ComponentInfoAdapter(Context context) {
        mContext = context;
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
        // Inflates a fresh row and holder on every call, without reusing convertView or storing
        // the holder as a tag, so each row's texts and listeners are set from scratch for the
        // current position.
        View view = View.inflate(mContext, R.layout.adapter_component_info, null);
        final ViewHolder viewHolder = new ViewHolder(view);
        // Any exception while binding, such as a null record at this position, is caught and
        // ignored, and the row is returned as far as it was bound.
        try {
            // The listener captures position and reads isUpDown from the list at tap time, so it
            // reports the record's state when tapped, not when the row was drawn.
            viewHolder.rlUpDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onComponentInfoUpDown != null) {
                        onComponentInfoUpDown.onUpDownClick(data.get(position).isUpDown(), position);
                    }
                }
            });
            // Without the flag the Modify link is made INVISIBLE rather than GONE, so it keeps its
            // space and the header layout is the same either way.
            if (canModifyFlag) {
                viewHolder.tvModify.setVisibility(View.VISIBLE);
                viewHolder.tvModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onComponentInfoUpDown != null) {
                            onComponentInfoUpDown.onModifyClick(position);
                        }
                    }
                });
            } else {
                viewHolder.tvModify.setVisibility(View.INVISIBLE);
            }
            // Null and empty text fields both show "--" as a placeholder, since TextUtils.isEmpty
            // treats them alike.
            String name = data.get(position).getName();
            if (TextUtils.isEmpty(name)) {
                name = "--";
            }
            viewHolder.tvTitle.setText(name);
            int amount = data.get(position).getAmount();
            // amount is an int, so it is always shown, placed between the total1 and block strings
            // with no spaces added; for example, 12 becomes total1 + "12" + block.
            viewHolder.tvNum.setText(MyApplication.getContext().getString(R.string.total1) + amount + MyApplication.getContext().getString(R.string.block));
            String brand = data.get(position).getBrand();
            if (TextUtils.isEmpty(brand)) {
                brand = "--";
            }
            viewHolder.tvBrandValue.setText(brand);
            String model = data.get(position).getModel();
            if (TextUtils.isEmpty(model)) {
                model = "--";
            }
            viewHolder.tvModelValue.setText(model);
            // Measured values are strings shown as received, followed by a space and a unit
            // string. A carto_pmax of "300" shows as "300 " plus the watt string, while an empty
            // one shows only "--" with no unit.
            String carto_pmax = data.get(position).getCarto_pmax();
            if (TextUtils.isEmpty(carto_pmax)) {
                viewHolder.tvMaximumPowerValue.setText("--");
            } else {
                viewHolder.tvMaximumPowerValue.setText(carto_pmax + " " + MyApplication.getContext().getString(R.string.watt));
            }
            String carto_tolerance = data.get(position).getCarto_tolerance();
            if (TextUtils.isEmpty(carto_tolerance)) {
                viewHolder.tvPowerCommonDifferenceValue.setText("--");
            } else {
                // Percentage fields append " %" directly instead of using a unit resource.
                viewHolder.tvPowerCommonDifferenceValue.setText(carto_tolerance + " %");
            }
            String carto_vmpp = data.get(position).getCarto_vmpp();
            if (TextUtils.isEmpty(carto_vmpp)) {
                viewHolder.tvMaxWorkingVoltageValue.setText("--");
            } else {
                viewHolder.tvMaxWorkingVoltageValue.setText(carto_vmpp + " " + MyApplication.getContext().getString(R.string.volt));
            }
            String carto_impp = data.get(position).getCarto_impp();
            if (TextUtils.isEmpty(carto_impp)) {
                viewHolder.tvMaxWorkingCurrentValue.setText("--");
            } else {
                viewHolder.tvMaxWorkingCurrentValue.setText(carto_impp + " " + MyApplication.getContext().getString(R.string.Current_unit));
            }
            String carto_voc = data.get(position).getCarto_voc();
            if (TextUtils.isEmpty(carto_voc)) {
                viewHolder.tvOpenCircuitVoltageValue.setText("--");
            } else {
                viewHolder.tvOpenCircuitVoltageValue.setText(carto_voc + " " + MyApplication.getContext().getString(R.string.volt));
            }
            String carto_isc = data.get(position).getCarto_isc();
            if (TextUtils.isEmpty(carto_isc)) {
                viewHolder.tvShortCircuitCurrentValue.setText("--");
            } else {
                viewHolder.tvShortCircuitCurrentValue.setText(carto_isc + " " + MyApplication.getContext().getString(R.string.Current_unit));
            }
            String carto_rate = data.get(position).getCarto_rate();
            if (TextUtils.isEmpty(carto_rate)) {
                viewHolder.tvComponentEfficiencyValue.setText("--");
            } else {
                viewHolder.tvComponentEfficiencyValue.setText(carto_rate + " %");
            }
            // The rated values follow the same rule: a placeholder when empty, otherwise the value
            // plus a space and its watt, volt or Current_unit string.
            String rated_pmax = data.get(position).getRated_pmax();
            if (TextUtils.isEmpty(rated_pmax)) {
                viewHolder.tvRatedMaximumPowerValue.setText("--");
            } else {
                viewHolder.tvRatedMaximumPowerValue.setText(rated_pmax + " " + MyApplication.getContext().getString(R.string.watt));
            }
            String rated_vmpp = data.get(position).getRated_vmpp();
            if (TextUtils.isEmpty(rated_vmpp)) {
                viewHolder.tvRatedWorkingVoltageValue.setText("--");
            } else {
                viewHolder.tvRatedWorkingVoltageValue.setText(rated_vmpp + " " + MyApplication.getContext().getString(R.string.volt));
            }
            String rated_impp = data.get(position).getRated_impp();
            if (TextUtils.isEmpty(rated_impp)) {
                viewHolder.tvRatedWorkingCurrentValue.setText("--");
            } else {
                viewHolder.tvRatedWorkingCurrentValue.setText(rated_impp + " " + MyApplication.getContext().getString(R.string.Current_unit));
            }
            String rated_voc = data.get(position).getRated_voc();
            if (TextUtils.isEmpty(rated_voc)) {
                viewHolder.tvRatedOpenCircuitVoltageValue.setText("--");
            } else {
                viewHolder.tvRatedOpenCircuitVoltageValue.setText(rated_voc + " " + MyApplication.getContext().getString(R.string.volt));
            }
            String rated_isc = data.get(position).getRated_isc();
            if (TextUtils.isEmpty(rated_isc)) {
                viewHolder.tvRatedShortCircuitCurrentValue.setText("--");
            } else {
                viewHolder.tvRatedShortCircuitCurrentValue.setText(rated_isc + " " + MyApplication.getContext().getString(R.string.Current_unit));
            }
            // When isUpDown is true the detail panel is shown with the btn_more_pre image. When
            // false the panel is GONE, so it takes no space, and btn_more is shown.
            if (data.get(position).isUpDown()) {
                viewHolder.llOpen.setVisibility(View.VISIBLE);
                viewHolder.ivMoreOrPre.setImageResource(R.drawable.btn_more_pre);
            } else {
                viewHolder.llOpen.setVisibility(View.GONE);
                viewHolder.ivMoreOrPre.setImageResource(R.drawable.btn_more);
            }
        } catch (Exception e) {
        }
        return view;
    }

    /**
     * Only stores both values; the list redraws with them only after the caller notifies it of the
     * change.
     */
    public void setData(List<StationAdvancedInfoResultBean.DataBean.ModuleDataBean> data, boolean canModifyFlag) {
        this.data = data;
        this.canModifyFlag = canModifyFlag;
    }

    public void setOnUpDownClickListener(ComponentInfoUpDownClick onComponentInfoUpDown) {
        this.onComponentInfoUpDown = onComponentInfoUpDown;
    }

    /**
     * Shared by both click listeners built in getView; while it is null, taps do nothing.
     */
    private ComponentInfoUpDownClick onComponentInfoUpDown;

    /**
     * onUpDownClick receives the record's current isUpDown value and its position, while
     * onModifyClick receives only the position.
     */
    public interface ComponentInfoUpDownClick {
        void onUpDownClick(boolean isUpDown, int position);

        void onModifyClick(int position);
    }

    /**
     * Holds one row's widgets. The constructor fills all of them through ButterKnife.inject from
     * the ids in the inflated adapter_component_info row.
     */
    static class ViewHolder {
        RelativeLayout rlUpDown;
        LinearLayout llOpen;
        ImageView ivMoreOrPre;
        TextView tvTitle;
        TextView tvNum;
        TextView tvModify;
        TextView tvBrandValue;
        TextView tvModelValue;
        TextView tvMaximumPowerValue;
        TextView tvPowerCommonDifferenceValue;
        TextView tvMaxWorkingVoltageValue;
        TextView tvMaxWorkingCurrentValue;
        TextView tvOpenCircuitVoltageValue;
        TextView tvShortCircuitCurrentValue;
        TextView tvComponentEfficiencyValue;
        TextView tvRatedMaximumPowerValue;
        TextView tvRatedWorkingVoltageValue;
        TextView tvRatedWorkingCurrentValue;
        TextView tvRatedOpenCircuitVoltageValue;
        TextView tvRatedShortCircuitCurrentValue;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
