/*
 * Reads the stored "userInfo" JSON, takes its org_code and shows it both as text and as a 600 by
 * 600 QR code. With no stored user or an empty code it shows "--" and hides the image.
 */
package com.selsalio.cloudview.myhome.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.UserInfo;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.utils.SPUtils;

/**
 * The installer's code (org_code of the stored "userInfo") as a QR code, for an owner to scan
 * into the installer code field when adding a station.
 */
public class MyQRCodeActivity extends BaseActivity {
    /**
     * Side length in pixels of both the requested QR matrix and the bitmap; the pixel array holds
     * 600 * 600 = 360000 ints.
     */
    private static final int SIZE = 600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String orgCode = "";
        // The stored value is cast to String; the empty default means no user is stored.
        String userInfoStr = (String) SPUtils.get(this, "userInfo", "");
        if (!TextUtils.isEmpty(userInfoStr)) {
            // Parsed with fastjson; orgCode is then whatever getOrg_code returns, including null,
            // which the empty check below treats like "".
            UserInfo userInfo = JSON.parseObject(userInfoStr, UserInfo.class);
            orgCode = userInfo.getOrg_code();
        }
        TextView tvCode = (TextView) findViewById(R.id.tv_code);
        ImageView ivQrcode = (ImageView) findViewById(R.id.iv_qrcode);
        if (TextUtils.isEmpty(orgCode)) {
            tvCode.setText("--");
            ivQrcode.setVisibility(View.GONE);
            return;
        }
        tvCode.setText(orgCode);
        // If encoding throws, the error is only logged and the image view keeps its layout
        // default.
        try {
            ivQrcode.setImageBitmap(encode(orgCode));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private static Bitmap encode(String content) throws WriterException {
        // The matrix is requested at exactly SIZE by SIZE, which the loops below depend on.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE);
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Row-major packing: pixel (x = 5, y = 2) lands at 2 * 600 + 5 = 1205; a set
                // module is black, an unset one white.
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // ARGB_8888 with opaque colours gives a black-on-white image with no transparency.
        return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
    }
}
