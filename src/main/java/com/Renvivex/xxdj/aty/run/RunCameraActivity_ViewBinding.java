/*
 * Binds the camera screen's views into fields of RunCameraActivity and sends clicks on the back
 * button, the three upload-image slots and the goods button to the activity's one onViewClicked
 * handler. The constructor looks up every view in the given source view and keeps the clickable
 * ones in the view* fields. unbind later clears both the activity's fields and those listeners.
 * Each instance can be unbound only once.
 */
package com.Renvivex.xxdj.aty.run;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class RunCameraActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a null value here is what marks the
   * bindings as already cleared.
   */
  public RunCameraActivity target;

  /**
   * The view* fields exist only so unbind can detach the click listeners. They keep each clicked
   * view even when the activity has no field for it.
   */
  public View viewRunCameraBack;

  public View viewUploadImageOne;

  public View viewUploadImageTwo;

  public View viewUploadImageThree;

  public View viewDriverGoods;

  @UiThread
  public RunCameraActivity_ViewBinding(final RunCameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout. The description string names the
    // field and method that needed it and feeds that error message.
    view = Utils.findRequiredView(source, R.id.run_camera_back, "field 'runCameraBack' and method 'onViewClicked'");
    target.runCameraBack = Utils.castView(view, R.id.run_camera_back, "field 'runCameraBack'", ImageView.class);
    viewRunCameraBack = view;
    // All five listeners forward to the same onViewClicked, so the activity must tell the sources
    // apart by the view it receives. DebouncingOnClickListener drops repeat clicks that arrive
    // before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.runCameraTitle = Utils.findRequiredViewAsType(source, R.id.run_camera_title, "field 'runCameraTitle'", TextView.class);
    target.topTitleLayout = Utils.findRequiredViewAsType(source, R.id.top_title_layout, "field 'topTitleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.upload_image_one, "field 'uploadImageOne' and method 'onViewClicked'");
    target.uploadImageOne = Utils.castView(view, R.id.upload_image_one, "field 'uploadImageOne'", ImageView.class);
    viewUploadImageOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_image_two, "field 'uploadImageTwo' and method 'onViewClicked'");
    target.uploadImageTwo = Utils.castView(view, R.id.upload_image_two, "field 'uploadImageTwo'", ImageView.class);
    viewUploadImageTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_image_three, "field 'uploadImageThree' and method 'onViewClicked'");
    target.uploadImageThree = Utils.castView(view, R.id.upload_image_three, "field 'uploadImageThree'", ImageView.class);
    viewUploadImageThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // driver_goods gets a listener but no activity field, so viewDriverGoods is the only reference
    // to it.
    view = Utils.findRequiredView(source, R.id.driver_goods, "method 'onViewClicked'");
    viewDriverGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunCameraActivity target = this.target;
    // Calling unbind a second time fails here instead of dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.runCameraBack = null;
    target.runCameraTitle = null;
    target.topTitleLayout = null;
    target.uploadImageOne = null;
    target.uploadImageTwo = null;
    target.uploadImageThree = null;

    // The anonymous listeners capture the activity, so they are detached after its fields are
    // nulled.
    viewRunCameraBack.setOnClickListener(null);
    viewRunCameraBack = null;
    viewUploadImageOne.setOnClickListener(null);
    viewUploadImageOne = null;
    viewUploadImageTwo.setOnClickListener(null);
    viewUploadImageTwo = null;
    viewUploadImageThree.setOnClickListener(null);
    viewUploadImageThree = null;
    viewDriverGoods.setOnClickListener(null);
    viewDriverGoods = null;
  }
}
