/*
 * Shows the details of one order as a list of label and value rows. newInstance stores the order
 * code in the arguments, and onCreate reads it back. onActivityCreated shows a loading dialog,
 * requests the order details for that code and sets up the list with its adapter and divider. When
 * the response arrives, onSuccess parses it, builds one value per label in the same order and
 * hands the rows to the adapter. Errors and status codes only close the dialog.
 */
package com.Renvivex.xxdj.fgt;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Renvivex.xxdj.adapter.MyOrderDetailsAdapter;
import com.Renvivex.xxdj.base.BaseFragment;
import com.Renvivex.xxdj.json.JsonOrderDetails;
import com.Renvivex.xxdj.json.JsonOrderInfo;
import com.Renvivex.xxdj.view.RecycleViewDivider;
import com.Renvivex.xxly.R;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import app.driver.api.DriverApi;
import app.net.HttpListener;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoFragment extends BaseFragment implements HttpListener {

    @BindView(R.id.order_info_recycle)
    public RecyclerView order_info_recycle;
    /**
     * Stays null when the fragment was created without arguments; the request is then sent with a
     * null code.
     */
    public String orderCode;

    /**
     * Row labels. detailValues must hold the same number of entries in the same order, because
     * onSuccess pairs the two arrays by index.
     */
    public String[] labels = {"保单寻踪", "司机编号", "下单时间", "订单模式", "出发地点", "目的地", "支付方式",
            "支付通道", "支付时间", "客户姓名", "服务人员姓名", "服务人员电话"};
    public String[] detailValues;
    public List<JsonOrderDetails> detailList;
    public MyOrderDetailsAdapter adapter;
    public DriverApi presenter;

    /**
     * The code is kept in the arguments bundle, which the fragment manager restores when it
     * recreates the fragment.
     */
    public static OrderInfoFragment newInstance(String code) {
        OrderInfoFragment detailFragment = new OrderInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_code", code);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter = new DriverApi(getActivity(), this);
        // The dialog is shown before the request so that the response handlers can close it;
        // setCancelable(true) also lets the user dismiss it.
        WaitDialog.show((AppCompatActivity) getActivity(), "加载中...").setCancelable(true);
        presenter.getDriverOrderDetails(orderCode, "0","0","0");

        adapter = new MyOrderDetailsAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        order_info_recycle.setLayoutManager(layoutManager);
        order_info_recycle.setAdapter(adapter);
        order_info_recycle.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL,
                2,
                getResources().getColor(R.color.view_bg)));

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_info;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderCode = getArguments().getString("order_code");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(String flag, String msgBody) {
        try {
            TipDialog.dismiss();

            // A body that parses to null makes getData throw. That exception, like any other in
            // this method, is printed by the catch and leaves the list unchanged.
            JsonOrderInfo.DataBean data = gson.fromJson(msgBody, JsonOrderInfo.class).getData();
            if (data == null) {
                return;
            }

            JsonOrderInfo.DataBean.OrderDetailsBean detailsData = data.getOrderDetails();
            if (detailsData == null) {
                return;
            }

            String billno = detailsData.getBillno();
            String driverCode = detailsData.getDriverCode();
            // Nested objects may be absent (e.g. an unpaid order); their rows are then left empty.
            String time = detailsData.getOrderTime() == null ? "" : detailsData.getOrderTime().getYmdHis();
            String mode = detailsData.getOrderMode() == null ? "" : detailsData.getOrderMode().getName();
            String startName = detailsData.getStartName();
            String endName;
            // A missing or empty destination is shown as a fixed placeholder text rather than left
            // blank.
            if (StringUtils.isEmpty(detailsData.getEndName())) {
                endName = "未设置目的地";
            } else {
                endName = detailsData.getEndName();
            }
            String payMode = detailsData.getPayMode() == null ? "" : detailsData.getPayMode().getAlias();
            String payChannel = detailsData.getPayChannel() == null ? "" : detailsData.getPayChannel().getAlias();
            String payTime = detailsData.getPayTime() == null ? "" : detailsData.getPayTime().getYmdHis();
            String consumerName = detailsData.getConsumerName();
            String userName = detailsData.getDriverRealName();
            String userPhone = detailsData.getDriverPhone();

            // The order must match labels: index 0 holds billno for the first label, and index 11
            // holds the driver phone for the last.
            detailValues = new String[]{billno, driverCode, time, mode, startName, endName,
                    payMode, payChannel, payTime, consumerName, userName, userPhone};

            detailList = new ArrayList<>();
            // The loop runs over labels.length. If labels held more entries than detailValues, the
            // index would go out of range and the catch would skip the update.
            for (int i = 0; i < labels.length; i++) {
                JsonOrderDetails detail = new JsonOrderDetails(labels[i], detailValues[i]);
                detailList.add(detail);
            }

            // setNewData replaces any earlier rows, so a repeated response does not duplicate
            // them.
            adapter.setNewData(detailList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status codes and errors only close the dialog; no message is shown and the list stays as it
     * was.
     */
    @Override
    public void onStatusCode(int code) {
        TipDialog.dismiss();
    }

    @Override
    public void onError(String error) {
        TipDialog.dismiss();
    }
}
