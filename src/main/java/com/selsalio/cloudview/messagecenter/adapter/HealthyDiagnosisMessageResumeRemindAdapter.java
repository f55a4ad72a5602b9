/*
 * Lists stations that have health reminders, each row holding a nested RecyclerView of its
 * inverters driven by HealthyDiagnosisMessageResumeRemindDeviceAdapter. Tapping an inverter's tip
 * opens a confirm dialog whose text depends on the inverter's type. Confirming calls the
 * resume-reminder service, and when the reply code is "0" the inverter is removed from that nested
 * list and the UpdateDataOnItemClick listener is told to refresh. The click handler stores the
 * tapped nested adapter and position in shared fields, which the later network callback reads. The
 * dialog sizing reads activity, so it needs the two-argument constructor.
 */
package com.selsalio.cloudview.messagecenter.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.messagecenter.bean.ResponseHealthyDiagnosisResumeRemindBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 类名：HealthyDiagnosisMessageResumeRemindAdapter.java
 * 描述：恢复提醒list
 */
public class HealthyDiagnosisMessageResumeRemindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private Activity activity;
    private List<ResponseHealthyDiagnosisResumeRemindBean.DataBean.PlantsBean.HealthRemindBean> dataBeanList;

    private ProgressDialog progressDialog;

    /**
     * Nested adapter that the last network result is applied to; each new holder overwrites it,
     * and a device tap points it back at that tap's own adapter.
     */
    private HealthyDiagnosisMessageResumeRemindDeviceAdapter healthyDiagnosisDeviceAdapter;

    private UpdateDataOnItemClick updateDataOnItemClick;
    private AlertDialog alertDialog;

    /**
     * Position of the last tapped inverter within its station's list, read when the resume call
     * succeeds.
     */
    private int updatePosition = 0;


    public void setOnItemClickListener(final UpdateDataOnItemClick updateDataOnItemClick){
        this.updateDataOnItemClick = updateDataOnItemClick;
    }

    public HealthyDiagnosisMessageResumeRemindAdapter(Context context) {
        mContext = context;
    }

    /**
     * Use this constructor when dialogs will be shown; upgradeAlertDialog reads activity to get
     * the screen width.
     */
    public HealthyDiagnosisMessageResumeRemindAdapter(Context context, Activity activity) {
        mContext = context;
        this.activity = activity;
    }

    public void setDataList(List<ResponseHealthyDiagnosisResumeRemindBean.DataBean.PlantsBean.HealthRemindBean> dataBeanList) {
        // Null is ignored, and nothing is notified here.
        if (null == dataBeanList) return;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message_healthy_diagnosis_resume_remind_station, parent, false);
        return new HealthyDiagnosisMessageItemHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int postion) {
        // There is no header here, so the adapter position indexes dataBeanList directly.
        String stationName = dataBeanList.get(postion).getStationName();
        if (!TextUtils.isEmpty(stationName)) {
            ((HealthyDiagnosisMessageItemHolder) holder).tvStationName.setText(stationName);
        } else {
            ((HealthyDiagnosisMessageItemHolder) holder).tvStationName.setText("");
        }

        List<ResponseHealthyDiagnosisResumeRemindBean.DataBean.PlantsBean.HealthRemindBean.InvertersBean> healthRemindBeans = new ArrayList<>();
        // Setting the nested list on every bind makes a recycled holder show this station's
        // inverters; the device adapter ignores null, so a null inverter list leaves the earlier
        // station's devices in place.
        healthRemindBeans = dataBeanList.get(postion).getInverters();

        ((HealthyDiagnosisMessageItemHolder) holder).deviceAdapter.setDataList(healthRemindBeans);
        ((HealthyDiagnosisMessageItemHolder) holder).deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (null == dataBeanList) return 0;
        return dataBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class HealthyDiagnosisMessageItemHolder extends RecyclerView.ViewHolder {
        private TextView tvStationName;
        private RecyclerView rvDeviceList;
        private HealthyDiagnosisMessageResumeRemindDeviceAdapter deviceAdapter;

        public HealthyDiagnosisMessageItemHolder(View itemView) {
            super(itemView);
            tvStationName = itemView.findViewById(R.id.tv_station_name);
            rvDeviceList = itemView.findViewById(R.id.rv_device_list);

            // Each holder owns its own nested adapter and layout manager, so station rows never
            // share device lists.
            rvDeviceList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            // Also stored in the shared field, which therefore points at the most recently created
            // holder's adapter until a device is tapped.
            healthyDiagnosisDeviceAdapter = new HealthyDiagnosisMessageResumeRemindDeviceAdapter(mContext);
            rvDeviceList.setAdapter(healthyDiagnosisDeviceAdapter);
            deviceAdapter = healthyDiagnosisDeviceAdapter;

            healthyDiagnosisDeviceAdapter.setOnItemClickListener(new HealthyDiagnosisMessageResumeRemindDeviceAdapter.HealthyDiagnosisMessageResumeRemindDeviceOnItemClick(){
                @Override
                public void onItemClick(View v, int postion, List<ResponseHealthyDiagnosisResumeRemindBean.DataBean.PlantsBean.HealthRemindBean.InvertersBean> list) {
                    // Points the shared field back at this holder's adapter, so a successful call
                    // notifies the station whose inverter was tapped and not the last one created.
                    healthyDiagnosisDeviceAdapter = deviceAdapter;
                    resumeRemindTip(list,postion);
                    // Set right after the dialog opens; the value is only read after the user
                    // confirms and the request succeeds.
                    updatePosition = postion;
                }
            });
        }
    }

    /**
     * 恢复提醒操作
     * position 当前操作的poition位置
     */
    private void resumeOneHealthCancelRemind(final List<ResponseHealthyDiagnosisResumeRemindBean.DataBean.PlantsBean.HealthRemindBean.InvertersBean> list, int position) {
        // Login token saved in shared preferences, or an empty string if none is stored.
        String token = (String) SPUtils.get(mContext, "token", "");

        // The station id, inverter serial and reminder type of the chosen inverter together
        // identify the reminder to resume.
        final String stationId = list.get(position).getSid();
        final String inverterSn = list.get(position).getInverterSN();
        final int type = list.get(position).getType();
        TLog.log("position:"+position+",\nstationId:"+stationId+",\ninverterSn:"+inverterSn+",\ntype:" + type);
        /**
         * 添加LoadingDialog对话框弹框
         */
        progressDialog = UiUtils.progressDialogManger(mContext);
        //调用恢复提醒接口
        SelsalioAPIs.resumeOneHealthCancelRemind(progressDialog, token, stationId, inverterSn, type, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                TLog.log(result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // Only code "0" changes the list; any other code returns without a message.
                    if ("0".equals(code)) {
                        //删除item数据
                        list.remove(updatePosition);
                        // list is the nested adapter's own backing list, so the removal above
                        // changes what it shows, and this notice lets it take the row out.
                        healthyDiagnosisDeviceAdapter.notifyItemRemoved(updatePosition);

                        //默认移除数据后会导致position后的position基本不刷新，所以，从移除position开始刷新到最后
                        int count = list.size();
                        // Rows from the removed position on are rebound so their click handlers
                        // capture their new positions; e.g. removing index 1 of 5 leaves 4, giving
                        // notifyItemRangeChanged(1, 4).
                        if(updatePosition > count){
                            count = updatePosition;
                        }
                        healthyDiagnosisDeviceAdapter.notifyItemRangeChanged(updatePosition,count);

                        //通知刷新数据
                        if(updateDataOnItemClick != null){
                            // Called only after the list and the nested adapter have been updated.
                            updateDataOnItemClick.updateData();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed shows the exception text in a toast.
                    Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String error) {
                // Service errors are shown as given, in a toast.
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 恢复过程中的提示文案
     */
    private String promptByType(int type){
        // Types 1, 2 and 3 each pick their own prompt; any other type falls back to type 1's text.
        String text = "";
        switch (type) {
            case 1:
                text = MyApplication.getContext().getResources().getString(R.string.resume_remind_message);
                break;
            case 2:
                text = MyApplication.getContext().getResources().getString(R.string.resume_remind_message1);
                break;
            case 3:
                text = MyApplication.getContext().getResources().getString(R.string.resume_remind_message2);
                break;
            default:
                text = MyApplication.getContext().getResources().getString(R.string.resume_remind_message);
                break;
        }
        return text;
    }

    /**
     * 恢复操作提示dialog
     */
    private void resumeRemindTip(final List<ResponseHealthyDiagnosisResumeRemindBean.DataBean.PlantsBean.HealthRemindBean.InvertersBean> list, final int position){
        // Builds the confirm dialog from a layout: cancel only closes it, while confirm closes it
        // and then starts the resume call for the same list and position.
        View alertDialogView = View.inflate(mContext, R.layout.activity_diagnosis_resume_remind_dialog, null);
        TextView tv_cancel = alertDialogView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = alertDialogView.findViewById(R.id.tv_confirm);
        TextView tvTips = alertDialogView.findViewById(R.id.tv_tips);
        tvTips.setText(promptByType(list.get(position).getType()));

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();;
                resumeOneHealthCancelRemind(list,position);
            }
        });
        upgradeAlertDialog(alertDialogView);
    }

    private void upgradeAlertDialog(final View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        alertDialog = builder.create();
        // A ColorDrawable with no color is transparent, so only the custom layout's own background
        // is drawn.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        //点击返回按钮是否可以取消
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        // Touches outside the dialog do not close it, so only the buttons or Back do.
        alertDialog.setCanceledOnTouchOutside(false);
        //获取屏幕的宽高
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // The title is removed before show(), since window features must be requested before the
        // content is installed.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();

        //设置dialog宽和高
        Window dialogWindow = alertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is 70% of the screen width; a screen 1080 pixels wide gives 756.
        lp.width = (int) (width * 0.7); //设置宽为屏幕的0.7
        alertDialog.getWindow().setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    /**
     * Does nothing when no dialog has been built yet.
     */
    private void dismissAlertDialog(){
        if(alertDialog != null){
            alertDialog.dismiss();
        }
    }

    /**
     * interface- 更新数据
     */
    public interface UpdateDataOnItemClick {
        /**
         * Called after a reminder is resumed and its inverter removed from the list.
         */
        void updateData();
    }
}
