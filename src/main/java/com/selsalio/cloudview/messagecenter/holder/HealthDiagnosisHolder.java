/*
 * Holds the views of one station group row in the health diagnosis list, looked up once when the
 * holder is made so binding code can set them directly.
 */
package com.selsalio.cloudview.messagecenter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyListView;

/**
 * 健康诊断电站分组行（adapter_health_diagnosis）的视图
 */
public class HealthDiagnosisHolder extends RecyclerView.ViewHolder {
    public TextView tvStationName;
    public TextView tvRefText;
    public TextView tvRefValue;
    public RelativeLayout rlExpand;
    public ImageView ivExpand;
    public RelativeLayout rlRefContent;
    public MyListView lvInverterDetails;
    public View view1;
    public View view2;

    public HealthDiagnosisHolder(View itemView) {
        super(itemView);
        // This id is also the one MaskedItemDecoration treats as the detail link in a pinned title
        // row.
        tvStationName = itemView.findViewById(R.id.tv_station_name);
        tvRefText = itemView.findViewById(R.id.tv_ref_text);
        tvRefValue = itemView.findViewById(R.id.tv_ref_value);
        rlExpand = itemView.findViewById(R.id.rl_expand);
        ivExpand = itemView.findViewById(R.id.iv_expand);
        rlRefContent = itemView.findViewById(R.id.rl_ref_content);
        lvInverterDetails = itemView.findViewById(R.id.lv_inverter_details);
        // view1 and view2 are looked up by id only; findViewById gives null for any id the
        // inflated layout lacks.
        view1 = itemView.findViewById(R.id.view1);
        view2 = itemView.findViewById(R.id.view2);
    }
}
