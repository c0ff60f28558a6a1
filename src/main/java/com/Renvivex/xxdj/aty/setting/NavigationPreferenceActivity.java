/*
 * Keeps four route-preference switches in shared preferences. It also keeps the prefer-highway
 * switch from being on at the same time as either avoid-highways or avoid-tolls. Each switch
 * change writes or removes its own key and enables or disables the switches that conflict with it.
 * restoreSwitchStates runs at the end of initView, after the listeners are attached, and rebuilds
 * both the checked and the enabled states from the stored keys. Tapping the text label beside one
 * of the three linked switches only shows a toast naming the conflict when the opposing switch is
 * already on.
 */
package com.Renvivex.xxdj.aty.setting;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.suke.widget.SwitchButton;

import app.util.PrefsUtil;
import app.util.ToastUtil;

/**
 * 说明：导航偏好
 */
@Route(path = "/navigationlike/NavigationLikeAty")
public class NavigationPreferenceActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {

    @BindView(R.id.no_block)            public SwitchButton noBlock;
    @BindView(R.id.no_high_speed)       public SwitchButton noHighSpeed;
    @BindView(R.id.no_charge)           public SwitchButton noCharge;
    @BindView(R.id.speed_precedence)    public SwitchButton speedPrecedence;


    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation_preference;
    }

    @Override
    public void initView() {
        title.setText("导航偏好");
        noBlock.setOnCheckedChangeListener(this);
        noHighSpeed.setOnCheckedChangeListener(this);
        noCharge.setOnCheckedChangeListener(this);
        speedPrecedence.setOnCheckedChangeListener(this);
        // 读取保存的开关状态
        restoreSwitchStates();

    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean check) {
        switch (view.getId()) {
            case R.id.no_block:
                if (check) {
                    // Only whether the key exists matters. restoreSwitchStates treats any value
                    // other than -1 as on, so the stored numbers 1 to 4 are never read back as
                    // data.
                    PrefsUtil.putInt(this, "sp_noBlack", 1);
                }else { //删除这个值
                    PrefsUtil.remove(this, "sp_noBlack");
                }
                break;

            case R.id.no_high_speed:
                if (check) {
                    // Turning on either avoid switch disables prefer-highway.
                    speedPrecedence.setEnabled(false);
                    //保存状态
                    PrefsUtil.putInt(this, "sp_noHighSpeed", 2);
                } else {
                    // Prefer-highway is enabled again only when both avoid switches are off. For
                    // example, with avoid-tolls still on, turning avoid-highways off keeps it
                    // disabled until avoid-tolls is turned off too.
                    if (!noHighSpeed.isChecked() && !noCharge.isChecked()) {
                        //放开限制，开放控件
                        speedPrecedence.setEnabled(true);
                    }
                    PrefsUtil.remove(this, "sp_noHighSpeed");
                }
                break;

            case R.id.no_charge:
                if (check) {
                    speedPrecedence.setEnabled(false);
                    PrefsUtil.putInt(this, "sp_noCharge", 3);
                } else {
                    if (!noHighSpeed.isChecked() && !noCharge.isChecked()) {
                        //放开限制，开放控件
                        speedPrecedence.setEnabled(true);
                    }
                    PrefsUtil.remove(this, "sp_noCharge");
                }
                break;

            case R.id.speed_precedence:
                if (check) {
                    // Turning prefer-highway on disables both avoid switches, and turning it off
                    // enables both again without checking anything else.
                    noHighSpeed.setEnabled(false);
                    noCharge.setEnabled(false);
                    PrefsUtil.putInt(this, "sp_speedFirst", 4);
                } else {
                    //放开限制，开放控件
                    noHighSpeed.setEnabled(true);
                    noCharge.setEnabled(true);
                    PrefsUtil.remove(this, "sp_speedFirst");
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @OnClick({R.id.no_high_speed_tv, R.id.no_charge_tv, R.id.speed_precedence_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.no_high_speed_tv:
                // The label taps give feedback for a disabled switch: nothing happens unless the
                // opposing switch is checked.
                if (speedPrecedence.isChecked()) {
                    ToastUtil.show("高速优先与不走高速不能同时设置");
                }
                break;
            case R.id.no_charge_tv:
                if (speedPrecedence.isChecked()) {
                    ToastUtil.show("高速优先与避免收费不能同时设置");
                }
                break;
            case R.id.speed_precedence_tv:
                // The avoid-highways message shows when that switch is on. Otherwise the
                // avoid-tolls message shows when that switch is on.
                if (noHighSpeed.isChecked()) {
                    ToastUtil.show("不走高速与高速优先不能同时设置");
                } else if (noCharge.isChecked()) {
                    ToastUtil.show("避免收费与高速优先不能同时设置");
                }
                break;
        }
    }


    /**
     * Reads all four keys and only ever turns things on: it checks each stored switch and disables
     * the switches that oppose it, leaving switches with absent keys as the layout sets them. If
     * prefer-highway and an avoid switch were both stored, all three switches end up disabled.
     */
    public final void restoreSwitchStates() {
        int sp_noBlack =PrefsUtil.getInt(this, "sp_noBlack");
        int sp_noHighSpeed = PrefsUtil.getInt(this, "sp_noHighSpeed");
        int sp_noCharge =PrefsUtil.getInt(this, "sp_noCharge");
        int sp_speedFirst = PrefsUtil.getInt(this, "sp_speedFirst");
        if (sp_noBlack != -1) {
            noBlock.setChecked(true);
        }
        if (sp_noHighSpeed != -1) {
            noHighSpeed.setChecked(true);
            speedPrecedence.setEnabled(false);
        }
        if (sp_noCharge != -1) {
            noCharge.setChecked(true);
            speedPrecedence.setEnabled(false);
        }
        if (sp_speedFirst != -1) {
            speedPrecedence.setChecked(true);
            noCharge.setEnabled(false);
            noHighSpeed.setEnabled(false);
        }

    }

}
