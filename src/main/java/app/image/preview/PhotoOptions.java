/*
 * Implements ImageFileLoader by running the b.a(activity).a(path).c(...).get() chain and returning
 * its File, or returning null after printing the stack trace if any call throws.
 */
package app.image.preview;

import android.app.Activity;

import h.f.a.b;

import java.io.File;

public class PhotoOptions  implements ImageFileLoader{

	public PhotoOptions(){
		super();
	}

	@Override
	public File load(String path, Activity activity) {
		File file = null;
		try {
			file = b.a(activity)
					.a(path)
					.c(Integer.MIN_VALUE,  Integer.MIN_VALUE)
					.get();
		}
		catch (Exception ex){
			ex.printStackTrace();
		}
		return file;
	}
}
