/*
 * Binds ScanerActivityAddPw's scanner, manual-input panel and photo button from the given source,
 * routing clicks on the last two to the activity's onClick; reset nulls the three fields but
 * leaves listeners attached.
 */
package com.selsalio.cloudview.scanner;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class ScanerActivityAddPw$$ViewInjector {

    /**
     * Lookups are required, so a missing id fails here with the quoted description; the scanner
     * comes from R.id.zxingview and the panel must be a LinearLayout.
     */
    public static void inject(final ButterKnife.Finder finder, final ScanerActivityAddPw target, Object source) {
        target.zxingview = (ZXingScannerView) finder.findRequiredView(source, R.id.zxingview, "field 'zxingview'");

        View view = finder.findRequiredView(
                source, R.id.ll_input_check_code, "field 'llInputCheckCode' and method 'onClick'");

        target.llInputCheckCode = (LinearLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(

                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        View view2 = finder.findRequiredView(source, R.id.tv_photo, "field 'tvPhoto' and method 'onClick'");
        target.tvPhoto = (TextView) view2;
        view2.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * After this the activity's fields are null until inject runs again.
     */
    public static void reset(ScanerActivityAddPw target) {
        target.zxingview = null;
        target.llInputCheckCode = null;
        target.tvPhoto = null;

    }
}
