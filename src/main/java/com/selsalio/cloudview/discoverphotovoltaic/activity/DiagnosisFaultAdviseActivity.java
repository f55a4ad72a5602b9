/*
 * Shows fault diagnosis results in two lists. A toolbar with a back arrow closes the screen, two
 * RecyclerViews get their adapters, and then one request fetches the error data. On success the
 * JSON is parsed with Gson and its two lists go to the matching adapters; on failure the error
 * text appears as a toast.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.discoverphotovoltaic.adapter.DiagnosisFaultAdviseAdapter;
import com.selsalio.cloudview.discoverphotovoltaic.adapter.DiagnosisUnableAdapter;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisAdviseResponse;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.UiUtils;

/**
 * 故障诊断建议：可诊断的故障及其处理建议，以及无法诊断的故障
 */
public class DiagnosisFaultAdviseActivity extends BaseActivity {
    private DiagnosisFaultAdviseAdapter faultAdviseAdapter;
    private DiagnosisUnableAdapter unableAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis_fault_advise);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is cleared so the bar shows only the back icon and the colour set below.
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        // setSupportActionBar must come before getSupportActionBar, which returns null until a bar
        // is set.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RecyclerView rvFaultAdvise = findViewById(R.id.rv_fault_advise);
        rvFaultAdvise.setLayoutManager(new LinearLayoutManager(this));
        faultAdviseAdapter = new DiagnosisFaultAdviseAdapter(this);
        rvFaultAdvise.setAdapter(faultAdviseAdapter);
        RecyclerView rvUnableDiagnosis = findViewById(R.id.rv_unable_diagnosis);
        rvUnableDiagnosis.setLayoutManager(new LinearLayoutManager(this));
        unableAdapter = new DiagnosisUnableAdapter(this);
        rvUnableDiagnosis.setAdapter(unableAdapter);
        // The request is made last, after both adapters exist, because the success callback writes
        // into them.
        getDataFromServer();
    }

    private void getDataFromServer() {
        ProgressDialog progressDialog = UiUtils.progressDialogManger(this);
        // The token is read via SPUtils under the key "token" with "" as the default and turned
        // into text by String.valueOf; the dialog and an empty second argument are handed to the
        // request.
        SelsalioAPIs.getIVErrorData(progressDialog, String.valueOf(SPUtils.get(this, "token", "")), "", new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    DiagnosisAdviseResponse response = new Gson().fromJson(result, DiagnosisAdviseResponse.class);
                    // A null response or missing data leaves both lists as they were, and no
                    // message is shown.
                    if (response != null && response.getData() != null) {
                        // get_$1 goes to the advice list and get_$2 to the unable list, and each
                        // adapter is redrawn right after its data is set.
                        faultAdviseAdapter.setDataList(response.getData().get_$1());
                        faultAdviseAdapter.notifyDataSetChanged();
                        unableAdapter.setDataList(response.getData().get_$2());
                        unableAdapter.notifyDataSetChanged();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                Toast.makeText(DiagnosisFaultAdviseActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
