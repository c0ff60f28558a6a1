/*
 * Lets the driver pick a reason and cancel the current errand order over the socket connection.
 * initView creates the DriverApi presenter, then setupReasonList asks for the reason labels and
 * installs the list adapter, and onSuccess fills that adapter from the response. The cancel button
 * needs a selected reason, plays a sound and opens a confirm dialog with request code 2. onConfirm
 * with that code starts a server timeout watch and sends a legworkDriverCancel message with the
 * chosen label and the order code from AppState.
 */
package com.Renvivex.xxdj.aty.run;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.adapter.run.CancleRunOrderAdapter;
import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxdj.json.JsonCancleOrder;
import com.Renvivex.xxdj.view.RecycleViewDivider;
import com.Renvivex.xxly.R;

import app.shared.state.AppState;
import app.driver.api.DriverApi;
import app.driver.core.sound.SoundPlayer;
import app.socket.SocketClient;
import app.util.ToastUtil;

import java.util.List;

public class CancleRunOrderActivity extends BaseActivity {

    /**
     * Created in setupReasonList; holds the reason labels and the selected position, where -1
     * means nothing is picked.
     */
    public CancleRunOrderAdapter adapter;

    @BindView(R.id.reason_list)
    public RecyclerView reasonList;

    @Override
    public void onNetworkRetry() {
        super.onNetworkRetry();
        // Asks for the labels again after a network retry; the reply is handled in onSuccess like
        // the first load.
        presenter.getLabelLists();
    }

    @Override
    public void onConfirm(int dialogResult) {
        super.onConfirm(dialogResult);
        // 2 is the request code the cancel button passes to showMessageDialog, so only a confirmed
        // cancellation reaches the send.
        if (dialogResult == 2) {
            startServerTimeoutWatch(this, "取消订单...");
            // The selected label text and the order code from AppState are joined into the message
            // string; the button handler only opens the dialog once a position other than -1 is
            // selected.
            SocketClient.getInstance().send("{\"ws_mode\":\"legworkDriverCancel\",\"remarks\":\"" + adapter.getData().get(adapter.getSelectedPosition()).getLabel() + "\",\"legwork_order_code\":\"" + AppState.getInstance().legworkOrderCode + "\"}");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancle_run_order;
    }

    @Override
    public void initView() {
        presenter = new DriverApi(this, this);
        title.setText("取消订单");
        prepareRecyclerView(reasonList);
        setupReasonList();
    }

    public final void setupReasonList() {
        // The wait dialog goes up before the request so the list area is covered while labels
        // load.
        showCancelableWaitDialog("加载中...", true);
        presenter.getLabelLists();
        adapter = new CancleRunOrderAdapter();
        adapter.setRecyclerView(reasonList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        reasonList.setNestedScrollingEnabled(false);
        reasonList.setLayoutManager(layoutManager);
        reasonList.setAdapter(adapter);
        reasonList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 2, ContextCompat.getColor(this, R.color.view_bg)));
    }

    @OnClick({R.id.no_cancle_btn, R.id.cancle_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.no_cancle_btn:
                finish();
                break;
            case R.id.cancle_btn:
                if (adapter.getSelectedPosition() == -1) {
                    // With nothing selected the driver only gets a toast, and no sound or dialog
                    // follows.
                    ToastUtil.show("请选择消单原因");
                    return;
                }

                SoundPlayer.getInstance().play(R.raw.driver_cancle);
                showMessageDialog("是否要取消本次订单，取消订单可能会对您以后接单造成影响", "是", "否", this, 2);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        // Runs after the base teardown so dialogs and the timer from onConfirm do not outlive the
        // screen.
        cancelWaitDialogAndTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keep-screen-on is added on every resume and cleared in onStop, so it holds only while
        // the screen is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onSuccess(String url, String response) {
        super.onSuccess(url, response);
        // Walks data, then legworkOrderCancel, then label; a null at any level or an empty list
        // returns without touching the adapter, so any list already shown stays.
        JsonCancleOrder cancleOrder = gson.fromJson(response, JsonCancleOrder.class);
        JsonCancleOrder.DataBean dataBean = cancleOrder.getData();
        if (dataBean == null)
            return;
        if (dataBean.getLegworkOrderCancel() == null)
            return;
        List<JsonCancleOrder.DataBean.LegworkOrderCancelBean.LabelBeanX> labels = dataBean.getLegworkOrderCancel().getLabel();
        if (labels == null||labels.size() == 0)
            return;
        adapter.setNewData(labels);
    }
}
