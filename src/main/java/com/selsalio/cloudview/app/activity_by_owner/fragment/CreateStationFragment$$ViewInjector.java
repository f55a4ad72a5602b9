/*
 * Binds the rl_username view into the fragment's rlUsername field and sends every tap on it to the
 * fragment's onClick, which takes no argument; reset sets the field back to null.
 */
package com.selsalio.cloudview.app.activity_by_owner.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class CreateStationFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CreateStationFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_username, "field 'rlUsername' and method 'onClick'");
        target.rlUsername = (RelativeLayout) view;
        // The tapped view is ignored, because the fragment's onClick has no parameter to receive
        // it.
        view.setOnClickListener(
                new View.OnClickListener() {
                  @Override public void onClick(
                      View p0
                  ) {
                    target.onClick();
                  }
                });
    }

    public static void reset(CreateStationFragment target) {
        target.rlUsername = null;
    }
}
