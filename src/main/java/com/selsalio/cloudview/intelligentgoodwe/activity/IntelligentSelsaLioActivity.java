/*
 * Runs a voice assistant screen. It dictates speech with the iFlytek SpeechRecognizer, gathers the
 * partial results in the text box, and when dictation ends sends the text to the backend through
 * getDataFromNet. The reply picks which panel is shown (help, question list, answer list or answer
 * text), or opens a station, device or account screen directly, and list taps send follow-up
 * requests or navigate. Shared fields tie the callbacks together: flagIsSpeech and stoppedByUser
 * track whether results arrived or the user stopped, while type, stationBeens and flagQuestionType
 * carry the last reply into the list tap handler. Views must be injected before initData, and the
 * recognizer and player are released in onDestroy.
 */
package com.selsalio.cloudview.intelligentgoodwe.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.intelligentgoodwe.adapter.AnswerAdapter;
import com.selsalio.cloudview.intelligentgoodwe.adapter.LanguageAdapter;
import com.selsalio.cloudview.intelligentgoodwe.adapter.QuestionAdapter;
import com.selsalio.cloudview.intelligentgoodwe.bean.FeekBackBean;
import com.selsalio.cloudview.intelligentgoodwe.bean.LanguageBean;
import com.selsalio.cloudview.intelligentgoodwe.bean.StationBean;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.myhome.activity.MyAccountActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.RealTimeDeviceActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.RealTimeMonitorActivity;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.JsonParser;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.SoftKeyBoardListener;
import com.selsalio.view.CustomDialog;
import com.selsalio.view.MyEditText;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.sunflower.FlowerCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function:智能语音助手界面
 */
public class IntelligentSelsaLioActivity extends AppCompatActivity {
    /**
     * Page name reported to FlowerCollector in onResume and onPause. It is built from
     * MainActivity's simple name, so statistics for this screen are recorded under that name.
     */
    private static String TAG = MainActivity.class.getSimpleName();
    /**
     * Display names indexed by currentLanguangPosition. initLanguageData loops exactly six times,
     * so the array length and that loop bound must change together.
     */
    private String[] language = {"普通话", "粤语", "四川话", "东北话","河南话","上海话"};
    /**
     * Index into language. It is saved under "currentLanguage" when a language is picked and
     * reloaded from there in initData.
     */
    private int currentLanguangPosition = 0;
    private  List<LanguageBean> languageBeenList;
    private LanguageAdapter languageAdapter;
    //语音听写sdk
    private SpeechRecognizer mIat;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    // 引擎类型
    private String mEngineType = "cloud";
    private Toast mToast;
    /**
     * Set true by every onResult and cleared when the last segment is handled or a new request
     * starts. onEndOfSpeech uses it to tell whether any result came, and the stop button uses it
     * to choose between stopping and sending an empty query.
     */
    private boolean flagIsSpeech = false; //标记正在语音识别
    private MediaPlayer player;
    /**
     * Return code of the latest startListening call, compared with ErrorCode.SUCCESS.
     */
    int ret = 0;


