/*
 * Shows a list of drivers' order counts: initView sets up a vertical RecyclerView with an
 * OrderRankingAdapter, opens a cancelable wait dialog and sends the request through DriverApi, and
 * onSuccess fills the adapter once the matching reply arrives.
 */
package com.Renvivex.xxdj.aty.my;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.xxdj.adapter.OrderRankingAdapter;
import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxdj.json.JsonOrderRanking;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;

import app.driver.api.DriverApi;

/**
 * The drivers ranked by their orders this month, first the most.
 */
@Route(path = "/order/RankingAty")
public class OrderRankingActivity extends BaseActivity {

    public OrderRankingAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_ranking;
    }

    @Override
    public void initView() {
        title.setText("订单排行");
        RecyclerView rankingView = findViewById(R.id.ranking_view);
        rankingView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderRankingAdapter(this);
        rankingView.setAdapter(adapter);
        presenter = new DriverApi(this, this);
        showCancelableWaitDialog("加载中...", true);
        presenter.getDriverOrderCountLists("1", "50", "1");
    }

    @Override
    public void onSuccess(String url, String json) {
        // super.onSuccess runs for every reply; only the one whose URL contains
        // driverOrderCountLists is parsed here, since any other request sent through the same
        // presenter ends in this callback too.
        super.onSuccess(url, json);
        if (url.contains("driverOrderCountLists")) {
            // The whole reply is parsed into JsonOrderRanking and only its data list goes to the
            // adapter.
            adapter.setNewData(gson.fromJson(json, JsonOrderRanking.class).getData());
        }
    }
}
