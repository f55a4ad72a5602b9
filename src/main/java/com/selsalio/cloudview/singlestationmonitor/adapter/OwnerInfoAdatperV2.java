/*
 * Shows station owners in a list, one row per owner with a name and a phone number, and skips the
 * first entry of the supplied list. getView reuses a ViewHolder stored in the row's tag, and
 * ButterKnife fills the holder's two TextViews from the inflated layout.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.StationOwnerBean;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class OwnerInfoAdatperV2 extends BaseAdapter {

    private final Context mContext;
    private final List<StationOwnerBean.ListPwownerBean> data;
    private final String permissions;
    private boolean isSlide = false;


    public OwnerInfoAdatperV2(Context context, List<StationOwnerBean.ListPwownerBean> data, String permissions){
        this.mContext = context;
        this.data = data;
        this.permissions = permissions;
    }

    public OwnerInfoAdatperV2(Context context, List<StationOwnerBean.ListPwownerBean> data, String permissions, boolean isSlide){
        this.mContext = context;
        this.data = data;
        this.permissions = permissions;
        this.isSlide = isSlide;
    }
    @Override
    public int getCount() {
        // The first list entry is left out, so row N shows data entry N+1. A list of 3 gives 2
        // rows showing entries 1 and 2, and a list of 0 or 1 gives no rows.
        return data.size() > 1 ? data.size() - 1 : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = UiUtils.getView(R.layout.adatper_owner_info_v2);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //每次加载的时候不一定是用原来的viewHolder,这个时候显示的可能是上一个所以至都需要从新设置一遍
        viewHolder.tvName.setText(data.get(position + 1).getOwner_name());
        String ownerPhone = data.get(position + 1).getOwner_phone();
        // The phone string goes through InputValUtils.removeAreaCode before it is shown.
        ownerPhone = InputValUtils.removeAreaCode(ownerPhone);
        viewHolder.tvPhoneNumber.setText(ownerPhone);
        return convertView;
    }

    /**
     * The fields have package-level access so the injector class in this package can assign them.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvPhoneNumber;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