    @InjectView(R.id.listView)
    ListView listView;//帮助
    @InjectView(R.id.ll_no_speech)
    LinearLayout llNoSpeech;//没语音类型
    @InjectView(R.id.tv_help)
    TextView tvHelp;//帮助文字
    @InjectView(R.id.iv_play)
    ImageView ivPlay;//正在播放语音
    @InjectView(R.id.ll_help)
    RelativeLayout llHelp;//帮助内容
    @InjectView(R.id.edt_speech)
    MyEditText edtSpeech;//语音内容
    @InjectView(R.id.ll_unknow_byAnswer)
    LinearLayout llUnknowByAnswer;//回答异常
    @InjectView(R.id.ll_know_byAnswer)
    LinearLayout llKnowByAnswer;//回答成功
    @InjectView(R.id.rl_intell_bottom)
    RelativeLayout rlIntellBottom;//底部
    @InjectView(R.id.iv_drop_down)
    ImageView ivDropDown;//下拉按钮
    @InjectView(R.id.ll_language)
    LinearLayout llLanguage;//语言设置
    @InjectView(R.id.iv_close)
    ImageView ivClose;//关闭按钮
    /**
     * true while the language panel is hidden, so the next drop-down tap shows it.
     */
    private boolean flagDropDown = true;//下拉切换
    @InjectView(R.id.iv_start_speech)
    ImageView ivStartSpeech;//开始说话
    @InjectView(R.id.ll_edit)
    LinearLayout llEdit;//编辑
    private int keyboadValue = 1;
    @InjectView(R.id.tv_answer)
    TextView tvAnswer;//我为您找到以下信息
    @InjectView(R.id.ll_move)
    LinearLayout llMove;//跳转微逻辑按钮
    @InjectView(R.id.lv_language)
    ListView lvLanguage;//设置语言
    @InjectView(R.id.tv_set_language)
    TextView tvSetLanguage;//设置语言--summary
    @InjectView(R.id.lv_content)
    ListView lvContent;//提问内容
    @InjectView(R.id.tv_title_no_speech)
    TextView tvTitleNoSpeech; // 最上面
    @InjectView(R.id.tv_question_title)
    TextView tvQuestionTitle; //我为你找到以下结果
    @InjectView(R.id.tv_move)
    TextView tvMove;//去微逻辑查看
    @InjectView(R.id.iv_move)
    ImageView ivMove;//图标电站
    @InjectView(R.id.ll_top)
    LinearLayout llTop;//顶部
    @InjectView(R.id.ll_stop_speck)
    RelativeLayout llStopSpeck;//停止按钮

    private boolean flagQuestionType = false;//问题类型   true是电站,点击走接口    false是设备,点击跳转界面
    private CustomDialog progressDialog;
    private boolean flagIsQandA = false;

    private List<FeekBackBean.DataBean.QuestionlistBean> questionlist;
    private List<FeekBackBean.DataBean.StationlistBean> stationlist;
    private List<FeekBackBean.DataBean.StationlistBean.InverterlistBean> inverterlist;
    private List<StationBean> stationBeens;
    /**
     * data.type of the last reply. The lvContent tap handler reads it to decide whether a device
     * item opens the device screen.
     */
    private String type;
    private String answerId;
    private String token;
    private String stationIdByOne;//电站只有一个时的stationid
    /**
     * Set when stop is pressed before any result arrives. onResult drops results while it is set,
     * and onBeginOfSpeech clears it for the next utterance.
     */
    private boolean stoppedByUser = false ;//false 非主动点击取消

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views are injected before anything touches them. player and mIat
        // exist before initData calls player.start and startListening. initData loads
        // currentLanguangPosition before initLanguageData marks the checked entry. initAdapter
        // needs the list that initLanguageData builds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligent);
        ButterKnife.inject(this);

