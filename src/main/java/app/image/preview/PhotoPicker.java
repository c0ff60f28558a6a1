/*
 * Shows images full screen in a dialog whose ViewPager pages through them. A caller first picks a
 * source: setImagePaths (mode 0) takes a path string that the ImageFileLoader turns into a File,
 * and setLocalFiles (mode 1) takes a File already on disk. The caller then calls show(), which
 * inflates one page per image into pageViews, gives that list to a new adapter, and opens the
 * pager at startIndex. In mode 0 every image loads on the shared single background thread and is
 * set on its view back on the UI thread, so a page can appear before its image.
 */
package app.image.preview;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.Renvivex.xxdj.picture.MyPagerAdapter;
import com.Renvivex.xxly.R;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class PhotoPicker  {
    public Activity mActivity;
    public ImageFileLoader fileLoader;

    /**
     * Chooses which list show() reads: 0 uses imagePaths and 1 uses localFiles; any other value
     * makes show() add no pages.
     */
    public byte mode;
    public int startIndex;
    public List<String> imagePaths;
    public List<File> cachedFiles; //底层缓存的图片
    public List<File> localFiles;
    public ViewPager viewPager;
    public List<View> pageViews;
    public MyPagerAdapter pagerAdapter;
    public Dialog dialog;
    /**
     * Index of the page the user last selected, written by the page-change listener; startIndex is
     * not updated from it.
     */
    public int position;

    public PhotoPicker(Activity activity, ImageFileLoader fileLoader) {
        super();
        this.mActivity = activity;
        this.fileLoader = fileLoader;
        // Must run before show(), which uses the viewPager and dialog created here.
        this.initView();
    }

    public final void initView() {
        // Inflated with no parent; the layout is attached when it becomes the dialog content
        // below.
        RelativeLayout gallery = (RelativeLayout) mActivity.getLayoutInflater().inflate(R.layout.dialog_scale_image, null);
        viewPager = gallery.findViewById(R.id.scale_image_view_pager);

        dialog = new Dialog(mActivity, R.style.Dialog_Fullscreen);
        dialog.setContentView(gallery);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int index) {
                // Stored so callers can read the current page after the user swipes.
                position = index;
                String indicatorText = (index + 1) + "/" + pageViews.size();
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageScrollStateChanged(int index) {
            }
        });
    }

    /**
     * Replaces any earlier list with this single path and clears the files gathered by an earlier
     * show(), so each call shows exactly one image.
     */
    public void setImagePaths(String paths, int startIndex) {
        if (imagePaths == null) {
            imagePaths = new ArrayList<String>();
        } else {
            imagePaths.clear();
        }
        imagePaths.add(paths);
        mode = 0;
        if (cachedFiles == null) {
            cachedFiles = Collections.synchronizedList(new ArrayList<File>());
        } else {
            cachedFiles.clear();
        }
        this.startIndex = startIndex;
    }

    /**
     * Same pattern as setImagePaths for a File already on disk; cachedFiles is left as it is
     * because nothing is loaded in this mode.
     */
    public void setLocalFiles(File localFiles, int startIndex) {
        if (this.localFiles == null) {
            this.localFiles = new LinkedList<File>();
        } else {
            this.localFiles.clear();
        }
        this.localFiles.add(localFiles);
        mode = 1;

        this.startIndex = startIndex;
    }

    public void show() {
        dialog.show();
        // Each call builds a fresh page list and adapter, so pages from an earlier show() are
        // dropped.
        pageViews = new ArrayList<>();
        pagerAdapter = new MyPagerAdapter(pageViews, dialog);

        if (mode == 0) {
            for (final String imagePath : imagePaths) {

                /**
                 * 获得布局。
                 */
                FrameLayout frameLayout = (FrameLayout) mActivity.getLayoutInflater().inflate(R.layout.view_scale_image, null);

                /**
                 * 获得需要显示的组件。
                 */
                final SubsamplingScaleImageView imageView = frameLayout.findViewById(R.id.scale_image_view);

                /**
                 * 将布局放进 ViewPager 的适配器中。
                 */
                pageViews.add(frameLayout);

                /**
                 * 显示图片。
                 */
                final Runnable imageLoader = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Runs on the background thread; the load result may be null
                            // (PhotoOptions returns null on failure), and the page then stays
                            // blank.
                            final File file = fileLoader.load(imagePath, mActivity);
                            // Added before the null check, so a failed load still puts a null
                            // entry in cachedFiles.
                            cachedFiles.add(file);
                            if (file != null) {
                                // The image view belongs to the UI, so setImage is posted back to
                                // the main thread.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        imageView.setImage(ImageSource.uri(Uri.fromFile(file)));

                                    }
                                });
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                };
                // Every load is queued on one thread, so images load one after another in list
                // order.
                BackgroundExecutor.getExecutor().execute(imageLoader);
            }
            // The adapter is set after all pages are added, so its first count includes every
            // page.
            viewPager.setAdapter(pagerAdapter);

        } else if (mode == 1) {
            for (final File file : localFiles) {
                FrameLayout frameLayout = (FrameLayout) mActivity.getLayoutInflater().inflate(R.layout.view_scale_image, null);
                final SubsamplingScaleImageView imageView = frameLayout.findViewById(R.id.scale_image_view);
                pageViews.add(frameLayout);
                // A local file needs no loader, so it is set at once on the calling thread.
                imageView.setImage(ImageSource.uri(Uri.fromFile(file)));
            }
            viewPager.setAdapter(pagerAdapter);
        }
        // ViewPager clamps an out-of-range index to the nearest page; with one image, any
        // startIndex shows page 0.
        viewPager.setCurrentItem(startIndex);
    }
}
