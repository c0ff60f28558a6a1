/*
 * Stores nine independent partner-status checkboxes as shared-preference flags, one key per box.
 * initView attaches this activity as the change listener to every box and then calls
 * restoreCheckStates, which sets each box from its key. After that, checking a box writes 1 under
 * its key and unchecking removes the key. No box affects any other box.
 */
package com.Renvivex.xxdj.aty.setting;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;

import app.util.PrefsUtil;

/**
 * 说明：伙伴状态
 */
@Route(path = "/parent/ParentOrderAty")
public class ParentStatusActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Each box maps to one key, in field order: sp_parent_one for noListenOrder through
     * sp_parent_nine for waitPay.
     */
    @BindView(R.id.no_listen_order)     public CheckBox noListenOrder;
    @BindView(R.id.listening_order)     public CheckBox listeningOrder;
    @BindView(R.id.rob_order)           public CheckBox robOrder;
    @BindView(R.id.join_order)          public CheckBox joinOrder;
    @BindView(R.id.go_on_way)           public CheckBox goOnWay;
    @BindView(R.id.wait_order)          public CheckBox waitOrder;
    @BindView(R.id.servicing)           public CheckBox servicing;
    @BindView(R.id.service_wait)        public CheckBox serviceWait;
    @BindView(R.id.wait_pay)            public CheckBox waitPay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_parent_status;
    }

    @Override
    public void initView() {
        title.setText("伙伴状态");

        // The listeners go on before restoreCheckStates. So each restored box that changes to
        // checked fires onCheckedChanged and writes the same 1 back, while a box set to false that
        // was already unchecked fires nothing.
        noListenOrder.setOnCheckedChangeListener(this);
        listeningOrder.setOnCheckedChangeListener(this);
        robOrder.setOnCheckedChangeListener(this);
        joinOrder.setOnCheckedChangeListener(this);
        goOnWay.setOnCheckedChangeListener(this);
        waitOrder.setOnCheckedChangeListener(this);
        servicing.setOnCheckedChangeListener(this);
        serviceWait.setOnCheckedChangeListener(this);
        waitPay.setOnCheckedChangeListener(this);
        // 读取保存的开关状态
        restoreCheckStates();
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean check) {
        // Routing is by view id. A box added to the layout needs both a case here and a line in
        // restoreCheckStates under a new key, or its state will not persist.
        switch (button.getId()) {
            case R.id.no_listen_order:
                // A checked box stores 1 and an unchecked box has no key. restoreCheckStates
                // treats any value other than 1 as unchecked.
                if (check) {
                    PrefsUtil.putInt(this, "sp_parent_one", 1);
                }else {
                    PrefsUtil.remove(this, "sp_parent_one");
                }
                break;

            case R.id.listening_order:
                if (check) {
                    PrefsUtil.putInt(this, "sp_parent_two", 1);
                }else {
                    PrefsUtil.remove(this, "sp_parent_two");
                }
                break;

            case R.id.rob_order:
                if (check) {
                    PrefsUtil.putInt(this, "sp_parent_three", 1);
                }else {
                    PrefsUtil.remove(this, "sp_parent_three");
                }
                break;

            case R.id.join_order:
                if (check) {
                    PrefsUtil.putInt(this, "sp_parent_four", 1);
                }else {
                    PrefsUtil.remove(this, "sp_parent_four");
                }
                break;
            case R.id.go_on_way:
                if (check) {
                    PrefsUtil.putInt(this, "sp_parent_five", 1);
                }else {
                    PrefsUtil.remove(this, "sp_parent_five");
                }
                break;
            case R.id.wait_order:
                if (check) {
                    PrefsUtil.putInt(this, "sp_parent_six", 1);
                }else {
                    PrefsUtil.remove(this, "sp_parent_six");
                }
                break;
            case R.id.servicing:
                if (check) {
                    PrefsUtil.putInt(this, "sp_parent_seven", 1);
                }else {
                    PrefsUtil.remove(this, "sp_parent_seven");
                }
                break;
            case R.id.service_wait:
                if (check) {
                    PrefsUtil.putInt(this, "sp_parent_eight", 1);
                }else {
                    PrefsUtil.remove(this, "sp_parent_eight");
                }
                break;
            case R.id.wait_pay:
                if (check) {
                    PrefsUtil.putInt(this, "sp_parent_nine", 1);
                }else {
                    PrefsUtil.remove(this, "sp_parent_nine");
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads all nine keys first and then sets every box explicitly to checked or unchecked, so the
     * boxes match storage even if the layout declares some of them checked. For example,
     * sp_parent_three stored as 1 checks robOrder, while any other value leaves it unchecked.
     */
    public final void restoreCheckStates() {
        int sp_parent_one = PrefsUtil.getInt(this, "sp_parent_one");
        int sp_parent_two = PrefsUtil.getInt(this, "sp_parent_two");
        int sp_parent_three = PrefsUtil.getInt(this, "sp_parent_three");
        int sp_parent_four = PrefsUtil.getInt(this, "sp_parent_four");
        int sp_parent_five = PrefsUtil.getInt(this, "sp_parent_five");
        int sp_parent_six = PrefsUtil.getInt(this, "sp_parent_six");
        int sp_parent_seven = PrefsUtil.getInt(this, "sp_parent_seven");
        int sp_parent_eight = PrefsUtil.getInt(this, "sp_parent_eight");
        int sp_parent_nine = PrefsUtil.getInt(this, "sp_parent_nine");
        if (sp_parent_one == 1) {
            noListenOrder.setChecked(true);
        } else {
            // Unchecking a box that was checked fires onCheckedChanged, which removes a key that
            // is already absent.
            noListenOrder.setChecked(false);
        }
        if (sp_parent_two == 1) {
            listeningOrder.setChecked(true);
        } else {
            listeningOrder.setChecked(false);
        }
        if (sp_parent_three == 1) {
            robOrder.setChecked(true);
        } else {
            robOrder.setChecked(false);
        }
        if (sp_parent_four == 1) {
            joinOrder.setChecked(true);
        } else {
            joinOrder.setChecked(false);
        }
        if (sp_parent_five == 1) {
            goOnWay.setChecked(true);
        } else {
            goOnWay.setChecked(false);
        }
        if (sp_parent_six == 1) {
            waitOrder.setChecked(true);
        } else {
            waitOrder.setChecked(false);
        }
        if (sp_parent_seven == 1) {
            servicing.setChecked(true);
        } else {
            servicing.setChecked(false);
        }
        if (sp_parent_eight == 1) {
            serviceWait.setChecked(true);
        } else {
            serviceWait.setChecked(false);
        }
        if (sp_parent_nine == 1) {
            waitPay.setChecked(true);
        } else {
            waitPay.setChecked(false);
        }
    }

}
