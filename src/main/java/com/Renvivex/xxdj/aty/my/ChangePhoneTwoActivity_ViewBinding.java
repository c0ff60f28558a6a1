// Generated code from Butter Knife (butterknife-compiler 10.2.3), as the other checked-in bindings.
package com.Renvivex.xxdj.aty.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the activity's fields and click handlers to views found under source, and unbind reverses
 * it; both clickable views call the same onViewClicked, which must tell them apart by the view it
 * is passed.
 */
public final class ChangePhoneTwoActivity_ViewBinding implements Unbinder {
  private ChangePhoneTwoActivity target;

  /**
   * Kept only so that unbind can take the click listener off this view again.
   */
  private View view7f0d01ee;

  private View view7f0d01f1;

  @UiThread
  public ChangePhoneTwoActivity_ViewBinding(ChangePhoneTwoActivity target) {
    // Searches the window's whole decor view, so the layout must already be set or the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneTwoActivity_ViewBinding(final ChangePhoneTwoActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave the field null when no such view exists, instead of throwing.
    target.newPhone = Utils.findOptionalViewAsType(source, 2131558896, "field 'newPhone'", EditText.class);
    target.vCode = Utils.findOptionalViewAsType(source, 2131558893, "field 'vCode'", EditText.class);
    // The same required view is both stored as getCode and given the click listener.
    view = Utils.findRequiredView(source, 2131558894, "method 'onViewClicked'");
    target.getCode = Utils.castView(view, 2131558894, "field 'getCode'", TextView.class);
    view7f0d01ee = view;
    // DebouncingOnClickListener lets through only one of several rapid taps before passing the
    // click on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets no field; only its listener and the reference needed to remove it are kept.
    view = Utils.findRequiredView(source, 2131558897, "method 'onViewClicked'");
    view7f0d01f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneTwoActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPhone = null;
    target.vCode = null;
    target.getCode = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, which the field
    // nulling alone would not do.
    view7f0d01ee.setOnClickListener(null);
    view7f0d01ee = null;
    view7f0d01f1.setOnClickListener(null);
    view7f0d01f1 = null;
  }
}
