/*
 * Butter Knife binding for ChangeMyActivity, built once after the activity's layout exists and
 * cleared once by unbind. The constructor looks up every id in source, writes twelve of the views
 * into the activity's fields, and attaches a click listener to nine views. It keeps its own
 * reference to each of those nine views, so unbind can reach them even when the activity has no
 * field for them. Both the activity fields and the listeners are cleared in unbind, and the field
 * target doubles as the "already unbound" marker.
 */
package com.Renvivex.xxdj.aty.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;

/**
 * Binds ChangeMyActivity's views and sends taps on nine of them to its onViewClicked. unbind
 * undoes both, so the activity is no longer held by its views.
 */
public class ChangeMyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind; a null value means the bindings are
   * already gone, and a second unbind then throws.
   */
  public ChangeMyActivity target;

  /**
   * Each view... field holds one clicked view so unbind can detach its listener; city_code,
   * finish, user_img and user_sex have no field in the activity, so these fields are their only
   * reference.
   */
  public View viewUserNameNumber;

  public View viewAddressNumber;

  public View viewUrgentName;

  public View viewUrgentPhone;

  public View viewCityCode;

  public View viewFinish;

  public View viewUserImg;

  public View viewUserSex;

  public View viewUserPhoneNumber;

  /**
   * Precondition: every id below must exist in source with the stated type, or Butter Knife throws
   * with the quoted description naming the field or method. A failure stops the constructor, so
   * fields bound before it stay set.
   */
  @UiThread
  public ChangeMyActivity_ViewBinding(final ChangeMyActivity target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, one lookup is cast for the field and
    // reused for the listener, so both refer to the same object.
    view = Utils.findRequiredView(source, R.id.user_phone_number, "field 'userPhoneNumber' and method 'onViewClicked'");
    target.userPhoneNumber = Utils.castView(view, R.id.user_phone_number, "field 'userPhoneNumber'", TextView.class);
    viewUserPhoneNumber = view;
    // Butter Knife's debouncing listener drops a tap that comes while an earlier tap from any
    // debouncing listener is still being dispatched, so a fast double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners pass the tapped view to the same method, so onViewClicked must tell
        // them apart by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name_number, "field 'userNameNumber' and method 'onViewClicked'");
    target.userNameNumber = Utils.castView(view, R.id.user_name_number, "field 'userNameNumber'", TextView.class);
    viewUserNameNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields with no click handler use the combined lookup-and-cast, and no view reference is kept
    // for unbind.
    target.userSexNumber = Utils.findRequiredViewAsType(source, R.id.user_sex_number, "field 'userSexNumber'", TextView.class);
    target.user_img_value = Utils.findRequiredViewAsType(source, R.id.user_img_value, "field 'user_img_value'", ImageView.class);
    target.cityCodeNumber = Utils.findRequiredViewAsType(source, R.id.city_code_number, "field 'cityCodeNumber'", TextView.class);
    target.urgentNameNumber = Utils.findRequiredViewAsType(source, R.id.urgent_name_number, "field 'urgentNameNumber'", TextView.class);
    target.urgentPhoneNumber = Utils.findRequiredViewAsType(source, R.id.urgent_phone_number, "field 'urgentPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_number, "field 'addressNumber' and method 'onViewClicked'");
    target.addressNumber = Utils.castView(view, R.id.address_number, "field 'addressNumber'", TextView.class);
    viewAddressNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.urgent_name, "field 'urgentName' and method 'onViewClicked'");
    target.urgentName = Utils.castView(view, R.id.urgent_name, "field 'urgentName'", TextView.class);
    viewUrgentName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.urgent_phone, "field 'urgentPhone' and method 'onViewClicked'");
    target.urgentPhone = Utils.castView(view, R.id.urgent_phone, "field 'urgentPhone'", TextView.class);
    viewUrgentPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // city_code is bound only for its click; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.city_code, "method 'onViewClicked'");
    viewCityCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_img, "method 'onViewClicked'");
    viewUserImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_sex, "method 'onViewClicked'");
    viewUserSex = view;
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
    // The target is copied to a local and this.target is nulled before any clearing, so a repeated
    // call fails at the check instead of touching nulled fields.
    ChangeMyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these twelve fields stops the activity from reaching views that may outlive it.
    target.userPhoneNumber = null;
    target.userNameNumber = null;
    target.userSexNumber = null;
    target.user_img_value = null;
    target.cityCodeNumber = null;
    target.urgentNameNumber = null;
    target.urgentPhoneNumber = null;
    target.addressNumber = null;
    target.userName = null;
    target.urgentName = null;
    target.urgentPhone = null;
    target.address = null;

    // Each anonymous listener captures target, so the listeners are removed to drop the views'
    // references to the activity.
    viewUserNameNumber.setOnClickListener(null);
    viewUserNameNumber = null;
    viewAddressNumber.setOnClickListener(null);
    viewAddressNumber = null;
    viewUrgentName.setOnClickListener(null);
    viewUrgentName = null;
    viewUrgentPhone.setOnClickListener(null);
    viewUrgentPhone = null;
    viewCityCode.setOnClickListener(null);
    viewCityCode = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewUserImg.setOnClickListener(null);
    viewUserImg = null;
    viewUserSex.setOnClickListener(null);
    viewUserSex = null;
    viewUserPhoneNumber.setOnClickListener(null);
    viewUserPhoneNumber = null;
  }
}
