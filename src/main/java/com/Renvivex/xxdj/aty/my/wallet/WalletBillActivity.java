/*
 * Lists the driver's bill entries for one month, with pull-to-refresh and paging. The month is the
 * yyyy-MM text in billDate. It starts as the current month and changes through the year-month
 * picker. pageNo and loadMorePending decide which page is requested. Refresh, a date pick and
 * network retry reset to page 1, and load-more moves forward. Every response that reaches
 * onSuccess is parsed as JsonWalletBill. It updates the income and expenditure totals, replaces or
 * extends the adapter's data, and sets the no-more-data and enabled states of the refresh layout.
 */
package com.Renvivex.xxdj.aty.my.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.adapter.BillAdapter;
import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxdj.json.JsonWalletBill;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.driver.api.DriverApi;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 我的账单
 */
@Route(path = "/bill/billAty")
public class WalletBillActivity extends BaseActivity {
    @BindView(R.id.bill_date)
    public TextView billDate;
    @BindView(R.id.bill_income)
    public TextView bill_income;
    @BindView(R.id.bill_expenditure)
    public TextView bill_expenditure;
    @BindView(R.id.bill_view)
    public RecyclerView billView;
    @BindView(R.id.bill_refresh)
    public SmartRefreshLayout billRefresh;

    /**
     * Holds the items of the most recently received page only, not the whole list.
     */
    public List<JsonWalletBill.DataBean.ResultBean> bills;
    public BillAdapter billAdapter;
    public LinearLayoutManager layoutManager;

    /**
     * 1-based page number of the current request. onSuccess uses the value 1 to decide between
     * replacing and appending the list.
     */
    public int pageNo = 1;

    /**
     * True from a load-more request until the next onSuccess. While it is true, another load-more
     * repeats the same page instead of skipping one.
     */
    private boolean loadMorePending = false;

    public TimePickerView datePicker;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bill;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Resets paging so that the response replaces the list instead of being appended.
        pageNo = 1;
        loadMorePending = false;
        presenter.getDriverRecordLists("1",billDate.getText().toString().trim());
    }

    @Override
    public void initView() {
        // The presenter is created before initAdapter, because initAdapter already sends the first
        // request. The picker is built here so that a tap on billDate can show it.
        presenter = new DriverApi(this,this);
        title.setText("我的账单");
        showDatePicker();
        initRefreshLayout(billRefresh);
        initAdapter();
        //layoutManager实现了RecyclerView中LayoutManager里的方法
        layoutManager = new LinearLayoutManager(this);
        billView.setLayoutManager(layoutManager);
    }

    public final void initAdapter() {

        // "yyyy-MM" gives a four-digit year, a hyphen and a two-digit month, which is the month
        // text the request sends.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String format = sdf.format(new Date());
        billDate.setText(format);
        showCancelableWaitDialog("加载中...",true);
        // The first request uses page "1" with the current month, so pageNo's initial value of 1
        // already matches it.
        presenter.getDriverRecordLists("1",billDate.getText().toString().trim());
        billAdapter = new BillAdapter();

        billView.setAdapter(billAdapter);



    }

    @OnClick(R.id.bill_date)
    public void onViewClicked() {
        // Shows the picker that showDatePicker built during initView.
        datePicker.show();
    }

    public final void showDatePicker() {
        TimePickerBuilder timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is cut down to year and month. Paging is then reset so that the
                // new month's first page replaces the list.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                String t = sdf.format(date);
                billDate.setText(t);
                pageNo = 1;
                loadMorePending = false;
                showCancelableWaitDialog("加载中...",true);
                presenter.getDriverRecordLists("1",billDate.getText().toString().trim());
            }
        });
        // The six flags stand for year, month, day, hour, minute and second. Only the year and
        // month columns are shown.
        timePickerView.setType(new boolean[]{true, true, false, false, false, false});
        timePickerView.setCancelText("取消");
        timePickerView.setSubmitText("确定");
        timePickerView.setContentTextSize(14);
        timePickerView.setTitleSize(14);
        timePickerView.setTitleText("选择时间");
        timePickerView.setOutSideCancelable(true);
        timePickerView.isCyclic(true);
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        timePickerView.setTitleBgColor(-1);
        timePickerView.setTitleColor(Color.parseColor("#002662"));
        timePickerView.setSubmitColor(Color.parseColor("#009999"));
        timePickerView.setCancelColor(Color.parseColor("#FE7252"));
        // Labels go only on the two visible columns.
        timePickerView.setLabel("年","月","","","","");
        timePickerView.isCenterLabel(false);
        datePicker =  timePickerView.build();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // pageNo goes up before the request is sent, unless the previous load-more got no
        // successful response; then the same page is asked for again.
        if (!loadMorePending) pageNo++;
        // Example: pageNo is 1 and the first load-more sends 2. If no response arrives, the next
        // load-more sends 2 again rather than 3.
        loadMorePending = true;
        presenter.getDriverRecordLists(String.valueOf(pageNo), billDate.getText().toString().trim());
    }

    @Override
    public void onSuccess(String url, String response) {
        super.onSuccess(url, response);
        // Any response clears the pending flag and stops both the refresh indicator and the
        // load-more indicator, whichever one is running.
        loadMorePending = false;
        billRefresh.finishLoadMore();
        billRefresh.finishRefresh();
        JsonWalletBill jsonWalletBill = gson.fromJson(response, JsonWalletBill.class);
        JsonWalletBill.DataBean data = jsonWalletBill.getData();
        // When data is null, the list and totals stay as they were. The indicators have already
        // been stopped.
        if (data == null) return;

        bill_income.setText("￥"+data.getIncome());

        bill_expenditure.setText("￥"+data.getExpenditure());

        // count is compared with the adapter's total number of items, not with a page number.
        int maxPage = data.getCount();
        bills = data.getResult();
        // Page 1 replaces the data and scrolls back to the first item. Any later page is appended.
        if (pageNo == 1) {
            billAdapter.setNewData(bills);
            if (bills.size() > 0)
                billView.smoothScrollToPosition(billAdapter.getItemPosition(bills.get(0)));
        } else {
            billAdapter.addData(bills);
        }
        billAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);

        // Any empty result sets the empty layout, and that includes an empty later page.
        if (bills.size() == 0) {
            billAdapter.setEmptyView(R.layout.data_empty);
        }

        // Example: with count 25, an adapter holding 20 items keeps load-more open, and one
        // holding 25 ends it. When count is 0, load-more is always reset.
        if (maxPage == 0 || billAdapter.getData().size() != maxPage) {
            billRefresh.resetNoMoreData();
        } else {
            billRefresh.finishLoadMoreWithNoMoreData();
        }

        // While the empty view is present, both pulling to refresh and loading more are turned
        // off. Otherwise both are turned back on.
        if(billAdapter.hasEmptyView()){
            billRefresh.setEnableRefresh(false);
            billRefresh.setEnableLoadMore(false);
        }else{
            billRefresh.setEnableRefresh(true);
            billRefresh.setEnableLoadMore(true);
        }
    }

    @Override
    public void onNetworkRetry() {
        // Resets to page 1 like onRefresh does, but shows no wait dialog.
        pageNo = 1;
        loadMorePending = false;
        presenter.getDriverRecordLists("1",billDate.getText().toString().trim());
    }
}
