/*
 * Wires ScanerActivity's view fields to the views found in the given source through ButterKnife's
 * Finder, and clears them again. Four of the views forward clicks to the activity's single
 * onClick, which tells them apart by view id, so inject must run before any click can arrive;
 * reset leaves those listeners in place.
 */
package com.selsalio.cloudview.scanner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class ScanerActivity$$ViewInjector {

    /**
     * Every lookup is required, so a layout missing any of these ids fails here with the quoted
     * field description; each cast likewise fails if the layout uses a different view type.
     */
    public static void inject(final ButterKnife.Finder finder, final ScanerActivity target, Object source) {
        // The scanner comes from R.id.chang_zxingview, not R.id.zxingview as in the other scanner
        // screen.
        target.zxingview = (ZXingScannerView) finder.findRequiredView(source, R.id.chang_zxingview, "field 'zxingview'");

        target.llInputCheckCode = (RelativeLayout) finder.findRequiredView(
                source, R.id.ll_input_check_code, "field 'llInputCheckCode'");

        View view = finder.findRequiredView(source, R.id.tv_photo, "field 'tvPhoto' and method 'onClick'");
        target.tvPhoto = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });

        target.qrCode_title = (TextView) finder.findRequiredView(source,R.id.qrCode_title,"field 'qrCode_title'");

        View view2 = finder.findRequiredView(source,R.id.icon_flashlight,"field 'icon_flashlight' and method 'onClick'");
        target.icon_flashlight = (ImageView) view2;
        view2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onClick(v);
                    }
                });

        target.ll_background = (LinearLayout) finder.findRequiredView(source,R.id.ll_background,"field 'll_background'");

        View view3 = finder.findRequiredView(source,R.id.hand_input,"field 'hand_input' and method 'onClick'");
        target.hand_input = (TextView) view3;
        view3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onClick(v);
                    }
                });


        View view4 = finder.findRequiredView(source,R.id.zhuce_title,"field 'zhuce_title' and method 'onClick'");
        target.zhuce_title = (TextView) view4;
        view4.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onClick(v);
                    }
                });
        // Kept as a plain View since the activity only sets its background colour.
        target.bottom_line_input = finder.findRequiredView(source,R.id.bottom_line_input,"field 'bottom_line_input'");
    }

    /**
     * Nulls every field bound in inject so the activity no longer holds the views; any later field
     * access in the activity would hit null.
     */
    public static void reset(ScanerActivity target) {
        target.zxingview = null;
        target.llInputCheckCode = null;
        target.tvPhoto = null;
        target.qrCode_title = null;
        target.icon_flashlight = null;
        target.ll_background = null;
        target.hand_input = null;
        target.zhuce_title = null;
        target.bottom_line_input = null;
    }
}
