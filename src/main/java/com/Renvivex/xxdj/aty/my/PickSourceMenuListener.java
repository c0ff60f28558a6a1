/*
 * Handles the choice made in the two-item photo-source menu that EditDriverVerifyActivity shows.
 * Index 0 opens the image gallery with one selectable item and index 1 opens the camera; both
 * compress the result and convert paths for Android Q. It carries the activity and the slot number
 * so the result listeners can report back to the right place.
 */
package com.Renvivex.xxdj.aty.my;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import app.driver.common.image.ImageLoaderFactory;

public class PickSourceMenuListener implements OnMenuItemClickListener {
    public final EditDriverVerifyActivity activity;
    /**
     * Slot 1 to 4, fixed when the menu was shown; the result listeners copy it onto the activity.
     */
    public final int pickTarget;

    public PickSourceMenuListener(EditDriverVerifyActivity activity, int target) {
        this.activity = activity;
        this.pickTarget = target;
    }

    @Override
    public void onClick(String menuName, int index) {
        // Indexes follow the menu's item order, gallery then camera; any other index does nothing.
        switch (index) {
            case 0:
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(ImageLoaderFactory.create())
                        .isAndroidQTransform(true)
                        .compress(true)
                        .maxSelectNum(1)
                        .forResult(new GalleryResultListener(this));
                break;
            case 1:
                PictureSelector.create(activity)
                        .openCamera(PictureMimeType.ofImage())
                        .isAndroidQTransform(true)
                        .compress(true)
                        .loadImageEngine(ImageLoaderFactory.create())
                        .forResult(new CameraResultListener(this));
                break;
        }
    }
}
