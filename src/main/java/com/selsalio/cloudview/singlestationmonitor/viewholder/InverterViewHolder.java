/*
 * Keeps direct references to the views of one inverter row so a RecyclerView adapter can bind each
 * position without searching the row's view tree again. The constructor looks up every public
 * field once from the inflated row, and nothing else in the class assigns them, so an adapter
 * reads and writes these fields directly after creating the holder.
 */
package com.selsalio.cloudview.singlestationmonitor.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;

public class InverterViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout llInverterItem;
    /**
     * Holds the ImageView found under R.id.iv_inv_img.
     */
    public ImageView mMyArchView;
    public TextView tvName;
    public TextView tvBrand;
    public RelativeLayout rlBrand;
    public TextView tvInputPower;
    public TextView tvSnNumber;
    public TextView tvTodayEnergy;
    public LinearLayout llDel;
    public LinearLayout llChangeDev;
    public LinearLayout llChangeDevName;
    public TextView tv_battery_value;
    public TextView tv_battery_status;
    public RelativeLayout rlSoc;
    public TextView tvSoc;
    public RelativeLayout rl_daily_generation;
    public RelativeLayout rlSubAcqEqu;
    public RelativeLayout rlSn;
    public RelativeLayout rlCapacity;
    public RelativeLayout rlActionThr;
    public RelativeLayout rlStatus;


    public LinearLayout llPower;
    public TextView tvSubAcqEqu;
    public TextView tvSn;
    public TextView tvCapacity;
    public TextView tvActionThr;
    public TextView tvStatus;
    public ImageView ivClick;
    public View view;

    /**
     * findViewById returns null for an id the inflated layout lacks, so any field whose view is
     * absent from the row stays null and callers must check it before use; itemView must be the
     * row this holder wraps, since super stores it as the holder's itemView.
     */
    public InverterViewHolder(View itemView) {
        super(itemView);
        llInverterItem = itemView.findViewById(R.id.ll_inverter_item);
        mMyArchView = itemView.findViewById(R.id.iv_inv_img);
        tvName = itemView.findViewById(R.id.tv_inv_name);
        tvBrand = itemView.findViewById(R.id.tv_brand);
        rlBrand = itemView.findViewById(R.id.rl_brand);
        tvInputPower = itemView.findViewById(R.id.tv_input_power);
        tvSnNumber = itemView.findViewById(R.id.tv_sn_number);
        tvTodayEnergy = itemView.findViewById(R.id.tv_today_energy);
        llDel = itemView.findViewById(R.id.ll_del);
        llChangeDev = itemView.findViewById(R.id.ll_change_device);
        llChangeDevName = itemView.findViewById(R.id.ll_change_deviceName);
        tv_battery_value = itemView.findViewById(R.id.tv_battery_value);
        tv_battery_status = itemView.findViewById(R.id.tv_battery_status);
        rlSoc = itemView.findViewById(R.id.rl_soc);
        tvSoc = itemView.findViewById(R.id.tv_soc);
        rl_daily_generation = itemView.findViewById(R.id.rl_daily_generation);
        rlSubAcqEqu = itemView.findViewById(R.id.rl_sub_acq_equ);
        rlSn = itemView.findViewById(R.id.rl_sn);
        rlCapacity = itemView.findViewById(R.id.rl_capacity);
        rlActionThr = itemView.findViewById(R.id.rl_action_thr);
        rlStatus = itemView.findViewById(R.id.rl_status);

        llPower = itemView.findViewById(R.id.ll_power);
        // Field name and id differ here: tvSubAcqEqu reads R.id.tv_acq_equ_name, while tvSn reads
        // R.id.tv_sn and tvSnNumber above reads the separate R.id.tv_sn_number.
        tvSubAcqEqu = itemView.findViewById(R.id.tv_acq_equ_name);
        tvSn = itemView.findViewById(R.id.tv_sn);
        tvCapacity = itemView.findViewById(R.id.tv_capacity);
        tvActionThr = itemView.findViewById(R.id.tv_action_thr);
        tvStatus = itemView.findViewById(R.id.tv_status);
        ivClick = itemView.findViewById(R.id.iv_click);
        // The field named view is whatever View carries R.id.view inside the row, looked up like
        // the rest rather than being itemView itself.
        view = itemView.findViewById(R.id.view);
    }
}
