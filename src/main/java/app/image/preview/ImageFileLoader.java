/*
 * Turns an image path into a File, with the activity as context; PhotoPicker calls it off the UI
 * thread.
 */
package app.image.preview;

import android.app.Activity;

import java.io.File;

public interface ImageFileLoader {
	File load(String path, Activity activity);
}
