/*
 * Feeds a ListView with one row per LanguageBean: the language name, and a check icon shown only
 * when isCheck is true. Callers decide which row is checked by setting the beans' check flags; the
 * adapter only reflects those flags each time a row is bound.
 */
package com.selsalio.cloudview.intelligentgoodwe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.intelligentgoodwe.bean.LanguageBean;

import java.util.List;

/**
 * Rows of the speech languages: the name, with a check mark on the chosen one.
 */
public class LanguageAdapter extends BaseAdapter {
    private final Context context;
    private final List<LanguageBean> list;

    public LanguageAdapter(Context context, List<LanguageBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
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
            // A row is inflated only when none is recycled; every bind below rewrites both the
            // text and the icon.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_intelligent_language, parent, false);
        }
        LanguageBean item = list.get(position);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_language);
        textView.setText(item.getLanguage());
        ImageView ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);
        // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned. Setting the
        // visibility on every bind keeps a recycled row from carrying a stale check mark.
        ivCheck.setVisibility(item.isCheck() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
