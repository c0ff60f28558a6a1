/*
 * Shows a paged, searchable list of orders fetched with the status value "paid", ten per page, and
 * opens an order's details when a row is tapped. onCreate shows a loading dialog and requests page
 * 1, and onActivityCreated wires up the list, its adapter and the pull-to-refresh layout. Refresh
 * resets pageIndex to 1 and load-more advances it. onSuccess then replaces or appends rows
 * depending on pageIndex and sets the no-more-data state from the server's total count. A
 * CodedText event with code 0 sets a new search key and reloads page 1; the fragment stays
 * registered with EventBus from onViewCreated until onDestroy.
 */
package com.Renvivex.xxdj.fgt;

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
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.driver.api.DriverApi;
import app.model.CodedText;
import app.net.HttpListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderNoPayFragment extends BaseFragment implements OnRefreshLoadMoreListener, HttpListener {

    public DriverApi presenter;

    @BindView(R.id.order_refresh)
    public SmartRefreshLayout orderRefresh;

    @BindView(R.id.order_view)
    public RecyclerView orderView;

    public LinearLayoutManager layoutManager;
    public MyOrderAdapter adapter;
    /**
     * The 1-based number of the last requested page; onSuccess uses it to decide whether rows
     * replace the list or extend it.
     */
    public int pageIndex = 1;
    /**
     * Sent with every request; only a code-0 CodedText event changes it.
     */
    public String searchKey = "";
    public List<JsonOrderList.DataBean> orderList;

    public static OrderNoPayFragment newInstance() {
        return new OrderNoPayFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_no_pay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new DriverApi(getActivity(), this);
        WaitDialog.show((AppCompatActivity) getActivity(), "加载中...");
        loadOrders("1");
    }

    public final void loadOrders(String pageIndex) {
        // Page size is fixed at "10" and the status filter at "paid"; the page number is passed as
        // text.
        presenter.getOrderLists(pageIndex, "10", searchKey, "paid");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        layoutManager = new LinearLayoutManager(getActivity());
        orderView.setLayoutManager(layoutManager);

        orderRefresh.setOnRefreshLoadMoreListener(this);
        orderRefresh.setEnableLoadMoreWhenContentNotFull(false);

        adapter = new MyOrderAdapter();
        orderView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The listener's adapter parameter shadows the field, so the field is reached
                // through OrderNoPayFragment.this. The tapped row's order code is passed to the
                // details route as order_code.
                ARouter.getInstance().build("/myorder/MyOrderDetailsAty")
                        .withString("order_code", OrderNoPayFragment.this.adapter.getData().get(position).getOrderCode())
                        .navigation();
            }
        });

    }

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

        // Registration runs each time a view is created, but the guard stops a recreated view from
        // registering twice. Only onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void setOrderPay(CodedText codedText) {
        if (codedText.getCode() == 0) {
            pageIndex = 1;
            searchKey = codedText.getMessage();
            WaitDialog.show((AppCompatActivity) getActivity(), "加载中...");
            loadOrders("1");
        }

    }

    @Override
    public void onSuccess(String flag, String msgBody) {
        try {
            // Both finish calls run whichever request this was, ending any active refresh or
            // load-more animation.
            orderRefresh.finishLoadMore();
            orderRefresh.finishRefresh();
            TipDialog.dismiss();

            // The parsed object shadows the orderList field. The field is then set to the current
            // page's rows only, not the whole list.
            JsonOrderList orderList = gson.fromJson(msgBody, JsonOrderList.class);
            if (orderList == null) {
                return;
            }

            int dataCount = orderList.getCount();
            this.orderList = orderList.getData();

            // pageIndex 1 means a fresh load or search, so the rows replace the list and the view
            // scrolls back to the first item; any other page is appended.
            if (pageIndex == 1) {
                adapter.setNewData(this.orderList);
                if (this.orderList.size() > 0) {
                    orderView.smoothScrollToPosition(adapter.getItemPosition(this.orderList.get(0)));
                }

            } else {
                adapter.addData(this.orderList);
            }

            adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);

            // An empty page sets the data_empty layout as the adapter's empty view.
            if (this.orderList.size() == 0) {
                adapter.setEmptyView(R.layout.data_empty);
            }
            // Example with a server count of 23 and pages of 10: after page 2 the adapter holds
            // 20, so no-more-data is reset. After page 3 it holds 23, and load-more is closed. A
            // count of 0 always resets the state.
            if (dataCount != 0) {
                // Once the adapter holds the full server count, the refresh layout is told there is
                // no more data.
                if (adapter.getData().size() == dataCount) {
                    orderRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    orderRefresh.resetNoMoreData();
                }

            } else {
                orderRefresh.resetNoMoreData();

            }

            // While the adapter reports an empty view, both refresh and load-more are switched
            // off, so an empty result can then be reloaded through a search event.
            if (adapter.hasEmptyView()) {
                orderRefresh.setEnableRefresh(false);
                orderRefresh.setEnableLoadMore(false);

            } else {
                orderRefresh.setEnableRefresh(true);
                orderRefresh.setEnableLoadMore(true);
            }

        } catch (Exception e) {

        }

    }

    /**
     * Ends the refresh animations and closes the dialog; pageIndex is not changed here.
     */
    @Override
    public void onStatusCode(int code) {
        try {
            orderRefresh.finishLoadMore();
            orderRefresh.finishRefresh();
            TipDialog.dismiss();
        } catch (Exception e) {

        }

    }

    @Override
    public void onError(String error) {
        // A failed page rolls pageIndex back so the next load-more asks for the same page again.
        // If loading page 3 fails, pageIndex returns to 2 and the next load-more requests 3; it
        // never goes below 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        try {
            orderRefresh.finishLoadMore();
            orderRefresh.finishRefresh();
            TipDialog.dismiss();
        } catch (Exception e) {

        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the response replace the list instead of appending to it.
        pageIndex = 1;
        loadOrders("1");

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageIndex is rolled back in onError, which every failed request reaches.
        pageIndex++;
        loadOrders(String.valueOf(pageIndex));

    }

}
