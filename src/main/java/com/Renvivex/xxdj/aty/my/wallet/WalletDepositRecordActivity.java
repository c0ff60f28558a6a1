/*
 * Paged list of the driver's withdrawal records, ten per request, loaded through
 * getDriverCashLists into a RecordAdapter inside a pull-to-refresh layout. pageIndex is the shared
 * cursor: refresh and network retry reset it to 1, and load-more increments it. onSuccess uses
 * pageIndex to decide whether to replace or append, and compares the adapter's item total with the
 * server count to stop paging.
 */
package com.Renvivex.xxdj.aty.my.wallet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Renvivex.xxdj.adapter.RecordAdapter;
import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxdj.json.JsonDriverCashList;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.driver.api.DriverApi;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

@Route(path = "/deposit/DepositRecordAty")
public class WalletDepositRecordActivity extends BaseActivity {
    @BindView(R.id.record_view)
    public RecyclerView recordView;
    @BindView(R.id.record_refresh)
    public SmartRefreshLayout recordRefresh;
    /**
     * 1-based page number, sent as a string together with a fixed page size of "10".
     */
    public int pageIndex = 1;
    public List<JsonDriverCashList.DataBean.ResultBean> records;
    public RecordAdapter adapter;

    @Override
    public void onNetworkRetry() {
        super.onNetworkRetry();
        pageIndex = 1;
        presenter.getDriverCashLists(pageIndex + "", "10", "");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        pageIndex = 1;
        presenter.getDriverCashLists(pageIndex + "", "10", "");
    }

    @Override
    public void initView() {
        title.setText("提现记录");
        presenter = new DriverApi(this, this);
        initRefreshLayout(recordRefresh);
        adapter = new RecordAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recordView.setLayoutManager(layoutManager);
        // The first page is requested here while pageIndex is still 1.
        presenter.getDriverCashLists(pageIndex + "", "10", "");
        recordView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_deposit_record;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // The page number advances before the request, so pages 2, 3 and so on are fetched in
        // turn.
        pageIndex++;
        presenter.getDriverCashLists(pageIndex + "", "10", "");
    }

    @Override
    public void onSuccess(String tag, String data) {
        super.onSuccess(tag, data);
        recordRefresh.finishRefresh();
        recordRefresh.finishLoadMore();
        JsonDriverCashList list = gson.fromJson(data, JsonDriverCashList.class);
        // A response with no data object leaves the list unchanged; the refresh-layout calls above
        // have already run.
        if (list.getData() == null) return;
        records = list.getData().getResult();
        int count = list.getData().getCount();
        // Page 1 replaces the list and later pages append, so a refresh drops previously loaded
        // pages.
        if (pageIndex == 1) {
            adapter.setNewData(records);
            if (records.size() > 0) {
                recordView.smoothScrollToPosition(adapter.getItemPosition(records.get(0)));
            }
        } else {
            adapter.addData(records);
        }
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
        // An empty result, on any page, passes the data_empty layout to the adapter.
        if (records.size() == 0) {
            adapter.setEmptyView(R.layout.data_empty);
        }
        // 已加载全部数据时结束加载更多
        if (count != 0 && adapter.getData().size() == count) {
            recordRefresh.finishLoadMoreWithNoMoreData();
        }
        if (adapter.hasEmptyView()) {
            recordRefresh.setEnableRefresh(false);
            recordRefresh.setEnableLoadMore(false);
        } else {
            recordRefresh.setEnableRefresh(true);
            recordRefresh.setEnableLoadMore(true);
        }
    }

    // A failed load-more steps the page back, so the next load-more asks for the same page again.
    @Override
    public void onError(String msg) {
        super.onError(msg);
        if (pageIndex > 1) {
            pageIndex--;
        }
    }
}
