/*
 * Shows the driver's order figures: initView sends the statistics request through DriverApi behind
 * a cancelable wait dialog, and onSuccess, for the matching reply only, writes the total into one
 * TextView and one line per day into another.
 */
package com.Renvivex.xxdj.aty.my;

import android.widget.TextView;

import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxdj.json.JsonOrderStatistics;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;

import app.driver.api.DriverApi;

/**
 * The driver's order figures: the total, and the orders of each of the last seven days.
 */
@Route(path = "/order/OrderStatisticsAty")
public class OrderStatisticsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_statistics;
    }

    @Override
    public void initView() {
        title.setText("订单统计");
        presenter = new DriverApi(this, this);
        showCancelableWaitDialog("加载中...", true);
        presenter.getOrderCountStatistics("");
    }

    @Override
    public void onSuccess(String url, String json) {
        super.onSuccess(url, json);
        // Other replies stop here, after the base class has seen them.
        if (!url.contains("getOrderCountStatistics")) {
            return;
        }
        // data, its total and its sevenDayOrder list are read without null checks, so the reply
        // must contain all three; a total of 12 orders and 350.5 money reads "共12单，350.5元".
        JsonOrderStatistics.DataBean data = gson.fromJson(json, JsonOrderStatistics.class).getData();
        ((TextView) findViewById(R.id.statistics_total)).setText(
                "共" + data.getTotal().getNum() + "单，" + data.getTotal().getMoney() + "元");
        StringBuilder days = new StringBuilder();
        for (JsonOrderStatistics.DataBean.SevenDayOrderBean day : data.getSevenDayOrder()) {
            // Each day adds its weekTime, the count, the money and a newline; the count is cast to
            // int, so a num of 3.0 prints as "3单" and any fraction is dropped.
            days.append(day.getWeekTime()).append("  ").append((int) day.getNum()).append("单  ")
                    .append(day.getMoney()).append("元\n");
        }
        ((TextView) findViewById(R.id.statistics_days)).setText(days);
    }
}
