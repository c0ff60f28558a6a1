/*
 * Connects a NavigationPreferenceActivity to its layout. The constructor fills the activity's four
 * SwitchButton fields and sends clicks on the three label views to onViewClicked through
 * debouncing listeners. The switches get no click listener here, because their changes reach the
 * activity through the listeners set in its initView. unbind reverses both steps and may run only
 * once.
 */
package com.Renvivex.xxdj.aty.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;
import com.suke.widget.SwitchButton;

public class NavigationPreferenceActivity_ViewBinding implements Unbinder {
	public NavigationPreferenceActivity target;

	/**
	 * The label views are held only so that unbind can remove their click listeners.
	 */
	public View noChargeTvView;

	public View noHighSpeedTvView;

	public View speedPrecedenceTvView;

	@UiThread
	public NavigationPreferenceActivity_ViewBinding(final NavigationPreferenceActivity target, View source) {
		this.target = target;

		View view;
		target.noBlock = Utils.findRequiredViewAsType(source, R.id.no_block, "field 'noBlock'", SwitchButton.class);
		target.noHighSpeed = Utils.findRequiredViewAsType(source, R.id.no_high_speed, "field 'noHighSpeed'", SwitchButton.class);
		target.noCharge = Utils.findRequiredViewAsType(source, R.id.no_charge, "field 'noCharge'", SwitchButton.class);
		target.speedPrecedence = Utils.findRequiredViewAsType(source, R.id.speed_precedence, "field 'speedPrecedence'", SwitchButton.class);
		// There is no label binding for the no_block switch, which matches onViewClicked: it
		// handles only these three ids.
		view = Utils.findRequiredView(source, R.id.no_high_speed_tv, "method 'onViewClicked'");
		noHighSpeedTvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.no_charge_tv, "method 'onViewClicked'");
		noChargeTvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.speed_precedence_tv, "method 'onViewClicked'");
		speedPrecedenceTvView = view;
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
		NavigationPreferenceActivity target = this.target;
		// target is cleared first, so a repeated unbind throws IllegalStateException instead of
		// running on views that are already nulled.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.noBlock = null;
		target.noHighSpeed = null;
		target.noCharge = null;
		target.speedPrecedence = null;

		// Each listener is detached before its reference is dropped, so the view no longer calls
		// back into the released activity.
		noHighSpeedTvView.setOnClickListener(null);
		noHighSpeedTvView = null;
		noChargeTvView.setOnClickListener(null);
		noChargeTvView = null;
		speedPrecedenceTvView.setOnClickListener(null);
		speedPrecedenceTvView = null;
	}
}
