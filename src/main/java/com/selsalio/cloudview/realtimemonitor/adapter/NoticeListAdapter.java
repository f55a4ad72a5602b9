/*
 * Shows notice entries in a RecyclerView with a single row layout, filling time, title and content
 * from a NoticeDataBean.DataBean list. The list is assigned by setDataBeans and read on each bind,
 * and the adapter reports no rows while it is null.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.bean.NoticeDataBean;

import java.util.List;

public class NoticeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<NoticeDataBean.DataBean> dataBeans;

    public NoticeListAdapter(Context mContext) {
        this.mContext = mContext;
    }



    /**
     * Replaces the reference only; the view refreshes after a notify method is called on the
     * adapter.
     */
    public void setDataBeans(List<NoticeDataBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_homepage_notice, parent, false);
        return new NoticeListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((NoticeListItemHolder) holder).tvTime.setText(dataBeans.get(position).getNoticeTime());
        ((NoticeListItemHolder) holder).tvTitle.setText(dataBeans.get(position).getNoticeTitle());
        ((NoticeListItemHolder) holder).tvContent.setText(dataBeans.get(position).getNoticeContent());
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so onBindViewHolder is never asked to read from a null list.
        return dataBeans != null ? dataBeans.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the base class, which returns 0 for every position; onCreateViewHolder ignores
        // viewType anyway.
        return super.getItemViewType(position);
    }

    /**
     * Looks up the three text views of item_homepage_notice once per inflated row.
     */
    public class NoticeListItemHolder extends RecyclerView.ViewHolder {
        private TextView tvTime,tvTitle,tvContent;
        public NoticeListItemHolder(View view) {
            super(view);
            tvTime = view.findViewById(R.id.tv_time);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
        }
    }

}
