/*
 * Feeds a ListView with the suggested questions of an assistant answer, one row per
 * QuestionlistBean showing its qs_recomm text. The qs_id stays in the bean and is reachable
 * through getItem.
 */
package com.selsalio.cloudview.intelligentgoodwe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.intelligentgoodwe.bean.FeekBackBean;

import java.util.List;

/**
 * Rows of the suggested questions of an answer: the question text of each.
 */
public class QuestionAdapter extends BaseAdapter {
    private final Context context;
    private final List<FeekBackBean.DataBean.QuestionlistBean> list;

    public QuestionAdapter(Context context, List<FeekBackBean.DataBean.QuestionlistBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null question list, as when the answer's type carries none, gives zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when none is recycled; the text is set on every bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_intelligent_question, parent, false);
        }
        FeekBackBean.DataBean.QuestionlistBean item = list.get(position);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_question);
        textView.setText(item.getQs_recomm());
        return convertView;
    }
}
