/*
 * Shows the feedback recorded for one task. It reads a task id from the fragment arguments,
 * requests that task's feedback with the stored token, and fills reason text, analysis, solution,
 * a list of cause labels and a photo grid from the TaskInfo result. initData and the callback rely
 * on the views, lists and list adapter that initView creates, and the callback appends into those
 * shared lists before notifying the adapters.
 */
package com.selsalio.cloudview.taskmanage.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.taskmanage.adapter.PhotoAdapter;
import com.selsalio.cloudview.taskmanage.bean.TaskInfo;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyGridView;
import com.selsalio.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackFragment extends BaseFragment {
    TextView other_reason;
    TextView reason_analysis;
    TextView solution;
    MyGridView photo_tash;
    MyListView mylist;
    LinearLayout ll_other_reason;
    TextView photo_tex;
    private MyAdapter myAdapter;
    private List<String> strings;
    private PhotoAdapter photoAdapter;
    /**
     * Backing list for photo_tash; the PhotoAdapter and its loadimage override both read this same
     * instance, so it must be changed in place, not replaced.
     */
    private List<TaskInfo.DataBean.ListAttachmentBean> phptos;
    private ProgressDialog progressDialog;
    @Override
    protected View initView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.fragment_feedback, null);
        // Fills the view fields, so mylist must be bound here before setAdapter below.
        ButterKnife.inject(this, inflate);
        strings = new ArrayList<>();
        myAdapter = new MyAdapter();
        phptos = new ArrayList<>();
        mylist.setAdapter(myAdapter);
        return inflate;
    }

    @Override
    protected void initData() {
        // loadimage uses the i-th attachment's file name as the image source, center-cropped, with
        // a colour placeholder while loading; any exception is printed and the cell is left as it
        // was.
        photoAdapter = new PhotoAdapter<TaskInfo.DataBean.ListAttachmentBean>(getContext(), phptos, 2) {
            @Override
            protected void loadimage(ImageView imageView, int i) {
                try {
                    Glide.with(FeedbackFragment.this.getContext())
                            .load(phptos.get(i).getFile_name())
                            .placeholder(R.color.image_back)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .centerCrop()
                            .into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        photo_tash.setAdapter(photoAdapter);
        Bundle arguments = getArguments();
        // getArguments() is used without a null check, so the fragment needs a Bundle; a missing
        // "id" key passes null on to the request.
        String id = arguments.getString("id");
        requestFeedback(id);

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    private void requestFeedback(String id) {
        String token = String.valueOf(SPUtils.get(getContext(), "token", ""));
        // onDestroy dismisses whichever dialog this field last held.
        progressDialog = UiUtils.progressDialogManger(getContext());
        SelsalioAPIs.requestFeedback(token, id, progressDialog, new DataReceiveGenericListener<TaskInfo>() {
            @Override
            public void onSuccess(TaskInfo taskInfo) {
                // A null view means reset already ran after onDestroyView, so the response is
                // dropped instead of touching views that no longer exist.
                if (ll_other_reason == null) {
                    return;
                }
                // An empty other_type hides the whole row; otherwise only its text is set.
                if (StringUtils.isEmpty(taskInfo.getData().getOther_type())){
                    ll_other_reason.setVisibility(View.GONE);
                }else{
                    other_reason.setText(taskInfo.getData().getOther_type());

                }
                reason_analysis.setText(taskInfo.getData().getAnalysis());
                solution.setText(taskInfo.getData().getSolution());
                if (StringUtils.isEmpty(taskInfo.getData().getType())){
                    mylist.setVisibility(View.GONE);
                }else{
                    // type holds cause codes separated by '|', which is escaped because split
                    // takes a regex; "1|4" becomes ["1","4"], shown as the Software and
                    // User_operation labels. Entries are appended, so a second response adds to
                    // earlier ones.
                    String[] split = taskInfo.getData().getType().split("\\|");
                    for (int i = 0; i < split.length; i++) {
                        strings.add(split[i]);
                    }
                    myAdapter.notifyDataSetChanged();
                }
                // A null list and an empty list both hide the photo caption; the grid keeps
                // whatever phptos already holds.
                if (taskInfo.getData().getList_attachment()==null){
                    photo_tex.setVisibility(View.GONE);
                }else if (taskInfo.getData().getList_attachment().size()==0){
                    photo_tex.setVisibility(View.GONE);
                }else{
                    photo_tex.setVisibility(View.VISIBLE);
                    phptos.addAll(taskInfo.getData().getList_attachment());
                    photoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    public  class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports zero while strings is still null, before initView has run.
            return strings!=null?strings.size():0;
        }

        @Override
        public Object getItem(int i) {
            return strings.get(i);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view passed in is ignored.
            view = LayoutInflater.from(getContext()).inflate(R.layout.textview_layout, viewGroup, false);
            TextView tv_cause = (TextView) view.findViewById(R.id.tv_cause);
            tv_cause.setText(strChang(strings.get(i)));
            return view;
        }
    }
    /**
     * Maps cause codes "1" to "5" to their localized labels; any other code, including an empty
     * piece left by the split, yields an empty string.
     */
    private String strChang(String s) {
        String text = "";
        switch (s) {
            case "1":
                text = getString(R.string.Software);
                break;
            case "2":
                text = getString(R.string.Hardware);
                break;
            case "3":
                text = getString(R.string.install_1);
                break;
            case "4":
                text = getString(R.string.User_operation);
                break;
            case "5":
                text = getString(R.string.transport);
                break;
        }
        return text;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null until requestFeedback runs; dismissing here keeps the dialog from outliving the
        // fragment.
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
    }
}
