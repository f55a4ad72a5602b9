/*
 * Shows a list of sort-rule rows, each with a title, an optional hint and an ascending and a
 * descending toggle, and keeps at most one row holding a direction. setData supplies the list, and
 * getView styles both toggles from each bean's sortOrder. A tap on a toggle rewrites every bean's
 * sortOrder through setCheckedASC or setCheckedDESC, redraws the list, and stores that row's
 * target key and the direction string through SPUtils under "CacheMetrics" and "CacheSort".
 * setData keeps the caller's list itself, not a copy, so the selection is written into the
 * caller's beans.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.bean.SortingRulesBean;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;

import java.util.List;

/**
 * 排序规则Adapter
 */
public class SortingRulesAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Stays null until setData is called, and getCount reports 0 rows while it is null.
     */
    private List<SortingRulesBean.DataBean> data;     //数据源


    public SortingRulesAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the list has none to recycle, and its holder is kept in the
        // view's tag, so a reused row skips the id lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_sorting_rules, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception during binding is caught, so the row is returned with whatever state
        // binding had reached.
        try {
            //标题
            String target_name = data.get(position).getTarget_name();
            // A null or empty name shows "--" instead of a blank title.
            if (TextUtils.isEmpty(target_name)) {
                target_name = "--";
            }
            holder.tvTitle.setText(target_name);

            //提示语
            String target_memo = data.get(position).getTarget_memo();
            // Rows are recycled, so the hint must be set back to VISIBLE in the other branch after
            // an earlier row hid it.
            if (TextUtils.isEmpty(target_memo)) {
                holder.tvHint.setVisibility(View.GONE);
            } else {
                // Only a row whose target key is "inverter_status" passes its memo through
                // UiUtils.richText2, and every other key sets the memo as plain text.
                if ("inverter_status".equals(data.get(position).getTarget_key())) {
                    UiUtils.richText2(holder.tvHint, target_memo);
                } else {
                    holder.tvHint.setText(target_memo);
                }
                holder.tvHint.setVisibility(View.VISIBLE);
            }

            /*
             *  SortOrder=0   none
             *  SortOrder=1   ASC
             *  SortOrder=2   DESC
             * */
            int sortOrder = data.get(position).getSortOrder();
            // Every branch sets all six toggle properties, so a recycled row never keeps the
            // previous row's highlight. For example, 1 gives the checked left shape,
            // sort_ic_up_pre and white text on the ascending side with the descending side
            // unchecked, and any value other than 1 or 2 leaves both sides unchecked.
            if (sortOrder == 1) {
                holder.llAsc.setBackgroundResource(R.drawable.sorting_rules_checked_left_shape);
                holder.ivAsc.setBackgroundResource(R.drawable.sort_ic_up_pre);
                holder.tvTitleAsc.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.llDesc.setBackgroundResource(R.drawable.sorting_rules_unchecked_right_shape);
                holder.ivDesc.setBackgroundResource(R.drawable.sort_ic_down);
                holder.tvTitleDesc.setTextColor(mContext.getResources().getColor(R.color.black_8a8a8a));
            } else if (sortOrder == 2) {
                holder.llAsc.setBackgroundResource(R.drawable.sorting_rules_unchecked_left_shape);
                holder.ivAsc.setBackgroundResource(R.drawable.sort_ic_up);
                holder.tvTitleAsc.setTextColor(mContext.getResources().getColor(R.color.black_8a8a8a));
                holder.llDesc.setBackgroundResource(R.drawable.sorting_rules_checked_right_shape);
                holder.ivDesc.setBackgroundResource(R.drawable.sort_ic_down_pre);
                holder.tvTitleDesc.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.llAsc.setBackgroundResource(R.drawable.sorting_rules_unchecked_left_shape);
                holder.ivAsc.setBackgroundResource(R.drawable.sort_ic_up);
                holder.tvTitleAsc.setTextColor(mContext.getResources().getColor(R.color.black_8a8a8a));
                holder.llDesc.setBackgroundResource(R.drawable.sorting_rules_unchecked_right_shape);
                holder.ivDesc.setBackgroundResource(R.drawable.sort_ic_down);
                holder.tvTitleDesc.setTextColor(mContext.getResources().getColor(R.color.black_8a8a8a));
            }


            // Both listeners are replaced on every bind and capture this bind's position.
            holder.llAsc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is updated and redrawn first, and the choice is then persisted. A
                    // later tap on any row overwrites both stored values.
                    setCheckedASC(position);

                    //存入SP用一key值存储
                    SPUtils.put(mContext, "CacheMetrics", data.get(position).getTarget_key());
                    SPUtils.put(mContext, "CacheSort", "asc");

                }
            });
            holder.llDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheckedDESC(position);

                    //存入SP用一key值存储
                    SPUtils.put(mContext, "CacheMetrics", data.get(position).getTarget_key());
                    SPUtils.put(mContext, "CacheSort", "desc");
                }
            });
        } catch (Exception e) {
            //闪退
        }
        return convertView;
    }


    /**
     * 单选
     */
    private void setCheckedDESC(int position) {
        // Sets the tapped row to 2 and every other row to 0, so at most one row holds a direction.
        // For example, tapping row 3 of five gives 0,0,0,2,0. notifyDataSetChanged then redraws
        // every row, which clears the old highlight.
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(i).setSortOrder(2);
            } else {
                data.get(i).setSortOrder(0);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 单选
     */
    private void setCheckedASC(int position) {
        // Same single-choice pass as setCheckedDESC but with 1. Tapping row 0 of three gives
        // 1,0,0.
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(i).setSortOrder(1);
            } else {
                data.get(i).setSortOrder(0);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Its fields are filled by SortingRulesAdapter$ViewHolder$$ViewInjector when the constructor
     * calls ButterKnife.inject.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_hint)
        TextView tvHint;
        @InjectView(R.id.iv_asc)
        ImageView ivAsc;
        @InjectView(R.id.tv_title_asc)
        TextView tvTitleAsc;
        @InjectView(R.id.ll_asc)
        LinearLayout llAsc;
        @InjectView(R.id.iv_desc)
        ImageView ivDesc;
        @InjectView(R.id.tv_title_desc)
        TextView tvTitleDesc;
        @InjectView(R.id.ll_desc)
        LinearLayout llDesc;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * Only swaps the reference. Rows already shown change after notifyDataSetChanged runs.
     */
    public void setData(List<SortingRulesBean.DataBean> data) {
        this.data = data;
    }
}
