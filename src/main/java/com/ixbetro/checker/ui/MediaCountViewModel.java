/*
 * Counts the images and videos in MediaStore's external collections and sums their SIZE column on
 * a new thread each time start is called, then publishes a MediaCountResult through LiveData.
 * postValue is used because the counting thread is not the main thread. Observers first receive
 * null from the constructor and should ignore it; each run posts one result, even after an
 * exception.
 */
package com.ixbetro.checker.ui;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ixbetro.checker.MyApplication;

import timber.log.Timber;

public class MediaCountViewModel extends AndroidViewModel {

    private MutableLiveData<MediaCountResult> mediaCountResult;

    public MediaCountViewModel(@NonNull Application application) {
        super(application);

        mediaCountResult = new MutableLiveData<>();
        // Null marks that no count has finished yet; the fragment's observer skips it.
        mediaCountResult.postValue(null);
    }

    MutableLiveData<MediaCountResult> getMediaCountResult() {
        return mediaCountResult;
    }

    void start() {
        // Each call starts an independent thread, so two quick calls count twice and post two
        // results.
        new Thread(new CountMediaRunnable()).start();
    }

    /**
     * Holds whole file counts and totalSize in whole gibibytes, truncated by integer division.
     */
    class MediaCountResult {

        int photoCount;
        int videoCount;
        /**
         * Example: 15,000,000,000 bytes / 1024 / 1024 / 1024 is about 13.97, stored as 13; any
         * total under 1,073,741,824 bytes becomes 0.
         */
        long totalSize;

        MediaCountResult(int photoCount, int videoCount, long totalSize) {
            this.photoCount = photoCount;
            this.videoCount = videoCount;
            this.totalSize = totalSize;
        }
    }

    private class CountMediaRunnable implements Runnable {

        private long lastTime;
        private boolean isStopped;

        private CountMediaRunnable() {
            this.isStopped = false;
            this.lastTime = System.currentTimeMillis();
        }

        void reset() {
            this.isStopped = false;
            this.lastTime = System.currentTimeMillis();
        }

        void stop() {
            this.isStopped = true;
        }

        @Override
        public void run() {

            int photoCount = 0;
            int videoCount = 0;
            long totalFileSize = 0;

            try {
                ContentResolver cr = MyApplication.getAppContext().getContentResolver();

                String[] projection = new String[] {MediaStore.Images.Media.SIZE};

                try (Cursor imageCursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection, null, null, null)) {
                    // query returns null when the provider is unavailable; getColumnIndexOrThrow
                    // throws if SIZE is missing, and the outer catch logs that.
                    if (imageCursor != null && imageCursor.getCount() > 0) {

                        int photoSizeColumn = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);

                        while (imageCursor.moveToNext()) {
                            photoCount++;
                            totalFileSize += imageCursor.getLong(photoSizeColumn);
                        }
                    }
                }

                projection = new String[] {MediaStore.Video.Media.SIZE};

                try (Cursor videoCursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        projection, null, null, null)) {
                    if (videoCursor != null && videoCursor.getCount() > 0) {

                        int videoSizeColumn = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);

                        while (videoCursor.moveToNext()) {
                            videoCount++;
                            totalFileSize += videoCursor.getLong(videoSizeColumn);
                        }
                    }
                }

            } catch (Exception e) {
                // Counts gathered before the failure are still posted, so a failed video query
                // still reports the photos already counted.
                Timber.e(e, "Failed retrieving media for backup reminder notification");
            }

            // total size in GB
            mediaCountResult.postValue(new MediaCountResult(photoCount, videoCount, totalFileSize / 1024 / 1024 / 1024));
        }

    }
}
