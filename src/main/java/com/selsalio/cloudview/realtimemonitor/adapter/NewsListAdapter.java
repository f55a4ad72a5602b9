/*
 * Feeds a RecyclerView with news items from a HomePageGroupBean list and appends one footer row
 * after them. getItemCount reports the list size plus one, getItemViewType marks the position
 * equal to the list size as the footer, and onCreateViewHolder inflates the headline or footer
 * layout by that type. onBindViewHolder fills only headline rows. When an item has neither title
 * nor thumbnail it shows a take-up layout instead, and it forwards row clicks to the registered
 * listener. The list is read on every call, so changes to it by the caller show up on the next
 * bind.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.bean.HomePageGroupBean;
import com.selsalio.view.RoundCornerImagview;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private List<HomePageGroupBean.DataBean.NewsMaterialListBean> newsMaterialList;
    /**
     * Optional; clicks on a row are ignored while it is null.
     */
    private NewsListListOnItemClick onItemClickListener;


    public void setOnItemClickListener(NewsListListOnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public NewsListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Only replaces the reference; the RecyclerView shows the new list once a notify method runs
     * on this adapter.
     */
    public void setNewsMaterialList(List<HomePageGroupBean.DataBean.NewsMaterialListBean> newsMaterialList) {
        this.newsMaterialList = newsMaterialList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       /*
       //此处定义的viewType，来自getItemViewType方法的返回
       //区分两个holder
         */
        if (viewType == ITEM_TYPE.ITEM_TYPE_DATA_LIST.ordinal()) {
            // The DATA_LIST ordinal (0) gets the headline layout; every other type falls through
            // to the footer layout, and getItemViewType only ever returns NO_MORE_DATA besides
            // DATA_LIST.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_selsalio_headline, parent, false);
            return new NewsListItemHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_selsalio_headline_no_more_data, parent, false);
        return new NewsListItemNoMoreDataHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Footer holders are skipped, so the footer position, which equals the list size and has
        // no list entry, never reaches newsMaterialList.get.
        if (holder instanceof NewsListItemHolder) {

            // An item with both title and thumbnail URL empty (null or "") is blank, so the news
            // block is hidden and the take-up layout shown. Both visibilities are set in each
            // branch because holders are reused across positions.
            if (TextUtils.isEmpty(newsMaterialList.get(position).getTitle())&&TextUtils.isEmpty(newsMaterialList.get(position).getThumdImgUrl())){
                 /*//消除空资讯复用机制*/
                ((NewsListItemHolder) holder).rlNews.setVisibility(View.GONE);
                ((NewsListItemHolder) holder).rlTakeUp.setVisibility(View.VISIBLE);
            }else{
                ((NewsListItemHolder) holder).rlNews.setVisibility(View.VISIBLE);
                ((NewsListItemHolder) holder).rlTakeUp.setVisibility(View.GONE);
            }

            /*//标题*/
            ((NewsListItemHolder) holder).tvTitle.setText(newsMaterialList.get(position).getTitle());
            /*//简介*/
            ((NewsListItemHolder) holder).tvDigest.setText(newsMaterialList.get(position).getDigest());

            /*//图片url  加载网络图片*/
            try {
                // Glide shows the image_back colour while loading and when loading fails; an
                // exception thrown by the call itself is only printed.
                Glide.with(mContext).load(newsMaterialList.get(position).getThumdImgUrl()).placeholder(R.color.image_back).error(R.color.image_back).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(((NewsListItemHolder) holder).ivIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((NewsListItemHolder) holder).tvTime.setText(newsMaterialList.get(position).getUpdateTime());
            /*//点击事件*/
            ((NewsListItemHolder) holder).rlNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the final parameter captured at bind time, so the listener
                    // receives the index the row had when it was last bound.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows and no footer, and an empty list gives 1 row, the footer alone.
        // For example, 5 items give 6 rows: positions 0–4 are news and 5 is the footer.
        return newsMaterialList != null ? newsMaterialList.size() + 1 : 0;
    }

    /**
     * Only called for positions below getItemCount, which is nonzero only when the list is
     * non-null, so size() is read on a non-null list.
     */
    @Override
    public int getItemViewType(int position) {
        /*最后一项为“没有更多数据”*/
        if (position == newsMaterialList.size()) {
            return ITEM_TYPE.ITEM_TYPE_NO_MORE_DATA.ordinal();
        }
        return ITEM_TYPE.ITEM_TYPE_DATA_LIST.ordinal();
    }

    /**
     * Looks up the row's views once per inflated layout. rlNews holds the news content and
     * rlTakeUp is the block shown for blank items.
     */
    public class NewsListItemHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlNews;
        private TextView tvTime,tvTitle,tvDigest;
        private RelativeLayout rlTakeUp;
        private RoundCornerImagview ivIcon;
        public NewsListItemHolder(View view) {
            super(view);
            rlNews = view.findViewById(R.id.rl_news);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTime = view.findViewById(R.id.tv_time);
            tvDigest = view.findViewById(R.id.tv_digest);
            rlTakeUp =view.findViewById(R.id.rl_take_up);
        }
    }
    /**
     * Footer holder; its layout is static, so nothing is looked up or bound.
     */
    public class NewsListItemNoMoreDataHolder extends RecyclerView.ViewHolder {
        public NewsListItemNoMoreDataHolder(View view) {
            super(view);
        }
    }

    /**
     * The ordinals are the view type ints, 0 for DATA_LIST and 1 for NO_MORE_DATA, so reordering
     * the constants changes which layout each type gets.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_DATA_LIST,         //列表数据
        ITEM_TYPE_NO_MORE_DATA,     //没有更多数据
    }

    /**
     * position is the adapter position of the clicked news row, as captured when it was bound.
     */
    public interface NewsListListOnItemClick {
        void onItemClick(View v, int position);
    }

}
