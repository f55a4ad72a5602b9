/*
 * Wires the views of StationPhotoAlbumFragment to its fields and clears them again. inject looks
 * up six views by resource id in source through the ButterKnife finder and stores them on the
 * target. reset sets the same six fields back to null.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_plant_info;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class StationPhotoAlbumFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final StationPhotoAlbumFragment target, Object source) {
        View view;
        // The description string is the text findRequiredView uses in its error when the view is
        // absent. This one view also gets a click listener that forwards to target.onViewClicked.
        view = finder.findRequiredView(source, R.id.tv_edit_or_cancel, "field 'tvEditOrCancel' and method 'onViewClicked'");
        target.tvEditOrCancel = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.gvUploadStation = (GridView) finder.findRequiredView(source, R.id.gv_upload_station, "field 'gvUploadStation'");
        target.tvEditOrCancelHint = (TextView) finder.findRequiredView(source, R.id.tv_edit_or_cancel_hint, "field 'tvEditOrCancelHint'");
        target.rvImages = (RecyclerView) finder.findRequiredView(source, R.id.rv_images, "field 'rvImages'");
        target.ivThum = (ImageView) finder.findRequiredView(source, R.id.iv_thum, "field 'ivThum'");
        target.ivNoPhotoAlbum = (ImageView) finder.findRequiredView(source, R.id.iv_no_photo_album, "field 'ivNoPhotoAlbum'");
    }

    /**
     * Only the six view fields are cleared here, and the click listener set in inject is not
     * removed.
     */
    public static void reset(StationPhotoAlbumFragment target) {
        target.tvEditOrCancel = null;
        target.gvUploadStation = null;
        target.tvEditOrCancelHint = null;
        target.rvImages = null;
        target.ivThum = null;
        target.ivNoPhotoAlbum = null;
    }
}
