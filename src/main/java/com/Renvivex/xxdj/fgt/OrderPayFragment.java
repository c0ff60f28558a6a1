/*
 * Shows a paged list of unpaid orders with pull-to-refresh and load-more, and lets the driver open
 * an order. onCreate creates the DriverApi with this fragment as its listener. onActivityCreated
 * builds the list and requests page 1. Every request answers through onSuccess, onError or
 * onStatusCode. onSuccess tells the two kinds of response apart by TAG: a payment-details response
 * opens the settlement screen, and any other response is treated as an order-list page. The fields
 * page, loadingMore and serviceTypeCode are shared between the request methods and those
 * callbacks, and an EventBus CodedText event can reset all three and reload.
 */
package com.Renvivex.xxdj.fgt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Renvivex.xxdj.adapter.MyOrderAdapter;
import com.Renvivex.xxdj.base.BaseFragment;
import com.Renvivex.xxdj.json.JsonOrderList;
import com.Renvivex.xxdj.json.JsonPayInfo;
import com.Renvivex.xxdj.newadd.newaty.NewAccountActivity;
import com.Renvivex.xxdj.newadd.newaty.OrderGoingActivity;
import com.Renvivex.xxly.R;
import app.net.HttpListener;
import app.model.CodedText;
import app.driver.api.DriverApi;
import app.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import app.shared.state.AppState;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderPayFragment extends BaseFragment implements
        OnRefreshLoadMoreListener, HttpListener {


    /**
     * These two view fields are filled in by OrderPayFragment_ViewBinding, so they are non-null
     * only while the view is bound.
     */
    @BindView(R.id.order_chose_view)
    public RecyclerView orderView;
    @BindView(R.id.order_chose_refresh)
    public SmartRefreshLayout orderRefresh;
    //当前页
    public int page = 1;
    /**
     * This is true only between onLoadMore and the next callback. onError checks it to know that
     * page was advanced for a request that then failed.
     */
    private boolean loadingMore;
    public LinearLayoutManager layoutManager;
    //订单适配器
    public MyOrderAdapter adapter;
    /**
     * This holds only the most recent page that was parsed. The adapter keeps the full list of
     * every page received so far.
     */
    public List<JsonOrderList.DataBean> data;
    /**
     * The presenter is created in onCreate and used by loadOrders and by the item-click handler.
     */
    public DriverApi presenter;
    //服务类型筛选
    public String serviceTypeCode = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_pay;
    }

    /**
     * Takes no arguments. The filter and page start at their field defaults.
     */
    public static OrderPayFragment newInstance() {
        return new OrderPayFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        layoutManager = new LinearLayoutManager(getActivity());
        orderView.setLayoutManager(layoutManager);
        orderRefresh.setOnRefreshLoadMoreListener(this);
        // Adapter and item-click listener are set only after the views exist; the first load
        // starts once they are in place.
        orderRefresh.setEnableLoadMoreWhenContentNotFull(false);
        //设置Adapter
        adapter = new MyOrderAdapter();
        orderView.setAdapter(adapter);
        // A tap either asks for payment details or opens the order-in-progress screen, depending
        // on the row's status alias.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, final int position) {
                // The handler does nothing for a row without a status. Position is used as given,
                // with no bounds check.
                if (adapter.getData() != null && adapter.getData().get(position).getStatus() != null) {
                    if ("选择付款".equals(adapter.getData().get(position).getStatus().getAlias())) {
                        WaitDialog.show((AppCompatActivity) OrderPayFragment.this.getActivity(), "获取付款信息...");
                        // The fare arrives later in onSuccess, in the branch whose TAG contains
                        // "getDriverOrderDetails". That branch dismisses the dialog and opens the
                        // settlement screen.
                        presenter.getDriverOrderDetails(adapter.getData().get(position).getOrderCode(), "0", "1", "0");
                    } else {
                        Intent intent = new Intent(getActivity(), OrderGoingActivity.class);
                        Bundle bundle = new Bundle();
                        String amount_stop;
                        // When the arrival stamp equals the literal "未设置", "0" is passed on
                        // instead. Otherwise the stamp string is passed on unchanged.
                        if ("未设置".equals(adapter.getData().get(position).getArriveTime().getStamp())) {
                            amount_stop = "0";
                        } else {
                            amount_stop = adapter.getData().get(position).getArriveTime().getStamp();
                        }
                        // If the row has no end coordinate, the end latitude and longitude stay at
                        // 0.0. If it has one, its strings are parsed with Double.parseDouble.
                        double la = 0.0;
                        double lo = 0.0;
                        if (adapter.getData().get(position).getEndCoordinate() != null) {
                            la = Double.parseDouble(adapter.getData().get(position).getEndCoordinate().getLat());
                            lo = Double.parseDouble(adapter.getData().get(position).getEndCoordinate().getLng());
                        }
                        // A missing or empty end name is shown as "-".
                        String end = "-";
                        if (!StringUtils.isEmpty(adapter.getData().get(position).getEndName())) {
                            end = adapter.getData().get(position).getEndName();
                        }
                        // Each of the three handled aliases sets its own "step" value and the same
                        // start and end extras. Only the first also passes the consumer phone,
                        // consumer name and arrival stamp. Any other alias starts no activity.
                        switch (adapter.getData().get(position).getStatus().getAlias()) {
                            case "等待乘客":
                                bundle.putString("step", "driverWait");
                                bundle.putString("consumer_phone", adapter.getData().get(position).getConsumerPhone());
                                bundle.putString("consumer_name", adapter.getData().get(position).getConsumerName());
                                bundle.putString("arriveTimeBean", amount_stop);
                                bundle.putString("start_name", adapter.getData().get(position).getStartName());
                                bundle.putDouble("start_lat", Double.parseDouble(adapter.getData().get(position).getStartCoordinate().getLat()));
                                bundle.putDouble("start_lng", Double.parseDouble(adapter.getData().get(position).getStartCoordinate().getLng()));
                                bundle.putDouble("end_lat", la);
                                bundle.putDouble("end_lng", lo);
                                bundle.putString("end_name", end);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            case "服务途中":
                                bundle.putString("step", "orderOnWay");
                                bundle.putString("start_name", adapter.getData().get(position).getStartName());
                                bundle.putDouble("start_lat", Double.parseDouble(adapter.getData().get(position).getStartCoordinate().getLat()));
                                bundle.putDouble("start_lng", Double.parseDouble(adapter.getData().get(position).getStartCoordinate().getLng()));
                                bundle.putDouble("end_lat", la);
                                bundle.putDouble("end_lng", lo);
                                bundle.putString("end_name", end);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            case "途中等待":
                                bundle.putString("step", "orderWait");
                                bundle.putString("start_name", adapter.getData().get(position).getStartName());
                                bundle.putDouble("start_lat", Double.parseDouble(adapter.getData().get(position).getStartCoordinate().getLat()));
                                bundle.putDouble("start_lng", Double.parseDouble(adapter.getData().get(position).getStartCoordinate().getLng()));
                                bundle.putDouble("end_lat", la);
                                bundle.putDouble("end_lng", lo);
                                bundle.putString("end_name", end);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                        }
                    }
                }
            }
        });
        // The first load is always page 1, so onSuccess replaces the adapter data instead of
        // appending to it.
        page = 1;
        WaitDialog.show((AppCompatActivity) getActivity(), "加载中...");
        loadOrders(  "1");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before loadOrders, which calls it; the list request goes out
        // once the views are created.
        presenter = new DriverApi(getActivity(),this);
    }

    /**
     * Unregisters from EventBus here. The matching register in onViewCreated checks isRegistered
     * first, so re-creating the view does not register the fragment twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * eventbus
     */
    @Subscribe
    public void setOrderPay(CodedText codedText) {
        // Only code 1 is handled. It resets paging and clears loadingMore, so the reply replaces
        // the list under the new filter and a failure will not roll page back.
        if (1 == codedText.getCode()) {
            page = 1;
            loadingMore = false;
            serviceTypeCode = codedText.getMessage();
            WaitDialog.show((AppCompatActivity) OrderPayFragment.this.getActivity(), "加载中...");
            loadOrders("1");
        }
    }
    //加载订单数据
    public final void loadOrders(String page_c) {
        // The request asks for pages of size "10" with status "unpaid" and the current filter. The
        // result comes back asynchronously through the HttpListener callbacks.
        presenter.getOrderLists(page_c, "10", serviceTypeCode,"unpaid");
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh always restarts at page 1 and cancels the load-more state, so the
        // reply replaces the whole list.
        page = 1;
        loadingMore = false;
        loadOrders( "1");
    }

    @Override
    public void onError(String error) {

        // Errors close dialogs, stop the refresh and load-more spinners and step back a failed
        // load-more page; exceptions are swallowed so a detached view cannot crash the callback.
        if (loadingMore) {
            loadingMore = false;
            // Example: a load-more that moved page from 2 to 3 and then failed sets page back to
            // 2. The next load-more asks for page 3 again.
            page -= 1;
        }
        try {
            TipDialog.dismiss();
            orderRefresh.finishLoadMore();
            orderRefresh.finishRefresh();
        } catch (Exception exception) {

        }

    }

    @Override
    public void onStatusCode(int code) {

        // Only dismisses the dialog and stops both spinners. Unlike onError, it changes neither
        // page nor loadingMore.
        try {
            TipDialog.dismiss();
            orderRefresh.finishLoadMore();
            orderRefresh.finishRefresh();
        } catch (Exception exception) {

        }


    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page counter moves forward before the request and is rolled back if the request
        // fails.
        page += 1;
        loadingMore = true;
        //加载更多
        loadOrders(String.valueOf(page));
    }

    @Override
    public void onSuccess(String TAG, String response) {

        // Payment-details replies are told apart by their TAG. Any other TAG falls through to the
        // list handling below.
        if (TAG.contains("getDriverOrderDetails")) {
            try {
                TipDialog.dismiss();
                // If the parsed data or its order synchronization is null, the method returns with
                // the dialog already dismissed and opens nothing.
                JsonPayInfo.DataBean data = gson.fromJson(response, JsonPayInfo.class).getData();
                if (data == null) {
                    return;
                }
                JsonPayInfo.DataBean.OrderSynchronizationBean order = data.getOrderSynchronization();
                if (order == null) {
                    return;
                }
                // Each fare field is passed on as its raw val string, or as null when the response
                // lacks that field.
                String amount = null;
                if (order.getAmount() != null) {
                    amount = order.getAmount().getVal();
                }
                String starting_amount = null;
                if (order.getStartingAmount() != null) {
                    starting_amount = order.getStartingAmount().getVal();
                }
                String wait_amount = null;
                if (order.getWaitAmount() != null) {
                    wait_amount = order.getWaitAmount().getVal();
                }
                String wait_duration = null;
                if (order.getWaitDuration() != null) {
                    wait_duration = order.getWaitDuration().getVal();
                }
                String distance_amount = null;
                if (order.getDistanceAmount() != null) {
                    distance_amount = order.getDistanceAmount().getVal();
                }
                String duration_amount = null;
                if (order.getDurationAmount() != null) {
                    duration_amount = order.getDurationAmount().getVal();
                }
                String on_way_distance = null;
                if (order.getOnWayDistance() != null) {
                    on_way_distance = order.getOnWayDistance().getVal();
                }
                String on_way_duration = null;
                if (order.getOnWayDuration() != null) {
                    on_way_duration = order.getOnWayDuration().getVal();
                }
                // The shared settlement state is set to "normal" and 0 before the settlement
                // screen is opened.
                AppState.getInstance().settlementType = "normal";
                AppState.getInstance().settlementState = 0;
                Intent intent = new Intent(getActivity(), NewAccountActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("amount", amount);
                bundle.putString("starting_amount", starting_amount);
                bundle.putString("duration_amount", duration_amount);
                bundle.putString("distance_amount", distance_amount);
                bundle.putString("wait_amount", wait_amount);
                bundle.putString("on_way_distance", on_way_distance);
                bundle.putString("on_way_duration", on_way_duration);
                bundle.putString("wait_duration", wait_duration);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);

            } catch (Exception e) {
                // A parse or launch failure is only printed. The return below keeps this reply out
                // of the list branch.
                e.printStackTrace();
            }
            return;
        }

        try{
            // The spinners are stopped and loadingMore is cleared before parsing, so they are
            // reset even if parsing then throws.
            loadingMore = false;
            //结束刷新
            orderRefresh.finishLoadMore();
            orderRefresh.finishRefresh();
            TipDialog.dismiss();
            JsonOrderList order = gson.fromJson(response, JsonOrderList.class);
            if (order == null) return;
            int count = order.getCount();
            data = order.getData();
            // Page 1 replaces the adapter data and scrolls to its first item. Any later page is
            // appended. For example, pages 1 and 2 of 10 rows each leave 20 rows in the adapter.
            if (page == 1) {
                adapter.setNewData(data);
                if (data.size() > 0) {
                    orderView.smoothScrollToPosition(adapter.getItemPosition(data.get(0)));
                }
            } else {
                adapter.addData(data);
            }
            //设置加载动画
            adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
            //数据为空,显示空布局
            if (data.size() == 0)
                adapter.setEmptyView(R.layout.data_empty);
            // count is the total reported by the server. Example: with count 23, after pages of
            // 10, 10 and 3 the adapter holds 23 rows, so load-more is marked finished. A count of
            // 0 never marks the list finished.
            if (count != 0 && adapter.getData().size() == count) {
                //加载完成
                orderRefresh.finishLoadMoreWithNoMoreData();
            } else {
                //恢复上拉状态
                orderRefresh.resetNoMoreData();
            }
            // Refresh and load-more are switched off together while adapter.hasEmptyView() is true and on
            // again otherwise.
            if (adapter.hasEmptyView()) {
                orderRefresh.setEnableRefresh(false);
                orderRefresh.setEnableLoadMore(false);
            } else {
                orderRefresh.setEnableRefresh(true);
                orderRefresh.setEnableLoadMore(true);
            }
        } catch (Exception e){
        }
    }

}
