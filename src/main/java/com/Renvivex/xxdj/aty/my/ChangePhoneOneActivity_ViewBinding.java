/*
 * Butter Knife binding for ChangePhoneOneActivity: it fills four view fields, including getCode,
 * which the countdown later updates. Taps on get_code and next are sent to onViewClicked. unbind
 * nulls the fields, removes both listeners, and throws if it is called twice.
 */
package com.Renvivex.xxdj.aty.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class ChangePhoneOneActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind; null marks the bindings as cleared.
   */
  public ChangePhoneOneActivity target;

  public View viewGetCode;

  /**
   * next has no field in the activity, so this is the only reference unbind can use to remove its
   * listener.
   */
  public View viewNext;

  @UiThread
  public ChangePhoneOneActivity_ViewBinding(final ChangePhoneOneActivity target, View source) {
    this.target = target;

    View view;
    target.sendMsg = Utils.findRequiredViewAsType(source, R.id.send_msg, "field 'sendMsg'", TextView.class);
    target.changOldPhone = Utils.findRequiredViewAsType(source, R.id.chang_old_phone, "field 'changOldPhone'", TextView.class);
    target.vCode = Utils.findRequiredViewAsType(source, R.id.v_code, "field 'vCode'", EditText.class);
    // get_code is both a field and a click target, so one lookup is cast for the field and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onViewClicked'");
    viewNext = view;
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
    ChangePhoneOneActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendMsg = null;
    target.changOldPhone = null;
    target.vCode = null;
    target.getCode = null;

    // The listeners capture target, so they are removed to stop the views holding the activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
