package com.selsalio.cloudview.scanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Scanner area of the QR screens. The camera is a device that is not rebuilt here: while the
 * camera is started, whatever delivers preview frames calls {@link #onPreviewFrame}; each frame is
 * decoded with zxing and a code found is handed to the ResultHandler.
 */
public class ZXingScannerView extends FrameLayout {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler resultHandler;
    private boolean cameraOn;
    private boolean flash;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        cameraOn = false;
    }

    public void setFlash(boolean flag) {
        flash = flag;
    }

    /**
     * One camera frame (YUV, luminance plane first). Frames arriving while the camera is stopped,
     * or without a code in them, are dropped.
     */
    public void onPreviewFrame(byte[] data, int width, int height) {
        if (!cameraOn || resultHandler == null) {
            return;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return;
        }
        resultHandler.handleResult(result);
    }
}
