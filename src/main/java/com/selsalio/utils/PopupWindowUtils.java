package com.selsalio.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.PopupWindowDataBean;
import com.selsalio.cloudview.realtimemonitor.adapter.TypeSelectionAdapter;

/**
 * The app's popups: a bottom single-choice list and the small tip bubbles shown next to a view.
 */
public class PopupWindowUtils {
    private OnSelect onSelect;

    public interface OnSelect {
        void onSelect(int position);
    }

    /**
     * Read when a row is tapped, so it may be set after the list is shown.
     */
    public void setOnSelectListener(OnSelect onSelect) {
        this.onSelect = onSelect;
    }

    /**
     * The names of bean's rows as a list at the bottom of the screen, the checked row marked.
     * Tapping a row checks it alone, closes the list and passes its position to OnSelect. Before
     * the rows have loaded (bean null) the list is empty.
     */
    public void showMyPopupWindow(Activity activity, PopupWindowDataBean bean) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_type_selection, null);
        RecyclerView rvTypeSelection = (RecyclerView) view.findViewById(R.id.rv_type_selection);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TypeSelectionAdapter adapter = new TypeSelectionAdapter(activity, bean == null ? null : bean.getData());
        adapter.setOnItemClickListener(new TypeSelectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                popupWindow.dismiss();
                if (onSelect != null) {
                    onSelect.onSelect(pos);
                }
            }
        });
        rvTypeSelection.setLayoutManager(new LinearLayoutManager(activity));
        rvTypeSelection.setAdapter(adapter);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setAnimationStyle(R.style.BottomToTopAnim);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * A tip of the given width (px) under the anchor, or above it when above is true. Tapping the
     * tip closes it and calls listener; tapping elsewhere only closes it.
     */
    public void showTipPopupWindow(View anchor, String text, boolean above, int width, View.OnClickListener listener) {
        showTip(anchor, text, width, 0, above, listener);
    }

    /**
     * Same as showTipPopupWindow.
     */
    public void showEmptyTipPopupWindow(View anchor, String text, boolean above, int width, View.OnClickListener listener) {
        showTip(anchor, text, width, 0, above, listener);
    }

    /**
     * A tip with the day's weather under the anchor, moved xOffset px to the right.
     */
    public void showWeatherTipPopupWindow(View anchor, String text, int xOffset, View.OnClickListener listener) {
        showTip(anchor, text, ViewGroup.LayoutParams.WRAP_CONTENT, xOffset, false, listener);
    }

    /**
     * The home page's tip on the station counts.
     */
    public void showHomeTipPopupWindow(View anchor, View.OnClickListener listener) {
        showTip(anchor, anchor.getContext().getString(R.string.hint_home_station), ViewGroup.LayoutParams.WRAP_CONTENT, 0, false, listener);
    }

    /**
     * The full text of a view too narrow for it.
     */
    public void showTextTipPopupWindow(View anchor, String text) {
        showTip(anchor, text, ViewGroup.LayoutParams.WRAP_CONTENT, 0, false, null);
    }

    /**
     * The explanation of a parameter.
     */
    public void showParamTipPopupWindow(View anchor, String text) {
        showTip(anchor, text, ViewGroup.LayoutParams.WRAP_CONTENT, 0, false, null);
    }

    private void showTip(View anchor, String text, int width, int xOffset, boolean above, final View.OnClickListener listener) {
        View view = LayoutInflater.from(anchor.getContext()).inflate(R.layout.popupwindow_tip, null);
        ((TextView) view.findViewById(R.id.tv_tip)).setText(text);
        final PopupWindow popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        int yOffset = 0;
        if (above) {
            view.measure(width >= 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            yOffset = -(anchor.getHeight() + view.getMeasuredHeight());
        }
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }
}
