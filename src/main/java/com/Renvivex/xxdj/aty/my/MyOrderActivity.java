/*
 * Shows orders as two tabs, each backed by a fragment created on first use, plus a date-range
 * picker opened from order_menu. Tab changes and picker choices share two fields: selectedTab
 * holds the current tab index and dateRange holds a range key, and the picker callback passes both
 * in a CodedText posted on EventBus. showTabFragment is the only path that changes the visible fragment,
 * and onCreate calls it for tab 0 at start.
 */
package com.Renvivex.xxdj.aty.my;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.base.BaseNoNetNoTitleActivity;
import com.Renvivex.xxdj.fgt.OrderNoPayFragment;
import com.Renvivex.xxdj.fgt.OrderPayFragment;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;

import app.model.CodedText;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/myorder/MyOrderAty")
public class MyOrderActivity extends BaseNoNetNoTitleActivity {
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;

    /**
     * The array order fixes the positions showTabFragment receives: index 0 opens
     * orderNoPayFragment and index 1 opens orderPayFragment.
     */
    public String[] tabTitles = {"已完成", "未支付"};
    public int selectedTab = 0;
    // date range key posted together with the selected tab
    public String dateRange;
    /**
     * Null until showTabFragment first adds them; after that the same instances are only hidden
     * and shown, so their state survives tab switches.
     */
    public OrderNoPayFragment orderNoPayFragment;
    public OrderPayFragment orderPayFragment;
    public FragmentManager fragmentManager;
    public FragmentTransaction transaction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @OnClick({R.id.finish, R.id.order_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.order_menu:
                showDateFilter();
                break;
            default:
                break;
        }
    }

    @Override
    public void initViews() {
        initTabs();
    }

    public final void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }
        // Selecting a tab clears dateRange, so a range picked on one tab is not carried over to
        // the other.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                dateRange = "";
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
     * Builds the six picker entries; their list order defines options1 in the callback, so the
     * entries and the case numbers must change together.
     */
    public final void showDateFilter(){
        final List<String>dates = new ArrayList<>();
        dates.add("全部");
        dates.add("今天");
        dates.add("昨天");
        dates.add("本周");
        dates.add("本月");
        dates.add("本年");
        OptionsPickerView<String> pickerView = new OptionsPickerBuilder(MyOrderActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Example: the fourth entry gives options1 = 3 and dateRange "monday"; index 0 or
                // any unexpected index yields an empty key.
                switch (options1){
                    case 0:
                    default:
                        dateRange = "";
                        break;
                    case 1:
                        dateRange = "day";
                        break;
                    case 2:
                        dateRange = "yesterday";
                        break;
                    case 3:
                        dateRange = "monday";
                        break;
                    case 4:
                        dateRange = "month";
                        break;
                    case 5:
                        dateRange = "year";
                        break;
                }
                // Runs on every pick, even when the key is unchanged, and always pairs the key
                // with the last selected tab index.
                EventBus.getDefault().post(new CodedText(selectedTab, dateRange));
            }
        })
                .build();
        pickerView.setPicker(dates,null,null);
        pickerView.show();
    }

    public final void showTabFragment(int position) {
        fragmentManager = getSupportFragmentManager();
        // Each call begins a fresh transaction, and hiding first means at most one of the two
        // fragments is visible once it commits. Positions outside 0..1 hide both and leave the
        // container empty.
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (position) {
            case 0:
                if (orderNoPayFragment == null) {
                    orderNoPayFragment = OrderNoPayFragment.newInstance();
                    transaction.add(R.id.fgt_parent, orderNoPayFragment);
                } else {
                    transaction.show(orderNoPayFragment);
                }
                break;
            case 1:
                if (orderPayFragment == null) {
                    orderPayFragment = OrderPayFragment.newInstance();
                    transaction.add(R.id.fgt_parent, orderPayFragment);
                } else {
                    transaction.show(orderPayFragment);
                }
                break;


            default:
                break;
        }
        transaction.commit();

    }

    /**
     * Fragments that were never created or are already hidden get no hide operation, so the first
     * call, with both null, adds nothing.
     */
    public final void hideFragments(FragmentTransaction transaction) {
        if (orderPayFragment != null && !orderPayFragment.isHidden())
            transaction.hide(orderPayFragment);
        if (orderNoPayFragment != null && !orderNoPayFragment.isHidden())
            transaction.hide(orderNoPayFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            orderNoPayFragment = restoredFragment(OrderNoPayFragment.class);
            orderPayFragment = restoredFragment(OrderPayFragment.class);
        }
        showTabFragment(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
