/*
 * Lists station owners in a BaseAdapter, skipping the first entry of the list given at
 * construction. It offers a swipe-to-delete action gated by the permissions string. Row i shows
 * data[i + 1]. Tapping the delete area reports that row's position and owner id to
 * OnDelOwnerListener.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.StationOwnerBean;
import com.selsalio.utils.UiUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class OwnerInfoAdatper extends BaseAdapter {

    private final Context mContext;
    private final List<StationOwnerBean.ListPwownerBean> data;
    private final String permissions;
    private OnDelOwnerListener onDelOwnerListener;

    public OwnerInfoAdatper(Context context, List<StationOwnerBean.ListPwownerBean> list, String permissions) {
        this.mContext = context;
        this.data = list;
        this.permissions = permissions;
    }

    @Override
    public int getCount() {
        // The first list entry is never shown: 3 entries give 2 rows, and 1 or 0 entries give
        // none.
        return data.size() > 1 ? data.size() - 1 : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // The layout's root must be a SwipeMenuLayout, since the view is cast to one below.
            view = UiUtils.getView(R.layout.adatper_owner_info);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // 设置SwipeMenuLayout是否左滑否的判断
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) view;
        // With empty permissions or no "EDIT" in them, swipe is turned off; this call only ever
        // disables it, so with "EDIT" present the row keeps its current setting.
        if (TextUtils.isEmpty(permissions) || !permissions.contains("EDIT")) {
            swipeMenuLayout.setSwipeEnable(false);
        }
        viewHolder.llDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDelOwnerListener != null) {
                    // position + 1 maps the row back to the list, so row 0 reports data[1]'s
                    // owner_id, while position itself is passed unchanged.
                    onDelOwnerListener.onDelOwnerListener(position, data.get(position + 1).getOwner_id());
                }
            }
        });
        // Name and phone come from the same shifted index, data[position + 1].
        viewHolder.tvName.setText(data.get(position + 1).getOwner_name());
        viewHolder.tvPhoneNumber.setText(data.get(position + 1).getOwner_phone());
        return view;
    }

    public interface OnDelOwnerListener {
        void onDelOwnerListener(int position, String owner_id);
    }

    public void setOnDelOwnerListener(OnDelOwnerListener onItemClickListener) {
        this.onDelOwnerListener = onItemClickListener;
    }

    /**
     * ButterKnife.inject fills these fields from the row view through
     * OwnerInfoAdatper$ViewHolder$$ViewInjector.
     */
    class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_phone_number)
        TextView tvPhoneNumber;
        @InjectView(R.id.ll_del)
        LinearLayout llDel;

        ViewHolder(View target) {
            ButterKnife.inject(this, target);
        }
    }
}
