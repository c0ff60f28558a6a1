/*
 * Shows the fee breakdown of one order as label–value rows. newInstance stores the order code in
 * the arguments, and onCreate reads it back. onActivityCreated sends the details request and sets
 * up the list. onSuccess formats each field of the reply, pairs the results with labels by index,
 * and hands the rows to the adapter.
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
import com.Renvivex.xxdj.json.JsonPayInfo;
import com.Renvivex.xxdj.view.RecycleViewDivider;
import com.Renvivex.xxly.R;
import app.net.HttpListener;
import app.core.common.format.TimeFormatter;
import app.driver.api.DriverApi;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class PayInfoFragment extends BaseFragment implements HttpListener {

    @BindView(R.id.pay_info_recycle)
    public RecyclerView pay_info_recycle;
    /**
     * Labels are paired with values by index, so this order must match the values array built in
     * onSuccess. Both arrays hold 13 entries.
     */
    public String[] labels = {"总费用","起步价","等待费用",
            "额外耗时费用", "附加服务费", "垫付费用", "优惠费用", "等待耗时", "实际到达地","实际出发地", "总距离", "总耗时","本次同步时间"};
    public MyOrderDetailsAdapter adapter;
    /**
     * Rebuilt on every successful reply. Any entry is null when the reply lacks that field.
     */
    public String[] values;
    public List<JsonOrderDetails> details;
    /**
     * This is null when the fragment was created without arguments.
     */
    public String orderCode;
    public DriverApi presenter;

    public static PayInfoFragment newInstance(String orderCode) {
        PayInfoFragment fragment = new PayInfoFragment();
        Bundle args = new Bundle();
        args.putString("order_code", orderCode);
        fragment.setArguments(args);
        return fragment;
    }

    //网络连接
    @Override
    public void onSuccess(String TAG, String response) {
        try {
            TipDialog.dismiss();
            // If data or its order synchronization is missing, the method returns and leaves the
            // list as it was.
            JsonPayInfo.DataBean data = gson.fromJson(response, JsonPayInfo.class).getData();
            if (data == null) {
                return;
            }
            JsonPayInfo.DataBean.OrderSynchronizationBean order = data.getOrderSynchronization();
            if (order == null) {
                return;
            }
            String preferential_amount = null;
            if(order.getPreferentialAmount() != null){
                // Money fields are the raw val string with "元" appended, or null when absent.
                preferential_amount = order.getPreferentialAmount().getVal() + "元";
            }
            String additional_services_amount = null;
            if(order.getAdditionalServicesAmount() != null){
                additional_services_amount = order.getAdditionalServicesAmount().getVal() + "元";
            }
            String advance_payment_amount = null;
            if(order.getAdvancePaymentAmount() != null){
                advance_payment_amount = order.getAdvancePaymentAmount().getVal() + "元";
            }
            String total_amount = null;
            if(order.getAmount() != null){
                total_amount = order.getAmount().getVal() + "元";
            }
            String starting_amount = null;
            if(order.getStartingAmount() != null){
                starting_amount = order.getStartingAmount().getVal() + "元";
            }
            String wait_amount = null;
            if(order.getWaitAmount() != null){
                wait_amount = order.getWaitAmount().getVal() + "元";
            }
            String wait_duration = null;
            if(order.getWaitDuration() != null){
                // The durations are parsed as int and the distance as double before being
                // formatted by TimeFormatter. A non-numeric val throws and is caught below, so no
                // rows are shown for that reply.
                wait_duration = TimeFormatter.formatDuration(Integer.parseInt(order.getWaitDuration().getVal()));
            }
            String duration_amount = null;
            if(order.getDurationAmount() != null){
                duration_amount = order.getDurationAmount().getVal() + "元";
            }
            String end_name = null;
            if(order.getCoordinateEndName() != null){
                end_name = order.getCoordinateEndName().getVal();
            }
            String start_name = null;
            if(order.getCoordinateStartName() != null){
                start_name = order.getCoordinateStartName().getVal();
            }
            String on_way_distance = null;
            if(order.getOnWayDistance() != null){
                on_way_distance = TimeFormatter.formatDistance(Double.parseDouble(order.getOnWayDistance().getVal()));
            }
            String on_way_duration = null;
            if(order.getOnWayDuration() != null){
                on_way_duration = TimeFormatter.formatDuration(Integer.parseInt(order.getOnWayDuration().getVal()));
            }
            String synchronization_time = null;
            if(order.getSynchroTime() != null){
                // The sync time is taken from getYmdHis of the val, with no further formatting.
                synchronization_time = order.getSynchroTime().getVal().getYmdHis();
            }
            values = new String[]
                    {total_amount,starting_amount,
                            wait_amount, duration_amount, additional_services_amount
                            , advance_payment_amount, preferential_amount, wait_duration,
                         end_name,start_name ,on_way_distance, on_way_duration,synchronization_time
                    };
            details = new ArrayList<>();
            // The loop runs for labels.length entries, so values must be at least that long. A
            // value may be null and is passed to the row as is.
            for (int i = 0; i < labels.length; i++) {
                JsonOrderDetails jsonDetail = new JsonOrderDetails(labels[i], values[i]);
                details.add(jsonDetail);
            }
            // setNewData replaces any rows from an earlier reply.
            adapter.setNewData(details);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        // A failure only dismisses the dialog and leaves any existing rows in place.
        TipDialog.dismiss();
    }

    @Override
    public void onStatusCode(int code) {
        TipDialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_info;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The request goes out before the adapter exists. onSuccess writes to the adapter when
            // the reply arrives through the listener. Any exception during setup is only printed.
            presenter = new DriverApi(getActivity(), this);
            // The loading dialog can be cancelled by the user.
            WaitDialog.show((AppCompatActivity) getActivity(), "加载中...").setCancelable(true);
            presenter.getDriverOrderDetails(orderCode, "0", "1", "0");
            adapter = new MyOrderDetailsAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            pay_info_recycle.setLayoutManager(layoutManager);
            pay_info_recycle.setAdapter(adapter);
            pay_info_recycle.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 2,
                    getResources().getColor(R.color.view_bg)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // orderCode stays null without arguments, and the request is then sent with a null code.
        if (getArguments() != null) {
            orderCode = getArguments().getString("order_code");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
