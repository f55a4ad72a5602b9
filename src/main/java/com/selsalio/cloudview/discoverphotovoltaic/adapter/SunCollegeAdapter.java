/*
 * Binds a list of sun college articles into swipeable rows showing thumbnail, title, date and
 * digest. The list and a flag are fixed at construction; flag 1 leaves the row's swipe menu as the
 * layout sets it, and any other value turns swiping off. A tap on the row body or on the
 * cancel_collect menu item reads the article's url, media id, update time and title and passes
 * them to itemClick or showDialog. Both are empty here, so a subclass that overrides them decides
 * what a tap does.
 */
package com.selsalio.cloudview.discoverphotovoltaic.adapter;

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
import com.selsalio.cloudview.discoverphotovoltaic.bean.SunCollegeList;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public  class  SunCollegeAdapter extends RecyclerView.Adapter<SunCollegeAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Held by reference from the constructor; a null list gives zero rows.
     */
    private List<SunCollegeList.ItemBean> mList;
    /**
     * Only compared with 1 in onBindViewHolder, to decide whether swiping is disabled.
     */
    private int flag;

    public SunCollegeAdapter(Context mContext, List<SunCollegeList.ItemBean> list,int flag) {
        this.mContext = mContext;
        this.mList = list;
        this.flag = flag;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sun_college_adapter, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.title_sun.setText(mList.get(position).getTitle());
        if (!TextUtils.isEmpty(mList.get(position).getUpdateTime())) {
            // Keeps the first 10 characters, e.g. the yyyy-MM-dd prefix of a longer timestamp. A
            // non-empty value shorter than 10 characters is shown whole. An empty value
            // clears time_sun.
            String updateTime = mList.get(position).getUpdateTime();
            holder.time_sun.setText(updateTime.substring(0, Math.min(10, updateTime.length())));
        } else {
            holder.time_sun.setText("");
        }
        holder.text_sun.setText(mList.get(position).getDigest());
        // With flag 1 nothing is called, and the swipe setting stays whatever the layout or an
        // earlier bind of this holder left.
        if(flag!=1){
            holder.swipe_article_item.setSwipeEnable(false);
        }
        // Each handler captures the bind-time position and looks the item up again when tapped,
        // skipping a null entry.
        holder.cancle_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mList.get(position) != null) {
                    String url = mList.get(position).getUrl();
                    String mediaId = mList.get(position).getMediaId();
                    String updateTime = mList.get(position).getUpdateTime();
                    String title = mList.get(position).getTitle();
                    showDialog(url, mediaId, updateTime, title);
                }

            }
        });
        holder.ll_article_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mList.get(position) != null) {
                    String url = mList.get(position).getUrl();
                    String mediaId = mList.get(position).getMediaId();
                    String updateTime = mList.get(position).getUpdateTime();
                    String title = mList.get(position).getTitle();
                    itemClick(url, mediaId, updateTime, title);
                }
            }
        });
        // Any exception thrown while starting the image load is printed and swallowed, so the text
        // of the row stays bound. The image_back colour shows while loading and after a failed
        // load, and DiskCacheStrategy.SOURCE keeps the downloaded original in the disk cache.
        try {
            Glide.with(mContext)
                    .load(mList.get(position).getThumdImgUrl())
                    .placeholder(R.color.image_back)
                    .error(R.color.image_back)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.image_sun);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_sun;
        private TextView title_sun, time_sun,text_sun;
        private TextView cancle_collect;
        private LinearLayout ll_article_item;
        private SwipeMenuLayout swipe_article_item;
        public MyViewHolder(View itemView) {
            super(itemView);
            image_sun = (ImageView) itemView.findViewById(R.id.image_sun);
            title_sun = (TextView) itemView.findViewById(R.id.title_sun);
            time_sun = (TextView) itemView.findViewById(R.id.time_sun);
            text_sun= (TextView) itemView.findViewById(R.id.text_sun);
            cancle_collect= (TextView) itemView.findViewById(R.id.cancle_collect);
            ll_article_item= (LinearLayout) itemView.findViewById(R.id.ll_article_item);
            swipe_article_item= (SwipeMenuLayout) itemView.findViewById(R.id.swipe_article_item);
        }
    }
    /**
     * Hook for a tap on the row body; it does nothing unless overridden.
     */
    protected void itemClick(String url,String mediaId,String updateTime,String title){
    }
    /**
     * Hook for a tap on cancel_collect; it does nothing unless overridden.
     */
    protected void showDialog(String url,String mediaId,String updateTime,String title){
    }

}
