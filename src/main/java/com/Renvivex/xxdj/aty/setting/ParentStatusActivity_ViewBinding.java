/*
 * Connects a ParentStatusActivity to its layout by looking up the nine CheckBox views by id and
 * storing them in the activity's fields. No click listeners are attached here, because the boxes
 * get their change listeners from the activity's initView. unbind nulls those fields and can run
 * only once.
 */
package com.Renvivex.xxdj.aty.setting;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class ParentStatusActivity_ViewBinding implements Unbinder {
	public ParentStatusActivity target;

	@UiThread
	public ParentStatusActivity_ViewBinding(ParentStatusActivity target, View source) {
		this.target = target;

		// Each lookup is required and typed, so a missing id or a view that is not a CheckBox
		// fails at bind time rather than later in initView.
		target.noListenOrder = Utils.findRequiredViewAsType(source, R.id.no_listen_order, "field 'noListenOrder'", CheckBox.class);
		target.listeningOrder = Utils.findRequiredViewAsType(source, R.id.listening_order, "field 'listeningOrder'", CheckBox.class);
		target.robOrder = Utils.findRequiredViewAsType(source, R.id.rob_order, "field 'robOrder'", CheckBox.class);
		target.joinOrder = Utils.findRequiredViewAsType(source, R.id.join_order, "field 'joinOrder'", CheckBox.class);
		target.goOnWay = Utils.findRequiredViewAsType(source, R.id.go_on_way, "field 'goOnWay'", CheckBox.class);
		target.waitOrder = Utils.findRequiredViewAsType(source, R.id.wait_order, "field 'waitOrder'", CheckBox.class);
		target.servicing = Utils.findRequiredViewAsType(source, R.id.servicing, "field 'servicing'", CheckBox.class);
		target.serviceWait = Utils.findRequiredViewAsType(source, R.id.service_wait, "field 'serviceWait'", CheckBox.class);
		target.waitPay = Utils.findRequiredViewAsType(source, R.id.wait_pay, "field 'waitPay'", CheckBox.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ParentStatusActivity target = this.target;
		// Nulling target before the fields makes a second unbind throw.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.noListenOrder = null;
		target.listeningOrder = null;
		target.robOrder = null;
		target.joinOrder = null;
		target.goOnWay = null;
		target.waitOrder = null;
		target.servicing = null;
		target.serviceWait = null;
		target.waitPay = null;
	}
}
