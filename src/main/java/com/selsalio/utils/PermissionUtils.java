package com.selsalio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.selsalio.cloudview.R;
import com.selsalio.wifi.utils.DialogUtils;

/**
 * Permission dialogs. type: 0 location, 1 camera, 2 storage, or a PermissionEnum type
 * (3 camera + storage, 4 location, 5 phone, 6 storage, 7 camera).
 */
public class PermissionUtils {

    private static String getMessage(int type) {
        int id;
        if (type == 0 || type == PermissionEnum.LOCATION.getType()) {
            id = R.string.Prompt_location_permission;
        } else if (type == 1 || type == PermissionEnum.CAMERA.getType() || type == PermissionEnum.CAMERA_STORAGE.getType()) {
            id = R.string.open_camera_permission;
        } else if (type == PermissionEnum.PHONE.getType()) {
            id = R.string.open_phone_permission;
        } else {
            id = R.string.save_jurisdiction;
        }
        return MyApplication.getContext().getString(id);
    }

    /**
     * After a refusal: tells what is missing and offers the app's system settings page.
     */
    public static void showSettingPermissionDialog(final Context context, int type) {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.setOnConfirmListener(new DialogUtils.OnConfirm() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            }
        });
        dialogUtils.getDailogWithoutTitle(context, getMessage(type),
                context.getString(R.string.go_setting), context.getString(R.string.Temporarily_unnecessary));
    }

    /**
     * Before asking: tells what is needed; on confirm asks for permissions, and the answer comes
     * to the activity's onRequestPermissionsResult with requestCode.
     */
    public static void showSettingPermissionDialog(final Activity activity, int type, final String[] permissions, final int requestCode) {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.setOnConfirmListener(new DialogUtils.OnConfirm() {
            @Override
            public void onConfirm() {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            }
        });
        dialogUtils.getDailogWithoutTitle(activity, getMessage(type),
                activity.getString(R.string.confirm), activity.getString(R.string.cancel));
    }
}
