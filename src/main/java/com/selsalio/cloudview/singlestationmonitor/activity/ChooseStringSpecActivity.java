/*
 * Lets the user pick one string specification for a station, or the vacant option, and hands the
 * pick back to the launching screen through setResult. onCreate reads the saved token and the
 * station and string ids from the intent, then getDataFromServer loads the list, marks the
 * preselected row and only afterwards installs the row-click listener. positionChoose is the state
 * shared by every handler: -2 means nothing chosen, -1 means vacant, and any other value indexes
 * pstringData. On leaving by toolbar or back key, a choice together with isShowDialog opens a
 * confirmation dialog; otherwise the result is written directly and the screen finishes.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.adapter.ChooseStringSpecificationsAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.ChooseStringSpecResultBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;
import com.selsalio.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/*
 * 选择光伏串规格
 */
public class ChooseStringSpecActivity extends BaseActivity {
    /**
     * Result code the caller receives on every exit path that records a choice.
     */
    public static final int CHOOSE_STRING_RESULT_CODE = 20001;
    MyListView lvChooseComponent;
    CheckBox cbChooseString;
    private String token;
    private String stationId;
    private String stringId;
    private List<ChooseStringSpecResultBean.DataBean.PstringDataBean> pstringData;
    private ChooseStringSpecificationsAdapter chooseStringSpecificationsAdapter;
    private ProgressDialog progressDialog;
    /**
     * The three cases (-2 none, -1 vacant, 0 or more a row index) drive every branch in the exit
     * paths and dialog buttons.
     */
    private int positionChoose=-2;
    /**
     * Defaults to true when the caller omits the extra; when true and a choice exists, leaving
     * goes through the dialog.
     */
    private boolean isShowDialog;
    TextView tvHint;
    ScrollView svContent;
    ImageView ivNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_string_spec);
        ButterKnife.inject(this);
        initToolbar();
        token = (String) SPUtils.get(this, "token", "");
        stationId = getIntent().getStringExtra("stationId");
        isShowDialog = getIntent().getBooleanExtra("isShowDialog", true);
        stringId =  getIntent().getStringExtra("stringId");
        // A caller passing "-1" already has vacant selected, so the checkbox is ticked and
        // positionChoose set; leaving untouched then still returns vacant.
        if("-1".equals(stringId)){
            positionChoose=-1;
            cbChooseString.setChecked(true);
        }
        // Starts empty so that the vacant click handler and the exit loops can run before the
        // server answers.
        pstringData = new ArrayList<>();
        chooseStringSpecificationsAdapter = new ChooseStringSpecificationsAdapter(this);
        lvChooseComponent.setAdapter(chooseStringSpecificationsAdapter);
        getDataFromServer();
    }

    private void getDataFromServer(){
        //加载弹出框
        progressDialog = UiUtils.progressDialogManger(this);
        // The response's pstring_data supplies the rows; "2" is passed through to the request
        // unchanged.
        SelsalioAPIs.getPowerStationSeniorInfo(progressDialog, token, stationId,"2",new DataReceiveListener() {
            @Override
            public void onSuccess(String response) {
                try{
                    ChooseStringSpecResultBean result = JSON.parseObject(response, ChooseStringSpecResultBean.class);
                    // Only code 0 fills the list and installs the item listener; any other code
                    // leaves an empty list where only vacant can be picked.
                    if (result.getCode() == 0) {
                        pstringData = result.getData().getPstring_data();
                        // Rows whose id equals the caller's stringId are checked, but
                        // positionChoose stays as it was, so a preselected row counts as a choice
                        // only after it is tapped.
                        for(int i=0;i<pstringData.size();i++){
                            if(!TextUtils.isEmpty(pstringData.get(i).getId())&&pstringData.get(i).getId().equals(stringId)){
                                pstringData.get(i).setChecked(true);
                            }
                        }
                        chooseStringSpecificationsAdapter.setData(pstringData);
                        chooseStringSpecificationsAdapter.notifyDataSetChanged();
                        // Installing the listener after setData guarantees tapped positions index
                        // the list just loaded.
                        initListener();
                    }
                } catch (Exception e) {
                    // The catch can run after pstringData was reassigned from the response, so it
                    // is restored to an empty list; later loops over it then do not hit null.
                    if (pstringData == null) {
                        pstringData = new ArrayList<>();
                    }
                    tvHint.setVisibility(View.GONE);
                    svContent.setVisibility(View.GONE);
                    ivNoData.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailed(String error) {
                // A request failure shows the same no-data image as a parse error.
                tvHint.setVisibility(View.GONE);
                svContent.setVisibility(View.GONE);
                ivNoData.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initListener() {
        chooseStringSpecificationsAdapter.setOnItemClickListener(new ChooseStringSpecificationsAdapter.ItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap makes that row the single choice: vacant is unticked and only the tapped
                // row stays checked, e.g. tapping position 2 of four rows unchecks rows 0, 1 and
                // 3.
                positionChoose = position;
                cbChooseString.setChecked(false);
                for(int i=0;i<pstringData.size();i++){
                    if(i==position){
                        pstringData.get(i).setChecked(true);
                    }else {
                        pstringData.get(i).setChecked(false);
                    }
                }
                chooseStringSpecificationsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Toolbar navigation applies the same branching as onBackPressed; its direct vacant path
     * returns stringId "-1".
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a choice made and the dialog enabled, the dialog buttons decide the result
                // and finish; nothing finishes here.
                if(isShowDialog&&positionChoose!=-2){
                    showMyDialog();
                }else{
                    // Only a row index writes a result in this branch: its id, its name and
                    // saveType 0.
                    if (positionChoose==-1||positionChoose==-2) {

                    } else {
                        Intent intent = getIntent();
                        intent.putExtra("stringId",pstringData.get(positionChoose).getId());
                        intent.putExtra("name",pstringData.get(positionChoose).getName());
                        intent.putExtra("saveType",0);
                        ChooseStringSpecActivity.this.setResult(CHOOSE_STRING_RESULT_CODE, intent);
                    }

                    if(positionChoose==-1){
                        Intent intent = getIntent();
                        intent.putExtra("stringId","-1");
                        intent.putExtra("name",getString(R.string.vacant));
                        intent.putExtra("saveType",0);
                        ChooseStringSpecActivity.this.setResult(CHOOSE_STRING_RESULT_CODE, intent);
                    }
                    // Finishes in every non-dialog case; with -2 no result is written here.
                    finish();
                }

            }
        });
    }


    /**
     * Both buttons dismiss, write the current choice into the launching intent and finish. Accept
     * marks saveType 1; decline marks saveType 0. Both return vacant as an empty stringId with the
     * vacant label.
     */
    private void showMyDialog() {
        final MyDialog dialog  = new MyDialog(this);
        //点击屏幕时Dialog不消失
        dialog.setCancelable(false);
        View view = UiUtils.getView(R.layout.dialog_set_string_spec);
        TextView tvContent1 = (TextView) view.findViewById(R.id.tv_content1);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        Button btnAccept = (Button) view.findViewById(R.id.btn_accept);
        Button btnNotAccept = (Button) view.findViewById(R.id.btn_not_accept);
        CheckBox cbHint = (CheckBox) view.findViewById(R.id.cb_hint);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = getIntent();
                if(positionChoose==-1||positionChoose==-2){
                    // 无
                } else {
                    intent.putExtra("stringId", pstringData.get(positionChoose).getId());
                    intent.putExtra("name", pstringData.get(positionChoose).getName());
                    setResult(CHOOSE_STRING_RESULT_CODE, intent);
                    // On accept, a row choice always adds isHintDialog true, whatever the checkbox
                    // shows.
                    intent.putExtra("isHintDialog", true);
                }
                if (positionChoose == -1) {
                    intent.putExtra("stringId", "");
                    intent.putExtra("name", getString(R.string.vacant));
                    setResult(CHOOSE_STRING_RESULT_CODE, intent);
                    // For vacant on accept, isHintDialog is added only if the hint checkbox is
                    // ticked.
                    if (cbHint.isChecked())
                        intent.putExtra("isHintDialog", true);
                }
                // saveType 1 tells the caller the user accepted in the dialog.
                intent.putExtra("saveType",1);
                finish();
            }
        });
        btnNotAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = getIntent();
                if(positionChoose==-1||positionChoose==-2){
                    // 无
                } else {
                    intent.putExtra("stringId", pstringData.get(positionChoose).getId());
                    intent.putExtra("name", pstringData.get(positionChoose).getName());
                    setResult(CHOOSE_STRING_RESULT_CODE, intent);
                }
                if (positionChoose == -1) {
                    intent.putExtra("stringId", "");
                    intent.putExtra("name", getString(R.string.vacant));
                    setResult(CHOOSE_STRING_RESULT_CODE, intent);
                }
                // Decline sets saveType 0, and isHintDialog follows the checkbox for both row and
                // vacant choices.
                intent.putExtra("saveType",0);
                if (cbHint.isChecked())
                    intent.putExtra("isHintDialog", true);
                finish();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Selecting the vacant row ticks its checkbox and clears every list row, so only one selection
     * is ever shown.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_vacant:
                positionChoose=-1;
                cbChooseString.setChecked(true);
                for(int i=0;i<pstringData.size();i++){
                    pstringData.get(i).setChecked(false);
                }
                chooseStringSpecificationsAdapter.notifyDataSetChanged();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Same decision as the toolbar navigation, except a direct vacant exit returns an empty
        // stringId.
        if(isShowDialog&&positionChoose!=-2){
            showMyDialog();
        }else {
            if (positionChoose==-1||positionChoose==-2) {

            } else {
                Intent intent = getIntent();
                String id = pstringData.get(positionChoose).getId();
                String name = pstringData.get(positionChoose).getName();
                intent.putExtra("stringId", id);
                intent.putExtra("name", name);
                intent.putExtra("saveType",0);
                ChooseStringSpecActivity.this.setResult(CHOOSE_STRING_RESULT_CODE, intent);
            }
            if (positionChoose==-1){
                Intent intent = getIntent();
                intent.putExtra("stringId","");
                intent.putExtra("name",getString(R.string.vacant));
                ChooseStringSpecActivity.this.setResult(CHOOSE_STRING_RESULT_CODE, intent);
                intent.putExtra("saveType",0);
            }
            // The superclass call finishes the activity once any result has been written.
            super.onBackPressed();
        }
    }
}
