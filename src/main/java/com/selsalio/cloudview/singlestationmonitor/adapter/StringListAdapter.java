/*
 * Lists PV strings in an adapter view, each row showing the string's name and its specification
 * name, with "--" for missing values. A row tap is reported with the row position to an optional
 * ChooseStringSpecClick callback.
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

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.PvStringResultBean;

import java.util.List;

public class StringListAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Held by reference from the constructor and never replaced, so changes must be made in that
     * same list and followed by a refresh.
     */
    private final List<PvStringResultBean.DataBean> data;
    private ChooseStringSpecClick onChooseStringSpec;
    public StringListAdapter(Context context, List<PvStringResultBean.DataBean> stringList) {
        this.mContext = context;
        this.data = stringList;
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

    static class ViewHolder {
        TextView tvStringName;
        TextView tvStringSpec;
        LinearLayout llContent;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_string_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Attached before the data binding, so the row stays tappable even if the binding below
        // throws.
        viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onChooseStringSpec!=null){
                    onChooseStringSpec.onStringSpecChoose(position);
                }
            }
        });
        try {

            String stringName=data.get(position).getName();
            stringName=TextUtils.isEmpty(stringName)?"--":stringName;
            viewHolder.tvStringName.setText(stringName);

            // Reset first, so that if getPstring_data() yields null and the chain throws, a
            // recycled row shows "--" and not the previous spec.
            viewHolder.tvStringSpec.setText("--");
            String stringSpec=data.get(position).getPstring_data().getPstring_name();
            stringSpec=TextUtils.isEmpty(stringSpec)?"--":stringSpec;
            viewHolder.tvStringSpec.setText(stringSpec);


        }catch (Exception e){

        }
        return convertView;
    }


    //选择组串规格
    public void setOnChooseStringSpecClickListener(ChooseStringSpecClick onChooseStringSpec){
        // The callback is read at tap time, so it may be set after rows are bound.
        this.onChooseStringSpec=onChooseStringSpec;
    }
    public interface ChooseStringSpecClick{
        void onStringSpecChoose(int position);
    }

}
