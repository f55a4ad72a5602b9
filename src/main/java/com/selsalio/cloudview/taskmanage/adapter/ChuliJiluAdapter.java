/*
 * Lists a task's handling records, one row per record, each numbered and showing the log text plus
 * optional sections: remark, fault types, analysis, solution and a photo grid. getView reuses rows
 * through a ViewHolder stored as the row's tag and hides each section whose data is empty. Fault
 * types arrive as a string of codes, which swithType turns into localized labels; the other-type
 * text is appended when present. Photos go to a fresh PhotoAdapter per row, which loads each
 * attachment's file name with Glide.
 */
package com.selsalio.cloudview.taskmanage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.taskmanage.bean.HandleRecord;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ChuliJiluAdapter extends BaseAdapter {
    private Context mContext;
    private List<HandleRecord.DataBean> mList;
    /**
     * Replaced on every row bind that has photos, so it holds only the last one created.
     */
    private PhotoAdapter photoAdapter;
    public ChuliJiluAdapter(Context mContext, List<HandleRecord.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }
    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList != null ? mList.size() : 0;
    }
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is inflated and tagged only for new rows; recycled rows reuse the tagged
        // holder, which is why every visibility below is set in both branches.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chulijl, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Numbers are 1-based: position 0 shows "1、".
        holder.jl_No.setText(position + 1 + "、");
        holder.chuli_message.setText(mList.get(position).getLog());//处理记录
        if (StringUtils.isEmpty(mList.get(position).getRemark())){
            holder.handle_remark.setVisibility(View.GONE);
        }else {
            holder.handle_remark.setVisibility(View.VISIBLE);
            // Status 2 labels the remark as a return reason, and any status above 3 labels it as
            // process feedback; for status 3 or below 2 the title text is left unchanged.
            if (mList.get(position).getStatus() == 2) {//退回的取remark
                holder.remark_title.setText(MyApplication.getContext().getString(R.string.return_reason));
            }else if (mList.get(position).getStatus()>3){//处理加完成反馈
                holder.remark_title.setText(MyApplication.getContext().getString(R.string.Process_feedback_point));
            }
            holder.chuli_beizhu.setText(mList.get(position).getRemark());//处理备注
        }
        if (StringUtils.isEmpty(mList.get(position).getType())
                &&StringUtils.isEmpty(mList.get(position).getOther_type())){
            holder.ll_task.setVisibility(View.GONE);
        }else {
            holder.ll_task.setVisibility(View.VISIBLE);
            // In this branch the other type is empty, so the type is non-empty and can be split.
            if (StringUtils.isEmpty(mList.get(position).getOther_type())) {//非其他有订单类型
                // The regex "|" matches the empty string, so split yields one piece per character:
                // "1|2" gives ["1","|","2"], and swithType skips the "|" pieces.
                holder.task_text.setText(swithType(mList.get(position).getType().split("|"),0));
            }else {//有其他
                // A null type becomes an empty array, so the text is just the Other label, "; "
                // and the other-type value.
                holder.task_text.setText(swithType(mList.get(position).getType() == null ? new String[0] : mList.get(position).getType().split("|"),1)+mList.get(position).getOther_type());
            }
        }
        if (StringUtils.isEmpty(mList.get(position).getAnalysis())){
            holder.ll_analysis.setVisibility(View.GONE);
        }else {
            holder.ll_analysis.setVisibility(View.VISIBLE);
            holder.analysis_text.setText(mList.get(position).getAnalysis());
        }
        if (StringUtils.isEmpty(mList.get(position).getSolution())){
            holder.ll_method.setVisibility(View.GONE);
        }else {
            holder.ll_method.setVisibility(View.VISIBLE);
            holder.method_text.setText(mList.get(position).getSolution());
        }
        // Null and empty attachment lists both hide the photo label and grid.
        if (mList.get(position).getList_attachment() == null) {
            holder.photo_text.setVisibility(View.GONE);
            holder.handled_photo.setVisibility(View.GONE);
        } else if (mList.get(position).getList_attachment().size() == 0) {
            holder.photo_text.setVisibility(View.GONE);
            holder.handled_photo.setVisibility(View.GONE);
        } else if (mList.get(position).getList_attachment().size() > 0) {
            holder.photo_text.setVisibility(View.VISIBLE);
            holder.handled_photo.setVisibility(View.VISIBLE);
            // The row's photo adapter captures this copy, so later changes to the record's own
            // list do not reach it.
            final List<HandleRecord.DataBean.ListAttachmentBean> phptos = new ArrayList<>(mList.get(position).getList_attachment());
            photoAdapter = new PhotoAdapter<HandleRecord.DataBean.ListAttachmentBean>(mContext,phptos,1) {
                @Override
                protected void loadimage(ImageView image,int position) {
                    // Here position is the photo's index in phptos, not the row position;
                    // exceptions thrown synchronously by the load are only printed.
                    try {
                        Glide.with(mContext)
                                .load(phptos.get(position).getFile_name()) //设置图片路径
                                .placeholder(R.color.image_back)    //设置占位图
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)    //缓存全尺寸
                                .centerCrop()
                                .into(image);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            holder.handled_photo.setAdapter(photoAdapter);
        }
        return convertView;
    }
    /**
     * Turns codes "1"–"5" into labels joined by "; "; other pieces are skipped. With hasOther == 0 the
     * last "; " becomes "。", so ["1","|","2"] gives "Software; Hardware。". With hasOther == 1, "Other; "
     * is appended and the separator kept.
     */
    private String swithType(String[] type,int hasOther){
        String text="";
        // Pieces are matched one by one, so each code adds its label and "; " in input order, and
        // repeated codes repeat their label.
        for (int i=0;i<type.length;i++){
            switch (type[i]){
                case "1"://软件
                    text=text+ MyApplication.getContext().getString(R.string.Software)+"; ";
                    break;
                case "2":
                    text=text+MyApplication.getContext().getString(R.string.Hardware)+"; ";
                    break;
                case "3":
                    text=text+MyApplication.getContext().getString(R.string.install_1)+"; ";
                    break;
                case "4":
                    text=text+MyApplication.getContext().getString(R.string.User_operation)+"; ";
                    break;
                case "5":
                    text=text+MyApplication.getContext().getString(R.string.transport)+"; ";
                    break;
            }
        }
        if (hasOther==1){//有其他
            text=text+ MyApplication.getContext().getString(R.string.Other)+"; ";
            return text;
        }else {//无其他
            // Drops the trailing "; " and adds "。"; this needs at least one matched code, since an
            // empty text makes substring(0, -2) throw StringIndexOutOfBoundsException.
            return text.substring(0,text.length()-2)+"。";
        }
    }
}
