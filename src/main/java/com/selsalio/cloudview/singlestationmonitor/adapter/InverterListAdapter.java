/*
 * Shows a station's equipment in a RecyclerView with a title view at position 0 and a foot view at
 * the end, so list item i sits at adapter position i + 1. Each equipment row is a swipe layout
 * carrying delete, change-device and change-name actions, and swiping is turned off when the
 * permissions string lacks "EDIT". Binding picks which detail rows to show from the type code and
 * fills them from the bean. It then sets the status icon through setDeviceImg. Click callbacks
 * report the list index (position - 1). setTitleView and setFootView must be called before rows
 * are created, since onCreateViewHolder wraps those views directly.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.PWStationDetailBean;
import com.selsalio.cloudview.singlestationmonitor.minterface.OnInverterItemListener;
import com.selsalio.cloudview.singlestationmonitor.viewholder.InverterViewHolder;
import com.selsalio.utils.MyApplication;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InverterListAdapter extends RecyclerView.Adapter<InverterViewHolder> {
    private Context mContext;
    /**
     * Reassigned each time an equipment row is inflated, so it only ever points to the most
     * recently created row.
     */
    public SwipeMenuLayout finalConvertView;
    private View titleView;
    private View footView;
    private List<PWStationDetailBean.DataBean.EquipmentBean> equipmentBean;
    /**
     * Starts empty, which disables swiping on rows created before setInverterBeen supplies a
     * string containing "EDIT"; rows already created keep the setting they got.
     */
    private String permissions = "";
    private OnInverterItemListener mItemListener;
    /**
     * Both differ from 0, the type returned for equipment rows.
     */
    private static final int TITLE_VIEW = 301;
    private static final int FOOT_VIEW = 302;
    /**
     * mHeader and mFoot count the title and foot slots and are used in every position calculation;
     * both stay 1.
     */
    private int mHeader = 1;
    private int mFoot = 1;
    private OnInventerDelListener onInventerDelListener;
    private OnInventerChangeListener onInventerChangeListener;
    private OnInverterChangeNameListener onInverterChangeNameListener;

    //是否只有电池柜
    private final boolean only_bps;
    //是否都是电池组
    private final boolean only_bpu;

    public InverterListAdapter(Context mContext, List<PWStationDetailBean.DataBean.EquipmentBean> equipmentBean, boolean only_bps, boolean only_bpu) {
        this.mContext = mContext;
        this.equipmentBean = equipmentBean;
        this.only_bps = only_bps;
        this.only_bpu = only_bpu;
    }

    public void setTitleView(View view) {
        this.titleView = view;
    }

    public void setFootView(View view) {
        footView = view;
    }

    /**
     * Only stores the list and permissions; the caller must notify the adapter, and the
     * permissions affect only rows created afterwards.
     */
    public void setInverterBeen(List<PWStationDetailBean.DataBean.EquipmentBean> equipmentBean, String permissions) {
        this.equipmentBean = equipmentBean;
        this.permissions = permissions;
    }

    public void setOnInverterItemListener(OnInverterItemListener itemListener) {
        this.mItemListener = itemListener;
    }

    @Override
    public InverterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TITLE_VIEW) {
            return new InverterViewHolder(titleView);
        } else if (viewType == FOOT_VIEW) {
            return new InverterViewHolder(footView);
        } else {
            InverterViewHolder holder = new InverterViewHolder(finalConvertView = (SwipeMenuLayout) LayoutInflater.from(mContext).inflate(R.layout.adapter_list_inverter, parent, false));
            // Swiping is disabled when permissions is null, empty or does not contain "EDIT".
            if (TextUtils.isEmpty(permissions) || !permissions.contains("EDIT")) {
                finalConvertView.setSwipeEnable(false);
            }
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(final InverterViewHolder holder, final int position) {
        Log.e("position=", position + "");
        // Binds only equipment rows: with 3 items the bound is 3 + 1 + 1 - 1 = 4, so positions 1
        // to 3 bind, while 0 (title) and 4 (foot) are skipped.
        if (null != equipmentBean && position > 0 && position < equipmentBean.size() + mHeader + mFoot - 1) {
            // size + mHeader + mFoot - 2 equals size, the last equipment row; with 3 items,
            // position 3 hides holder.view and the others show it.
            if (position == equipmentBean.size() + mHeader + mFoot - 2) {
                //倒数第二个item，显示为invisible
                holder.view.setVisibility(View.INVISIBLE);
            } else {
                holder.view.setVisibility(View.VISIBLE);
            }


            //设备类型
            final String type = equipmentBean.get(position - 1).getType();

            // Appending "" turns a null title into the text "null", which is why the check below
            // also tests for that string.
            String tvtitle = equipmentBean.get(position - 1).getTitle() + "";
            String sn = equipmentBean.get(position - 1).getSn();
            // With no title the sn becomes the name and the sn line is hidden. A title equal to
            // the sn is shown once. Otherwise both lines show.
            if (TextUtils.isEmpty(tvtitle) || "null".equals(tvtitle)) {
                holder.tvName.setText(sn + "");
                holder.tvSnNumber.setVisibility(View.GONE);
            } else {
                if (tvtitle.equals(sn)) {
                    holder.tvSnNumber.setVisibility(View.GONE);
                    holder.tvName.setText(tvtitle);
                } else {
                    holder.tvName.setText(tvtitle + "");
                    holder.tvSnNumber.setText(sn);
                    holder.tvSnNumber.setVisibility(View.VISIBLE);
                }
            }
            int status;
            try {
                // A null or non-numeric status throws here and becomes -1, which setDeviceImg maps
                // to the fourth image.
                status = Integer.valueOf(equipmentBean.get(position - 1).getStatus());
            } catch (Exception e) {
                status = -1;
            }
            //储能系统否
            boolean stored = equipmentBean.get(position - 1).isStored();
            String brand = equipmentBean.get(position - 1).getBrand();
            int traffic_overdue = equipmentBean.get(position - 1).getTraffic_overdue();
            // An empty brand with traffic_overdue 2 hides the label. A non-empty brand is shown in
            // blue whatever traffic_overdue is. With no brand, only traffic_overdue 1 shows the
            // red label, and any other value hides it.
            if (TextUtils.isEmpty(brand) && traffic_overdue == 2) {
                //正常，不显示标签
                holder.rlBrand.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(brand)) {
                //显示机构名称
                holder.rlBrand.setVisibility(View.VISIBLE);
                holder.rlBrand.setBackgroundResource(R.drawable.bg_rectangle_white_14dp);
                holder.tvBrand.setText(brand);
                holder.tvBrand.setTextColor(MyApplication.getContext().getResources().getColor(R.color.blueUsual));
            } else if (traffic_overdue == 1) {
                //不可访问
                holder.rlBrand.setVisibility(View.VISIBLE);
                holder.rlBrand.setBackgroundResource(R.drawable.bg_rectangle_red_14dp);
                holder.tvBrand.setText(MyApplication.getContext().getString(R.string.Traffic_overdue));
                holder.tvBrand.setTextColor(Color.RED);
            } else {
                holder.rlBrand.setVisibility(View.GONE);
            }
            //逆变器
            if ("5".equals(type)) {
                holder.ivClick.setVisibility(View.VISIBLE);
                // initOthers hides every optional row first, so rows shown for another type on a
                // recycled holder do not stay visible; each branch then shows only its own rows.
                initOthers(holder);
                holder.llPower.setVisibility(View.VISIBLE);
                holder.rl_daily_generation.setVisibility(View.VISIBLE);
                String subAcqEqu = equipmentBean.get(position - 1).getSubordinateEquipment();
                // The subordinate row appears only when there is text; type "3" below shows it
                // even when empty.
                if (!TextUtils.isEmpty(subAcqEqu)) {
                    holder.rlSubAcqEqu.setVisibility(View.VISIBLE);
                    holder.tvSubAcqEqu.setVisibility(View.VISIBLE);
                    holder.tvSubAcqEqu.setText(subAcqEqu);
                } else {
                    holder.rlSubAcqEqu.setVisibility(View.GONE);
                    holder.tvSubAcqEqu.setVisibility(View.GONE);
                }


                // For a stored device with an empty sn, the SOC row stays hidden. The power,
                // energy and icon updates and the click listeners below still apply to this row.
                if (stored && !TextUtils.isEmpty(equipmentBean.get(position - 1).getSn())) {
                    //只显示soc，不显示当日发电
                    if (only_bpu || equipmentBean.get(position - 1).getSn().contains("BPU")) {
                        //都是BPU
                        holder.rl_daily_generation.setVisibility(View.GONE);
                    } else {
                        //包含BS
                        holder.rl_daily_generation.setVisibility(View.VISIBLE);
                    }
                    holder.rlSoc.setVisibility(View.VISIBLE);
                    holder.tvSoc.setText(equipmentBean.get(position - 1).getSoc());
                    // The capacity string is shown as the battery value next to the SOC.
                    String SBATwithBMSContent = equipmentBean.get(position - 1).getCapacity();
                    holder.tv_battery_value.setText(SBATwithBMSContent);
                } else {
                    holder.rlSoc.setVisibility(View.GONE);
                }
                //输入功率
                String pv = equipmentBean.get(position - 1).getPowerGeneration();
                // Power and today's energy are set for every type "5" row, stored or not.
                holder.tvInputPower.setText(pv);
                //今日能量
                String eday = equipmentBean.get(position - 1).getEday();
                holder.tvTodayEnergy.setText(eday);
            } else if ("1".equals(type)) {
                //采集器
                holder.ivClick.setVisibility(View.GONE);
                initOthers(holder);
                // Collectors show only the sn row; type "4" below does the same.
                holder.rlSn.setVisibility(View.VISIBLE);
                String number = equipmentBean.get(position - 1).getSn();
                holder.tvSn.setText(number);
            } else if ("2".equals(type)) {
                //FNLX
                holder.ivClick.setVisibility(View.GONE);
                initOthers(holder);
                holder.rlCapacity.setVisibility(View.VISIBLE);
                holder.rlActionThr.setVisibility(View.VISIBLE);
                holder.rlStatus.setVisibility(View.VISIBLE);
                // Type "2" shows three rows: capacity, action threshold and status text.
                holder.tvCapacity.setText(equipmentBean.get(position - 1).getCapacity());
                holder.tvActionThr.setText(equipmentBean.get(position - 1).getActionThreshold());
                holder.tvStatus.setText(equipmentBean.get(position - 1).getStatusText());
            } else if ("3".equals(type)) {
                //智能电表
                holder.ivClick.setVisibility(View.GONE);
                initOthers(holder);
                holder.rlSubAcqEqu.setVisibility(View.VISIBLE);
                holder.tvSubAcqEqu.setVisibility(View.VISIBLE);
                holder.tvSubAcqEqu.setText(equipmentBean.get(position - 1).getSubordinateEquipment());
            } else if ("4".equals(type)) {
                //环境传感器
                holder.ivClick.setVisibility(View.GONE);
                initOthers(holder);
                holder.rlSn.setVisibility(View.VISIBLE);
                String number = equipmentBean.get(position - 1).getSn();
                holder.tvSn.setText(number);
            }
            // For a type outside "1" to "5" no branch above runs and setDeviceImg changes nothing,
            // so the holder keeps the rows and image from its previous binding.
            setDeviceImg(type, stored, status, holder);
            holder.llDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onInventerDelListener != null) {
                        // Delete and change-device report the list index and the type; change-name
                        // and item clicks report only the index.
                        onInventerDelListener.onInverterDel(position - 1, type);
                    }
                }
            });
            holder.llChangeDev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onInventerChangeListener != null) {
                        onInventerChangeListener.onInventerChange(position - 1, type);
                    }
                }
            });
            holder.llChangeDevName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onInverterChangeNameListener != null) {
                        onInverterChangeNameListener.onInverterChangeName(position - 1);
                    }
                }
            });
            holder.llInverterItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemListener != null) {
                        mItemListener.onItemClick(v, position - 1);
                    }
                }
            });
        }
    }

    /**
     * status is the parsed status and selects the image suffix: 1 gives 1, 0 gives 2, 2 gives 3 and
     * -1 gives 4. Type "4" reuses the collector images.
     */
    private void setDeviceImg(String type, boolean stored, int status, InverterViewHolder holder) {
        if ("5".equals(type)) {
            if (stored) {
                //逆变器、储能
                switch (status) {
                    case 1:
                        holder.mMyArchView.setImageResource(R.drawable.device_ic_inverterb1);
                        break;
                    case 0:
                        holder.mMyArchView.setImageResource(R.drawable.device_ic_inverterb2);
                        break;
                    case 2:
                        holder.mMyArchView.setImageResource(R.drawable.device_ic_inverterb3);
                        break;
                    case -1:
                        holder.mMyArchView.setImageResource(R.drawable.device_ic_inverterb4);
                        break;
                    // Any status other than 1, 0, 2 or -1 leaves the previously set image in
                    // place; the same holds for every switch in this method.
                    default:
                        break;
                }
            } else {
                //逆变器
                switch (status) {
                    case 1:
                        holder.mMyArchView.setImageResource(R.drawable.device_ic_inverter1);
                        break;
                    case 0:
                        holder.mMyArchView.setImageResource(R.drawable.device_ic_inverter2);
                        break;
                    case 2:
                        holder.mMyArchView.setImageResource(R.drawable.device_ic_inverter3);
                        break;
                    case -1:
                        holder.mMyArchView.setImageResource(R.drawable.device_ic_inverter4);
                        break;
                    default:
                        break;
                }
            }
        } else if ("1".equals(type)) {
            //采集器
            switch (status) {
                case 1:
                    holder.mMyArchView.setImageResource(R.drawable.device_ic_collector1);
                    break;
                case 0:
                    holder.mMyArchView.setImageResource(R.drawable.device_ic_collector2);
                    break;
                case 2:
                    holder.mMyArchView.setImageResource(R.drawable.device_ic_collector3);
                    break;
                case -1:
                    holder.mMyArchView.setImageResource(R.drawable.device_ic_collector4);
                    break;
                default:
                    break;
            }
        } else if ("2".equals(type)) {
            //fnlx
            switch (status) {
                case 1:
                    holder.mMyArchView.setImageResource(R.drawable.device_ic_fnlx1);
                    break;
                case 0:
                    holder.mMyArchView.setImageResource(R.drawable.device_ic_fnlx2);
                    break;
                case 2:
                    holder.mMyArchView.setImageResource(R.drawable.device_ic_fnlx3);
                    break;
                case -1:
                    holder.mMyArchView.setImageResource(R.drawable.device_ic_fnlx4);
                    break;
                default:
                    break;
            }
        } else if ("3".equals(type)) {
            //智能电表
            switch (status) {
                case 1:
                    holder.mMyArchView.setImageResource(R.drawable.device_ic_meter1);
                    break;
                case 0:
                    holder.mMyArchView.setImageResource(R.drawable.device_ic_meter2);
                    break;
                case 2:
                    holder.mMyArchView.setImageResource(R.drawable.device_ic_meter3);
                    break;
                case -1:
                    holder.mMyArchView.setImageResource(R.drawable.device_ic_meter4);
                    break;
                default:
                    break;
            }
        } else if ("4".equals(type)) {
            //环境传感器
            switch (status) {
                case 1:
                    holder.mMyArchView.setImageResource(R.drawable.device_ic_collector1);
                    break;
                case 0:
                    holder.mMyArchView.setImageResource(R.drawable.device_ic_collector2);
                    break;
                case 2:
                    holder.mMyArchView.setImageResource(R.drawable.device_ic_collector3);
                    break;
                case -1:
                    holder.mMyArchView.setImageResource(R.drawable.device_ic_collector4);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hides the eight optional detail rows. ivClick is left untouched, so each caller sets it
     * itself.
     */
    private void initOthers(InverterViewHolder viewHolder) {
        viewHolder.llPower.setVisibility(View.GONE);
        viewHolder.rl_daily_generation.setVisibility(View.GONE);
        viewHolder.rlSubAcqEqu.setVisibility(View.GONE);
        viewHolder.rlSn.setVisibility(View.GONE);
        viewHolder.rlCapacity.setVisibility(View.GONE);
        viewHolder.rlActionThr.setVisibility(View.GONE);
        viewHolder.rlStatus.setVisibility(View.GONE);
        viewHolder.rlSoc.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Equipment count plus one foot and one header: 3 items give 5, and a null list gives 2
        // (title and foot).
        int n = equipmentBean != null ? equipmentBean.size() + mFoot : mFoot;
        return n + mHeader;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, position 4 (3 + 1 + 1 - 1) is the foot. With a null list every non-zero
        // position is the foot, and only position 1 exists.
        if (position == 0) {
            return TITLE_VIEW;
        } else if (equipmentBean != null && position == equipmentBean.size() + mHeader + mFoot - 1) {
            return FOOT_VIEW;
        } else if (equipmentBean == null) {
            return FOOT_VIEW;
        }
        // 0 marks an equipment row, which onCreateViewHolder inflates from the swipe layout.
        return 0;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns milliseconds
     * since the epoch. Text that does not match throws ParseException.
     */
    public static long dateToStamp(String time) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(time);
        return date.getTime();
    }

    public void setOnInventerDelListener(OnInventerDelListener onInventerDelListener) {
        this.onInventerDelListener = onInventerDelListener;
    }

    public void setOnInventerChangeListener(OnInventerChangeListener onInventerChangeListener) {
        this.onInventerChangeListener = onInventerChangeListener;
    }

    public void setOnInverterChangeNameListener(OnInverterChangeNameListener onInverterChangeNameListener) {
        this.onInverterChangeNameListener = onInverterChangeNameListener;
    }

    /**
     * position is the list index, already reduced by the header slot.
     */
    public interface OnInventerDelListener {
        void onInverterDel(int position, String type);
    }

    public interface OnInventerChangeListener {
        void onInventerChange(int position, String type);
    }

    public interface OnInverterChangeNameListener {
        void onInverterChangeName(int position);
    }

}
