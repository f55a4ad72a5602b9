/*
 * Lists search suggestion strings in a RecyclerView, passing each one with the current search
 * keyword to the result view for coloring and forwarding row clicks to an OnItemClickListener.
 * Results and keyword can be swapped through setters, which do not notify the adapter.
 */
package com.selsalio.cloudview.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.viewholder.StationTipsViewHolder;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class StationTipsListAdapter extends RecyclerView.Adapter<StationTipsViewHolder> {

    private Context mContext;
    private List<String> results;
    private OnItemClickListener onItemClickListener;
    private String searchKeyWord;

    public StationTipsListAdapter(Context mContext, List<String> results) {
        this.mContext = mContext;
        this.results = results;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public StationTipsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.item_station_tips, parent, false);
        return new StationTipsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StationTipsViewHolder holder, final int position) {
        // The keyword is null until setSearchKeyWord is called; the text, the keyword and the
        // search result color all go to the custom view's setSpecifiedTextsColor.
        holder.tvResult.setSpecifiedTextsColor(results.get(position), searchKeyWord, UiUtils.getColor(R.color.color_search_result));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The position reported is the one captured at the last bind, not read at
                    // click time.
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return results != null ? results.size():0;
    }

    public void setResults(List<String> results) {
        this.results = results;
    }

    public void setSearchKeyWord(String content){
        this.searchKeyWord = content;
    }
}
