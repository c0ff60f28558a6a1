package app.driver.core.helper;

import android.content.Context;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.util.List;

/**
 * Uploads trip recordings to Qiniu cloud storage with the token the server hands out; each file
 * is stored under its own name as the key. The listener hears onStart, the progress and the
 * result of each file, then onFinish once every file has its result.
 */
public class AudioUploader {

    private static AudioUploader instance;
    private final UploadManager uploadManager;

    private AudioUploader() {
        uploadManager = new UploadManager(new Configuration.Builder().zone(FixedZone.zone0).build());
    }

    public static synchronized AudioUploader getInstance(Context context) {
        if (instance == null) {
            instance = new AudioUploader();
        }
        return instance;
    }

    public void upload(List<AudioItem> items, OnCallbackListener listener) {
        listener.onStart();
        if (items.isEmpty()) {
            listener.onFinish();
            return;
        }
        int[] left = {items.size()};
        for (AudioItem item : items) {
            UploadOptions options = new UploadOptions(null, item.mimeType, false,
                    (key, percent) -> listener.onProgress(item.path, percent), null);
            uploadManager.put(item.path, item.name, item.token, (key, info, response) -> {
                if (info.isOK()) {
                    listener.onSuccess(item.path, key);
                } else {
                    listener.onFail(item.path, info.error);
                }
                if (--left[0] == 0) {
                    listener.onFinish();
                }
            }, options);
        }
    }

    /** One recording: its local path, the key to store it under, its type and the upload token. */
    public static class AudioItem {
        final String path, name, mimeType, token;

        public AudioItem(String path, String name, String mimeType, String token) {
            this.path = path;
            this.name = name;
            this.mimeType = mimeType;
            this.token = token;
        }
    }

    public interface OnCallbackListener {
        void onSuccess(String url, String key);

        void onStart();

        void onProgress(String url, double progress);

        void onFinish();

        void onFail(String url, String msg);
    }
}
