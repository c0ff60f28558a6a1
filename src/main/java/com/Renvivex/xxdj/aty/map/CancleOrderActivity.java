/*
 * Lets the driver pick a reason and cancel the current order. initView creates the DriverApi
 * presenter and asks it for the reason list, and onSuccess fills the adapter from the
 * reply; the adapter tracks which row is selected. Pressing the cancel button checks for a
 * selection, plays a sound and asks for confirmation with request code 2. onConfirm then
 * sends a driverCancel message over the socket, carrying the chosen label and the order code held
 * in AppState.
 */
package com.Renvivex.xxdj.aty.map;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.adapter.CancleOrderAdapter;
import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxdj.json.JsonCancleOrder;
import com.Renvivex.xxdj.view.RecycleViewDivider;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;

import app.shared.state.AppState;
import app.driver.api.DriverApi;
import app.socket.SocketClient;
import app.driver.core.sound.SoundPlayer;
import app.util.ToastUtil;

import java.util.List;

@Route(path = "/cancle_order/CancleOrderAty")
public class CancleOrderActivity extends BaseActivity {
  @BindView(R.id.reason_list)
  public RecyclerView reasonList;
  @BindView(R.id.other_reason)
  public EditText otherReason;
  public CancleOrderAdapter adapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_cancle_order;
  }

  @Override
  public void onNetworkRetry() {
    super.onNetworkRetry();
    // Reissues the reason request, since the list is filled only from the server reply.
    this.presenter.getLabelLists();
  }

  @Override
  public void onConfirm(int requestCode) {
    super.onConfirm(requestCode);

    // 2 is the code the cancel button passes to showMessageDialog, so only that confirmation sends
    // the cancel.
    if (requestCode == 2) {
      startServerTimeoutWatch(this, "取消订单...");
      // JsonObject escapes quotes and backslashes in the reason text
      JsonObject message = new JsonObject();
      message.addProperty("ws_mode", "driverCancel");
      // Uses the row that was checked in onViewClicked. With no selection the index would be -1
      // and get() would throw, which the click guard prevents.
      message.addProperty("remarks",
          String.valueOf(adapter.getData().get(adapter.getSelectedPosition()).getLabel()));
      message.addProperty("order_code", String.valueOf(AppState.getInstance().orderCode));
      SocketClient.getInstance().send(message.toString());
    }
  }

  @Override
  public void initView() {
    this.presenter = new DriverApi(this, this);

    this.title.setText("取消订单");
    prepareRecyclerView(reasonList);

    initReasonList();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Stops any wait dialog and timer left over from the reason load or the cancel send, so they
    // do not outlive the screen.
    cancelWaitDialogAndTimer();
  }

  public final void initReasonList() {
    showCancelableWaitDialog("加载中...", true);
    this.presenter.getLabelLists();

    adapter = new CancleOrderAdapter();
    adapter.setRecyclerView(reasonList);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    reasonList.setNestedScrollingEnabled(false);
    reasonList.setLayoutManager(layoutManager);
    reasonList.setAdapter(adapter);
    reasonList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 2, ContextCompat.getColor(this, R.color.color_DEE5ED)));
  }

  @Override
  public void onSuccess(String msg, String json) {
    super.onSuccess(msg, json);

    JsonCancleOrder jsonCancleOrder = gson.fromJson(json, JsonCancleOrder.class);
    JsonCancleOrder.DataBean data = jsonCancleOrder.getData();

    // A reply without data, or without orderCancel, leaves the current list unchanged.
    if (data == null) {
      return;
    }

    if (data.getOrderCancel() == null) {
      return;
    }

    List<JsonCancleOrder.DataBean.OrderCancelBean.LabelBean> list = data.getOrderCancel().getLabel();

    // A null or empty label list also keeps the current rows instead of clearing them.
    if (list != null && list.size() != 0) {
      adapter.setNewData(list);
    }
  }

  @OnClick({R.id.no_cancle_btn, R.id.cancle_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.no_cancle_btn:
        finish();
        break;
      case R.id.cancle_btn:
        // -1 means no row is selected, so nothing is sent and no dialog appears.
        if (adapter.getSelectedPosition() == -1) {
          ToastUtil.show("请选择消单原因");
          return;
        }
        SoundPlayer.getInstance().play(R.raw.driver_cancle);
        showMessageDialog("是否要取消本次订单，取消订单可能会对您以后接单造成影响", "是", "否", this
            , 2);
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // The screen stays on from onResume until onStop clears this flag.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  @Override
  public void onStop() {
    super.onStop();

    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  @Override
  public void onPause() {
    super.onPause();
  }
}
