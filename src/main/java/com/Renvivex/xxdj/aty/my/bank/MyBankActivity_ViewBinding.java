/*
 * Binds MyBankActivity's bankView field and wires the finish and bank_add views to onViewClicked
 * through debouncing listeners. Those two views are kept here so unbind can clear their listeners,
 * since the activity stores neither.
 */
package com.Renvivex.xxdj.aty.my.bank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class MyBankActivity_ViewBinding implements Unbinder {
  public MyBankActivity target;

  public View finishView;

  public View addView;

  @UiThread
  public MyBankActivity_ViewBinding(final MyBankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step and fails if the id is missing.
    target.bankView = Utils.findRequiredViewAsType(source, R.id.bank_view, "field 'bankView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_add, "method 'onViewClicked'");
    addView = view;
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
    MyBankActivity target = this.target;
    // Nulling target next makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankView = null;

    finishView.setOnClickListener(null);
    finishView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
