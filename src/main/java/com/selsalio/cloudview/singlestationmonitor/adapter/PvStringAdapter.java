/*
 * Lists the PV strings of a station, one expandable row per string, showing its name, a summary of
 * power and module count, and a detail panel of module ratings. The caller supplies the list
 * through setData and registers a ComponentInfoUpDownClick. Tapping a row header reports the row's
 * current isUpDown flag and position. The adapter never changes that flag itself, so expanding or
 * collapsing depends on the listener updating the bean and refreshing the list. getView recycles
 * rows through a ViewHolder kept in the view tag.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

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
import com.selsalio.cloudview.singlestationmonitor.bean.PvStringResultBean;
import com.selsalio.utils.MyApplication;

import java.util.List;

public class PvStringAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * This is null until setData is called, and getCount reports zero rows while it is null.
     */
    private List<PvStringResultBean.DataBean> data;
    /**
     * This is optional; while it is null, header taps do nothing.
     */
    private ComponentInfoUpDownClick onComponentInfoUpDown;

    public PvStringAdapter(Context context) {
        this.mContext = context;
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
        ViewHolder holder;
        if (convertView == null) {
            // View.inflate is called with no parent. The holder is created once per new view and
            // then reused from the tag.
            convertView = View.inflate(mContext, R.layout.adapter_pv_string, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception while binding is caught and ignored, so the row is still returned with
        // whatever fields were set before it.
        try {
            // An empty or null name shows as "--", and every text field below uses the same
            // fallback.
            String stringName = data.get(position).getName();
            if (TextUtils.isEmpty(stringName)) {
                stringName = "--";
            }
            holder.tvStringName.setText(stringName);
            // There are three cases: no pstring data shows "--", a pstring_id of "-1" shows the
            // vacant text, and any other id shows the summary and an expandable detail panel. The
            // first two cases hide the arrow and the panel and remove the header listener, because
            // a recycled view may still carry these from an earlier row.
            if (data.get(position).getPstring_data() == null) {
                holder.ivMoreOrPre.setVisibility(View.INVISIBLE);
                holder.tvStringValue.setText("--");
                holder.llDetails.setVisibility(View.GONE);
                holder.rlUpDown.setOnClickListener(null);
            } else {
                // Calling equals on the literal accepts a null pstring_id, and a null id falls to
                // the detail branch.
                if ("-1".equals(data.get(position).getPstring_data().getPstring_id())) {
                    holder.ivMoreOrPre.setVisibility(View.INVISIBLE);
                    holder.tvStringValue.setText(MyApplication.getContext().getString(R.string.vacant));
                    holder.llDetails.setVisibility(View.GONE);
                    holder.rlUpDown.setOnClickListener(null);
                } else {
                    holder.ivMoreOrPre.setVisibility(View.VISIBLE);
                    // isUpDown true means expanded, with the panel visible and the btn_more_pre
                    // arrow; false collapses the panel and shows btn_more.
                    if (data.get(position).isUpDown()) {
                        holder.llDetails.setVisibility(View.VISIBLE);
                        holder.ivMoreOrPre.setImageResource(R.drawable.btn_more_pre);
                    } else {
                        holder.llDetails.setVisibility(View.GONE);
                        holder.ivMoreOrPre.setImageResource(R.drawable.btn_more);
                    }
                    // A new listener is set on each bind so that it captures this row's position.
                    // It reads isUpDown when the click happens, not when the row is bound.
                    holder.rlUpDown.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onComponentInfoUpDown != null) {
                                onComponentInfoUpDown.onUpDownClick(data.get(position).isUpDown(), position);
                            }
                        }
                    });
                    String cartoPmax = data.get(position).getPstring_data().getCarto_pmax();
                    if (TextUtils.isEmpty(cartoPmax)) {
                        cartoPmax = "--";
                    }
                    // The summary text joins the max power, the watt string, the module count and
                    // the block1 string in that order. For example, a cartoPmax of "330" and an
                    // amount of 12 give "330", watt, "12", block1, and an empty cartoPmax puts
                    // "--" first.
                    final int amount = data.get(position).getPstring_data().getAmount();
                    holder.tvStringValue.setText(cartoPmax + MyApplication.getContext().getString(R.string.watt) + amount +
                            MyApplication.getContext().getString(R.string.block1));
                    //组件数量
                    holder.tvComponentsNum.setText(amount + "");
                    //最大功率
                    holder.tvMaximumPower.setText(cartoPmax + MyApplication.getContext().getString(R.string.watt));

                    String brand = data.get(position).getPstring_data().getBrand();
                    if (TextUtils.isEmpty(brand)) {
                        brand = "--";
                    }
                    //产品品牌
                    holder.tvBrand.setText(brand);

                    String module = data.get(position).getPstring_data().getModel();
                    if (TextUtils.isEmpty(module)) {
                        module = "--";
                    }
                    //产品型号
                    holder.tvModel.setText(module);

                    // Tolerance and efficiency (below) get a literal percent sign, while voltages
                    // and currents get the Voltage_unit and Current_unit strings.
                    String cartoTole = data.get(position).getPstring_data().getCarto_tolerance();
                    if (TextUtils.isEmpty(cartoTole)) {
                        cartoTole = "--";
                    }
                    //功率公差(±)(%)
                    holder.tvPowerCommonDifferenceValue.setText(cartoTole + "%");

                    String cartoVmpp = data.get(position).getPstring_data().getCarto_vmpp();
                    if (TextUtils.isEmpty(cartoVmpp)) {
                        cartoVmpp = "--";
                    }
                    //最大工作电压(Vmp)(V)
                    holder.tvMaxWorkingVoltageValue.setText(cartoVmpp + MyApplication.getContext().getString(R.string.Voltage_unit));

                    String CartoImpp = data.get(position).getPstring_data().getCarto_impp();
                    if (TextUtils.isEmpty(CartoImpp)) {
                        CartoImpp = "--";
                    }
                    //最大工作电流(Imp)(A)
                    holder.tvMaxWorkingCurrentValue.setText(CartoImpp + MyApplication.getContext().getString(R.string.Current_unit));


                    String CartoVoc = data.get(position).getPstring_data().getCarto_voc();
                    if (TextUtils.isEmpty(CartoVoc)) {
                        CartoVoc = "--";
                    }
                    //开路电压(Voc)(V)
                    holder.tvOpenCircuitVoltageValue.setText(CartoVoc + MyApplication.getContext().getString(R.string.Voltage_unit));


                    String CartoIsc = data.get(position).getPstring_data().getCarto_isc();
                    if (TextUtils.isEmpty(CartoIsc)) {
                        CartoIsc = "--";
                    }
                    //短路电流(Isc)(A)
                    holder.tvShortCircuitCurrentValue.setText(CartoIsc + MyApplication.getContext().getString(R.string.Current_unit));

                    String CartoRate = data.get(position).getPstring_data().getCarto_rate();
                    if (TextUtils.isEmpty(CartoRate)) {
                        CartoRate = "--";
                    }
                    //组件效率
                    holder.tvComponentEfficiencyValue.setText(CartoRate + "%");


                    // The rated values follow the same fallback-and-unit pattern as the carto
                    // values above, each with its own unit string.
                    String RatedPmax = data.get(position).getPstring_data().getRated_pmax();
                    if (TextUtils.isEmpty(RatedPmax)) {
                        RatedPmax = "--";
                    }
                    //额定最大功率
                    holder.tvRatedMaximumPowerValue.setText(RatedPmax + MyApplication.getContext().getString(R.string.watt));

                    String RatedVmpp = data.get(position).getPstring_data().getRated_vmpp();
                    if (TextUtils.isEmpty(RatedVmpp)) {
                        RatedVmpp = "--";
                    }
                    //额定最大工作电压
                    holder.tvRatedWorkingVoltageValue.setText(RatedVmpp + MyApplication.getContext().getString(R.string.Voltage_unit));

                    String RatedImpp = data.get(position).getPstring_data().getRated_impp();
                    if (TextUtils.isEmpty(RatedImpp)) {
                        RatedImpp = "--";
                    }
                    //额定最大工作电流
                    holder.tvRatedWorkingCurrentValue.setText(RatedImpp + MyApplication.getContext().getString(R.string.Current_unit));


                    String RatedVoc = data.get(position).getPstring_data().getRated_voc();
                    if (TextUtils.isEmpty(RatedVoc)) {
                        RatedVoc = "--";
                    }
                    //额定开路电压
                    holder.tvRatedOpenCircuitVoltageValue.setText(RatedVoc + MyApplication.getContext().getString(R.string.Voltage_unit));

                    String RatedIsc = data.get(position).getPstring_data().getRated_isc();
                    if (TextUtils.isEmpty(RatedIsc)) {
                        RatedIsc = "--";
                    }
                    // 额定短路电流
                    holder.tvRatedShortCircuitCurrentValue.setText(RatedIsc + MyApplication.getContext().getString(R.string.Current_unit));
                }
            }
        } catch (Exception e) {
        }
        return convertView;
    }

    /**
     * This only replaces the list reference. Nothing here refreshes the list, so the caller must
     * call notifyDataSetChanged for the ListView to show the new rows.
     */
    public void setData(List<PvStringResultBean.DataBean> data) {
        this.data = data;
    }

    /**
     * The class is static, so it holds no reference to the adapter; the injector class fills every
     * field from the row layout.
     */
    static class ViewHolder {
        ImageView ivMoreOrPre;
        TextView tvComponentsNum;
        TextView tvBrand;
        TextView tvModel;
        TextView tvMaximumPower;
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
        TextView tvStringName;
        TextView tvStringValue;
        LinearLayout llDetails;
        RelativeLayout rlUpDown;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * isUp is the row's isUpDown value before any change, and position is the row index in the
     * data list.
     */
    public interface ComponentInfoUpDownClick {
        void onUpDownClick(boolean isUp, int position);
    }

    /**
     * This may be set before or after rows are bound, because each header click reads the field
     * when it runs.
     */
    public void setOnUpDownClickListener(ComponentInfoUpDownClick onComponentInfoUpDown) {
        this.onComponentInfoUpDown = onComponentInfoUpDown;
    }

}
