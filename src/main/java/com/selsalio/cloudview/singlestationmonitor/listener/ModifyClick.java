/*
 * Callback for a modify action on the list item at a given position.
 */
package com.selsalio.cloudview.singlestationmonitor.listener;

import android.view.View;

public interface ModifyClick {
    void onModifyClick(View view, int position);
}
