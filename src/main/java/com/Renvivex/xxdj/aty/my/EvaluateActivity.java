/*
 * Runs the driver's passenger-review screen: a paged list of reviews plus a summary with star
 * counts, an overall star rating and per-label scores. Two requests go through the DriverApi
 * presenter, one for the review list page by page and one for the driver's points summary. Both
 * answers come back through onSuccess, which tells them apart by method name. pageIndex is shared
 * by the refresh, load-more and response handlers, and it decides whether a page replaces the list
 * or is appended to it. The overall score is also written to AppState, where other screens can
 * read it.
 */
package com.Renvivex.xxdj.aty.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Renvivex.xxdj.adapter.EvaluateAdapter;
import com.Renvivex.xxdj.adapter.HeadAdapter;
import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxdj.json.JsonDriverPoints;
import com.Renvivex.xxdj.json.JsonEvaluateInfo;
import com.Renvivex.xxdj.view.AutoLineFeedLayoutManager;
import com.Renvivex.xxdj.view.MyLinearLayoutManager;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.driver.api.DriverApi;
import app.shared.state.AppState;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 评价
 */
@Route(path = "/evaluate/EvaluateAty")
public class EvaluateActivity extends BaseActivity {
    @BindView(R.id.evaluate_view)
    public RecyclerView evaluateView;//评价列表
    @BindView(R.id.evaluate_refresh)
    public SmartRefreshLayout evaluateRefresh;//下拉刷新
    @BindView(R.id.total_level_view)
    public RecyclerView total_level_view;//标签总分
    @BindView(R.id.rating_img)
    public SimpleRatingBar rating_img;//星级图标
    @BindView(R.id.pingjia)
    public TextView pingjia;//乘客评价数
    @BindView(R.id.one_star)
    public TextView one_star;//1星
    @BindView(R.id.two_star)
    public TextView two_star;
    @BindView(R.id.three_star)
    public TextView three_star;
    @BindView(R.id.four_star)
    public TextView four_star;
    @BindView(R.id.five_star)
    public TextView five_star;

    /**
     * Starts at 1, and every path that restarts the list sets it back to 1 before requesting.
     * onSuccess reads it to choose between replacing and appending.
     */
    public int pageIndex = 1;//当前页
    public EvaluateAdapter evaluateAdapter;//评价列表
    public HeadAdapter headAdapter;//标签评分

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNetworkRetry() {
        super.onNetworkRetry();
        // A retry restarts from the first page and also refetches the points summary, so the
        // header and the list reload together; the page size is 10 in every request.
        pageIndex = 1;
        presenter.getOrderAssessLists("1", "10");
        presenter.getDriverPoints();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        // Pull-to-refresh does the same full reload as a network retry: page 1 of 10 reviews plus
        // the summary.
        pageIndex = 1;
        presenter.getOrderAssessLists("1", "10");
        presenter.getDriverPoints();
    }

    @Override
    public void initView() {
        // The presenter must exist before the requests below are made.
        presenter = new DriverApi(this, this);
        title.setText("客户评价");
        initRefreshLayout(evaluateRefresh);
        presenter.getOrderAssessLists("1", "10");
        presenter.getDriverPoints();
        initEvaluateView();//初始化评价列表
        initTotalLevelView();//初始化标签评分框
    }

    /**
     * 初始化评价列表
     */
    public final void initEvaluateView() {
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        evaluateView.setLayoutManager(layoutManager);
        layoutManager.canScrollVertically();
        // Turns off nested scrolling so the list does not take part in nested scrolling with an
        // enclosing scroll container.
        evaluateView.setNestedScrollingEnabled(false);
        evaluateAdapter = new EvaluateAdapter();
        evaluateView.setAdapter(evaluateAdapter);
    }

    /**
     * 初始化标签评分框
     */
    public final void initTotalLevelView() {
        AutoLineFeedLayoutManager layoutManager = new AutoLineFeedLayoutManager(this, false);
        total_level_view.setLayoutManager(layoutManager);
        headAdapter = new HeadAdapter();
        total_level_view.setAdapter(headAdapter);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // Load-more asks for the next page; for example, from page 1 it requests page 2 with 10
        // items.
        pageIndex = pageIndex + 1;
        presenter.getOrderAssessLists(String.valueOf(pageIndex), "10");
    }

