package com.selsalio.cloudview.messagecenter.decorations;

import android.view.View;

/**
 * 粘性头部：适配器告诉 MaskedItemDecoration 哪些行可以固定在列表顶部，以及固定时显示的视图
 */
public interface SupportExtension {
    /**
     * Whether the row at this adapter position is pinned while the rows under it scroll by.
     */
    boolean isSupportItem(int position);

    /**
     * Height in pixels of the pinned copy of the row at this position.
     */
    int getSupportHeight(int position);

    /**
     * A separate copy of the row at this position, drawn as the pinned header.
     */
    View getSupportView(int position);

    /**
     * The pinned view made for this position is reused while the key stays the same.
     */
    String getCacheKey(int position);
}
