/*
 * Shows one row per install-angle record, with its name, its orientation and tilt in degrees, and
 * an optional Modify link. setData supplies the list and the permission flag, and
 * setOnModifyClickListener supplies the ModifyClick shared by all rows. getView binds each row and
 * reuses recycled rows through the holder kept in the view's tag.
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

public class ComponentsAngleAdapter extends BaseAdapter {
    private final Context mContext;
    private List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.InstallAngleDataBean> data;
    private boolean canModifyFlag;

    public ComponentsAngleAdapter(Context context) {
        mContext = context;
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
        View view;
        ViewHolder viewHolder;
        // A recycled row already carries its holder as a tag, set here when it was first inflated;
        // the cast below relies on every row passed back having come from this branch.
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.adapter_components_angle, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Exceptions while binding, such as a null record, are caught and ignored, and the row is
        // returned as far as it was bound.
        try {
            String name = data.get(position).getName();
            if (TextUtils.isEmpty(name)) {
                name = "--";
            }
            viewHolder.tvTitle.setText(name);
            String orientation = data.get(position).getOrientation();
            if (TextUtils.isEmpty(orientation)) {
                viewHolder.tvOrientationValue.setText("--");
            } else {
                // Angles are strings shown with a degree sign appended, so "30" becomes "30°";
                // empty values show "--" with no sign.
                viewHolder.tvOrientationValue.setText(orientation + "°");
            }
            String inclination = data.get(position).getInclination();
            if (TextUtils.isEmpty(inclination)) {
                viewHolder.tvTiltAngleValue.setText("--");
            } else {
                viewHolder.tvTiltAngleValue.setText(inclination + "°");
            }
            if (canModifyFlag) {
                viewHolder.tvModify.setVisibility(View.VISIBLE);
                // A new listener is set on each bind, so a reused row reports its current position
                // and passes the tapped view along with it.
                viewHolder.tvModify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (modifyClick != null) {
                            modifyClick.onModifyClick(v, position);
                        }
                    }
                });
            } else {
                viewHolder.tvModify.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
        return view;
    }

    /**
     * Only stores the arguments; the list redraws with them only after the caller notifies it.
     */
    public void setData(List<StationAdvancedInfoResultBean.DataBean.OtherDataBean.InstallAngleDataBean> data, boolean canModifyFlag) {
        this.data = data;
        this.canModifyFlag = canModifyFlag;
    }

    public void setOnModifyClickListener(ModifyClick modifyClick) {
        this.modifyClick = modifyClick;
    }

    private ModifyClick modifyClick;

    static class ViewHolder {
        TextView tvTitle;
        TextView tvModify;
        TextView tvOrientationValue;
        TextView tvTiltAngleValue;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