    @Override
    public void onSuccess(String method, String content) {
        super.onSuccess(method, content);
        // Both indicators are stopped on any response, whichever request it answers.
        evaluateRefresh.finishLoadMore();
        evaluateRefresh.finishRefresh();
        if (method.contains("orderAssessLists")) {
            JsonEvaluateInfo jsonEvaluateInfo = gson.fromJson(content, JsonEvaluateInfo.class);
            int size = jsonEvaluateInfo.getCount();
            // The header shows the server's total review count, not how many reviews have been
            // loaded.
            pingjia.setText("乘客评价" + "  (" + size + ")");

            List<JsonEvaluateInfo.DataBean> dataBean = jsonEvaluateInfo.getData();
            if (dataBean != null) {
                // On page 1 the adapter data is replaced; on later pages the new items are
                // appended.
                if (pageIndex == 1) {
                    evaluateAdapter.setNewData(dataBean);
                } else {
                    evaluateAdapter.addData(dataBean);
                }
                evaluateAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
                // An empty page sets the empty layout, including when a later page comes back with
                // no items.
                if (dataBean.size() == 0) {
                    evaluateAdapter.setEmptyView(R.layout.data_empty_no_img);
                }
                // Loading counts as finished once the adapter holds exactly the server count. For
                // example, with count 12, page 1 gives 10 items (10 ≠ 12, so more are allowed) and
                // page 2 gives 2 (12 = 12, so no more data). A count of 0 also keeps load-more
                // open.
                if ((size == 0) || (evaluateAdapter.getData().size() != size)) {
                    evaluateRefresh.resetNoMoreData();
                } else {
                    evaluateRefresh.finishLoadMoreWithNoMoreData();
                }
                // Load-more is switched off while the adapter reports an empty view and switched
                // back on otherwise.
                if (evaluateAdapter.hasEmptyView()) {
                    evaluateRefresh.setEnableLoadMore(false);
                } else {
                    evaluateRefresh.setEnableLoadMore(true);
                }
            }
        } else if (method.contains("getDriverPoints")) {
            JsonDriverPoints jsonDriverPoints = gson.fromJson(content, JsonDriverPoints.class);
            JsonDriverPoints.DataBean dataBean = jsonDriverPoints.getData();
            // Without a data object, nothing in the summary is changed.
            if (dataBean == null) {
                return;
            }
            JsonDriverPoints.DataBean.StarSynchronizationBean star = dataBean.getStarSynchronization();
            JsonDriverPoints.DataBean.LabelBean label = dataBean.getLabel();
            if (label != null) {
                List<JsonDriverPoints.DataBean.LabelBean.SynchronizationBean> labelStarList = label.getSynchronization();
                // An empty label list shows the empty layout instead of replacing the adapter
                // data.
                if (labelStarList.size() == 0) {
                    headAdapter.setEmptyView(R.layout.data_empty_no_img);
                } else {
                    headAdapter.setNewData(labelStarList);
                }
            }
            if (star != null) {
                // Each text is the count for that star level followed by 单; for example, 7 becomes
                // "7单".
                one_star.setText(star.getStarNum1() + "单");
                two_star.setText(star.getStarNum2() + "单");
                three_star.setText(star.getStarNum3() + "单");
                four_star.setText(star.getStarNum4() + "单");
                five_star.setText(star.getStarNum5() + "单");
            }
            // The value is stored even when it is empty or null, so AppState always holds what
            // this response carried.
            AppState.getInstance().starPoint = dataBean.getStarPoint();
            // Only non-empty values are parsed; for example, "4.5" sets four and a half stars.
            if (!TextUtils.isEmpty(dataBean.getStarPoint())) {
                rating_img.setRating(Float.parseFloat(dataBean.getStarPoint()));//星星数量
            }
            // Indicator mode makes the bar show the score without taking input.
            rating_img.setIndicator(true);
        }
    }
}
