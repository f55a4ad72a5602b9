// Stand-in for Transferee's TransferConfig and its builder: which images the viewer shows, from which index, how.
package com.hitomi.tilibrary.transfer;

import androidx.recyclerview.widget.RecyclerView;

import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;
import com.vansz.universalimageloader.UniversalImageLoader;

import java.util.List;

public class TransferConfig {
    List<String> sourceImageList;
    int missPlaceHolder, errorPlaceHolder;
    boolean showIndex;
    UniversalImageLoader imageLoader;
    Transferee.OnTransfereeLongClickListener longClickListener;
    int nowThumbnailIndex;

    public static Builder build() {
        return new Builder();
    }

    public void setNowThumbnailIndex(int nowThumbnailIndex) {
        this.nowThumbnailIndex = nowThumbnailIndex;
    }

    public static class Builder {
        private final TransferConfig config = new TransferConfig();

        public Builder setSourceImageList(List<String> sourceImageList) {
            config.sourceImageList = sourceImageList;
            return this;
        }

        public Builder setMissPlaceHolder(int missPlaceHolder) {
            config.missPlaceHolder = missPlaceHolder;
            return this;
        }

        public Builder setErrorPlaceHolder(int errorPlaceHolder) {
            config.errorPlaceHolder = errorPlaceHolder;
            return this;
        }

        /** The stand-in viewer shows no load progress. */
        public Builder setProgressIndicator(ProgressPieIndicator indicator) {
            return this;
        }

        public Builder setIndexIndicator(NumberIndexIndicator indicator) {
            config.showIndex = indicator != null;
            return this;
        }

        public Builder setImageLoader(UniversalImageLoader imageLoader) {
            config.imageLoader = imageLoader;
            return this;
        }

        /** The stand-in viewer only ever loads the image shown. */
        public Builder setJustLoadHitImage(boolean justLoadHitImage) {
            return this;
        }

        /** The stand-in viewer closes on a tap; there is no drag. */
        public Builder enableDragClose(boolean enable) {
            return this;
        }

        public Builder setOnLongClickListener(Transferee.OnTransfereeLongClickListener listener) {
            config.longClickListener = listener;
            return this;
        }

        /** The thumbnails only serve the library's opening animation, which the stand-in leaves out. */
        public TransferConfig bindRecyclerView(RecyclerView recyclerView, int imageId) {
            return config;
        }
    }
}
