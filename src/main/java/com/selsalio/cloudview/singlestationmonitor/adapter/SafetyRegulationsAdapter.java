/*
 * Shows safety-regulation entries as a single-choice list. Each row has a name, an icon, and a
 * check mark driven by the bean's selected flag. A row click marks that bean selected, clears the
 * previously selected bean, notifies the registered listener, and redraws the list.
 * historyPosition records which index was selected last.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.SafetyCountyBean;
import com.selsalio.cloudview.singlestationmonitor.viewholder.SafetyViewHolder;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class SafetyRegulationsAdapter extends BaseAdapter {
    private Context mContext;
    private List<SafetyCountyBean> mBeanList;
    private OnItemClickListener onItemClickListener;
    /**
     * This is the index of the last selected bean, starting at the constructor's defaultIndex; a
     * negative value means nothing needs clearing on the next click.
     */
    private int historyPosition = -1;

    public SafetyRegulationsAdapter(Context context, List<SafetyCountyBean> beanList, int defaultIndex) {
        mContext = context;
        mBeanList = beanList;
        historyPosition = defaultIndex;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return mBeanList != null ? mBeanList.size() : 0;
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
        final SafetyViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_safety_regulations, parent, false);
            holder = new SafetyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SafetyViewHolder) convertView.getTag();
        }
        // The check mark follows the bean flag on every bind, so recycled views never keep a stale
        // mark.
        if (mBeanList.get(position).isSelected()) {
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelected.setVisibility(View.INVISIBLE);
        }
        holder.tvCountyName.setText(mBeanList.get(position).getCountyName());
        holder.ivCountyIcon.setImageDrawable(UiUtils.getDrawable(mBeanList.get(position).getCountyIcon()));
        holder.frameSafety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection only changes when a listener is set; without one, clicks have no
                // effect.
                if (onItemClickListener != null) {
                    holder.ivSelected.setVisibility(View.VISIBLE);
                    mBeanList.get(position).setSelected(true);
                    // For example, with historyPosition at 2, clicking row 5 selects 5, clears 2
                    // and stores 5. Clicking 5 again leaves it selected and clears nothing.
                    if (historyPosition >= 0 && historyPosition != position) {
                        mBeanList.get(historyPosition).setSelected(false);
                    }
                    onItemClickListener.onItemClick(v, position);
                    // The listener runs before the redraw and before historyPosition is updated.
                    notifyDataSetChanged();
                    historyPosition = position;
                }
            }
        });
        return convertView;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
