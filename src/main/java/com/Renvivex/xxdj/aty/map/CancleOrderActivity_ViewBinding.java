/*
 * Binds CancleOrderActivity's reason list and its extra-reason field to the layout, and sends taps
 * on the two buttons to the activity's onViewClicked(View), which tells them apart by id. The
 * button views are kept here only so that unbind() can remove their listeners.
 */
package com.Renvivex.xxdj.aty.map;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class CancleOrderActivity_ViewBinding implements Unbinder {
  public CancleOrderActivity target;

  public View viewNoCancleBtn;

  public View viewCancleBtn;

  @UiThread
  public CancleOrderActivity_ViewBinding(final CancleOrderActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is missing or the view has another class, so the activity never
    // receives a null field from here.
    target.reasonList = Utils.findRequiredViewAsType(source, R.id.reason_list, "field 'reasonList'", RecyclerView.class);
    target.otherReason = Utils.findRequiredViewAsType(source, R.id.other_reason, "field 'otherReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.no_cancle_btn, "method 'onViewClicked'");
    viewNoCancleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cancel button is debounced, so a quick double tap reaches the activity's selection check
    // and confirmation dialog once.
    view = Utils.findRequiredView(source, R.id.cancle_btn, "method 'onViewClicked'");
    viewCancleBtn = view;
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
    CancleOrderActivity target = this.target;
    // Rejects a second unbind() before it reaches the button fields, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reasonList = null;
    target.otherReason = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    viewNoCancleBtn.setOnClickListener(null);
    viewNoCancleBtn = null;
    viewCancleBtn.setOnClickListener(null);
    viewCancleBtn = null;
  }
}
