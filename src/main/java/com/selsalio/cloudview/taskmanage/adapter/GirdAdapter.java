/*
 * Runs a photo-attachment grid whose first cell is an add button and whose other cells show the
 * chosen image paths held in mList, each with a delete control. Tapping the add cell opens a
 * bottom menu built by show(). The camera entry checks the CAMERA permission on API 23 and up and
 * then calls PhotoUtil.takePhoto, and the gallery entry checks READ_EXTERNAL_STORAGE and then
 * calls popularview(). popularview() gathers candidate image paths and opens a full-screen picker
 * backed by GirdviewAdapter, which edits copies of mList and bitmapMap; confirming copies them
 * back and calls confirm(). Subclasses supply delete() and confirm(), which run after the lists
 * have changed.
 */
package com.selsalio.cloudview.taskmanage.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selsalio.cloudview.R;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.PermissionEnum;
import com.selsalio.utils.PermissionUtils;
import com.selsalio.utils.PhotoUtil;
import com.selsalio.utils.StoragePathUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;
import com.selsalio.view.RoundCornerImagview;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class GirdAdapter extends RecyclerView.Adapter<GirdAdapter.MyViewHolder> {
    /**
     * Chosen image paths in display order; cell n shows mList.get(n - 1) because cell 0 is the add
     * button. On confirm it is cleared and refilled rather than replaced, so the same list object
     * stays in use.
     */
    public List<String> mList = new ArrayList<>();
    private final Context mContext;
    private PhotoUtil photoUtil;
    private PopupWindow photopopwindow;
    private PopupWindow popupWindow;
    private View view;
    /**
     * Request code 111 passed to PhotoUtil.takePhoto when the camera is started.
     */
    private final int CAERAM_RESULT = 111;
    /**
     * Candidate paths for the picker; every popularview() call clears and refills it, and it is
     * handed by reference to GirdviewAdapter, which uses it as its item list.
     */
    private List<String> paths;
    private GirdviewAdapter gAdapter;
    /**
     * Holds the string PhotoUtil.takePhoto returned for the last camera launch; it is assigned
     * only when the camera is actually started, so a permission prompt leaves the previous value
     * in place.
     */
    public String imageUri;

    public GirdAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
        photoUtil = new PhotoUtil(mContext);
        paths = new ArrayList<>();
        bitmapMap = new TreeMap<>();
    }

    /**
     * Maps each chosen path to the string GirdviewAdapter builds with BitmapUtils.bitmap2Base64
     * from a scaled-down copy. As a TreeMap it iterates in path order, not selection order. The
     * delete handler and confirm both change it together with mList.
     */
    public Map<String, String> bitmapMap;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_photo, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundCornerImagview imageView;
        private LinearLayout delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.photo_task);
            delete = itemView.findViewById(R.id.photo_delete);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Cell 0 is always the add button, with no delete control; every other cell maps to
        // mList.get(position - 1).
        if (position == 0) {
            holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_muen));
            holder.delete.setVisibility(View.GONE);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With ten or more paths already chosen the menu does not open; for example,
                    // ten entries in mList show the toast and return.
                    if (mList.size() > 9) {
                        Toast.makeText(mContext, MyApplication.getContext().getString(R.string.at_most_ten), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The menu is built once, on the first tap. Later taps toggle the same window,
                    // anchored on the activity's decor view.
                    if (popupWindow == null) {
                        show();
                    } else if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        popupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
            });
        } else {
            holder.delete.setVisibility(View.VISIBLE);
            try {
                // DiskCacheStrategy.SOURCE keeps the original file data in Glide's disk cache; an
                // exception thrown while starting the load is only printed and the cell is left as
                // is.
                Glide.with(mContext).load(mList.get(position - 1)).placeholder(R.color.image_back).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(holder.imageView);

            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The map entry must go first, because it is keyed by the path that the next
                    // line takes out of mList; delete() then lets the subclass react to the
                    // shorter list.
                    bitmapMap.remove(mList.get(position - 1));
                    mList.remove(position - 1);
                    delete();
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // The extra cell is the add button, so an empty selection still shows one cell; a null
        // mList shows nothing at all.
        if (mList != null)
            return mList.size() + 1;
        else
            return 0;
    }

    /**
     * Called after a cell's path has been removed from both mList and bitmapMap.
     */
    public abstract void delete();

    /**
     * Inflates the menu and shows it at once, anchored at the bottom of the activity's decor view.
     * The casts of mContext to Activity mean this adapter must be created with an Activity
     * context.
     */
    public void show() {
        view = LayoutInflater.from(mContext).inflate(R.layout.item_select_photo_layout, null);
        TextView camera = view.findViewById(R.id.camera);
        TextView photos = view.findViewById(R.id.photos);
        TextView photo_cancle = view.findViewById(R.id.photo_cancle);
        TextView touch_outside = view.findViewById(R.id.touch_outside);
        // MATCH_PARENT in both directions with a translucent background, so the space around the
        // menu entries belongs to the window; the touch_outside view inside it closes the menu.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(view);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.gray_trans_bg));
        popupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
        camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Runtime permission checks apply from API 23; below that the camera starts
                // directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    int check = mContext.checkSelfPermission(Manifest.permission.CAMERA);
                    // 权限是否已经 授权 GRANTED---授权  DENIED---拒绝
                    if (check != PackageManager.PERMISSION_GRANTED) {
                        //如果拒绝过则弹出提示对话框
                        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.CAMERA)) {
                            // When the system says a rationale should be shown, the hint dialog
                            // offers a way to app settings; otherwise PermissionUtils handles the
                            // request with code 1111.
                            showDelDialog(MyApplication.getContext().getString(R.string.open_camera_permission));
                        } else {
                            PermissionUtils.showSettingPermissionDialog((Activity) mContext, PermissionEnum.CAMERA.getType(), new String[]{
                                    Manifest.permission.CAMERA
                            }, 1111);
                        }
                    } else {
                        // Only this granted branch starts the camera and updates imageUri.
                        imageUri = photoUtil.takePhoto(CAERAM_RESULT);
                    }
                } else {
                    imageUri = photoUtil.takePhoto(CAERAM_RESULT);
                }
                // The menu closes after every camera tap, whichever branch ran.
                popupWindow.dismiss();

            }
        });
        photos.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike the camera entry, the menu closes before the permission check, so it is
                // already gone when the picker or a permission dialog appears.
                popupWindow.dismiss();

                if (Build.VERSION.SDK_INT >= 23) {
                    int check = mContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    // 权限是否已经 授权 GRANTED---授权  DENIED---拒绝
                    if (check != PackageManager.PERMISSION_GRANTED) {
                        //如果拒绝过则弹出提示对话框
                        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            showDelDialog(MyApplication.getContext().getString(R.string.save_jurisdiction));
                        } else {
                            // Request code 2222 marks the storage request, distinct from 1111 used
                            // for the camera.
                            PermissionUtils.showSettingPermissionDialog((Activity) mContext, PermissionEnum.STORAGE.getType(), new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            }, 2222);
                        }
                    } else {
                        popularview();
                    }
                } else {
                    popularview();
                }
            }
        });
        photo_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        touch_outside.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Shows a hint with the given text that only its buttons can close: the left one just
     * dismisses it, and the right one opens this app's details page in system settings before
     * dismissing.
     */
    private void showDelDialog(String tip) {
        MyDialog dialog = new MyDialog(mContext);
        dialog.setCancelable(false);
        View view = UiUtils.getView(R.layout.layout_hint_dialog);
        TextView permission_content = view.findViewById(R.id.permission_content);
        permission_content.setText(tip);
        Button btn_left = (Button) view.findViewById(R.id.btn_left_hint);
        Button btn_right = (Button) view.findViewById(R.id.btn_right_hint);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI built from mContext's package name selects this app on the
                // details screen.
                intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                mContext.startActivity(intent);
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Rebuilds the candidate list and opens the picker; it is reached only once storage access is
     * granted, or below API 23.
     */
    public void popularview() {
        paths.clear();
        // Selects media-store images of at least 600 bytes and at least 200 by 200 pixels, newest
        // modified first; only the DATA column, the file path, is read from each row.
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media.SIZE + ">=? and " +
                        MediaStore.Images.Media.WIDTH + ">=? and " + MediaStore.Images.Media.HEIGHT + ">=?",
                new String[]{"600", "200", "200"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        while (cursor.moveToNext()) {
            //获取图片的路径
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            paths.add(path);
        }
        cursor.close();
        StoragePathUtils.getInstance();
        // Plain files in the cloudViewPhoto folder are appended after the media-store results, and
        // any path already in the list is skipped.
        File file = new File(StoragePathUtils.storagePath + "cloudViewPhoto");
        if (file.exists()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    if (!paths.contains(files[i].getAbsolutePath())) {
                        paths.add(files[i].getAbsolutePath());
                    }
                }
            }
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.check_photo, null);
        ImageView photo_back = view.findViewById(R.id.photo_back);
        TextView check_str = view.findViewById(R.id.check_str);
        TextView check_confirm = view.findViewById(R.id.check_confirm);
        RecyclerView gird_photo = view.findViewById(R.id.gird_photo);
        gird_photo.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The picker gets copies of mList and bitmapMap, so its edits stay local until confirm; it
        // shares paths directly and writes the selection count into check_str.
        gAdapter = new GirdviewAdapter(mContext, paths, check_str, mList,bitmapMap);
        gird_photo.setAdapter(gAdapter);
        photopopwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        photopopwindow.setContentView(view);
        photopopwindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
        photo_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back discards the picker's edits, because mList and bitmapMap still hold
                // their earlier contents.
                photopopwindow.dismiss();
                photopopwindow = null;
            }
        });
        check_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing and then adding keeps the same mList and bitmapMap objects, so anything
                // holding them sees the new selection; the map copy brings in the encoded strings
                // of newly picked images.
                mList.clear();
                bitmapMap.clear();
                mList.addAll(gAdapter.strList);
                bitmapMap.putAll(gAdapter.bitmapMap);
                photopopwindow.dismiss();
                confirm();
            }
        });
    }

    /**
     * Called once mList and bitmapMap hold the confirmed selection and the picker has been
     * dismissed.
     */
    public abstract void confirm();
}
