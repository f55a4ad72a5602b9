/*
 * Screen where a user records why a task sheet ended unsolved or resolved and submits it with
 * photos. onCreate inflates the layout, binds the views, sets the title from the "type" extra and
 * calls initview to attach text watchers and the photo grid. Three flags, shared by the watchers
 * and onClick, decide whether finished_sure is blue and clickable. Permission results start the
 * camera or the adapter's picker, and onActivityResult shrinks each new photo and stores it as
 * Base64 in the adapter's map. A click on finished_sure builds an AddTaskSheets from the chosen
 * reasons, the text and the photos and passes it to requestQuestion, which closes the screen with
 * result 333 on a non-empty reply.
 */
package com.selsalio.cloudview.taskmanage.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.taskmanage.adapter.GirdAdapter;
import com.selsalio.cloudview.taskmanage.bean.AddTaskSheets;
import com.selsalio.utils.BitmapUtils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.PhotoUtil;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 故障提交
 */

public class QuestionSubmitActivity extends BaseActivity {
    /**
     * Assigned by QuestionSubmitActivity$$ViewInjector.inject and set back to null by its reset.
     * Package-private access lets that class, in the same package, write them.
     */
    RecyclerView photo_tash;
    CheckBox check_rj;
    CheckBox check_yj;
    CheckBox check_az;
    CheckBox check_yhcz;
    CheckBox check_ys;
    CheckBox check_qt;
    TextView analysis_reason;
    TextView unfinish_solution;
    LinearLayout qita_reason;
    TextView finished_sure;
    EditText other_cause;
    LinearLayout ll_subcommit;

