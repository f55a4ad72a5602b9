/*
 * Builds a health diagnosis detail list that mixes title rows (MenuItem) and content rows
 * (SubItem), using the multi-item adapter base class. convert dispatches on view type to
 * expandMenuItem or expandSubItem. Those methods fill the station and reference data, or the
 * inverter naming, and also the nested string list and the action buttons. Through the
 * SupportExtension methods, title rows can be pinned: isSupportItem selects them, getSupportHeight
 * and getSupportView build a detached copy sized by the expand state, and getCacheKey separates
 * those copies by position, station and state. Clicks go out through three optional listener
 * interfaces set by their setters.
 */
package com.selsalio.cloudview.messagecenter.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.messagecenter.decorations.SupportExtension;
import com.selsalio.cloudview.messagecenter.multiple.MenuItem;
import com.selsalio.cloudview.messagecenter.multiple.SubItem;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyListView;

import java.util.List;

/**
 * 健康诊断消息详情
 */

public class HealthyDiagnosisMessageDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements SupportExtension {


    /**
     * Item types: each MenuItem in the data must report 0 and each SubItem must report 1, because
     * convert casts by view type.
     */
    private static final int TITLE_VIEW = 0;
    private static final int CONTENT_VIEW = 1;
    // title高
    private static final int TITLE_HEIGHT_EXPAND = 80;
    /**
     * Pinned title heights in dp, converted with UiUtils.dp2px. The larger value is used when the
     * title is expanded and its reference row is visible.
     */
    private static final int TITLE_HEIGHT_COLLAPSE = 61;

