/*
 * Connects a ChangePwdActivity to its inflated layout. The constructor looks up the two password
 * fields and the two eye icons and stores them in the activity's fields. It routes clicks on both
 * eyes and on the confirm button to onViewClicked through debouncing listeners. The three clicked
 * views are kept here so that unbind can detach their listeners and drop every reference.
 */
package com.Renvivex.xxdj.aty.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
	public ChangePwdActivity target;

	public View oldEyesView;

	public View eyesView;

	public View changOkBtnView;

	@UiThread
	public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
		this.target = target;

		View view;
		// These are required, typed lookups, so a missing id or a wrong view type fails here, with
		// the quoted field name in the message, instead of leaving a null field in the activity.
		target.oldPwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'oldPwd'", EditText.class);
		target.newPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'newPwd'", EditText.class);
		view = Utils.findRequiredView(source, R.id.eyes, "field 'eyes' and method 'onViewClicked'");
		target.eyes = Utils.castView(view, R.id.eyes, "field 'eyes'", ImageView.class);
		eyesView = view;
		// The debouncing listener filters rapid repeated clicks before forwarding to
		// onViewClicked, which passes the clicked view so the activity can switch on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.old_eyes, "field 'old_eyes' and method 'onViewClicked'");
		target.old_eyes = Utils.castView(view, R.id.old_eyes, "field 'old_eyes'", ImageView.class);
		oldEyesView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.chang_ok_btn, "method 'onViewClicked'");
		changOkBtnView = view;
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
		ChangePwdActivity target = this.target;
		// Clearing target first makes a second unbind throw instead of running on fields that are
		// already nulled.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.oldPwd = null;
		target.newPwd = null;
		target.eyes = null;
		target.old_eyes = null;

		eyesView.setOnClickListener(null);
		eyesView = null;
		oldEyesView.setOnClickListener(null);
		oldEyesView = null;
		changOkBtnView.setOnClickListener(null);
		changOkBtnView = null;
	}
}