    /**
     * Request code passed to PhotoUtil.takePhoto and matched again in onActivityResult.
     */
    private final int CAERAM_RESULT = 111;//相机拍照返回码
    /**
     * Path of the photo being taken. It is set from takePhoto when the camera is started after a
     * permission grant, and otherwise copied from girdAdapter.imageUri in onActivityResult.
     */
    public String imageuri;
    private GirdAdapter girdAdapter;
    private Toolbar toolbar;
    private ProgressDialog progressDialog;
    private int solveType;
    private TextView alarm_title;
    private PhotoUtil photoUtil;
    /**
     * Set to 1 only when onRequestPermissionsResult starts the camera, and reset to 0 after each
     * onActivityResult. It chooses whether imageuri already holds the new path or must be read
     * from girdAdapter.imageUri.
     */
    private int flag=0;
    /**
     * Refilled on each submit with the Base64 strings in girdAdapter.bitmapMap, in the map's
     * iteration order.
     */
    public List<String> bitmaps;
    public List<String> list;
    /**
     * hasReason means some reason was chosen (a code in type or text in other_cause). hasAnalysis means the
     * analysis is non-empty and hasSolution means the solution is non-empty. Submit is enabled only when
     * all three hold.
     */
    private boolean hasReason = false;
    private boolean hasAnalysis = false;
    private boolean hasSolution = false;
    /**
     * Reason codes written as a digit plus '|', in the order the boxes were checked. For example,
     * checking check_yj and then check_rj gives "2|1|". Unchecking a box removes its pair, and an
     * empty string means no coded box is checked.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_finish);
        // Must come after setContentView, so that the views exist to be found, and before
        // initview, which uses the bound fields.
        ButterKnife.inject(this);
        setTitle("");
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A "type" extra of 1 shows the unsolved title and also makes submit send status 6. A
        // value of 2 shows the resolved title. Any other value, including the default 0, leaves
        // alarm_title unchanged.
        solveType = getIntent().getIntExtra("type", 0);
        alarm_title = findViewById(R.id.alarm_title);
        if (solveType == 1) {
            alarm_title.setText(getString(R.string.Task_sheet_unsolved));
        } else if (solveType == 2) {
            alarm_title.setText(getString(R.string.Task_sheet_resolved));
        }
        // Created here because the submit branch of onClick clears and refills it and must not
        // find it null.
        bitmaps = new ArrayList<>();
        initview();
    }

    private void initview() {
        // Submit starts disabled because all three flags start false.
        finished_sure.setClickable(false);
        analysis_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text counts, so whitespace alone sets hasAnalysis.
                if (s.length() > 0) {
                    hasAnalysis = true;
                } else {
                    hasAnalysis = false;
                }
                // This gate is repeated in every watcher and check box case. The button turns blue
                // and clickable only when a reason, an analysis and a solution are all present,
                // and grey and unclickable otherwise.
                if (hasReason && hasAnalysis && hasSolution) {
                    finished_sure.setBackgroundResource(R.drawable.background_blue);
                    finished_sure.setClickable(true);
                } else {
                    finished_sure.setBackgroundResource(R.drawable.background_grayd2);
                    finished_sure.setClickable(false);
                }
            }
        });
        unfinish_solution.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the analysis watcher, applied to the solution field.
                if (s.length() > 0) {
                    hasSolution = true;
                } else {
                    hasSolution = false;
                }
                if (hasReason && hasAnalysis && hasSolution) {
                    finished_sure.setBackgroundResource(R.drawable.background_blue);
                    finished_sure.setClickable(true);
                } else {
                    finished_sure.setBackgroundResource(R.drawable.background_grayd2);
                    finished_sure.setClickable(false);
                }
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);//每行3列
        photo_tash.setLayoutManager(layoutManager);
        // The overridden confirm and delete callbacks only redraw the grid. The adapter's mList of
        // paths and its bitmapMap from path to Base64 are read later by onActivityResult and by
        // the submit branch.
        girdAdapter = new GirdAdapter(this) {
            @Override
            public void confirm() {
                girdAdapter.notifyDataSetChanged();
            }

            @Override
            public void delete() {
                girdAdapter.notifyDataSetChanged();
            }
        };
        photo_tash.setAdapter(girdAdapter);
        // Any down, move or up touch on the form hides the soft keyboard. Returning false leaves
        // the event unconsumed, so other handlers still receive it.
        ll_subcommit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                        //隐藏键盘
                        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(
                                v.getApplicationWindowToken(), 0);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 开启系统设置参数
     */
    private void showDelDialog(String str) {
        // Shown when a permission is denied, with str as the message. The left button only closes
        // the dialog. The right button opens this app's system details page, where permissions can
        // be changed, and then closes it.
        final MyDialog dialog = new MyDialog(this);
        // Back presses and outside touches are both disabled here and below, so the user must pick
        // one of the two buttons.
        dialog.setCancelable(false);
        View remindAlarm = UiUtils.getView(R.layout.layout_hint_dialog);
        TextView permis_content = remindAlarm.findViewById(R.id.permission_content);
        permis_content.setText(str);
        Button btn_left = (Button) remindAlarm.findViewById(R.id.btn_left_hint);
        Button btn_right = (Button) remindAlarm.findViewById(R.id.btn_right_hint);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转app详情参数
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI carrying this app's package name selects this app's details page
                // rather than a general settings screen.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(remindAlarm);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the view references. The progress dialog is dismissed if one was created, so it is
        // not left showing after the activity ends.
        ButterKnife.reset(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 选中原因
     */
    public void onClick(View view) {
        // Each of the five coded boxes adds or removes its code in type, sets hasReason from
        // whether type is empty, and then applies the submit gate again. For example, checking
        // check_rj and then check_az gives "1|3|"; unchecking check_rj leaves "3|", so hasReason
        // stays true.
        switch (view.getId()) {
            case R.id.check_rj:
                if (check_rj.isChecked()) {
                    // Appended on check, so the codes keep the order of clicks, not the order of
                    // the boxes.
                    type = type + "1|";
                } else {
                    // replace removes every "1|" pair. Because every code is a single digit, the
                    // other pairs stay intact.
                    type = type.replace("1|", "");
                }
                if (TextUtils.isEmpty(type)) {
                    hasReason = false;
                } else {
                    hasReason = true;
                }
                if (hasReason && hasAnalysis && hasSolution) {
                    finished_sure.setBackgroundResource(R.drawable.background_blue);
                    finished_sure.setClickable(true);
                } else {
                    finished_sure.setBackgroundResource(R.drawable.background_grayd2);
                    finished_sure.setClickable(false);
                }
                break;
            case R.id.check_yj:
                if (check_yj.isChecked()) {
                    type = type + "2|";
                } else {
                    type = type.replace("2|", "");
                }
                if (TextUtils.isEmpty(type)) {
                    hasReason = false;
                } else {
                    hasReason = true;
                }
                if (hasReason && hasAnalysis && hasSolution) {
                    finished_sure.setBackgroundResource(R.drawable.background_blue);
                    finished_sure.setClickable(true);
                } else {
                    finished_sure.setBackgroundResource(R.drawable.background_grayd2);
                    finished_sure.setClickable(false);
                }
                break;
            case R.id.check_az:
                if (check_az.isChecked()) {
                    type = type + "3|";
                } else {
                    type = type.replace("3|", "");
                }
                if (TextUtils.isEmpty(type)) {
                    hasReason = false;
                } else {
                    hasReason = true;
                }
                if (hasReason && hasAnalysis && hasSolution) {
                    finished_sure.setBackgroundResource(R.drawable.background_blue);
                    finished_sure.setClickable(true);
                } else {
                    finished_sure.setBackgroundResource(R.drawable.background_grayd2);
                    finished_sure.setClickable(false);
                }
                break;
            case R.id.check_yhcz:
                if (check_yhcz.isChecked()) {
                    type = type + "4|";
                } else {
                    type = type.replace("4|", "");
                }
                if (TextUtils.isEmpty(type)) {
                    hasReason = false;
                } else {
                    hasReason = true;
                }
                if (hasReason && hasAnalysis && hasSolution) {
                    finished_sure.setBackgroundResource(R.drawable.background_blue);
                    finished_sure.setClickable(true);
                } else {
                    finished_sure.setBackgroundResource(R.drawable.background_grayd2);
                    finished_sure.setClickable(false);
                }
                break;
            case R.id.check_ys:
                if (check_ys.isChecked()) {
                    type = type + "5|";
                } else {
                    type = type.replace("5|", "");
                }
                if (TextUtils.isEmpty(type)) {
                    hasReason = false;
                } else {
                    hasReason = true;
                }
                if (hasReason && hasAnalysis && hasSolution) {
                    finished_sure.setBackgroundResource(R.drawable.background_blue);
                    finished_sure.setClickable(true);
                } else {
                    finished_sure.setBackgroundResource(R.drawable.background_grayd2);
                    finished_sure.setClickable(false);
                }
                break;
            // The other box puts no code in type. Instead it shows qita_reason and watches
            // other_cause, whose text alone can satisfy hasReason.
            case R.id.check_qt:
                if (check_qt.isChecked()) {
                    qita_reason.setVisibility(View.VISIBLE);
                    other_cause.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Non-empty free text makes hasReason true. Empty text falls back to
                            // whether any coded box is still checked.
                            if (s.length() > 0) {
                                hasReason = true;
                            } else {
                                if (TextUtils.isEmpty(type)) {
                                    hasReason = false;
                                } else {
                                    hasReason = true;
                                }

                            }
                            if (hasReason && hasAnalysis && hasSolution) {
                                finished_sure.setBackgroundResource(R.drawable.background_blue);
                                finished_sure.setClickable(true);
                            } else {
                                finished_sure.setBackgroundResource(R.drawable.background_grayd2);
                                finished_sure.setClickable(false);
                            }
                        }
                    });

                } else {
                    // Unchecking hides and clears the free text; setText("") also fires any
                    // watcher already attached to other_cause. The button is forced grey here only
                    // when type is empty.
                    qita_reason.setVisibility(View.GONE);
                    other_cause.setText("");
                    if (TextUtils.isEmpty(type)) {
                        hasReason = false;
                        finished_sure.setBackgroundResource(R.drawable.background_grayd2);
                        finished_sure.setClickable(false);
                    }
                }
                break;
            case R.id.finished_sure:
                // The task sheet id comes from the "id" extra. If it is empty, nothing is sent
                // below and the button keeps its state.
                String id = getIntent().getStringExtra("id");
                // solveType 1 (unsolved) sends status 6. Every other solveType sends 5.
                int status = solveType == 1 ? 6 : 5;
                // Cleared first, so repeated submits do not pile up entries.
                bitmaps.clear();
                Iterator<Map.Entry<String, String>> it = girdAdapter.bitmapMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    bitmaps.add(entry.getValue());
                }
                // Copy of the adapter's path list, in the order the photos were added.
                List<String> mlist = new ArrayList<>();
                mlist.addAll(girdAdapter.mList);
                AddTaskSheets addTaskSheets = new AddTaskSheets();
                List<AddTaskSheets.ListAttachmentBean> listAttachmentBeans = new ArrayList<>();
                // Each non-empty path becomes one attachment: id is its list index, file name is
                // the text after the last '/', file type is 8, and the Base64 comes from
                // bitmapMap. For example, index 2 with path "/a/b/c.jpg" gives id "2" and name
                // "c.jpg", and a path with no '/' is used whole. Empty paths are skipped, which
                // leaves a gap in the ids.
                for (int i = 0; i < mlist.size(); i++) {
                    AddTaskSheets.ListAttachmentBean listAttachmentBean = new AddTaskSheets.ListAttachmentBean();
                    if (!TextUtils.isEmpty(mlist.get(i))) {
                        String fileName = mlist.get(i).substring(mlist.get(i).lastIndexOf("/") + 1, mlist.get(i).length());
                        Log.e("fileName=", mlist.get(i));
                        listAttachmentBean.setId(i + "");
                        listAttachmentBean.setFile_name(fileName);
                        listAttachmentBean.setBase64(girdAdapter.bitmapMap.get(mlist.get(i)));
                        listAttachmentBean.setFile_type(8);
                        listAttachmentBeans.add(listAttachmentBean);
                    }
                }
                // The free text is sent even when check_qt is unchecked; in that case unchecking
                // has already cleared it to an empty string.
                String q_type = other_cause.getText().toString();
                String analysis = analysis_reason.getText().toString();
                String solution = unfinish_solution.getText().toString();
                addTaskSheets.setId(id);
                addTaskSheets.setStatus(status);
                addTaskSheets.setType(type);
                addTaskSheets.setOther_type(q_type);
                addTaskSheets.setAnalysis(analysis);
                addTaskSheets.setSolution(solution);
                addTaskSheets.setList_attachment(listAttachmentBeans);
                // The button is greyed and made unclickable while the request runs. Both callbacks
                // in requestQuestion turn it back on.
                if (!StringUtils.isEmpty(id)) {
                    requestQuestion(addTaskSheets);
                    finished_sure.setClickable(false);
                    finished_sure.setBackgroundResource(R.drawable.background_grayd2);
                }
                break;
        }
    }

    /**
     * 联网上传故障信息
     *
     * @param s
     */
    private void requestQuestion(AddTaskSheets s) {
        // Token read from stored preferences under the key "token", with "" as the default.
        // String.valueOf turns the stored value into text.
        String token = String.valueOf(SPUtils.get(QuestionSubmitActivity.this, "token", ""));
        // Kept in a field so that onDestroy can dismiss it if the screen closes while the request
        // is still running.
        progressDialog = UiUtils.progressDialogManger(QuestionSubmitActivity.this);
        progressDialog.show();
        SelsalioAPIs.requestQuestion(token, s, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                progressDialog.dismiss();
                finished_sure.setBackgroundResource(R.drawable.background_blue);
                finished_sure.setClickable(true);
                // An empty reply is treated as a network failure and keeps the user on this
                // screen. Any non-empty reply counts as success: it sets result code 333 for the
                // caller and closes the screen.
                if (StringUtils.isEmpty(result)) {
                    Toast.makeText(QuestionSubmitActivity.this, getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                } else {
                    Intent mintent = new Intent();
                    setResult(333, mintent);
                    finish();
                }
            }

            @Override
            public void onFailed(String errorCode) {
                // On failure the dialog closes and submit is enabled again, with no message shown.
                progressDialog.dismiss();
                finished_sure.setClickable(true);
                finished_sure.setBackgroundResource(R.drawable.background_blue);
            }
        });
    }

    // 运行时权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For 1111, a grant sets flag to 1 and starts the camera here, so onActivityResult uses
        // imageuri. For 2222, a grant asks the adapter to show its picker. Each denial opens the
        // settings dialog with its own message.
        switch (requestCode) {
            case 1111://打开相机
                // Only the first grant result is checked, and an empty grantResults array is
                // treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    flag=1;
                    photoUtil = new PhotoUtil(QuestionSubmitActivity.this);
                    imageuri = photoUtil.takePhoto(CAERAM_RESULT);
                } else {
                    showDelDialog(getString(R.string.take_photo_jurisdiction));
                }
                break;
            case 2222://弹出照片资源
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    girdAdapter.popularview();
                } else {
                    showDelDialog(getString(R.string.save_jurisdiction));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for CAERAM_RESULT is handled. Any other request code, or a
        // cancelled camera, only resets flag.
        if (requestCode == CAERAM_RESULT && resultCode == Activity.RESULT_OK) {//判断请求码和返回码
            // When flag is not 1, the photo path is read from girdAdapter.imageUri instead of
            // imageuri.
            if(flag!=1){
             imageuri=girdAdapter.imageUri;
            }
            if (!StringUtils.isEmpty(imageuri)) {
                Log.e("TAG", "imageuri111==" + imageuri);
                // The path is added to the grid even when decoding fails below; it then has no
                // Base64 entry in bitmapMap.
                girdAdapter.mList.add(imageuri); //把当前拍的照片路径添加进集合
                Bitmap bim = BitmapFactory.decodeFile(imageuri);
                if (bim != null) {
                    // Integer arithmetic gives whole hundreds of KB over 300 before the float
                    // cast. For example, 4000x3000 ARGB_8888 is 48,000,000 bytes, so
                    // 48,000,000/1024 = 46875, then /300 = 156. sqrt gives 12, so scalex = 4000/12
                    // = 333 and scaley = 3000/12 = 250. Under 307,200 bytes the size is 0 and the
                    // photo keeps its size.
                    float size = bim.getByteCount() / 1024 / 300;//获取采样率
                    // These defaults keep the original width and height when the size quotient is
                    // 0.
                    float scalex = bim.getWidth();
                    float scaley = bim.getHeight();
                    if (size > 0) {
                        // Dividing both sides by inSampleSize cuts the pixel count, and so the
                        // byte count, by about inSampleSize squared. With 12 that is 144, taking
                        // 48,000,000 bytes down to about 333,000.
                        int inSampleSize = (int) Math.sqrt(size);
                        scalex = bim.getWidth() / inSampleSize;
                        scaley = bim.getHeight() / inSampleSize;
                    }
                    Bitmap bitmap = BitmapUtils.zoom(bim, scalex, scaley);//压缩图片
                    Log.e("bitmap=3", "" + bitmap.getByteCount());
                    // Keyed by the same path stored in mList, which the submit branch uses to look
                    // up each attachment's Base64.
                    girdAdapter.bitmapMap.put(imageuri, BitmapUtils.bitmap2Base64(bitmap));
                    girdAdapter.notifyDataSetChanged();
                }
            }
        }
        // Reset after every result, so the next result reads girdAdapter.imageUri unless a new
        // camera grant sets flag again.
        flag=0;
    }
}
