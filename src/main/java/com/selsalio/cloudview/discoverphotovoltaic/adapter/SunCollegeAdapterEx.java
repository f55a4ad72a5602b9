/*
 * Shows article items in a RecyclerView with one extra header row at position 0, so each article
 * row at adapter position p reads item p-1 of the list. The header holds a search area whose taps
 * go to the listener set through setOnItemClick. Article rows show the title, a date cut from the
 * update time, the digest and a thumbnail loaded by Glide. A row tap goes to itemClick and the
 * swipe menu's cancel button goes to showDialog, each with the item's url, mediaId, updateTime and
 * title; both are empty here, so a subclass must override them to react.
 */
package com.selsalio.cloudview.discoverphotovoltaic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.discoverphotovoltaic.bean.SunCollegeListEx;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class SunCollegeAdapterEx extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int flag; //为1时启用侧滑菜单
    /**
     * View type for position 0 only; every other position takes the inherited RecyclerView.Adapter
     * default of 0, which cannot clash with 1001.
     */
    private static final int HEADER_VIEW = 1001;
    private Context mContext;
    /**
     * Kept as the reference the caller passed, never copied, so later changes by the caller show
     * up from the next bind on.
     */
    private List<SunCollegeListEx.DataBean.ItemBean> mList;

    /**
     * state is stored as flag and never changed afterwards, so every row of one adapter gets the
     * same swipe setting.
     */
    public SunCollegeAdapterEx(Context context, List<SunCollegeListEx.DataBean.ItemBean> list, int state) {
        this.mContext = context;
        this.mList = list;
        this.flag = state;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Position 0 alone gets HEADER_VIEW from getItemViewType, so exactly one header is
        // inflated per list.
        if (viewType == HEADER_VIEW) {
            View header = LayoutInflater.from(mContext).inflate(R.layout.item_sun_college_header, parent, false);
            return new HeaderViewHolder(header);
        }
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_sun_college_adapter, parent, false);
        return new MyViewHolder(rootView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The listener field is read at tap time, so a listener set after binding still gets the
        // tap; the position passed for the header is 0.
        if(holder instanceof HeaderViewHolder){
            ((HeaderViewHolder) holder).llSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            return;
        }else if(holder instanceof  MyViewHolder){
            if (mList == null) {
                return;
            }
            // Index shift for the header row: with 3 items getItemCount is 4, and positions 1, 2
            // and 3 read indices 0, 1 and 2. A null item returns before any view is set, so a
            // recycled holder keeps the texts, image and listeners of the item it showed before.
            if(mList.get(position-1)==null){
                return;
            }

            ((MyViewHolder) holder).title_sun.setText(mList.get(position-1).getTitle());

            // Keeps only the first 10 characters. A shorter string is shown whole, and an empty
            // one clears the time text.
            ((MyViewHolder) holder).time_sun.setText("");
            if (!TextUtils.isEmpty(mList.get(position-1).getUpdateTime()))
                try {
                    ((MyViewHolder) holder).time_sun.setText(mList.get(position-1).getUpdateTime().substring(0, Math.min(10, mList.get(position-1).getUpdateTime().length())));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            ((MyViewHolder) holder).text_sun.setText(mList.get(position-1).getDigest());

            // When flag is 1 the layout's own swipe setting is left as inflated; no branch here
            // turns swipe on.
            if(flag!=1){
                ((MyViewHolder) holder).swipe_article_item.setSwipeEnable(false);
            }

            ((MyViewHolder) holder).cancle_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is read when tapped, using the position captured at bind time, so
                    // the values passed are those at that index at tap time; a null entry makes
                    // the tap do nothing.
                    if (mList.get(position-1) != null) {
                        String url = mList.get(position-1).getUrl();
                        String mediaId = mList.get(position-1).getMediaId();
                        String updateTime = mList.get(position-1).getUpdateTime();
                        String title = mList.get(position-1).getTitle();
                        showDialog(url, mediaId, updateTime, title);
                    }

                }
            });

            ((MyViewHolder) holder).ll_article_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mList.get(position-1) != null) {
                        String url = mList.get(position-1).getUrl();
                        String mediaId = mList.get(position-1).getMediaId();
                        String updateTime = mList.get(position-1).getUpdateTime();
                        String title = mList.get(position-1).getTitle();
                        itemClick(url, mediaId, updateTime, title);
                    }
                }
            });

            // DiskCacheStrategy.SOURCE keeps the fetched source data on disk rather than resized
            // copies; any exception while starting the load is printed and the row keeps its other
            // content.
            try {
                Glide.with(mContext)
                        .load(mList.get(position-1).getThumdImgUrl())
                        .placeholder(R.color.image_back)// 指定图片未成功加载前显示的图片
                        .error(R.color.image_back)// 指定图片加载失败显示的图片
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .into(((MyViewHolder) holder).image_sun);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Looks each view up once when a row is inflated, so binds reuse these references instead of
     * searching the tree again.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_sun;
        private TextView title_sun;
        private TextView time_sun;
        private TextView text_sun;
        private TextView cancle_collect;
        private LinearLayout ll_article_item;
        private SwipeMenuLayout swipe_article_item;

        public MyViewHolder(View view) {
            super(view);
            image_sun = view.findViewById(R.id.image_sun);
            title_sun = view.findViewById(R.id.title_sun);
            time_sun = view.findViewById(R.id.time_sun);
            text_sun = view.findViewById(R.id.text_sun);
            cancle_collect = view.findViewById(R.id.cancle_collect);
            ll_article_item = view.findViewById(R.id.ll_article_item);
            swipe_article_item = view.findViewById(R.id.swipe_article_item);
        }


    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, which hides the header as well; otherwise the count
        // is one more than the list, e.g. 5 items give 6 rows.
        return (mList==null || mList.size()==0)? 0 : mList.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return HEADER_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * Empty hook, called with the item's fields when the swipe menu's cancel button is tapped.
     */
    protected void showDialog(String url, String mediaId, String updateTime, String title) {

    }

    /**
     * Empty hook, called with the item's fields when an article row is tapped.
     */
    protected void itemClick(String url, String mediaId, String updateTime, String title) {

    }

    /**
     * Holds the header's search area, whose click listener is attached on each bind.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llSearch;
        public HeaderViewHolder(View headerView) {
            super(headerView);
            llSearch = (LinearLayout) headerView.findViewById(R.id.ll_search);
        }
    }

    /**
     * Null until setOnItemClick is called; header taps are dropped while it is null.
     */
    private SunCollegeHeaderOnItemClick onItemClickListener;
    public interface SunCollegeHeaderOnItemClick{
        void onItemClick(View view, int position);
    }
    public void setOnItemClick(SunCollegeHeaderOnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
