/*
 * Shows a paged list of promotion configurations from DriverApi in a RecyclerView wrapped in a
 * SmartRefreshLayout, and opens the details screen for a tapped row. initView must run before any
 * callback, because it creates presenter and adapter and sends the first request. Replies to the
 * first load, onRefresh and onLoadMore all arrive in onSuccess. That method uses the page
 * field to choose between replacing the rows and appending to them. The error and status-code
 * callbacks call the same two refresh-layout methods that onSuccess calls first, and onError steps
 * page back after a failed load-more so the same page is asked for again.
 */
package com.Renvivex.xxdj.aty.promotion;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Renvivex.xxdj.adapter.PromotionAdapter;
import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxdj.json.JsonPromotion;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.driver.api.DriverApi;
import app.util.StringUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

@Route(path = "/promotion/PromotionAty")
public class PromotionActivity extends BaseActivity {
    @BindView(R.id.promotion_refresh)
    public SmartRefreshLayout promotion_refresh;
    @BindView(R.id.promotion_recycle)
    public RecyclerView promotion_recycle;
    public PromotionAdapter adapter;
    /**
     * Page last requested. onSuccess treats 1 as a fresh list and any higher value as rows
     * to append, so page must be set before the matching request goes out.
     */
    public int page=1;
    public List<JsonPromotion.DataBean> promotions;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void initView() {
        presenter=new DriverApi(this,this);
        title.setText("司机推广");
        initRefreshLayout(promotion_refresh);
        initRecyclerView();
        showCancelableWaitDialog("加载中...", true);
        // The first request asks for page 1 with 10 rows. page still holds its initial value 1, so
        // the reply replaces the adapter's data.
        presenter.getPromoteConfLists("1","10");

        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (StringUtils.isFastClick())return;
                // The details screen receives this row's DriverPromoteConfCode under the key
                // promote_code, which PromotionDetailsActivity reads back in initView.
                ARouter.getInstance()
                        .build("/promotion/PromotionDetailsAty")
                        .withString("promote_code",PromotionActivity.this.adapter.getData().get(position).getDriverPromoteConfCode())
                        .navigation();
            }
        });
    }
    public final void initRecyclerView() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        adapter=new PromotionAdapter();
        promotion_recycle.setLayoutManager(layoutManager);
        promotion_recycle.setAdapter(adapter);
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Setting page back to 1 makes the reply replace the list instead of appending to it.
        page=1;
        presenter.getPromoteConfLists("1","10");
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // page is advanced before the request so its reply counts as a later page and is appended;
        // after two load-more calls, for example, the request asks for page 3 with 10 rows.
        page+=1;
        presenter.getPromoteConfLists(String.valueOf(page),"10");

    }
    @Override
    public void onSuccess(String position, String result) {
        super.onSuccess(position, result);
        try {
            promotion_refresh.finishLoadMore();
            promotion_refresh.finishRefresh();
            JsonPromotion promotion=null;
            promotion=gson.fromJson(result,JsonPromotion.class);
            // A null parse result leaves the list and refresh state untouched.
            if (promotion==null)return;
            promotions=promotion.getData();
            // count is the total reported by the server and is compared below with the number of
            // rows the adapter holds.
            int count=promotion.getCount();
            if (page==1){
                adapter.setNewData(promotions);
                if (promotions.size() > 0) {
                    // After a fresh first page the list scrolls to the index the adapter returns
                    // for the first new row.
                    promotion_recycle.smoothScrollToPosition(adapter.getItemPosition(promotions.get(0)));
                }
            }else {
                adapter.addData(promotions);
            }
            adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
            // An empty reply, even for a later page, passes the data_empty layout to adapter.setEmptyView.
            if (promotions.size() == 0) {
                adapter.setEmptyView(R.layout.data_empty);
            }
            // resetNoMoreData is called when count is 0 or differs from the adapter's row total,
            // and finishLoadMoreWithNoMoreData otherwise; count 25 with 20 rows loaded takes the first branch, and 25 of 25 takes
            // the second.
            if (count==0||adapter.getData().size()!=count){
                promotion_refresh.resetNoMoreData();
            }else {
                promotion_refresh.finishLoadMoreWithNoMoreData();
            }
            if (adapter.hasEmptyView()){
                promotion_refresh.setEnableRefresh(false);
                promotion_refresh.setEnableLoadMore(false);
            }else {
                promotion_refresh.setEnableRefresh(true);
                promotion_refresh.setEnableLoadMore(true);
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onError(String errormsg) {
        super.onError(errormsg);
        if (page>1) page-=1;
        try {
            promotion_refresh.finishLoadMore();
            promotion_refresh.finishRefresh();
        }catch (Exception e){

        }
    }

    @Override
    public void onStatusCode(int code) {
        super.onStatusCode(code);
        try {
            promotion_refresh.finishLoadMore();
            promotion_refresh.finishRefresh();
        }catch (Exception e){

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion;
    }
}
