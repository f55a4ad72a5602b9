/*
 * Draws a fixed list of 20 logistics status rows whose look depends only on the row position, not
 * on any data. onCreateViewHolder records the first inflated row's date size, status visibility,
 * margins and icon as defaults. onBindViewHolder restores those defaults before applying the
 * position rules, so a recycled row never keeps a change made for an earlier position.
 */
package com.selsalio.cloudview.discoverphotovoltaic.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.discoverphotovoltaic.holder.LogisticsViewHolder;
import com.selsalio.utils.UiUtils;

public class LogisticsDetailsAdapter extends RecyclerView.Adapter<LogisticsViewHolder> {
    private Context mContext;
    /**
     * Baseline values read from the first inflated row and reapplied on every bind; the date size
     * is in pixels, as getTextSize returns it.
     */
    private float mDefaultDateSize;
    private int mDefaultStatusVisibility;
    /**
     * Also serves as the marker that the defaults have been captured, being null only before the
     * first holder.
     */
    private int[] mDefaultContentMargins;
    private int[] mDefaultIconMargins;
    /**
     * Kept as a ConstantState so each bind builds its own Drawable with newDrawable instead of
     * rows sharing one instance; null when the layout sets no icon.
     */
    private Drawable.ConstantState mDefaultIcon;

    public LogisticsDetailsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public LogisticsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_logsitics_details_status, parent, false);
        LogisticsViewHolder holder = new LogisticsViewHolder(view);
        // True only for the first holder, so the defaults come from a layout that no bind has
        // changed yet.
        if (mDefaultContentMargins == null) {
            mDefaultDateSize = holder.tvDate.getTextSize();
            mDefaultStatusVisibility = holder.tvStatus.getVisibility();
            mDefaultContentMargins = getMargins(holder.tvContent);
            mDefaultIconMargins = getMargins(holder.ivStatus);
            Drawable icon = holder.ivStatus.getDrawable();
            mDefaultIcon = icon == null ? null : icon.getConstantState();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(LogisticsViewHolder holder, int position) {
        // Restored with the pixel unit because getTextSize returned pixels, while setTextSize(18f)
        // below uses the default sp unit.
        holder.tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultDateSize);
        holder.tvStatus.setVisibility(mDefaultStatusVisibility);
        applyMargins(holder.tvContent, mDefaultContentMargins);
        applyMargins(holder.ivStatus, mDefaultIconMargins);
        holder.ivStatus.setImageDrawable(mDefaultIcon == null ? null : mDefaultIcon.newDrawable(mContext.getResources()));
        // The rules stack and the last one to set the icon wins: position 0 matches all three and
        // ends with logistic_cdd_2, an 18sp date and hidden status; 4 gets logistic_cdd_3 with
        // status hidden; 3 gets logistic_cdd_2 and an 18sp date; 1 keeps every default.
        if (position == 0) {
            holder.tvDate.setTextSize(18f);
            holder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.logistic_cdd_1));
        }
        if (position % 2 == 0) {
            holder.tvStatus.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tvContent.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);

            int height = layoutParams.height;
            holder.tvContent.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) holder.ivStatus.getLayoutParams();
            // The 20 is in raw pixels, not dp.
            relativeParams.setMargins(0, 20, 0, 0);

            holder.ivStatus.setLayoutParams(relativeParams);

            holder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.logistic_cdd_3));

        }

        if (position % 3 == 0) {
            holder.tvDate.setTextSize(18f);
            holder.ivStatus.setImageDrawable(UiUtils.getDrawable(R.drawable.logistic_cdd_2));

        }

    }

    @Override
    public int getItemCount() {
        // Always 20 rows, independent of any data.
        return 20;
    }

    /**
     * Casts to MarginLayoutParams and returns left, top, right, bottom in that order, the same
     * order applyMargins reads back.
     */
    private static int[] getMargins(View view) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return new int[]{lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin};
    }

    private static void applyMargins(View view, int[] margins) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(margins[0], margins[1], margins[2], margins[3]);
        view.setLayoutParams(lp);
    }
}
