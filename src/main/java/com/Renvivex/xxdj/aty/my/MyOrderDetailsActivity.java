/*
 * Shows one order's details under three tabs, each backed by a fragment that is created on first
 * use with the order code and then reused. initView reads order_code from the launching intent
 * into orderCode, and every fragment receives that value through its newInstance call, so a
 * fragment created before orderCode is read would get null. onCreate builds the tabs and opens tab
 * 0; later selections go through the same showTabFragment, which hides the visible fragment and
 * adds or shows the chosen one inside order_details_fgt_parent.
 */
package com.Renvivex.xxdj.aty.my;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxdj.fgt.OrderInfoFragment;
import com.Renvivex.xxdj.fgt.PayInfoFragment;
import com.Renvivex.xxdj.fgt.TrackInfoFragment;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;

@Route(path = "/myorder/MyOrderDetailsAty")
public class MyOrderDetailsActivity extends BaseActivity {
    @BindView(R.id.order_details_tab_layout)
    public TabLayout tabLayout;
    /**
     * Title index 0, 1 and 2 matches the order info, pay info and track fragments in
     * showTabFragment.
     */
    public String[] tabTitles = {"订单信息", "付款信息", "行驶轨迹"};
    public FragmentManager fragmentManager;
    public FragmentTransaction transaction;
    public OrderInfoFragment orderInfoFragment;
    public PayInfoFragment payInfoFragment;
    public TrackInfoFragment trackInfoFragment;

    /**
     * Null when the intent carries no order_code extra; the fragments are then built with null.
     */
    public String orderCode;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_details;
    }

    @Override
    public void initView() {
        title.setText("订单详情");
        orderCode = getIntent().getStringExtra("order_code");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            orderInfoFragment = restoredFragment(OrderInfoFragment.class);
            payInfoFragment = restoredFragment(PayInfoFragment.class);
            trackInfoFragment = restoredFragment(TrackInfoFragment.class);
        }
        initTabs();
        showTabFragment(0);
    }

    public final void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTabFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Each fragment is instantiated at most once per activity and later visits only flip its
     * visibility, so it keeps the orderCode it was created with. Positions other than 0 to 2 hide
     * everything and commit a transaction with nothing shown.
     */
    public final void showTabFragment(int position) {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (position) {
            case 0:
                if (orderInfoFragment == null) {
                    orderInfoFragment = OrderInfoFragment.newInstance(orderCode);
                    transaction.add(R.id.order_details_fgt_parent, orderInfoFragment);
                } else {
                    transaction.show(orderInfoFragment);
                }
                break;
            case 1:
                if (payInfoFragment == null) {
                    payInfoFragment = PayInfoFragment.newInstance(orderCode);
                    transaction.add(R.id.order_details_fgt_parent, payInfoFragment);
                } else {
                    transaction.show(payInfoFragment);
                }
                break;
            case 2:
                if (trackInfoFragment == null) {
                    trackInfoFragment = TrackInfoFragment.newInstance(orderCode);
                    transaction.add(R.id.order_details_fgt_parent, trackInfoFragment);
                } else {
                    transaction.show(trackInfoFragment);
                }
                break;

            default:
                break;
        }
        transaction.commit();
    }

    /**
     * Only fragments that exist and are currently visible get a hide operation.
     */
    public final void hideFragments(FragmentTransaction transaction) {
        if (orderInfoFragment != null && !orderInfoFragment.isHidden())
            transaction.hide(orderInfoFragment);
        if (payInfoFragment != null && !payInfoFragment.isHidden())
            transaction.hide(payInfoFragment);
        if (trackInfoFragment != null && !trackInfoFragment.isHidden())
            transaction.hide(trackInfoFragment);
    }
}
