/*
 * Binds UploadCodeActivity's two image fields to their views, forwards their clicks, and undoes
 * both on unbind. The constructor looks up each required view by id, casts it to ImageView, keeps
 * the view so its listener can be cleared later, and installs a DebouncingOnClickListener that
 * calls onViewClicked.
 */
package com.Renvivex.xxdj.aty.my;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class UploadCodeActivity_ViewBinding implements Unbinder {
  public UploadCodeActivity target;

  public View codeWxView;

  public View codeZfbView;

  @UiThread
  public UploadCodeActivity_ViewBinding(final UploadCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks the id; the message names the field and method it
    // serves.
    view = Utils.findRequiredView(source, R.id.code_wx, "field 'code_wx' and method 'onViewClicked'");
    target.code_wx = Utils.castView(view, R.id.code_wx, "field 'code_wx'", ImageView.class);
    codeWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_zfb, "field 'code_zfb' and method 'onViewClicked'");
    target.code_zfb = Utils.castView(view, R.id.code_zfb, "field 'code_zfb'", ImageView.class);
    codeZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadCodeActivity target = this.target;
    // unbind works once: target is nulled next, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code_wx = null;
    target.code_zfb = null;

    // The listeners are cleared so the views no longer call back into the activity.
    codeWxView.setOnClickListener(null);
    codeWxView = null;
    codeZfbView.setOnClickListener(null);
    codeZfbView = null;
  }
}
