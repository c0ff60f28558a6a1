/*
 * Receives the photo taken through the camera picker that PickSourceMenuListener opens. It copies
 * that menu's slot number onto the activity and records the compressed file path. It then starts
 * the upload through the activity's presenter while a cancelable wait dialog shows.
 */
package com.Renvivex.xxdj.aty.my;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

public class CameraResultListener implements OnResultCallbackListener<LocalMedia> {
    public final PickSourceMenuListener menuListener;

    public CameraResultListener(PickSourceMenuListener listener) {
        this.menuListener = listener;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // Each returned item overwrites capturedImagePath and starts its own upload. The slot copy
        // keeps only values 1 to 4; any other value leaves the activity's pickTarget as it was.
        for (LocalMedia media : result) {
            if (menuListener.pickTarget == 1) {
                menuListener.activity.pickTarget = 1;
            } else if (menuListener.pickTarget == 2) {
                menuListener.activity.pickTarget = 2;
            } else if (menuListener.pickTarget == 3) {
                menuListener.activity.pickTarget = 3;
            } else if (menuListener.pickTarget == 4) {
                menuListener.activity.pickTarget = 4;
            }
            menuListener.activity.capturedImagePath = media.getCompressPath();
            menuListener.activity.showCancelableWaitDialog("上传图片中...", true);
            menuListener.activity.presenter.uploadImage(media.getCompressPath());
        }
    }

    @Override
    public void onCancel() {
    }
}
