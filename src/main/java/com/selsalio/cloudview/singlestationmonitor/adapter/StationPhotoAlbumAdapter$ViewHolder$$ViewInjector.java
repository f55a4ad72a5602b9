/*
 * Wires a StationPhotoAlbumAdapter.ViewHolder to its five row views. inject finds each required
 * view by id in the source and casts it into the holder field, and reset sets all five fields back
 * to null.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.addresschoose.RoundImageView;

public class StationPhotoAlbumAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StationPhotoAlbumAdapter.ViewHolder target, Object source) {
    View view;
    // The preview is cast to RoundImageView, so the layout must declare that view type under this
    // id.
    view = finder.findRequiredView(source, R.id.iv_preview_image, "field 'ivPreviewImage'");
    target.ivPreviewImage = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.iv_delete_pic, "field 'ivDeletePic'");
    target.ivDeletePic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = (RelativeLayout) view;
    // The cover badge container, which the adapter shows when a photo's is_home_img flag is 1.
    view = finder.findRequiredView(source, R.id.rl_station_cover, "field 'rlStationCover'");
    target.rlStationCover = (RelativeLayout) view;
  }

  public static void reset(StationPhotoAlbumAdapter.ViewHolder target) {
    target.ivPreviewImage = null;
    target.ivDeletePic = null;
    target.ivAdd = null;
    target.rlContent = null;
    target.rlStationCover = null;
  }
}
