/*
 * Shows a fixed help text for one kind of subhealth diagnosis, chosen by the diagnosticTypes
 * string extra of the launching Intent. onCreate sets up the toolbar with a back arrow that just
 * finishes the activity, then fills the title and body from string resources. Nothing is loaded
 * from the network.
 */
package com.selsalio.cloudview.messagecenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.messagecenter.bean.SkipRuleEnum;
import com.selsalio.utils.SkipRuleUtils;

/**
 * 诊断帮助：按 diagnosticTypes（电站 / 阵列 / 组串亚健康）说明诊断的含义
 */
public class DiagnosticHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnostic_help);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Blanks the action bar title so only the layout's tv_title shows a heading.
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        setSupportActionBar(toolbar);
        // Must come after setSupportActionBar, since getSupportActionBar returns null until a
        // toolbar is set.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvHelpContent = (TextView) findViewById(R.id.tv_help_content);
        // Compared with the page numbers SkipRuleUtils gives for the array and string entries,
        // ignoring letter case; a missing extra is null and falls through to the last branch.
        String diagnosticTypes = getIntent().getStringExtra("diagnosticTypes");
        // 未知类型按电站亚健康显示
        if (!TextUtils.isEmpty(diagnosticTypes) && diagnosticTypes.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.MC_SUBARRAY_HEALTHY))) {
            // Array page number matched: array title and array help text.
            tvTitle.setText(getString(R.string.Array_Subhealth_Diagnosis));
            tvHelpContent.setText(getString(R.string.diagnostic_help_array));
        } else if (!TextUtils.isEmpty(diagnosticTypes) && diagnosticTypes.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.MC_STRING_HEALTHY))) {
            // String page number matched: string-level title and help text.
            tvTitle.setText(getString(R.string.subhealth_in_group));
            tvHelpContent.setText(getString(R.string.diagnostic_help_string));
        } else {
            tvTitle.setText(getString(R.string.station_subhealth_diagnosis_report));
            tvHelpContent.setText(getString(R.string.diagnostic_help_station));
        }
    }
}