    /**
     * isDemoAccount marks a demo account, which hides the reminder button on every content row.
     */
    public HealthyDiagnosisMessageDetailAdapter(List<MultiItemEntity> data, boolean isDemoAccount) {
        super(data);
        // Binds each item type to its layout; title rows use the v2 layout, which getSupportView
        // also inflates for the pinned copy.
        addItemType(TITLE_VIEW, R.layout.item_message_healthy_diagnosis_detail_v2);
        addItemType(CONTENT_VIEW, R.layout.item_message_healthy_diagnosis_detail_v1);
        // The field initializer runs right after super(data), before this line, so the constructor
        // argument is the value that remains.
        this.isDemoAccount = isDemoAccount;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        // The holder's view type comes from the entity's item type, so each cast below holds only
        // while types and classes match as set out above.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case TITLE_VIEW:
                MenuItem menuItem = (MenuItem) multiItemEntity;
                expandMenuItem(holder, menuItem);
                break;
            case CONTENT_VIEW:
                SubItem subItem = (SubItem) multiItemEntity;
                expandSubItem(holder, subItem);
                break;
            default:
                break;
        }
    }

    private void expandMenuItem(BaseViewHolder holder, final MenuItem item) {
        TextView tvStationName = holder.getView(R.id.tv_station_name);
        String stationName = item.getStationName();
        SpannableString ss = new SpannableString(stationName);
        // Underlines the whole name. getStationName must not return null here, since its length is
        // read.
        ss.setSpan(new UnderlineSpan(), 0, stationName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvStationName.setText(ss);
        tvStationName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stationDetailOnClick != null) {
                    // Id and name are read from the item when tapped, not when the row is bound.
                    String stationId = item.getStationId();
                    String stationName = item.getStationName();
                    stationDetailOnClick.stationDetailOnClick(stationId, stationName);
                }
            }
        });


        RelativeLayout rlRefContent = holder.getView(R.id.rl_ref_content);
        final TextView tvRefText = holder.getView(R.id.tv_ref_text);
        TextView tvRefValue = holder.getView(R.id.tv_ref_value);
        ImageView ivExpand = holder.getView(R.id.iv_expand);

        tvRefText.setText(item.getRefText());
        tvRefValue.setText(item.getRefValue() + item.getRefUnit());

        // Only the reference row's visibility and the arrow image depend on the expand state; the
        // reference text is set in both cases.
        if (item.isExpanded()) {
            // 展开
            Log.e("TAG_JH", "aa1:" + System.currentTimeMillis());
            rlRefContent.setVisibility(View.VISIBLE);
            ivExpand.setImageResource(R.drawable.expand_1);
        } else {
            // 折叠
            Log.e("TAG_JH", "bb1:" + System.currentTimeMillis());
            rlRefContent.setVisibility(View.GONE);
            ivExpand.setImageResource(R.drawable.expand);
        }
    }

    private void expandSubItem(BaseViewHolder holder, final SubItem item) {
        MyListView subLv = holder.getView(R.id.lv_group_string_info);
        // A new GroupStringInfoAdapter is built on every bind, so a recycled row shows the strings
        // of the item now bound.
        subLv.setAdapter(new GroupStringInfoAdapter(item.getStrings()));
        TextView tvInverterName = holder.getView(R.id.tv_inverter_name);
        TextView tvSnNumber = holder.getView(R.id.tv_sn_number);
        String inverterName = item.getInverterName();
        String inverterSN = item.getInverterSN();
        // Three cases. With no name, the serial goes in the name slot. A name equal to the serial
        // is shown once. Otherwise both are shown, so name Roof A with serial " 1234 " gives "Roof
        // A" and "(1234)".
        if (TextUtils.isEmpty(inverterName)) {
            tvInverterName.setText(inverterSN);
            tvSnNumber.setVisibility(View.GONE);
        } else if (inverterName.equals(inverterSN)) {
            tvInverterName.setText(inverterName);
            tvSnNumber.setVisibility(View.GONE);
        } else {
            // Trim is applied only to a non-empty serial, because trim on null would throw.
            if (!TextUtils.isEmpty(inverterSN)) {
                tvSnNumber.setText("(" + inverterSN.trim() + ")");
            } else {
                tvSnNumber.setText("(" + inverterSN + ")");
            }
            tvInverterName.setText(inverterName);
            tvSnNumber.setVisibility(View.VISIBLE);
        }

        Button btnSetupReminders = holder.getView(R.id.btn_setup_reminders);
        // INVISIBLE keeps the button's space, so the row layout matches other accounts; this
        // branch sets no click listener.
        if (isDemoAccount) {
            btnSetupReminders.setVisibility(View.INVISIBLE);
        } else {
            btnSetupReminders.setVisibility(View.VISIBLE);
            btnSetupReminders.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSetupReminders != null) {
                        String stationId = item.getStationId();
                        String inverterSN = item.getInverterSN();
                        int type = item.getType();
                        onSetupReminders.onSetupReminders(stationId, inverterSN, type);
                    }
                }
            });
        }

        TextView tvDeviceDetail = holder.getView(R.id.tv_device_detail);
        tvDeviceDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deviceDetailOnClick != null) {
                    String stationId = item.getStationId();
                    String inverterSN = item.getInverterSN();
                    deviceDetailOnClick.DeviceDetailOnClick(stationId, inverterSN);
                }
            }
        });
    }


    /***** 实现粘性头部接口  [begin] *****/

    @Override
    public boolean isSupportItem(int position) {
        // Only title rows are pinned.
        return getItemViewType(position) == TITLE_VIEW;
    }

    @Override
    public int getSupportHeight(int position) {
        // The cast holds only at title positions, so this is meaningful only where isSupportItem
        // is true.
        MenuItem item = (MenuItem) getData().get(position);
        return item.isExpanded() ? UiUtils.dp2px(TITLE_HEIGHT_EXPAND) : UiUtils.dp2px(TITLE_HEIGHT_COLLAPSE);
    }

    @Override
    public View getSupportView(final int position) {
        // Inflates a new view with no parent on every call, instead of reusing the list row.
        // Unlike the list row, its station name gets no click listener.
        View supportView = LayoutInflater.from(mContext).inflate(R.layout.item_message_healthy_diagnosis_detail_v2, null, false);
        LinearLayout llPinnedItem = supportView.findViewById(R.id.ll_pinned_item);
        TextView tvStationName = supportView.findViewById(R.id.tv_station_name);
        RelativeLayout rlRefContent = supportView.findViewById(R.id.rl_ref_content);
        TextView tvRefText = supportView.findViewById(R.id.tv_ref_text);
        TextView tvRefValue = supportView.findViewById(R.id.tv_ref_value);
        ImageView ivExpand = supportView.findViewById(R.id.iv_expand);
        MenuItem item = (MenuItem) getData().get(position);

        String stationName = item.getStationName();
        SpannableString ss = new SpannableString(stationName);
        ss.setSpan(new UnderlineSpan(), 0, stationName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvStationName.setText(ss);
        if (item.isExpanded()) {
            //展开
            Log.e("TAG_JH", "aa:" + System.currentTimeMillis());
            // Both branches give the pinned container the same match-parent width and wrap-content
            // height.
            llPinnedItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The reference text is filled only here, because the collapsed branch hides that row.
            tvRefText.setText(item.getRefText());
            tvRefValue.setText(item.getRefValue() + item.getRefUnit());
            rlRefContent.setVisibility(View.VISIBLE);
            ivExpand.setImageResource(R.drawable.expand_1);
        } else {
            //折叠
            Log.e("TAG_JH", "bb:" + System.currentTimeMillis());
            llPinnedItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rlRefContent.setVisibility(View.GONE);
            ivExpand.setImageResource(R.drawable.expand);
        }

        return supportView;
    }

    @Override
    public String getCacheKey(int position) {
        // The key holds the position, the station and the expand state of the title row.
        MultiItemEntity entity = getData().get(position);
        // For example, an expanded title at position 2 for station id 7 gives "2_7_true", while a
        // content row at position 3 gives "3".
        if (entity instanceof MenuItem) {
            MenuItem item = (MenuItem) entity;
            return position + "_" + item.getStationId() + "_" + item.isExpanded();
        }
        return String.valueOf(position);
    }

    /***** 实现粘性头部接口  [end] *****/

    @Override
    public int setHeaderView(View header) {
        return super.setHeaderView(header);
    }

    /**
     * These overrides, like setHeaderView, return the base class result unchanged.
     */
    @Override
    public int collapse(int position) {
        return super.collapse(position);
    }

    @Override
    public int expand(int position) {
        return super.expand(position);
    }


    /**
     * All three listeners are optional, and each click handler checks for null before calling.
     */
    private OnSetupReminders onSetupReminders;
    private StationDetailOnClick stationDetailOnClick;
    private DeviceDetailOnClick deviceDetailOnClick;
    private boolean isDemoAccount = false;

    /**
     * alertType receives the SubItem's getType value.
     */
    public interface OnSetupReminders {
        void onSetupReminders(String stationId, String inverterSN, int alertType);
    }

    public interface StationDetailOnClick {
        void stationDetailOnClick(String stationId, String stationName);
    }

    /**
     * Called with the station id and inverter serial of the content row whose device detail text
     * was tapped.
     */
    public interface DeviceDetailOnClick {
        void DeviceDetailOnClick(String stationId, String inverterSN);
    }

    public void setOnSetupRemindersListener(OnSetupReminders onSetupReminders) {
        this.onSetupReminders = onSetupReminders;
    }

    public void setStationDetailOnClickListener(StationDetailOnClick stationDetailOnClick) {
        this.stationDetailOnClick = stationDetailOnClick;
    }

    public void setDeviceDetailOnClick(DeviceDetailOnClick deviceDetailOnClick) {
        this.deviceDetailOnClick = deviceDetailOnClick;
    }

}
