/*
 * RecyclerView adapter for data collector rows. Each EquipmentListDataBean gives a serial number,
 * a name shown only when it differs from the serial, a state text and a click target. The list
 * from setData is kept by reference; getItemCount reads its size and onBindViewHolder reads its
 * entries by position. Rows alternate between two background colours by position parity. Clicks on
 * a row go to the OnInverterItemListener set with setOnItemListener, together with the position.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.DataCollectorResultBean;
import com.selsalio.cloudview.singlestationmonitor.minterface.OnInverterItemListener;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class DataCollectorAdapter extends RecyclerView.Adapter<DataCollectorAdapter.ViewHolder> {
    private final Context mContext;
    private List<DataCollectorResultBean.DataBean.EquipmentListDataBean> data;
    private OnInverterItemListener mItemListener;

    public DataCollectorAdapter(Context context){
        mContext = context;
    }
    /**
     * 创建ViewHolder并返回，ViewHolder构造函数是加载Item的布局
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_data_collector,parent,false));
    }

    /**
     * 向item视图设置内容
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Even positions (0, 2, 4) get white and odd ones the alarm item colour, which gives
        // striped rows.
        if (position%2==0){
            holder.rlContent.setBackgroundColor(UiUtils.getColor(R.color.white));
        } else {
            holder.rlContent.setBackgroundColor(UiUtils.getColor(R.color.color_alarm_alarmitem));
        }
        // Every field is reset before the entry is read, so a recycled holder shows these defaults
        // if reading throws part way.
        holder.tvDataCollectorSn.setText("--");
        holder.tvFirstFeature.setVisibility(View.GONE);
        holder.tvStatus.setText("--");
        holder.rlContent.setOnClickListener(null);
        // Exceptions while reading the entry are caught and ignored, leaving whatever defaults or
        // values were already set.
        try {
            String dataCollector = data.get(position).getSn();
            if(TextUtils.isEmpty(dataCollector)) dataCollector = "--";
            holder.tvDataCollectorSn.setText(dataCollector);

           String name = data.get(position).getName();
            // The name line shows only when the name is non-empty and differs from the displayed
            // serial. For example, serial "A1" with name "A1" hides it, and an empty serial is
            // compared as "--".
            if (!TextUtils.isEmpty(name) && !name.equals(dataCollector)) {
                holder.tvFirstFeature.setVisibility(View.VISIBLE);
                holder.tvFirstFeature.setText(name);
            }else{
                holder.tvFirstFeature.setVisibility(View.GONE);
            }
            int status = data.get(position).getState();
            // Only states 0 offline, 1 online and 2 fault set the text; any other value leaves
            // the "--" set above.
            switch (status){
                case 0://离线
                    holder.tvStatus.setText(MyApplication.getContext().getString(R.string.diagnosis_offline));
                    break;
                case 1://在线
                    holder.tvStatus.setText(MyApplication.getContext().getString(R.string.on_line));
                    break;
                case 2://故障
                    holder.tvStatus.setText(MyApplication.getContext().getString(R.string.fault));
                    break;
            }
            // position is the value at bind time; no call is made when no listener has been set.
            holder.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemListener != null){
                        mItemListener.onItemClick(v,position);
                    }
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * 绑定数据的数量
     * @return
     */
    @Override
    public int getItemCount() {
        // A null list counts as zero items, so nothing is bound before setData.
        return data == null ? 0 : data.size();
    }

    /**
     * Stores the list by reference; no notify call is made here, so the caller must refresh the
     * RecyclerView itself.
     */
    public void setData(List<DataCollectorResultBean.DataBean.EquipmentListDataBean> data){
        this.data = data;
    }

    //自定义ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDataCollectorSn;
        TextView tvFirstFeature;
        TextView tvStatus;
        RelativeLayout rlContent;

        public ViewHolder(View view){
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    public void setOnItemListener(OnInverterItemListener itemListener) {
        mItemListener = itemListener;
    }
}
