/*
 * Shows an editable list of yield periods, each row with a due date, a yield field, a numbered
 * label and a delete icon, and writes every edit of a yield field straight back into the matching
 * bean of the shared list. getView inflates a fresh row and a new ViewHolder on each call. The
 * holder tags its EditText with the row position and attaches a TextSwitcher that uses that tag to
 * find the bean to update. Delete and date clicks go to the single OnDeleteListener set through
 * setOnDeleteListener.
 */
package com.selsalio.cloudview.app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.YieldSettingBean;
import com.selsalio.utils.MyApplication;

import java.util.List;

public class SetYieldAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Held by reference, not copied: yield edits are written into these beans, so the caller sees
     * them in its own list.
     */
    private final List<YieldSettingBean.DataBean> data;
    private OnDeleteListener onDeleteListener;
    /**
     * Permission text; when non-empty, rows show the extra company label only if it contains
     * area_type_1.
     */
    private final String jurisdiction;

    public SetYieldAdapter(Context context, List<YieldSettingBean.DataBean> data, String jurisdiction) {
        this.mContext = context;
        this.data = data;
        this.jurisdiction = jurisdiction;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Recycled views are ignored, so every row gets its own watcher and tag and no listener
        // from another position carries over.
        view = View.inflate(mContext, R.layout.adapter_set_yield, null);

        final ViewHolder viewHolder = new ViewHolder(view,i);

        String date = data.get(i).getDue_date();
        if (!TextUtils.isEmpty(date)) {
            viewHolder.tvSetYieldDate.setText(date);
        }

        String standardYield = data.get(i).getYield();
        if (!TextUtils.isEmpty(standardYield)) {
            // The watcher is already attached here, so this setText fires onTextChanged and writes
            // the same value back to the bean.
            viewHolder.edtYield.setText(standardYield);
        }

        viewHolder.ivDeleteYield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    onDeleteListener.onDeleteClick(viewHolder.llContent, i);
                }
            }
        });

        // Rows are numbered from one: position 0 shows the section text followed by 1.
        viewHolder.tvInterval.setText(MyApplication.getContext().getString(R.string.section) + (i + 1));

        viewHolder.rlSetYieldDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    onDeleteListener.onDateChooseClick(v, i);
                }
            }
        });

        // With an empty jurisdiction the label keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(jurisdiction)) {
            if (jurisdiction.contains("area_type_1")) {
                viewHolder.tvYieldHkCompany.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvYieldHkCompany.setVisibility(View.GONE);
            }
        }

        return view;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.onDeleteListener = listener;
    }

    public interface OnDeleteListener {
        void onDeleteClick(View view, int position);

        void onDateChooseClick(View view, int position);
    }

    class ViewHolder {

        ImageView ivDeleteYield;
        TextView tvSetYieldDate;
        TextView tvYieldHkCompany;
        TextView tvInterval;
        EditText edtYield;
        LinearLayout llContent;
        RelativeLayout rlSetYieldDate;

        ViewHolder(View v,int pos) {
            ButterKnife.inject(this, v);
            // The position is tagged before the watcher is added because the watcher reads it on
            // every change.
            edtYield.setTag(pos);
            edtYield.addTextChangedListener(new TextSwitcher(this));
        }
    }

    class TextSwitcher implements TextWatcher {

        private ViewHolder mHolder;

        public TextSwitcher(ViewHolder mHolder) {
            this.mHolder = mHolder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int pos = (Integer) mHolder.edtYield.getTag();
            data.get(pos).setYield(s.toString());

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }
}
