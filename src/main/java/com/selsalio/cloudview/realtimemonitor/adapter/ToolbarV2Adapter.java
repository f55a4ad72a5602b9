/*
 * Shows up to ten toolbar entries in a RecyclerView, each with a name and an icon loaded by Glide,
 * and passes a tap on an entry to an optional ToolbarOnItemClick with its position. When the entry
 * whose name equals the Device_favorites string is bound, a tip popup is shown once. The
 * "device_favorites" flag in SPUtils reads true by default and is set to false before the popup is
 * posted. setToolBarList only stores the list, so the caller must refresh the adapter afterwards.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.content.Context;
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
import com.selsalio.cloudview.realtimemonitor.bean.HomePageGroupBean;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.PopupWindowUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class ToolbarV2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private List<HomePageGroupBean.DataBean.ToolBarListBean> toolBarList;
    /**
     * While null, taps on an entry are ignored.
     */
    private ToolbarOnItemClick onItemClickListener;


    public void setOnItemClickListener(ToolbarOnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface ToolbarOnItemClick {
        void onItemClick(View view, int position);
    }

    public ToolbarV2Adapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setToolBarList(List<HomePageGroupBean.DataBean.ToolBarListBean> toolBarList) {
        this.toolBarList = toolBarList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params without adding it to the parent.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_toolbar, parent, false);
        return new ToolbarViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ToolbarViewHolder) {
            try {
                ((ToolbarViewHolder) holder).tvName.setText(toolBarList.get(position).getName());
                // The same default icon is used while loading and on failure.
                // DiskCacheStrategy.SOURCE caches the fetched source data on disk.
                Glide.with(mContext).load(toolBarList.get(position).getImagerUrl())
                        .placeholder(R.drawable.tool_ic_default)
                        .error(R.drawable.tool_ic_default)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(((ToolbarViewHolder) holder).ivIcon);
                // The popup offset depends only on position mod 5. For example, position 7 gives 7
                // % 5 = 2, so 53 dp is converted to pixels by UiUtils.dip2px, and position 4 gives
                // 230 dp.
                int distance = 0;
                if (position % 5 == 0) {
                    distance = UiUtils.dip2px(mContext, 30);
                } else if (position % 5 == 1) {
                    distance = UiUtils.dip2px(mContext, 28);
                } else if (position % 5 == 2) {
                    distance = UiUtils.dip2px(mContext, 53);
                } else if (position % 5 == 3) {
                    distance = UiUtils.dip2px(mContext, 136);
                } else if (position % 5 == 4) {
                    distance = UiUtils.dip2px(mContext, 230);
                }


                // An effectively final copy, so the Runnable below can read it.
                int finalDistance = distance;

                // The flag is cleared before the popup is posted, so later binds of the same
                // entry, or a rebind after scrolling, do not show the tip again.
                if (MyApplication.getContext().getString(R.string.Device_favorites).equals(toolBarList.get(position).getName()) &&
                        (boolean) SPUtils.get(mContext, "device_favorites", true)) {
                    SPUtils.put(mContext, "device_favorites", false);

                    ((ToolbarViewHolder) holder).tvName.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posting to tvName runs the popup from the view's message queue after
                            // this bind returns, with tvName as the anchor. The click listener
                            // passed here does nothing.
                            new PopupWindowUtils().showTipPopupWindow(((ToolbarViewHolder) holder).tvName, MyApplication.getContext().getString(R.string.hint_device_favorites), false, finalDistance, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            ((ToolbarViewHolder) holder).llToolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each bind sets a new listener that captures this bind's position.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at ten. With 14 entries it returns 10, and entries 10 to 13 are never
        // bound.
        int count = 0;
        if (toolBarList != null) {
            count = toolBarList.size() < 10 ? toolBarList.size() : 10;
        }
        return count;
    }


    //定义内部类继承ViewHolder
    class ToolbarViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout llToolbar;
        final ImageView ivIcon;
        final TextView tvName;


        /**
         * Looks up the three views once per holder, so binding only sets their content.
         */
        public ToolbarViewHolder(View itemView) {
            super(itemView);
            llToolbar = itemView.findViewById(R.id.ll_toolbar);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

}
