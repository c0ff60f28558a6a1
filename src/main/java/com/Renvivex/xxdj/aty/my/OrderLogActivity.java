/*
 * Shows order log entries as a paged list with a page size of 20, using the same replace-or-append
 * logic keyed on pageNum as NoticeActivity. initView creates the presenter and sets up the refresh
 * layout, and the presenter must already exist when onCreate sends the first request and then
 * builds the adapter. onSuccess, onStatusCode and onError all make the same two order_log_refresh
 * calls, so every response path reaches them, not only success.
 */
package com.Renvivex.xxdj.aty.my;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Renvivex.xxdj.adapter.OrderLogAdapter;
import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxdj.json.JsonOrderLog;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.driver.api.DriverApi;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

@Route(path = "/order/OrderLogAty")
public class OrderLogActivity extends BaseActivity {

    @BindView(R.id.order_log_view)
    public RecyclerView order_log_view;
    @BindView(R.id.order_log_refresh)
    public SmartRefreshLayout order_log_refresh;
    public OrderLogAdapter adapter;
    public List<JsonOrderLog.DataBean> logs;
    /**
     * 1 means the next onSuccess replaces the list; load more raises it before requesting, so the
     * second page is asked for as "2".
     */
    public int pageNum = 1;

    // load more: request the next page
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        pageNum++;
        presenter.getOrderRobLists(String.valueOf(pageNum), "20");
    }

    // pull to refresh: reload the first page
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        pageNum = 1;
        presenter.getOrderRobLists("1", "20");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_log;
    }

    @Override
    public void initView() {
        title.setText("抢单日志");
        presenter = new DriverApi(this, this);
        initRefreshLayout(order_log_refresh);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCancelableWaitDialog("加载中...",true);
        presenter.getOrderRobLists("1", "20");//(页数 每页显示条数)
        LinearLayoutManager manager = new LinearLayoutManager(OrderLogActivity.this);
        adapter = new OrderLogAdapter();
        order_log_view.setLayoutManager(manager);
        order_log_view.setAdapter(adapter);
    }

    @Override
    public void onNetworkRetry() {
        super.onNetworkRetry();
        // Resets pageNum so the retried first page replaces the list instead of being appended.
        pageNum = 1;
        presenter.getOrderRobLists("1", "20");//(页数 每页显示条数)
    }

    @Override
    public void onSuccess(String code, String data) {
        super.onSuccess(code, data);
        order_log_refresh.finishLoadMore();
        order_log_refresh.finishRefresh();
        JsonOrderLog log = gson.fromJson(data, JsonOrderLog.class);
        if (log == null) {
            return;
        }
        int count = log.getCount();
        logs = log.getData();
        // Example: after two load-mores pageNum is 3 and page 3's entries are appended; a refresh
        // sets it back to 1, so the list is replaced and scrolled to its first entry.
        if (pageNum == 1) {
            adapter.setNewData(logs);
            if (logs.size() > 0) {
                order_log_view.smoothScrollToPosition(adapter.getItemPosition(logs.get(0)));
            }
        } else {
            adapter.addData(logs);
        }
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
        if (logs.size() == 0) {
            adapter.setEmptyView(R.layout.data_empty);
        }
        // Exactly one no-more-data call runs per success: finishLoadMoreWithNoMoreData() when count
        // is non-zero and equals the size of adapter.getData(), for example 40 of 40, and
        // resetNoMoreData() otherwise, including whenever count is 0.
        if (count != 0 && adapter.getData().size() == count) {
            order_log_refresh.finishLoadMoreWithNoMoreData();
        } else {
            order_log_refresh.resetNoMoreData();
        }
        if (adapter.hasEmptyView()) {
            order_log_refresh.setEnableRefresh(false);
            order_log_refresh.setEnableLoadMore(false);
        } else {
            order_log_refresh.setEnableRefresh(true);
            order_log_refresh.setEnableLoadMore(true);
        }
    }

    @Override
    public void onStatusCode(int status) {
        super.onStatusCode(status);
        order_log_refresh.finishLoadMore();
        order_log_refresh.finishRefresh();
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        if (pageNum > 1) {
            pageNum--;
        }
        order_log_refresh.finishLoadMore();
        order_log_refresh.finishRefresh();
    }

}
