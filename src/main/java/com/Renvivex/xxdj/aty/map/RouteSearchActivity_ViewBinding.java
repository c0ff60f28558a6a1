/*
 * Butter Knife binding for RouteSearchActivity. The constructor finds both required views in
 * source by id and assigns them to the target's public fields; unbind() clears those fields again
 * and drops the target.
 */
package com.Renvivex.xxdj.aty.map;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class RouteSearchActivity_ViewBinding implements Unbinder {
  public RouteSearchActivity target;

  @UiThread
  public RouteSearchActivity_ViewBinding(RouteSearchActivity target, View source) {
    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", AppCompatEditText.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteSearchActivity target = this.target;
    // unbind works once: target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.searchList = null;
  }
}
