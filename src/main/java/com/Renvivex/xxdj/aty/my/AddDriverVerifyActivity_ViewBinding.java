/*
 * Wires the AddDriverVerifyActivity layout into that activity's fields and sends clicks from seven
 * of its views to one handler, onViewClicked(View). The constructor looks up each view by id in
 * source and stores it in the matching field on target. Every clickable view is also kept in a
 * View field of this class, so unbind can take its listener off later. unbind nulls target and
 * every bound field. It works once per binding: a second call throws.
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

public class AddDriverVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound. unbind sets it to null, and that null is what makes a repeated
   * unbind throw.
   */
  public AddDriverVerifyActivity target;

  /**
   * The seven View fields keep the clickable views so unbind can detach their listeners. They are
   * kept apart from target's fields, and the submit button has no target field at all.
   */
  public View drivingCardView;

  public View drivingTimeView;

  public View idCardTrueView;

  public View icIdCardFalseView;

  public View icHandIdCardView;

  public View driveLicenceView;

  public View submitView;

  @UiThread
  public AddDriverVerifyActivity_ViewBinding(final AddDriverVerifyActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType fails when the id is missing from source or the view has the
    // wrong type. The quoted text names the field in that failure message.
    target.reallNameEdit = Utils.findRequiredViewAsType(source, R.id.reall_name_edit, "field 'reallNameEdit'", AppCompatEditText.class);
    target.idCardEdit = Utils.findRequiredViewAsType(source, R.id.id_card_edit, "field 'idCardEdit'", AppCompatEditText.class);
    // Clickable views are looked up once as a plain View, then cast. The same instance goes into
    // the target field, the View field and the listener.
    view = Utils.findRequiredView(source, R.id.driving_card_edit, "field 'drivingCardEdit' and method 'onViewClicked'");
    target.drivingCardEdit = Utils.castView(view, R.id.driving_card_edit, "field 'drivingCardEdit'", TextView.class);
    drivingCardView = view;
    // The debouncing listener drops a click that follows too closely on one already being handled,
    // so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same onViewClicked(v). The activity tells the views apart
        // through v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.driving_time_edit, "field 'drivingTimeEdit' and method 'onViewClicked'");
    target.drivingTimeEdit = Utils.castView(view, R.id.driving_time_edit, "field 'drivingTimeEdit'", TextView.class);
    drivingTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // remark is bound but gets no listener, so no View field is kept for it.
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
    // The submit button is bound only for clicks. The activity has no field for it, so it exists
    // only in submitView.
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
    // The reference is copied into a local before target is cleared, so the fields below can still
    // be nulled through it.
    AddDriverVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the layout's views.
    target.reallNameEdit = null;
    target.idCardEdit = null;
    target.drivingCardEdit = null;
    target.drivingTimeEdit = null;
    target.remark = null;
    target.idCardTrue = null;
    target.icIdCardFalse = null;
    target.icHandIdCard = null;
    target.driveLicence = null;

    // Each listener captures target, so it is removed before the reference is dropped. Otherwise
    // the views would still point back at the activity.
    drivingCardView.setOnClickListener(null);
    drivingCardView = null;
    drivingTimeView.setOnClickListener(null);
    drivingTimeView = null;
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
