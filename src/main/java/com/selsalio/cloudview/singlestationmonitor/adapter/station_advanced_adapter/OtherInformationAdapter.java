/*
 * Shows one row per other-information record, with its name, its memo text and a modify button.
 * setData supplies the list and the edit permission. getView fills a reused or new row for each
 * position. The modify button reports its position to the ModifyClick registered through
 * setOnModifyClickListener.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter.station_advanced_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.StationAdvancedInfoResultBean;
import com.selsalio.cloudview.singlestationmonitor.listener.ModifyClick;

import java.util.List;

/**
 *  其他适配基本信息
 */

public class OtherInformationAdapter extends BaseAdapter {
    private final Context mContext;
    private boolean canModifyFlag;
    private List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.OtDataBean> data;
    private ModifyClick modifyClick;

    public OtherInformationAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Zero rows until setData supplies a non-null list.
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
        ViewHolder viewHolder;
        // Only a row without a holder tag is inflated from adapter_other_information. Otherwise
        // the stored holder is reused and its fields are overwritten below.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_other_information, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An exception thrown while filling the row is swallowed, and the row is returned as far
        // as it got.
        try {
            String name = data.get(position).getName();
            viewHolder.tvTitle.setText(TextUtils.isEmpty(name) ? "--" : name);

            String memo = data.get(position).getMemo();
            // A null or empty memo shows "--", as the name does above.
            viewHolder.tvInputByUser.setText(TextUtils.isEmpty(memo) ? "--" : memo);

            if (canModifyFlag) {
                viewHolder.tvModify.setVisibility(View.VISIBLE);
                viewHolder.tvModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (modifyClick != null) {
                            // The captured position is the one this row was bound to, so the
                            // listener gets the record's index in the list passed to setData.
                            modifyClick.onModifyClick(v, position);
                        }
                    }
                });
            } else {
                // The button keeps its space in the layout while hidden.
                viewHolder.tvModify.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
        return convertView;
    }

    /**
     * 更新数据的方法
     */
    public void setData(List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.OtDataBean> data, boolean canModifyFlag) {
        this.data = data;
        this.canModifyFlag = canModifyFlag;
    }

    /**
     * 修改按钮单击事件
     */
    public void setOnModifyClickListener(ModifyClick modifyClick) {
        this.modifyClick = modifyClick;
    }


    static class ViewHolder {
        TextView tvTitle;
        TextView tvModify;
        TextView tvInputByUser;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
