/*
 * Shows suggestion strings in a RecyclerView through the shared StationTipsViewHolder. Each bind
 * passes the row's string, the current search keyword and the color_search_result color to the
 * holder's text view. setResults and setSearchKeyWord only replace fields, so callers refresh the
 * adapter afterwards to show the change. Taps report the row view and its position to an optional
 * listener.
 */
package com.selsalio.cloudview.faultmessage.adapter;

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
    /**
     * Stays null until setSearchKeyWord is called, and every bind passes it as it is at that
     * moment.
     */
    private String searchKeyWord;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public StationTipsListAdapter(Context context, List<String> results) {
        this.mContext = context;
        this.results = results;
    }

    @Override
    public StationTipsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_station_tips, parent, false);
        return new StationTipsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StationTipsViewHolder holder, final int position) {
        // results is non-null here, because getItemCount reports zero rows for a null list and
        // nothing is bound then.
        holder.tvResult.setSpecifiedTextsColor(results.get(position), searchKeyWord, UiUtils.getColor(R.color.color_search_result));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap is ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return results != null ? results.size() : 0;
    }

    public void setResults(List<String> results) {
        this.results = results;
    }

    public void setSearchKeyWord(String searchKeyWord) {
        this.searchKeyWord = searchKeyWord;
    }
}
