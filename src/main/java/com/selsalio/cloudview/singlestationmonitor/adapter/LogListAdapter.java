/*
 * Shows notepad log entries in a BaseAdapter, one adapter_log_list row per entry. getView reuses a
 * row's ViewHolder from its tag. It then fills the operation date, type, summary and a combined
 * author-and-time line, falling back to "--" for blank values. A delete button appears for entries
 * flagged as deletable and reports the row position to the OnItemDeleteListener.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.UserNotepadResultBean;
import com.selsalio.utils.MyApplication;

import java.util.List;

public class LogListAdapter extends BaseAdapter {

    private final Context mContext;
    private List<UserNotepadResultBean.DataBeanX.DataBean> data;
    private OnItemDeleteListener onItemDeleteListener;

    /**
     * Stores the listener that delete clicks report to; the click handler reads this field at
     * click time, so setting it after rows exist still takes effect.
     */
    public void setOnItemClickListener(OnItemDeleteListener onItemClickListener) {
        this.onItemDeleteListener = onItemClickListener;
    }

    public LogListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return (null == data) ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, so entries cannot be read back through getItem.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            // A fresh row is inflated only when no view is handed in; the holder is kept in the
            // view's tag, so reused rows skip the view lookups.
            view = View.inflate(mContext, R.layout.adapter_log_list, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Any exception below is caught and dropped, so a reused row keeps its earlier values for
        // the fields not yet set.
        try {
            String operation_date = data.get(position).getOperation_date();
            if (TextUtils.isEmpty(operation_date)) {
                operation_date = "--";
            }
            viewHolder.tvOperationDate.setText(operation_date);

            // Only is_del == 1 shows the delete button; INVISIBLE keeps the button's space, so the
            // row layout does not shift.
            if (data.get(position).getIs_del() == 1) {
                viewHolder.tvDelete.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvDelete.setVisibility(View.INVISIBLE);
            }

            String summary = data.get(position).getSummary();
            if (TextUtils.isEmpty(summary)) {
                summary = "--";
            }
            viewHolder.tvSummary.setText(summary);

            String type_name = data.get(position).getType_name();
            if (TextUtils.isEmpty(type_name)) {
                type_name = "--";
            }
            viewHolder.tvTypeName.setText(type_name);

            String create_time = data.get(position).getCreate_time();
            if (TextUtils.isEmpty(create_time)) {
                create_time = "--";
            }
            String user_name = data.get(position).getUser_name();
            if (TextUtils.isEmpty(user_name)) {
                user_name = "--";
            }
            // Joins user, a space, the "to" string, time, a space and the "Submission" string; a
            // blank user and time give "-- " + to + "-- " + Submission.
            viewHolder.tvCreateTime.setText(user_name + " "+MyApplication.getContext().getString(R.string.to)+ create_time + " "
                    +MyApplication.getContext().getString(R.string.Submission));

            viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemDeleteListener != null) {
                        // Reports the position captured when this row was bound.
                        onItemDeleteListener.onItemDelete(position);
                    }
                }
            });
        } catch (Exception e) {

        }
        return view;
    }

    /**
     * Replaces the list reference only; the caller notifies the list to redraw.
     */
    public void setData(List<UserNotepadResultBean.DataBeanX.DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so it holds no reference to the adapter; ButterKnife.inject fills its fields from
     * the row view through LogListAdapter$ViewHolder$$ViewInjector.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_operation_date)
        TextView tvOperationDate;
        @InjectView(R.id.tv_type_name)
        TextView tvTypeName;
        @InjectView(R.id.tv_summary)
        TextView tvSummary;
        @InjectView(R.id.tv_create_time)
        TextView tvCreateTime;
        @InjectView(R.id.tv_delete)
        TextView tvDelete;

        ViewHolder(View target) {
            ButterKnife.inject(this, target);
        }
    }

    /**
     * Callback that receives the bound position of the row whose delete button was tapped.
     */
    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }
}