        // setStatusBarColor exists only from API 21, hence the version guard.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.rgb(45, 45, 46));
        }

        //动态权限申请
        requestPermissions();
        //实例化语音识别
        mIat = SpeechRecognizer.createRecognizer(this, null);
        mToast = Toast.makeText(this,"", Toast.LENGTH_SHORT);
        player = MediaPlayer.create(this, R.raw.reset_sound);
        // Listening starts here even if the permission dialog is still pending;
        // onRequestPermissionsResult starts a fresh session once audio permission is granted.
        initData(); //语音开始
        initLanguageData();
        initAdapter();
        initListener();
        //顶部语音动画
        ivPlay.setBackgroundResource(R.drawable.animation_list);
        // The cast relies on animation_list being an animation-list drawable, which makes the
        // background an AnimationDrawable.
        AnimationDrawable animation = (AnimationDrawable) ivPlay.getBackground();
        animation.start();
    }

    /**
     * 请求后台得到回答
     */
    private void getDataFromNet(String questionId, String stationId, String scene_type) {

        // A new dialog is created and shown for each request and passed to getAnswer. onDestroy
        // dismisses only the most recent one.
        progressDialog = new CustomDialog(this, R.style.CustomDialog, "加载中");
        progressDialog.show();
        // The token is read from preferences on every request and defaults to "" when none is
        // saved.
        token = (String) SPUtils.get(this, "token", "");
        // Arguments go to getAnswer in the order questionId, stationId, scene_type, token. The
        // reply arrives in onSuccess or onFailed below.
        SelsalioAPIs.getAnswer(progressDialog, questionId,stationId,scene_type,token, new DataReceiveListener() {

            @Override
            public void onSuccess(String jsonData) {
                try {
                    // If getData() or any list in the reply is null, a later call throws and the
                    // catch below shows the generic toast instead of changing the screen.
                    FeekBackBean feekBackBean = JSON.parseObject(jsonData,FeekBackBean.class);
                    type = feekBackBean.getData().getType();
                    answerId = feekBackBean.getData().getId();
                    // Routes by type: "0" fills the question list, "1" navigates or offers a
                    // choice list depending on answerId, and "2" shows answer text with an
                    // optional station link. Any other type changes nothing on screen.
                    if("0".equals(type)){
                        //回复问题列表
                        questionlist = feekBackBean.getData().getQuestionlist();
                        QuestionAdapter questionAdapter = new QuestionAdapter(IntelligentSelsaLioActivity.this,questionlist);
                        listView.setAdapter(questionAdapter);
                        tvTitleNoSpeech.setText(feekBackBean.getData().getQs_title());
                        initXml_NoSpeech();
                    }else if("1".equals(type)){

                        if("9".equals(answerId)){
                            Intent intent = new Intent(IntelligentSelsaLioActivity.this, MyAccountActivity.class);
                            startActivity(intent);
                            IntelligentSelsaLioActivity.this.finish();
                        }else if("4".equals(answerId) || "11".equals(answerId)){
                            stationlist = feekBackBean.getData().getStationlist();
                            if(stationlist.size() == 0){
                                Toast.makeText(IntelligentSelsaLioActivity.this,"该账号下没有电站",Toast.LENGTH_SHORT).show();
                            }else if(stationlist.size() == 1){
                                int inverterSize = stationlist.get(0).getInverterlist().size();
                                if(inverterSize == 0){
                                    Toast.makeText(IntelligentSelsaLioActivity.this,"电站下无设备",Toast.LENGTH_SHORT).show();
                                }else if(inverterSize == 1){
                                    Intent intent = new Intent(IntelligentSelsaLioActivity.this, RealTimeDeviceActivity.class);
                                    intent.putExtra("pw_id",stationlist.get(0).getStation_id());
                                    intent.putExtra("inver_id",stationlist.get(0). getInverterlist().get(0).getInverter_id());
                                    startActivity(intent);
                                    finish();
                                }else if(inverterSize > 1){
                                    // Several inverters fill lvContent with flagQuestionType
                                    // false. Each bean's Qid holds the station id and its
                                    // StationID holds the inverter id, which the tap handler
                                    // passes as pw_id and inver_id. Example: station S1 with
                                    // inverters A and B gives the beans (A, S1, idA) and (B, S1,
                                    // idB).
                                    initXML_Ansewer();
                                    flagQuestionType = false;
                                    inverterlist = feekBackBean.getData().getStationlist().get(0).getInverterlist();
                                    int size = inverterlist.size();
                                    stationBeens = new ArrayList<>();
                                    for (int i = 0; i < size; i++) {
                                        StationBean stationBean = new StationBean();
                                        stationBean.setStationName(inverterlist.get(i).getInverter_name());//设备名称
                                        stationBean.setStationQid(stationlist.get(0).getStation_id());
                                        stationBean.setStationStationID(inverterlist.get(i).getInverter_id());//设备ID
                                        stationBeens.add(stationBean);
                                    }
                                    AnswerAdapter answerAdapter1 = new AnswerAdapter(IntelligentSelsaLioActivity.this, stationBeens);
                                    lvContent.setAdapter(answerAdapter1);
                                }
                            }else if(stationlist.size() > 1){//电站多个
                                initXML_Ansewer();
                                // true makes a tap re-query the backend instead of opening a
                                // screen.
                                flagQuestionType = true;
                                int size = feekBackBean.getData().getStationlist().size();
                                stationBeens = new ArrayList<>();
                                for (int i = 0; i < size; i++) {
                                    StationBean stationBean = new StationBean();
                                    stationBean.setStationName(feekBackBean.getData().getStationlist().get(i).getStation_name());//电站名称
                                    // In station lists, Qid holds the reply's id and StationID
                                    // holds the station id, both sent back through getDataFromNet
                                    // when an item is tapped.
                                    stationBean.setStationQid(feekBackBean.getData().getId());
                                    stationBean.setStationStationID(feekBackBean.getData().getStationlist().get(i).getStation_id());//电站ID
                                    stationBeens.add(stationBean);
                                }
                                AnswerAdapter answerAdapter = new AnswerAdapter(IntelligentSelsaLioActivity.this, stationBeens);
                                lvContent.setAdapter(answerAdapter);
                            }

                        }else if("3".equals(answerId) || "10".equals(answerId)){

                            stationlist = feekBackBean.getData().getStationlist();
                            if(stationlist.size() == 0){
                                // Only the title text is set here, without initXML_Ansewer, so
                                // whichever panel was visible before stays on screen.
                                tvQuestionTitle.setText("该账号下没有电站");
                            }else if(stationlist.size() == 1){
                                // A single station skips the list and opens its real-time monitor
                                // screen.
                                String stationId1 = feekBackBean.getData().getStationlist().get(0).getStation_id();
                                Intent intent = new Intent(IntelligentSelsaLioActivity.this, RealTimeMonitorActivity.class);
                                intent.putExtra("pw_id",stationId1);
                                startActivity(intent);
                                IntelligentSelsaLioActivity.this.finish();
                            }else if(stationlist.size() > 1){//电站多个
                                initXML_Ansewer();
                                flagQuestionType = true;
                                int size = feekBackBean.getData().getStationlist().size();
                                stationBeens = new ArrayList<>();
                                for (int i = 0; i < size; i++) {
                                    StationBean stationBean = new StationBean();
                                    stationBean.setStationName(feekBackBean.getData().getStationlist().get(i).getStation_name());//电站名称
                                    stationBean.setStationQid(feekBackBean.getData().getId());
                                    stationBean.setStationStationID(feekBackBean.getData().getStationlist().get(i).getStation_id());//电站ID
                                    stationBeens.add(stationBean);
                                }
                                AnswerAdapter answerAdapter = new AnswerAdapter(IntelligentSelsaLioActivity.this, stationBeens);
                                lvContent.setAdapter(answerAdapter);
                            }
                        }else {
                            tvQuestionTitle.setText("未知错误！");
                        }

                    }else if("2".equals(type)){

                        // Runs first in every type "2" case. It resets the title and hides tvMove
                        // and ivMove, which the branches below then override as needed.
                        initXML_Ansewer();
                        stationlist = feekBackBean.getData().getStationlist();
                        if(stationlist.size() == 0){
                            // With no stations, answerId "14" shows the reply's answer_content and
                            // hides the list and link; any other id shows the no-station text.
                            if("14".equals(answerId)){
                                lvContent.setVisibility(View.GONE);
                                tvMove.setVisibility(View.GONE);
                                ivMove.setVisibility(View.GONE);
                                tvQuestionTitle.setText(feekBackBean.getData().getAnswer_content());
                            }else {
                                tvQuestionTitle.setText("该账号下没有电站");
                            }
                        }else if(stationlist.size() == 1){
                            // One station shows the answer text and the tvMove/ivMove link. This
                            // is the only place the code makes them visible, and stationIdByOne is
                            // stored here for their tap.
                            lvContent.setVisibility(View.GONE);
                            tvMove.setVisibility(View.VISIBLE);
                            ivMove.setVisibility(View.VISIBLE);
                            tvQuestionTitle.setText(feekBackBean.getData().getAnswer_content());
                            stationIdByOne = feekBackBean.getData().getStationlist().get(0).getStation_id();

                        }else if(stationlist.size() > 1){//电站多个
                            flagQuestionType = true;
                            int size = feekBackBean.getData().getStationlist().size();
                            stationBeens = new ArrayList<>();
                            for (int i = 0; i < size; i++) {
                                StationBean stationBean = new StationBean();
                                stationBean.setStationName(feekBackBean.getData().getStationlist().get(i).getStation_name());//电站名称
                                stationBean.setStationQid(feekBackBean.getData().getId());
                                stationBean.setStationStationID(feekBackBean.getData().getStationlist().get(i).getStation_id());//电站ID
                                stationBeens.add(stationBean);
                            }
                            AnswerAdapter answerAdapter = new AnswerAdapter(IntelligentSelsaLioActivity.this, stationBeens);
                            lvContent.setAdapter(answerAdapter);
                        }

                    }
                } catch (Exception e) {
                    // Catches failures in both parsing and the branch logic, such as an index or
                    // null error on an unexpected reply.
                    Toast.makeText(IntelligentSelsaLioActivity.this, "接口调用异常！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // Shows the error message from the API layer as it is.
                Toast.makeText(IntelligentSelsaLioActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 初始化语言设置
     */
    private void initLanguageData() {
        // Rebuilds the six language beans so that only the current index is checked. Example: with
        // currentLanguangPosition 2, only the third bean is checked. It runs again after every
        // selection.
        languageBeenList = new ArrayList<>();
        languageBeenList.clear();
        for (int i = 0; i < 6; i++) {
            LanguageBean languageBean = new LanguageBean();
            languageBean.setLanguage(language[i]);
            if (currentLanguangPosition == i) {
                languageBean.setCheck(true);
            } else {
                languageBean.setCheck(false);
            }
            languageBeenList.add(languageBean);
        }
    }


    /**
     * 初始化监听
     */
    private void initListener() {
        //切换语言
        lvLanguage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Updates the summary, hides the panel, saves the index, then rebuilds the list
                // and sets a fresh adapter so the check mark moves to the tapped row.
                tvSetLanguage.setText(language[position]);
                llLanguage.setVisibility(View.GONE);
                currentLanguangPosition = position;
                SPUtils.put(IntelligentSelsaLioActivity.this, "currentLanguage", currentLanguangPosition);
                initLanguageData();
                languageAdapter = new LanguageAdapter(IntelligentSelsaLioActivity.this, languageBeenList);
                lvLanguage.setAdapter(languageAdapter);
            }
        });
        //点击listview请求后台得到结果
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears flagIsSpeech so the request triggered below is not treated as pending
                // dictation.
                flagIsSpeech = false;
                if (flagQuestionType) { //电站id
                    String stationQid = stationBeens.get(position).getStationQid();
                    String stationStationID = stationBeens.get(position).getStationStationID();
                    String stationName = stationBeens.get(position).getStationName();
                    // Passes the item's name, Qid and StationID as getDataFromNet's questionId,
                    // stationId and scene_type.
                    getDataFromNet(stationName,stationQid,stationStationID);

                } else {//设备id

                    String stationName = stationBeens.get(position).getStationName();
                    String stationStationID = stationBeens.get(position).getStationStationID();
                    String stationQid = stationBeens.get(position).getStationQid();
                    // Device items open the device screen only when the last reply was type "1".
                    // Type "2" does nothing here.
                    if("1".equals(type)){
                        Intent intent = new Intent(IntelligentSelsaLioActivity.this, RealTimeDeviceActivity.class);
                        Log.e("TAG",stationStationID+"");
                        intent.putExtra("pw_id",stationQid);
                        intent.putExtra("inver_id",stationStationID);
                        startActivity(intent);
                        finish();
                    }else if("2".equals(type)){

                    }
                }
            }
        });

        //键盘收起时用输入内容请求后台
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // Every keyboard hide sends the trimmed text, including an empty string.
                flagIsSpeech = false;
                String edtString = edtSpeech.getText().toString().trim();
                getDataFromNet(edtString," "," ");
            }
        });

        //点击listview回复问题
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Sends the current text with the tapped question's qs_id as the second argument
                // and "" as the scene.
                String qsId = questionlist.get(position).getQs_id();
                String qsRecomm = questionlist.get(position).getQs_recomm();
                flagIsSpeech = false;
                String edtString = edtSpeech.getText().toString().trim();
                getDataFromNet(edtString,qsId,"");
            }
        });
    }

    private void initAdapter() {
        // Depends on languageBeenList, so it must run after initLanguageData.
        languageAdapter = new LanguageAdapter(IntelligentSelsaLioActivity.this, languageBeenList);
        lvLanguage.setAdapter(languageAdapter);
    }

    /**
     *初始化数据
     */
    private void initData() {
        // 当前语言设置
        currentLanguangPosition = (int) SPUtils.get(this, "currentLanguage", 0);
        // The saved index is used directly, so a stored value outside 0–5 would throw
        // ArrayIndexOutOfBoundsException.
        tvSetLanguage.setText(language[currentLanguangPosition]);
        //开始语音
         player.start();

        // Each session shows the help panel, empties the text box and clears mIatResults, then
        // sets parameters and starts listening. Without the clear, printResult would put the
        // previous session's segments before the new ones.
        initXml_Help();
        edtSpeech.setText("");
        mIatResults.clear();
        setParam();
        // startListening returns an error code right away; recognition output arrives later
        // through mRecognizerListener.
        ret = mIat.startListening(mRecognizerListener);
         if (ret != ErrorCode.SUCCESS) {
            showTip("识别失败,错误码：" + ret);
        }
    }

    /**
     * 语音帮助界面
     */
    private void initXml_Help() {
        // Each of the three panel methods sets the same four containers plus the bottom bar, so
        // exactly one of help, no-speech and answer is visible afterwards.
        llHelp.setVisibility(View.VISIBLE);//帮助
        llUnknowByAnswer.setVisibility(View.GONE);//回答
        llKnowByAnswer.setVisibility(View.GONE);//回答内容
        llNoSpeech.setVisibility(View.GONE);//没语音
        rlIntellBottom.setVisibility(View.GONE);//底部
    }

    /**
     * 没有语音类型，说明下下面怎么走
     */
    private void initXml_NoSpeech() {
        // Shows the question-list panel with the bottom bar, used for a type "0" reply or empty
        // dictation.
        llHelp.setVisibility(View.GONE);
        llUnknowByAnswer.setVisibility(View.GONE);
        llKnowByAnswer.setVisibility(View.GONE);
        llNoSpeech.setVisibility(View.VISIBLE);
        rlIntellBottom.setVisibility(View.VISIBLE);

    }

    /**
     * 回答列表界面
     */
    private void initXML_Ansewer() {

        // Resets the title and hides tvMove and ivMove, so callers that need the link must show it
        // after calling this.
        tvQuestionTitle.setText("我为您找到以下消息");
        llHelp.setVisibility(View.GONE);
        llUnknowByAnswer.setVisibility(View.VISIBLE);//回答
        llKnowByAnswer.setVisibility(View.GONE);//回答内容
        llNoSpeech.setVisibility(View.GONE);//没语音
        rlIntellBottom.setVisibility(View.VISIBLE);//底部
        lvContent.setVisibility(View.VISIBLE);

        tvMove.setVisibility(View.GONE);
        ivMove.setVisibility(View.GONE);

    }

    /**
     * 参数设置
     */
    public void setParam() {

        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        mIat.setParameter(SpeechConstant. LANGUAGE, "zh_cn");
        // 设置语言区域
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理

        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "1500");
    }

    /**
     * Drives the flow after startListening. Result segments feed the text box, the last segment
     * triggers the request, and the end of speech without any result sends a blank query.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {


        @Override
        public void onBeginOfSpeech() {
            // A new utterance clears the stop flag so this session's results are accepted again.
            stoppedByUser = false;
            Log.e("TAG", "onBeginOfSpeech()");
        }

        @Override
        public void onEndOfSpeech() {
            Log.e("TAG", "onEndOfSpeech()");
            // If no result has arrived by the end of speech, a blank query is sent. Otherwise the
            // final onResult sends the text.
            if(!flagIsSpeech){

                //本地无语音 返回空字符
                getDataFromNet(" "," "," ");

            }
        }

        @Override
        public void onResult(RecognizerResult results, boolean islast) {

            // Set before the stoppedByUser check, so a stop tap after this point takes the
            // stopListening path.
            flagIsSpeech = true;
            if(!stoppedByUser){
                printResult(results);

                // On the last segment, empty joined text shows the no-speech panel without a
                // request; otherwise the full untrimmed text is sent.
                if (islast) {
                    flagIsSpeech = false;
                    String edtString = edtSpeech.getText().toString();
                    if (TextUtils.isEmpty(edtString)) {//说话内容为空
                        initXml_NoSpeech();
                    } else {
                        getDataFromNet(edtString," "," ");
                    }
                }
            }

        }

        @Override
        public void onError(SpeechError error) {
            // Errors are only logged, so the screen stays as it was.
            Log.e("TAG", "onError()");
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {

        }
    };

    /**
     * Reuses one Toast, so a new tip replaces the previous text instead of queuing another toast.
     */
    private void showTip(final String str) {
        mToast.setText(str);
        mToast.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no request was made during this activity's life.
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        ButterKnife.reset(this);
        player.release();
        // Cancels any running session before the recognizer is destroyed.
        mIat.cancel();
        mIat.destroy();
    }

    @Override
    protected void onResume() {
        // Page start here and page end in onPause bracket each visible period under TAG.
        FlowerCollector.onResume(IntelligentSelsaLioActivity.this);
        FlowerCollector.onPageStart(TAG);
        super.onResume();
    }

    @Override
    protected void onPause() {
        FlowerCollector.onPageEnd(TAG);
        FlowerCollector.onPause(IntelligentSelsaLioActivity.this);
        super.onPause();
    }
    private void printResult(RecognizerResult results) {
        // JsonParser extracts the segment's text, while sn is read separately from the same JSON.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString gives "" when sn is absent. On a parse failure sn stays null, and since
            // the map accepts one null key, such segments overwrite each other.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A repeated sn replaces its earlier text. Example: sn "1" → "hello" and sn "2" → "world"
        // join to "helloworld".
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();

        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        // Any text switches to the answer panel while dictation continues.
        if(!TextUtils.isEmpty(resultBuffer.toString())){
            initXML_Ansewer();
        }

        edtSpeech.setText(resultBuffer.toString());
        // Keeps the caret at the end of the growing text.
        edtSpeech.setSelection(edtSpeech.length());
    }

    /**
     * 动态权限申请
     */
    private void requestPermissions() {
        // Runtime permission requests exist only from API 23; earlier versions grant at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)) {
                // The request code is matched again in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO}, 0x0010);
            }
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //录音权限已授予则开始听写，否则关闭界面
        if (requestCode == 0x0010){
            // Re-checks the permission instead of reading grantResults[0]. An empty result, such
            // as a dismissed dialog, closes the screen.
            if(grantResults.length > 0 && ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED){
                // Starts a session the same way initData does, but without the sound or the switch
                // to the help panel.
                edtSpeech.setText("");
                mIatResults.clear();
                setParam();
                ret = mIat.startListening(mRecognizerListener);
                if (ret != ErrorCode.SUCCESS) {
                    showTip("识别失败,错误码：" + ret);
                }
            }else {
                finish();
            }
        }


    }
    @OnClick({R.id.iv_close, R.id.iv_drop_down, R.id.ll_edit, R.id.tv_move, R.id.iv_move, R.id.iv_start_speech, R.id.ll_stop_speck})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close://关闭按钮
                finish();
                break;
            case R.id.iv_drop_down://下拉按钮
                // Toggles the language panel and keeps flagDropDown in step with its visibility.
                if(flagDropDown){
                    llLanguage.setVisibility(View.VISIBLE);
                    flagDropDown = false;
                }else {
                    llLanguage.setVisibility(View.GONE);
                    flagDropDown = true;
                }
                break;
            case R.id.iv_start_speech://开始
                // Resets the drop-down state so the next drop-down tap opens the panel again.
                flagDropDown = true;
                llLanguage.setVisibility(View.GONE);
                // initData replays the sound, shows the help panel and starts a new session.
                initData();

                break;
            case R.id.ll_edit://点击获取焦点

                //当EditText得到焦点 切键盘显示
                edtSpeech.setFocusable(true);
                edtSpeech.setFocusableInTouchMode(true);
                edtSpeech.requestFocus();
                //调出键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Shows the keyboard if it is hidden. Hiding it later sends the typed text through
                // keyBoardHide.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);


                break;
            case R.id.ll_stop_speck://一直在判断语音转换状态
                // While results are arriving, stopping makes the recognizer deliver its final
                // result through onResult. Otherwise, stoppedByUser blocks late results and an empty
                // query is sent.
                if(flagIsSpeech){
                    flagIsSpeech = false;
                    mIat.stopListening();
                }else {
                    stoppedByUser = true; //主动点击取消接口
                    getDataFromNet("",
                            " ",
                            " ");
                }

                break;
                case R.id.tv_move:
                case R.id.iv_move:
                    // Uses stationIdByOne, which only the type "2" single-station reply sets.
                    Intent intent = new Intent(this, RealTimeMonitorActivity.class);
                    intent.putExtra("pw_id",stationIdByOne);
                    startActivity(intent);
                    finish();
                    break;
        }
    }
}
