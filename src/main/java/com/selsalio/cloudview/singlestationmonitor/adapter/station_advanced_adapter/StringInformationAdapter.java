/*
 * Shows one row per string record, with its name, a string count line, the selected module name
 * and a component count, plus a modify button. setData supplies the list and the edit permission.
 * getView binds each position into a reused or new row, and a click on the modify button passes
 * that position to the registered ModifyClick. The count texts are built from string resources
 * read through MyApplication.getContext(), not through the Context given to the constructor.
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
import com.selsalio.utils.MyApplication;

import java.util.List;

/**
 * 组串部分信息适配器
 */

public class StringInformationAdapter extends BaseAdapter {
    private final Context mContext;
    private boolean canModifyFlag;
    private List<StationAdvancedInfoResultBean.DataBean.PstringDataBean> data;
    private ModifyClick modifyClick;

    public StringInformationAdapter(Context context) {
        this.mContext = context;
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
        ViewHolder viewHolder;
        // A new row is inflated from adapter_string_information and bound once. A recycled row
        // reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_string_information, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Any exception inside this block is caught and ignored, leaving the row filled only as
        // far as it got.
        try {
            String name = data.get(position).getName();
            viewHolder.tvTitle.setText(TextUtils.isEmpty(name) ? "--" : name);

            int pstring_amount = data.get(position).getPstring_amount();
            // The count is an int, so there is no "--" fallback. With 3 it reads the total1 text,
            // then 3, then the strand text, with no spaces added between them.
            viewHolder.tvNum.setText(MyApplication.getContext().getString(R.string.total1) + pstring_amount + MyApplication.getContext().getString(R.string.strand));

            String sel_module_name = data.get(position).getSel_module_name();
            viewHolder.tvComponentSpecificationsValue.setText(TextUtils.isEmpty(sel_module_name) ? "--" : sel_module_name);

            int model_amount = data.get(position).getModel_amount();
            // Unlike the line above, a single space separates the number from the block_strand
            // text, e.g. 22, a space, then that text. A count of zero shows as 0.
            viewHolder.tvComponentsNumberValue.setText(model_amount + " " + MyApplication.getContext().getString(R.string.block_strand));

            if (canModifyFlag) {
                viewHolder.tvModify.setVisibility(View.VISIBLE);
                viewHolder.tvModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (modifyClick != null) {
                            modifyClick.onModifyClick(v, position);
                        }
                    }
                });
            } else {
                // Hidden with INVISIBLE, so the row keeps the button's space.
                viewHolder.tvModify.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
        return convertView;
    }

    /**
     * 更新数据的方法
     */
    public void setData(List<StationAdvancedInfoResultBean.DataBean.PstringDataBean> data, boolean canModifyFlag) {
        // Only stores the list reference and the flag. They take effect as rows are bound again.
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
        TextView tvNum;
        TextView tvModify;
        TextView tvComponentSpecifications;
        TextView tvComponentSpecificationsValue;
        TextView tvComponentsNumberTitle;
        TextView tvComponentsNumberValue;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
