/*
 * Lists notices in a paged RecyclerView and opens a notice's detail page when a row is clicked.
 * pageNum is the shared paging state. Refresh and network retry request page 1 with a page size of
 * 10, and load more increments it before requesting that page. onSuccess reads pageNum to decide
 * whether the response replaces the list or is appended. The click handler reads the code from
 * adapter.getData() at the clicked position, so it follows whatever onSuccess last placed there.
 */
package com.Renvivex.xxdj.aty.my;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Renvivex.xxdj.adapter.NoticeListAdapter;
import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxdj.json.JsonArticleLists;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.driver.api.DriverApi;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

@Route(path = "/notice/NoticeAty")
public class NoticeActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.notice_view)
    public RecyclerView noticeView;
    @BindView(R.id.notice_refresh)
    public SmartRefreshLayout notice_refresh;
    /**
     * 1 means the next response replaces the list; any larger value means it is appended.
     */
    public int pageNum = 1;
    public List<JsonArticleLists.DataBean> articles;
    public NoticeListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    public void initView() {
        title.setText("公告");
        initRefreshLayout(notice_refresh);
        LinearLayoutManager manager = new LinearLayoutManager(NoticeActivity.this);
        noticeView.setLayoutManager(manager);
        presenter = new DriverApi(this, this);
        showCancelableWaitDialog("加载中...",true);
        presenter.getNoticeLists("1", "10", "");
        adapter = new NoticeListAdapter();
        noticeView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Passes the clicked notice's code with noticeType "2" to the details route.
                ARouter.getInstance()
                        .build("/messagedetails/MessageDetailsAty")
                        .withString("notice_code",NoticeActivity.this.adapter.getData().get(position).getNoticeCode())
                        .withString("noticeType","2")
                        .navigation();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    // pull to refresh: reload the first page
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        pageNum = 1;
        presenter.getNoticeLists("1", "10", "");
    }

    // load more: request the next page
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        pageNum++;
        presenter.getNoticeLists(String.valueOf(pageNum), "10", "");
    }

    @Override
    public void onNetworkRetry() {
        super.onNetworkRetry();
        pageNum = 1;
        presenter.getNoticeLists("1", "10", "");
    }

    @Override
    public void onSuccess(String code, String data) {
        super.onSuccess(code, data);
        notice_refresh.finishLoadMore();
        notice_refresh.finishRefresh();
        // A null parse result returns before the adapter is touched; the two notice_refresh calls
        // above run on every success either way.
        JsonArticleLists lists = gson.fromJson(data, JsonArticleLists.class);
        if (lists==null){
            return;
        }
        int count = lists.getCount();
        articles = lists.getData();
        // Example: pull to refresh sets pageNum to 1, so the new list replaces the old one and the
        // view scrolls to its first item; with pageNum 3 the items are appended instead.
        if (pageNum == 1) {
            adapter.setNewData(articles);
            if (articles.size() >0) {
                noticeView.smoothScrollToPosition(adapter.getItemPosition(articles.get(0)));
            }
        } else {
            adapter.addData(articles);
        }
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
        if (articles.size() == 0) {
            adapter.setEmptyView(R.layout.data_empty);
        }
        // With count 25, this fires only once adapter.getData() holds 25 items; a count of 0 never
        // triggers it.
        if (count != 0 && adapter.getData().size() == count) {
            notice_refresh.finishLoadMoreWithNoMoreData();
        }
        if (adapter.hasEmptyView()) {
            notice_refresh.setEnableRefresh(false);
            notice_refresh.setEnableLoadMore(false);
        } else {
            notice_refresh.setEnableRefresh(true);
            notice_refresh.setEnableLoadMore(true);
        }
    }

    // A failed load-more steps the page back, so the next load-more asks for the same page again.
    @Override
    public void onError(String msg) {
        super.onError(msg);
        if (pageNum > 1) {
            pageNum--;
        }
    }
}
