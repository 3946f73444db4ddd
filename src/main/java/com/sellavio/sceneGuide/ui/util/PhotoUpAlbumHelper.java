/*
 * Reads every image in external storage on a background thread and groups them into albums by
 * bucket id. Call order: get a fresh helper, call init with a context, set the GetAlbumList
 * callback, then execute. The grouped list is handed to the callback on the main thread. Each
 * helper can run only once, because an AsyncTask can only be executed once.
 */
package com.sellavio.sceneGuide.ui.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.sellavio.sceneGuide.ui.entities.PhotoUpImageBucket;
import com.sellavio.sceneGuide.ui.entities.PhotoUpImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 在后台读取系统相册中的图片，按相册分组，结果经 GetAlbumList 回调（主线程）
 */
public class PhotoUpAlbumHelper extends AsyncTask<Object, Object, List<PhotoUpImageBucket>> {

    /**
     * Set by init; doInBackground dereferences it, so init must run before execute.
     */
    private ContentResolver cr;
    /**
     * Optional; when it is null the result is dropped.
     */
    private GetAlbumList getAlbumList;

    private PhotoUpAlbumHelper() {
    }

    /**
     * 每次返回新的实例（AsyncTask 只能执行一次）
     */
    public static PhotoUpAlbumHelper getHelper() {
        // Each call returns a new, unconfigured instance.
        return new PhotoUpAlbumHelper();
    }

    public void init(Context context) {
        cr = context.getContentResolver();
    }

    @Override
    protected List<PhotoUpImageBucket> doInBackground(Object... params) {
        // LinkedHashMap keeps albums in the order they are first seen; since rows come newest
        // first, the album holding the most recently modified image comes first.
        Map<String, PhotoUpImageBucket> buckets = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Sorting by modification date descending puts the newest images first within each album
        // as well.
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                int idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int bucketIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
                int bucketNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    // The bucket id, not the display name, is the grouping key, so two folders
                    // with the same name stay separate.
                    String bucketId = cursor.getString(bucketIdIndex);
                    PhotoUpImageBucket bucket = buckets.get(bucketId);
                    if (bucket == null) {
                        bucket = new PhotoUpImageBucket();
                        // The album name comes from the first row seen for that bucket.
                        bucket.setBucketName(cursor.getString(bucketNameIndex));
                        bucket.setImageList(new ArrayList<PhotoUpImageItem>());
                        buckets.put(bucketId, bucket);
                    }
                    PhotoUpImageItem item = new PhotoUpImageItem();
                    item.setImageId(cursor.getString(idIndex));
                    item.setImagePath(cursor.getString(dataIndex));
                    bucket.getImageList().add(item);
                    // Updated on every add, so the count always equals the list size.
                    bucket.setCount(bucket.getImageList().size());
                }
            } finally {
                // The cursor is closed even if a column lookup throws.
                cursor.close();
            }
        }
        // Returns an empty list when the query gives no cursor or no rows.
        return new ArrayList<>(buckets.values());
    }

    @Override
    protected void onPostExecute(List<PhotoUpImageBucket> result) {
        if (getAlbumList != null) {
            getAlbumList.getAlbumList(result);
        }
    }

    public void setGetAlbumList(GetAlbumList getAlbumList) {
        this.getAlbumList = getAlbumList;
    }

    public interface GetAlbumList {
        /**
         * Receives the albums in first-seen order, each with its images newest first.
         */
        void getAlbumList(List<PhotoUpImageBucket> list);
    }
}
