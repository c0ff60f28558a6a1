package app.driver.core.data.model.image;

/**
 * An image of an image list: the drawable resource that AddImageAdapter shows as a row's background.
 */
public class ImageItem {
    private int imageResId;

    public int getImageResId() {
        return imageResId;
    }
}
