/*
 * Implements ImageFileLoader by downloading path through Glide at its original size and returning
 * the File, or returning null after printing the stack trace if any call throws.
 */
package app.image.preview;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class PhotoOptions  implements ImageFileLoader{

	public PhotoOptions(){
		super();
	}

	@Override
	public File load(String path, Activity activity) {
		File file = null;
		try {
			file = Glide.with(activity)
					.download(path)
					.submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
					.get();
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
		return file;
	}
}
