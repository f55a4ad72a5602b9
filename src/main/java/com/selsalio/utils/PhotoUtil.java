package com.selsalio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes a photo with the camera app into a new file under StoragePathUtils' folder.
 */
public class PhotoUtil {
    private final Context context;

    public PhotoUtil(Context context) {
        this.context = context;
    }

    /**
     * Starts the camera for the activity's onActivityResult(requestCode) and returns the path the
     * photo is written to.
     */
    public String takePhoto(int requestCode) {
        StoragePathUtils.getInstance();
        File dir = new File(StoragePathUtils.storagePath + "cloudViewPhoto");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // The camera app is handed a file:// address, which needs the VM's file-URI check off.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        ((Activity) context).startActivityForResult(intent, requestCode);
        return file.getAbsolutePath();
    }
}
