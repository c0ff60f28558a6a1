/*
 * Connects EditDriverVerifyActivity's annotated fields and its onViewClicked handler to the views
 * under the given layout root. The constructor looks up each view by id and casts it to the
 * field's type. For clickable views it also attaches a debounced listener that forwards to
 * onViewClicked and keeps its own reference to that view. unbind reverses this: it clears the
 * activity's fields, detaches the listeners and drops the stored views.
 */
package com.Renvivex.xxdj.aty.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

public class EditDriverVerifyActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks the bindings as already released.
     */
    public EditDriverVerifyActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners. The submit view has no
     * matching field on the activity.
     */
    public View drivingCardEditView;
    public View drivingTimeEditView;
    public View idCardTrueView;
    public View icIdCardFalseView;
    public View icHandIdCardView;
    public View driveLicenceView;
    public View submitView;

    @UiThread
    public EditDriverVerifyActivity_ViewBinding(final EditDriverVerifyActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once, cast into the activity field, then
        // given a listener.
        View view;
        // A required lookup throws an exception naming the field when the id is missing from the
        // layout, rather than leaving the field null.
        target.reallNameEdit = Utils.findRequiredViewAsType(source, R.id.reall_name_edit, "field 'reallNameEdit'", AppCompatEditText.class);
        target.idCardEdit = Utils.findRequiredViewAsType(source, R.id.id_card_edit, "field 'idCardEdit'", AppCompatEditText.class);
        // The description names both the field and the method, so a lookup failure reports both
        // uses.
        view = Utils.findRequiredView(source, R.id.driving_card_edit, "field 'drivingCardEdit' and method 'onViewClicked'");
        target.drivingCardEdit = Utils.castView(view, R.id.driving_card_edit, "field 'drivingCardEdit'", TextView.class);
        drivingCardEditView = view;
        // The library's debouncing listener ignores clicks that arrive before the main thread has
        // re-enabled it after the previous one. This comes on top of the isFastClick check inside
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.driving_time_edit, "field 'drivingTimeEdit' and method 'onViewClicked'");
        target.drivingTimeEdit = Utils.castView(view, R.id.driving_time_edit, "field 'drivingTimeEdit'", TextView.class);
        drivingTimeEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // remark takes no click, so a typed lookup is all it needs.
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.id_card_true, "field 'idCardTrue' and method 'onViewClicked'");
        target.idCardTrue = Utils.castView(view, R.id.id_card_true, "field 'idCardTrue'", ImageView.class);
        idCardTrueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_id_card_false, "field 'icIdCardFalse' and method 'onViewClicked'");
        target.icIdCardFalse = Utils.castView(view, R.id.ic_id_card_false, "field 'icIdCardFalse'", ImageView.class);
        icIdCardFalseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_hand_id_card, "field 'icHandIdCard' and method 'onViewClicked'");
        target.icHandIdCard = Utils.castView(view, R.id.ic_hand_id_card, "field 'icHandIdCard'", ImageView.class);
        icHandIdCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.drive_licence, "field 'driveLicence' and method 'onViewClicked'");
        target.driveLicence = Utils.castView(view, R.id.drive_licence, "field 'driveLicence'", ImageView.class);
        driveLicenceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Submit is bound for clicks only; no activity field holds it.
        view = Utils.findRequiredView(source, R.id.edit_driver_verify_submit, "method 'onViewClicked'");
        submitView = view;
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
        // The target is copied and then nulled first, so a second unbind hits the check and throws
        // instead of clearing twice.
        EditDriverVerifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields so they no longer hold on to the layout.
        target.reallNameEdit = null;
        target.idCardEdit = null;
        target.drivingCardEdit = null;
        target.drivingTimeEdit = null;
        target.remark = null;
        target.idCardTrue = null;
        target.icIdCardFalse = null;
        target.icHandIdCard = null;
        target.driveLicence = null;

        // Removing each listener drops the anonymous class that holds the activity; the stored
        // view is then released.
        drivingCardEditView.setOnClickListener(null);
        drivingCardEditView = null;
        drivingTimeEditView.setOnClickListener(null);
        drivingTimeEditView = null;
        idCardTrueView.setOnClickListener(null);
        idCardTrueView = null;
        icIdCardFalseView.setOnClickListener(null);
        icIdCardFalseView = null;
        icHandIdCardView.setOnClickListener(null);
        icHandIdCardView = null;
        driveLicenceView.setOnClickListener(null);
        driveLicenceView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
