/*
 * Lists visitors in a list widget, each row showing a name and a masked phone number, with a
 * tappable phone area that hands the full number to a listener. Rows come from setData and the
 * callback from setOnItemClickListener, and a null list means zero rows. getView reuses the holder
 * stored in a recycled row's tag. Unlike the health adapters here it has no try block, so a
 * failing entry throws out of getView.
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
import com.selsalio.cloudview.singlestationmonitor.bean.StationEssentialResultBean;
import com.selsalio.utils.Base64Utils;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class VisitorAdapter extends BaseAdapter {

    private final Context mContext;
    private List<StationEssentialResultBean.DataBean.ListPwvisitorBean> data;
    private OnItemClickListener clickListener;

    public VisitorAdapter(Context context) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_visitor, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String visitorName = data.get(position).getVisitor_name();
        // An empty name shows -- instead.
        visitorName = TextUtils.isEmpty(visitorName) ? "--" : visitorName;
        holder.tvVisitorName.setText(visitorName);

        // A stored phone is passed through Base64Utils.decode before display. An empty one shows
        // -- and hides the phone area with INVISIBLE, which keeps its space in the layout.
        String visitorPhone = data.get(position).getVisitor_phone();
        if (TextUtils.isEmpty(visitorPhone)) {
            visitorPhone = "--";
            holder.rlOwnerPhone.setVisibility(View.INVISIBLE);
        } else {
            visitorPhone = Base64Utils.decode(visitorPhone);
            holder.rlOwnerPhone.setVisibility(View.VISIBLE);
        }
        // Only the displayed text is masked; the listener receives the unmasked decoded number.
        holder.tvVisitorPhone.setText(UiUtils.maskPhoneNumber(visitorPhone));

        // Copied into a final local so the anonymous listener can capture it. The -- check stops
        // clicks on rows without a phone.
        String finalVisitorPhone = visitorPhone;
        holder.rlOwnerPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"--".equals(finalVisitorPhone)) {
                    if (clickListener != null) {
                        clickListener.onItemClick(view, finalVisitorPhone);
                    }

                }
            }
        });
        return convertView;
    }

    public void setData(List<StationEssentialResultBean.DataBean.ListPwvisitorBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static class ViewHolder {
        TextView tvVisitorName;
        TextView tvVisitorPhone;
        LinearLayout rlOwnerPhone;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String content);
    }
}
