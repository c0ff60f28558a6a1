/*
 * Connects WalletBillActivity's fields and its date click to the views inside the given source
 * view. The bill_date view is looked up once and used both as the billDate field and as the target
 * of a DebouncingOnClickListener that calls onViewClicked(). The other four views are only stored
 * in fields. unbind clears all five fields and removes the single listener, and it throws if it is
 * called twice.
 */
package com.Renvivex.xxdj.aty.my.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WalletBillActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null value marks the bindings as already gone.
   */
  public WalletBillActivity target;

  public View billDateView;

  @UiThread
  public WalletBillActivity_ViewBinding(final WalletBillActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click binding. castView then checks that the
    // view is a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.bill_date, "field 'billDate' and method 'onViewClicked'");
    target.billDate = Utils.castView(view, R.id.bill_date, "field 'billDate'", TextView.class);
    billDateView = view;
    // The listener forwards to onViewClicked(), which shows the month picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.bill_income = Utils.findRequiredViewAsType(source, R.id.bill_income, "field 'bill_income'", TextView.class);
    target.bill_expenditure = Utils.findRequiredViewAsType(source, R.id.bill_expenditure, "field 'bill_expenditure'", TextView.class);
    target.billView = Utils.findRequiredViewAsType(source, R.id.bill_view, "field 'billView'", RecyclerView.class);
    target.billRefresh = Utils.findRequiredViewAsType(source, R.id.bill_refresh, "field 'billRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletBillActivity target = this.target;
    // Throwing here stops a second unbind from running on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billDate = null;
    target.bill_income = null;
    target.bill_expenditure = null;
    target.billView = null;
    target.billRefresh = null;

    // The stored billDateView is needed here because target.billDate has already been cleared
    // above.
    billDateView.setOnClickListener(null);
    billDateView = null;
  }
}
