// Stand-in for Transferee's TransferConfig (library not served here): what the image preview shows.
package com.hitomi.tilibrary.transfer;

import android.widget.ImageView;

import com.hitomi.tilibrary.loader.ImageLoader;
import com.hitomi.tilibrary.style.index.CircleIndexIndicator;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressBarIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Filled only through Builder, which writes the fields directly and swaps null lists for empty
 * ones; create() returns that same instance, so later Builder calls still change it.
 */
public class TransferConfig {
    public interface OnTransfereeLongClickListener {
        void onLongClick(File image, ImageView imageView, int position);
    }

    int nowThumbnailIndex;
    List<String> sourceImageList = new ArrayList<>();
    List<String> thumbnailImageList = new ArrayList<>();
    List<ImageView> originImageList = new ArrayList<>();
    int missPlaceHolder;
    int errorPlaceHolder;
    boolean showProgress;
    boolean showIndex;
    boolean justLoadHitImage;
    ImageLoader imageLoader;
    OnTransfereeLongClickListener longClickListener;

    public static Builder build() {
        return new Builder();
    }

    public int getNowThumbnailIndex() {
        return nowThumbnailIndex;
    }

    public void setNowThumbnailIndex(int index) {
        nowThumbnailIndex = index;
    }

    public List<String> getSourceImageList() {
        return sourceImageList;
    }

    public void setOriginImageList(List<ImageView> list) {
        originImageList = list == null ? new ArrayList<ImageView>() : list;
    }

    public List<ImageView> getOriginImageList() {
        return originImageList;
    }

    public static class Builder {
        private final TransferConfig config = new TransferConfig();

        public Builder setNowThumbnailIndex(int index) {
            config.nowThumbnailIndex = index;
            return this;
        }

        public Builder setSourceImageList(List<String> list) {
            config.sourceImageList = list == null ? new ArrayList<String>() : list;
            return this;
        }

        public Builder setThumbnailImageList(List<String> list) {
            config.thumbnailImageList = list == null ? new ArrayList<String>() : list;
            return this;
        }

        public Builder setOriginImageList(List<ImageView> list) {
            config.setOriginImageList(list);
            return this;
        }

        public Builder setMissPlaceHolder(int res) {
            config.missPlaceHolder = res;
            return this;
        }

        public Builder setErrorPlaceHolder(int res) {
            config.errorPlaceHolder = res;
            return this;
        }

        /**
         * Keeps only whether an indicator was passed and drops the indicator object, unlike
         * Transferee, which keeps it to draw load progress; the Transferee here never reads
         * showProgress.
         */
        public Builder setProgressIndicator(ProgressBarIndicator indicator) {
            config.showProgress = indicator != null;
            return this;
        }

        public Builder setProgressIndicator(ProgressPieIndicator indicator) {
            config.showProgress = indicator != null;
            return this;
        }

        public Builder setIndexIndicator(CircleIndexIndicator indicator) {
            config.showIndex = indicator != null;
            return this;
        }

        public Builder setIndexIndicator(NumberIndexIndicator indicator) {
            config.showIndex = indicator != null;
            return this;
        }

        public Builder setJustLoadHitImage(boolean justLoadHitImage) {
            config.justLoadHitImage = justLoadHitImage;
            return this;
        }

        public Builder setImageLoader(ImageLoader loader) {
            config.imageLoader = loader;
            return this;
        }

        public Builder setOnLongClcikListener(OnTransfereeLongClickListener listener) {
            config.longClickListener = listener;
            return this;
        }

        public TransferConfig create() {
            return config;
        }
    }
}
