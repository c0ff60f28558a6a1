/*
 * Recharge screen with two tabs, balance and insurance. Each tab is backed by a fragment that is
 * created on first selection and only shown or hidden after that. onCreate builds the tabs and
 * shows tab 0; the tab listener calls showFragment for later selections. The my_recharge and
 * my_insurance amounts that initView reads are handed to each fragment when it is created, so
 * initView must run before showFragment(0).
 */
package com.Renvivex.xxdj.aty.my.wallet;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxdj.fgt.RechargeBalanceFragment;
import com.Renvivex.xxdj.fgt.RechargeInsuranceFragment;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;

import app.driver.api.DriverApi;

@Route(path = "/recharge/RechargeAty")
public class WalletRechargeActivity extends BaseActivity {
    @BindView(R.id.wallet_balannce_tab_layout)
    public TabLayout tabLayout;
    /**
     * Order matters: showFragment maps position 0 to the balance fragment and position 1 to
     * insurance.
     */
    public String[] tabTitles = {"余额充值", "保险金充值"};
    public FragmentManager fragmentManager;
    public FragmentTransaction transaction;
    public RechargeBalanceFragment balanceFragment;
    public RechargeInsuranceFragment insuranceFragment;
    public String rechargeValue;
    public String insuranceValue;

    @Override
    public void initView() {
        presenter = new DriverApi(this, this);
        title.setText("充值");
        rechargeValue = getIntent().getStringExtra("my_recharge");
        insuranceValue = getIntent().getStringExtra("my_insurance");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tabs are added before the listener is registered, so selecting the first tab as it is
        // added never reaches showFragment. The explicit showFragment(0) shows the first page
        // instead.
        initTabs();
        if (savedInstanceState != null) {
            // Pick up the fragments the fragment manager restored so they are reused, not duplicated.
            balanceFragment = restoredFragment(RechargeBalanceFragment.class);
            insuranceFragment = restoredFragment(RechargeInsuranceFragment.class);
        }
        showFragment(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    public final void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public final void showFragment(int pos) {
        fragmentManager = getSupportFragmentManager();
        // Each call opens a new transaction that hides the visible fragments and adds or shows the
        // chosen one, then commits both changes together.
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        // A position other than 0 or 1 only hides both fragments.
        switch (pos) {
            case 0:
                // The first visit creates and adds the fragment; later visits only show it. The
                // fragment keeps its state and receives its amount only once, even if the extras
                // change.
                if (balanceFragment == null) {
                    balanceFragment = RechargeBalanceFragment.newInstance(rechargeValue);
                    transaction.add(R.id.wallet_balannce_fgt_parent, balanceFragment);
                } else {
                    transaction.show(balanceFragment);
                }
                break;
            case 1:
                if (insuranceFragment == null) {
                    insuranceFragment = RechargeInsuranceFragment.newInstance(insuranceValue);
                    transaction.add(R.id.wallet_balannce_fgt_parent, insuranceFragment);
                } else {
                    transaction.show(insuranceFragment);
                }
                break;
        }
        transaction.commit();
    }

    public final void hideFragments(FragmentTransaction transaction) {
        // The isHidden checks queue a hide only for a fragment that exists and is currently
        // visible.
        if (balanceFragment != null && !balanceFragment.isHidden()) {
            transaction.hide(balanceFragment);
        }
        if (insuranceFragment != null && !insuranceFragment.isHidden()) {
            transaction.hide(insuranceFragment);
        }
    }
}
