/*
 * ButterKnife binding for AdvertDetailsActivity: it sets urlView from the root view and sends
 * debounced clicks on the finish view to onViewClicked. unbind clears the field and the listener,
 * and throws on a second call.
 */
package com.Renvivex.xxdj.aty;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class AdvertDetailsActivity_ViewBinding implements Unbinder {
  public AdvertDetailsActivity target;

  public View finishButtonView;

  @UiThread
  public AdvertDetailsActivity_ViewBinding(final AdvertDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.urlView = Utils.findRequiredViewAsType(source, R.id.url_view, "field 'urlView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
    // Held only so that unbind can detach its listener, since the activity has no field for the
    // finish view.
    finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertDetailsActivity target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.urlView = null;

    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
  }
}
