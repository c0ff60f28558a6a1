/*
 * ButterKnife binding for AdvertActivity. The constructor looks up advert_img and advert_txt in
 * the given root view, assigns them to the activity's fields and routes clicks on both to
 * onViewClicked through debouncing listeners. unbind reverses this once, clearing the fields and
 * listeners, and throws if it is called a second time.
 */
package com.Renvivex.xxdj.aty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class AdvertActivity_ViewBinding implements Unbinder {
  public AdvertActivity target;

  public View advertImgView;
  public View advertTxtView;

  @UiThread
  public AdvertActivity_ViewBinding(final AdvertActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string if the layout lacks this id, so a missing
    // view shows up at bind time.
    view = Utils.findRequiredView(source, R.id.advert_img, "field 'advertImg' and method 'onViewClicked'");
    target.advertImg = Utils.castView(view, R.id.advert_img, "field 'advertImg'", ImageView.class);
    // Held so that unbind can remove this view's click listener later.
    advertImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advert_txt, "field 'advertTxt' and method 'onViewClicked'");
    target.advertTxt = Utils.castView(view, R.id.advert_txt, "field 'advertTxt'", TextView.class);
    advertTxtView = view;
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
    AdvertActivity target = this.target;
    // target becomes null after the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advertImg = null;
    target.advertTxt = null;

    advertImgView.setOnClickListener(null);
    advertImgView = null;
    advertTxtView.setOnClickListener(null);
    advertTxtView = null;
  }
}
