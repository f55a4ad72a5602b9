/*
 * Binds alarm records to RecyclerView rows, each with a summary line and a collapsible detail
 * section. The list, click listener and detail data are set from outside. For each position,
 * onBindViewHolder reads the record, fills the holder's views and colours status and severity. It
 * also routes the row's four clickable areas to the OnItemClickListener. The reason and suggestion
 * arrays, source type and brand are shared by all rows, so every expanded row shows the same
 * detail text until setDetailInfo or cleanDetail replaces it.
 */
package com.selsalio.cloudview.alarmmanage.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.alarmmanage.OnItemClickListener;
import com.selsalio.cloudview.alarmmanage.WarringLevel;
import com.selsalio.cloudview.alarmmanage.bean.AlarmListBean;
import com.selsalio.cloudview.alarmmanage.holder.AlarmViewHolder;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class AlarmManagerAdapter extends RecyclerView.Adapter<AlarmViewHolder> {

    /**
     * Backing list; may be null, in which case getItemCount reports no rows.
     */
    private List<AlarmListBean.DataBean> data;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Detail lines shared by every row; null until setDetailInfo, and the inner list adapters then
     * count zero items.
     */
    private String[] reasons;
    private String[] suggestions;
    private String third_dealertype;
    private String brand;
    /**
     * Held for callers; the adapter itself only stores and returns it.
     */
    private int hidPosition;

    /**
     * Stores detail data that all rows use from their next bind; a null or empty third_dealertype
     * or brand hides that label and value pair.
     */
    public void setDetailInfo(String[] reasons,String[] suggestions,String third_dealertype,String brand) {
        this.reasons = reasons;
        this.suggestions = suggestions;
        this.third_dealertype = third_dealertype;
        this.brand = brand;
    }

    /**
     * Empties the arrays rather than nulling them, so both inner lists count zero items; source
     * type and brand keep their values.
     */
    public void cleanDetail() {
        reasons = new String[]{};
        suggestions = new String[]{};
    }

    public AlarmManagerAdapter(Context mContext,List<AlarmListBean.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    /**
     * Swaps the list reference only; no change notification is sent here, so shown rows refresh
     * only when a notify call follows.
     */
    public void setData(List<AlarmListBean.DataBean> data) {
        this.data = data;
    }

    @Override
    public AlarmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_alarm_station, parent, false);
        return new AlarmViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AlarmViewHolder holder, final int position) {
        // Status and level arrive as strings and are parsed here; a non-numeric value throws
        // NumberFormatException.
        final int status = Integer.valueOf(data.get(position).getStatus());//0-发生，1-恢复
        final int warningLevel = Integer.valueOf(data.get(position).getWarninglevel());//故障等级（1提示，2一般 ，4严重）

        // 电站名称、故障名称显示
        holder.tvStationName.setText(data.get(position).getStationname());// 电站名称
        holder.tvAlarmName.setText(data.get(position).getWarningname());// 故障名称

        holder.tvStationNameExp.setText(data.get(position).getStationname());// 电站名称
        holder.tvExAlarmName.setText(data.get(position).getWarningname());// 故障名称

        holder.tvExAlarmDevice.setText(data.get(position).getDevicesn());//序列号

        // A null or empty recovery time shows as --.
        if (TextUtils.isEmpty(data.get(position).getRecoverytime())) {
            //恢复时间
            holder.tvExStartTime.setText("--");
        } else {
            holder.tvExStartTime.setText(data.get(position).getRecoverytime());
        }
        holder.tvExRecTime.setText(data.get(position).getHappentime());

        // Label and value toggle together, so a row never shows a label without its value.
        if (TextUtils.isEmpty(third_dealertype)) {
            holder.expandAlarmSource.setVisibility(View.GONE);
            holder.tvExpandAlarmSource.setVisibility(View.GONE);
        } else {
            holder.expandAlarmSource.setVisibility(View.VISIBLE);
            holder.tvExpandAlarmSource.setVisibility(View.VISIBLE);
            holder.tvExpandAlarmSource.setText(third_dealertype);
        }

        if (TextUtils.isEmpty(brand)) {
            holder.expandAlarmBrand.setVisibility(View.GONE);
            holder.tvExpandAlarmBrand.setVisibility(View.GONE);
        } else {
            holder.expandAlarmBrand.setVisibility(View.VISIBLE);
            holder.tvExpandAlarmBrand.setVisibility(View.VISIBLE);
            holder.tvExpandAlarmBrand.setText(brand);
        }

        // Stripes rows by position: 0, 2, 4 are white, 1, 3, 5 use the alarm item colour.
        if (position % 2 == 0) {
            holder.mLinearLayout.setBackgroundColor(UiUtils.getColor(R.color.white));
        } else {
            holder.mLinearLayout.setBackgroundColor(UiUtils.getColor(R.color.color_alarm_alarmitem));
        }
        // 恢复 和发生时处理
        if (status != 0) {
            //恢复
            holder.tvStationStatus.setText("恢复");
            // Any non-zero status takes this green recovered branch, not only 1.
            holder.tvStationStatus.setTextColor(UiUtils.getColor(R.color.color_alarm_hint_green));
            holder.tvStationStatus.setText("恢复");

            holder.tvExFailLevel.setText("恢复");
            holder.tvExFailLevel.setTextColor(UiUtils.getColor(R.color.color_alarm_hint_green));
        } else {
            //发生
            holder.tvStationStatus.setText("发生");
            holder.tvStationStatus.setTextColor(UiUtils.getColor(R.color.color_alarm_hint_red));

            holder.tvExFailLevel.setText("发生");
            holder.tvExFailLevel.setTextColor(UiUtils.getColor(R.color.color_alarm_hint_red));
        }

        // tvExFailLevel already holds the status text from above; this switch overwrites it only
        // for levels 1, 2 and 4, so any other level keeps 发生 or 恢复. Example: status 1 with level 2
        // ends as 一般 in amber rgb(252, 184, 2).
        switch (warningLevel) {
            case WarringLevel.HINT:
                //1提示
                holder.tvExFailLevel.setText("提示");
                holder.tvExFailLevel.setTextColor(Color.rgb(0, 204, 0));
                break;
            case WarringLevel.COMMON:
                //2一般
                holder.tvExFailLevel.setText("一般");
                holder.tvExFailLevel.setTextColor(Color.rgb(252, 184, 2));
                break;
            case WarringLevel.SEVERITY:
                //4严重
                holder.tvExFailLevel.setText("严重");
                holder.tvExFailLevel.setTextColor(Color.rgb(255, 0, 0));
                break;
        }
        // Only the exact string "1" counts as followed, and getAttention must be non-null here;
        // followed rows show the title star and offer the cancel text.
        if (data.get(position).getAttention().equals("1")) {
            holder.ivFollowAlarm.setImageDrawable(UiUtils.getDrawable(R.drawable.warning_icon_follow));
            holder.ivTitleFollowStar.setVisibility(View.VISIBLE);
            holder.tvAlarmFollow.setText(UiUtils.getString(R.string.cancel_follow));
        } else {
            holder.ivFollowAlarm.setImageDrawable(UiUtils.getDrawable(R.drawable.warning_icon_follow_pre));
            holder.ivTitleFollowStar.setVisibility(View.GONE);
            holder.tvAlarmFollow.setText(UiUtils.getString(R.string.follow_alarm));
        }

        // 条目点击事件设置
        holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Hands over the record's current expand flag and the detail view so the
                    // listener decides how to toggle; position is the value captured at this bind.
                    mOnItemClickListener.onItemClick(v, position, data.get(position).isExpand(), holder.detailView);
                }
            }
        });


        //点击处理
        holder.layoutOnlyStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onDisplayStation(v, position);
                }
            }
        });


        //点击处理
        holder.layoutFollowAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    // Passes the current attention value and the icon view so the listener can
                    // flip the follow state and its icon.
                    mOnItemClickListener.onFollowAlarm(v, position, holder.ivFollowAlarm, data.get(position).getAttention());
                }
            }
        });

        //点击处理
        holder.ivToStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onToStationHome(v, position);
                }
            }
        });

        // 展开和隐藏
        if (data.get(position).isExpand()) {
            holder.detailView.setVisibility(View.VISIBLE);
        } else {
            holder.detailView.setVisibility(View.GONE);
        }

        // Built anew on each bind; getCount reads the shared reasons field when the list asks, not
        // a copy taken here.
        BaseAdapter reasonAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return reasons != null ? reasons.length : 0;
            }

            @Override
            public Object getItem(int position) {
                return reasons != null ? reasons.length : 0;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Inflates a new view on every call instead of reusing convertView; each line
                // shows one entry of the shared reasons array.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_alarm_detail, parent, false);
                TextView tvDetail = convertView.findViewById(R.id.tv_alarm_detail);
                tvDetail.setText(reasons[position]);
                int aLine =tvDetail.getLineCount();
                return convertView;
            }

        };

        // Same pattern over the suggestions array; its count follows suggestions.length.
        BaseAdapter suggestAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return suggestions != null ? suggestions.length : 0;
            }

            @Override
            public Object getItem(int position) {
                return reasons != null ? reasons.length : 0;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_alarm_detail, parent, false);
                TextView tvDetail = convertView.findViewById(R.id.tv_alarm_detail);
                tvDetail.setText(suggestions[position]);
                int aHeight = tvDetail.getHeight();
                return convertView;
            }

        };

        // Both inner lists get fresh adapters each time the row is bound.
        holder.listReason.setAdapter(reasonAdapter);
        holder.listSuggest.setAdapter(suggestAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return data != null ? data.size() : 0;
    }

    public void setHidPosition(int hidPosition) {
        this.hidPosition = hidPosition;
    }

    public int getHidPosition() {
        return hidPosition;
    }
}
