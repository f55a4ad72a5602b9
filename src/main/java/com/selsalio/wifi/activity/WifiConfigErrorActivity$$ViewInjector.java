/*
 * Binds the next button of WifiConfigErrorActivity to its btnNext field and sends its clicks to
 * onViewClicked, which takes no view argument; reset clears the field again.
 */
package com.selsalio.wifi.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class WifiConfigErrorActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final WifiConfigErrorActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = (Button) view;
        view.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                target.onViewClicked();
            }
        });
    }

    public static void reset(WifiConfigErrorActivity target) {

        target.btnNext = null;
    }
}
