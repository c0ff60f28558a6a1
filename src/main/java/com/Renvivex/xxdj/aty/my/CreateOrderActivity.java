/*
 * Drives a driver-side screen that creates an order for a customer: it loads the city's billing
 * modes over HTTP, lets the driver pick a normal, kilometre or partner mode, collects the
 * customer's phone, name and start and end points, and asks for a price estimate whenever one of
 * these changes. orderModeCode and the start and end coordinates are the shared state. The mode
 * handlers, the partner popup list, route-search results and the phone lookup write it, while
 * requestEstimate and createOrder read it. The order goes out as a driverNewOrder socket message,
 * and the socket reply either shows an error dialog or opens the accepted-order screen. Exits from
 * the screen send a driverListen message built from the saved status values before finishing.
 */
package com.Renvivex.xxdj.aty.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.driver.api.DriverApi;
import app.driver.common.widget.RoundBackgroundDrawable;
import com.zyyoona7.popup.EasyPopup;
import com.zyyoona7.popup.BasePopup;
import app.socket.SocketClient;
import app.driver.core.sound.SoundPlayer;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.shared.state.AppState;

import com.Renvivex.xxdj.adapter.OrderModelListsAdapter;
import com.Renvivex.xxdj.base.BaseNoNetNoTitleActivity;
import com.Renvivex.xxdj.json.JsonOrderModel;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 司机端建单页面
 */
@Route(path = "/create/CreateOrderAty")
public class CreateOrderActivity extends BaseNoNetNoTitleActivity {

    /**
     * Typing exactly 11 characters here starts a customer lookup (see initViews), and
     * requestEstimate does nothing while this field is empty.
     */
    @BindView(R.id.order_user_phone)
    EditText orderUserPhone;

    @BindView(R.id.order_user_name)
    EditText orderUserName;

    /**
     * Shows the start name, which comes from a route-search result (request 102) or from a
     * driverCheck socket reply.
     */
    @BindView(R.id.order_start_address)
    TextView orderStartAddress;

    @BindView(R.id.order_model_refresh)
    SmartRefreshLayout order_model_refresh;

    @BindView(R.id.order_end_address)
    TextView orderEndAddress;

    @BindView(R.id.order_money_remarks)
    TextView order_money_remarks;

    @BindView(R.id.order_money)
    TextView orderMoney;

    @BindView(R.id.order_time)
    TextView orderTime;

    @BindView(R.id.radio_group)
    RadioGroup radio_group;

    @BindView(R.id.bend_order)
    RadioButton bend_order;

    @BindView(R.id.nomarl)
    RadioButton nomarl;

    @BindView(R.id.together)
    RadioButton together;

    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;


    /**
     * Popup holding the partner-mode list. Its dismiss listener falls back to normal mode when no
     * partner entry was picked.
     */
    private EasyPopup popup;

    //订单模式选择列表
    private OrderModelListsAdapter modelAdapter;
    //订单模式选择列表
    private RecyclerView modelListView;

    /**
     * Seeded from AppState in initViews and replaced by a route-search result. A value of 0,0
     * counts as "no start", which blocks estimates and order creation.
     */
    private double startLng;
    private double startLat;
    /**
     * Zero until a destination is picked. While both are 0, the end coordinate is sent as an empty
     * string.
     */
    private double endLng;
    private double endLat;

    /**
     * Built by createOrder just before sending, in the same "lng,lat" form as the start.
     */
    private String endCoordinate;
    /**
     * Passed to the accepted-order screen as is_ride_navigation: true when the driver answers yes
     * to the success dialog, false otherwise.
     */
    private boolean rideNavigation = false;

    /**
     * 普通下单模式
     * 公里模式
     * 合作模式
     */
    private List<JsonOrderModel.DataBean.NormalModeBean> normalModes;
    /**
     * These lists stay null until the orderModeLists response arrives, which is why every click
     * handler checks for null before reading index 0.
     */
    private List<JsonOrderModel.DataBean.WaitModeBeanXXX> waitModes;
    private List<JsonOrderModel.DataBean.PartnerModeBeanXX> partnerModes;

    /**
     * Keeps repeated driverNewOrder errors from stacking dialogs. It is set when a dialog opens
     * and cleared when its OK button is pressed.
     */
    private boolean errorShown = false;


    // 订单模式
    private String orderModeCode = null;
    /**
     * Both values come from the launching Intent (default -1) and are echoed back in every
     * driverListen message sent on exit.
     */
    private int serverStatus;
    private int errandStatus;

    private Vibrator vibrator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_order;
    }

    /**
     * Receives route-search results: request 102 sets the start and 103 sets the end, with the
     * "city" extra used as the display text. Missing lat/lng default to 0, which the rest of the
     * class treats as unset. An estimate is requested for any non-null result, whatever the
     * request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String context = data.getStringExtra("city");
            switch (requestCode) {
                case 102:
                    startLat = data.getDoubleExtra("lat", 0);
                    startLng = data.getDoubleExtra("lng", 0);
                    orderStartAddress.setText(context);
                    break;
                case 103:
                    endLat = data.getDoubleExtra("lat", 0);
                    endLng = data.getDoubleExtra("lng", 0);
                    orderEndAddress.setText(context);
                    break;
            }
            requestEstimate();
        }
    }


    /**
     * The mode list is requested first so its response can set the default mode. initPopup has to
     * run before initRecyclerView, because modelListView is only assigned inside the popup's view
     * callback.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus(this);
        showCancelableWaitDialog("加载中...", true);

        presenter.getOrderModeLists();
        initPopup();
        initRecyclerView();
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A chosen partner entry renames this button, so if it still reads "合作模式" the
                // popup closed without a pick. The code then reverts to the first normal mode and
                // re-estimates.
                if ("合作模式".equals(together.getText().toString().trim())) {
                    if (normalModes != null && normalModes.size() > 0) {
                        orderModeCode = normalModes.get(0).getOrderMode().getOrderModeCode();
                    }
                    showDefaultPanel();
                    nomarl.setChecked(true);
                    requestEstimate();
                }
            }
        });
        order_model_refresh.setOnRefreshLoadMoreListener(this);
        order_model_refresh.setEnableLoadMore(false);
        // Asks the server for the driver's current start point; onSocketEvent shows the reply's
        // coordinate_name as the start address.
        SocketClient.getInstance().send("{\"ws_mode\":\"driverCheck\"}");
    }


    /**
     * Several HTTP replies arrive here and are told apart by a substring of the api path, so one
     * callback can update price, customer name or mode lists.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(String api, String jsonObject) {
        super.onSuccess(api, jsonObject);
        order_model_refresh.finishRefresh();
        // The "data" value is read as a string and parsed again, then its amount is shown. For
        // example, an amount of 35 becomes "预计约：35元".
        if (api.contains("estimatedPrice")) {
            try {
                JSONObject jsonObject1 = new JSONObject(jsonObject);
                String data = jsonObject1.getString("data");
                JSONObject jsonObject2 = new JSONObject(data);
                String amount = jsonObject2.getString("amount");
                orderMoney.setVisibility(View.VISIBLE);
                order_money_remarks.setVisibility(View.VISIBLE);
                orderMoney.setText("预计约：" + amount + "元");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The customer lookup fills in the name. An estimate is requested right after, since the
        // phone field is now non-empty and the estimate can pass its checks.
        if (api.contains("consumerInfo")) {
            try {
                StringUtils.hideKeyboard(this);
                JSONObject jsonObject1 = new JSONObject(jsonObject);
                String data = jsonObject1.getString("data");
                JSONObject jsonObject2 = new JSONObject(data);
                String name = jsonObject2.getString("name");
                orderUserName.setText(name);
                requestEstimate();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A null body or null data leaves the previous mode lists unchanged.
        if (api.contains("orderModeLists")) {
            JsonOrderModel jsonOrderMode =
                    gson.fromJson(jsonObject, JsonOrderModel.class);
            if (jsonOrderMode == null) return;
            JsonOrderModel.DataBean data = jsonOrderMode.getData();
            if (data == null) return;
            normalModes = data.getNormalMode();
            waitModes = data.getWaitMode();
            partnerModes = data.getPartnerMode();
            // 提示服务没有设置计费模式
            if (normalModes.size() == 0 && waitModes.size() == 0 && partnerModes.size() == 0) {
                ToastUtil.show("普通模式暂未开通");
                // The only choice is OK, which sends driverListen with the saved statuses and
                // closes the screen.
                MessageDialog.show(CreateOrderActivity.this, "提示", "当前城市暂无模式,请联系客服添加 ", "确定").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        SocketClient.getInstance().send("{" +
                                "\"ws_mode\":\"driverListen\"," +
                                "\"legwork_status\":" + errandStatus + "," +
                                "\"status\":" + serverStatus + "," +
                                "\"lat\":" + ((AppState.getInstance().latitude)) + "," +
                                "\"lng\":" + ((AppState.getInstance().longitude)) + "," +
                                "\"fd_return\":" + 0 +
                                "}");
                        CreateOrderActivity.this.finish();
                        return false;
                    }
                });
            }
            // The first normal mode becomes the current mode whenever the list is non-empty.
            if (normalModes.size() > 0) {
                orderModeCode = normalModes.get(0).getOrderMode().getOrderModeCode();
            }
            // The radio group and panel are reset to normal mode only when normal is not already
            // checked.
            if (!nomarl.isChecked()) {
                showDefaultPanel();
                nomarl.setChecked(true);
                together.setText("合作模式");
                requestEstimate();
            }

        }


    }

    /**
     * Stops the refresh animation and closes the tip dialog so a failed request does not leave the
     * screen waiting.
     */
    @Override
    public void onError(String message) {
        super.onError(message);
        dismissTipDialog();
        order_model_refresh.finishRefresh();
    }

    @Override
    public void onSocketEvent(String api, String result, String code, String payload) {
        super.onSocketEvent(api, result, code, payload);
        // On a failed order the server's code string is shown as the dialog text. The timeout
        // watch and dialogs started by createOrder are cancelled first.
        if ("driverNewOrder".equals(api) && "error".equals(result)) {
            cancelWaitDialogAndTimer();
            dismissTipDialog();
            if (!errorShown) {
                MessageDialog.show(CreateOrderActivity.this, "提示", code, "知道了").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        errorShown = false;
                        return false;
                    }
                }).setCancelable(false);
                errorShown = true;
            }
        }
        // On success, the main thread waits 1.5 seconds and then stores order_code in AppState
        // for the next screen. It then asks whether to skip ride navigation.
        if ("driverNewOrder".equals(api) && "success".equals(result)) {
            try {
                new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            cancelWaitDialogAndTimer();
                            JSONObject jsonObject = new JSONObject(payload);
                            AppState.getInstance().orderCode = jsonObject.getString("order_code");
                            SoundPlayer.getInstance().play(R.raw.is_open_ride);
                            MessageDialog.show(CreateOrderActivity.this, "提示", "创单成功，是否跳过骑行导航?", "是", "否").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {

                                    // Answering yes sets rideNavigation true, plays a sound,
                                    // vibrates for 200 ms, opens the accepted-order screen and
                                    // finishes this one.
                                    showCancelableWaitDialog("加载中...", false);
                                    rideNavigation = true;
                                    dismissTipDialog();
                                    SoundPlayer.getInstance().play(R.raw.a);
                                    vibrate(200);
                                    ARouter.getInstance().build("/already_order/AlreadyOrderAty")
                                            .withBoolean("is_ride_navigation", rideNavigation)
                                            .navigation();
                                    CreateOrderActivity.this.finish();
                                    return false;
                                }
                            }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    // Answering no follows the same path with rideNavigation
                                    // false.
                                    rideNavigation = false;
                                    SoundPlayer.getInstance().play(R.raw.a);
                                    vibrate(200);
                                    ARouter.getInstance().build("/already_order/AlreadyOrderAty")
                                            .withBoolean("is_ride_navigation", rideNavigation)
                                            .navigation();

                                    CreateOrderActivity.this.finish();
                                    return false;
                                }
                            }).setCancelable(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1500);

            } catch (Exception e) {

            }
        }

        // Only the start address text is updated here; startLat and startLng keep their values.
        if ("driverCheck".equals(api) && "success".equals(result)) {
            try {
                ToastUtil.show("起点更新成功");
                JSONObject jsonObject = new JSONObject(payload);
                String cityName = jsonObject.getString("coordinate_name");
                // 如果定位成功就赋值给 startaddress
                orderStartAddress.setText(cityName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any status code closes the tip dialog.
     */
    @Override
    public void onStatusCode(int statusCode) {
        super.onStatusCode(statusCode);
        dismissTipDialog();
    }

    /**
     * Cancels any pending create-order timeout watch before the event bus is unregistered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelWaitDialogAndTimer();
        unregisterEventBus(this);
    }


    /**
     * Back sends driverListen with both the legwork and service statuses and finishes. Returning
     * true keeps the default back handling from running as well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == event.KEYCODE_BACK)) {
            SocketClient.getInstance().send(
                    "{" +
                            "\"ws_mode\":\"driverListen\"," +
                            "\"legwork_status\":" + errandStatus + "," +
                            "\"status\":" + serverStatus + "," +
                            "\"lat\":" + ((AppState.getInstance().latitude)) + "," +
                            "\"lng\":" + ((AppState.getInstance().longitude)) + "," +
                            "\"fd_return\":" + 0
                            + "}");

            CreateOrderActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The screen stays on while this page is in the foreground, and onStop removes the flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    public void onStop() {
        super.onStop();
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * One handler serves all the buttons. The mode buttons each set orderModeCode and the matching
     * highlight view, then re-estimate.
     */
    @OnClick({R.id.finish, R.id.order_start_address, R.id.refresh_start, R.id.order_end_address, R.id.order_btn, R.id.nomarl, R.id.bend_order, R.id.together})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The close button sends driverListen without legwork_status, unlike the back key.
            case R.id.finish:
                SocketClient.getInstance().send("{" +
                        "\"ws_mode\":\"driverListen\"," +
                        "\"status\":" + serverStatus + "," +
                        "\"lat\":" + ((AppState.getInstance().latitude)) + "," +
                        "\"lng\":" + ((AppState.getInstance().longitude)) + "," +
                        "\"fd_return\":" + 0
                        + "}");
                CreateOrderActivity.this.finish();
                break;
            case R.id.order_start_address:
                if (!isOffline()) {
                    ARouter.getInstance().build("/routesearch/RouteSearchAty")
                            .withInt("startCode", 1)
                            .navigation(this, 102);
                }
                break;

            case R.id.refresh_start:
                if (!isOffline()) {
                    SocketClient.getInstance().send("{\"ws_mode\":\"driverCheck\"}");
                }
                break;
            case R.id.order_end_address:
                if (!isOffline()) {
                    ARouter.getInstance().build("/routesearch/RouteSearchAty")
                            .withInt("endCode", 1)
                            .navigation(this, 103);
                }
                break;
            // Checks run in a fixed order and stop at the first failure: phone, name, phone
            // length, start address, mode code, then start coordinates. For example, "1381234567"
            // (10 digits) fails the length check.
            case R.id.order_btn:
                if (!isOffline()) {
                    if (StringUtils.isEmpty(orderUserPhone.getText().toString().trim())) {
                        ToastUtil.show("请输入客户电话");
                        return;
                    }
                    if (StringUtils.isEmpty(orderUserName.getText().toString().trim())) {
                        ToastUtil.show("请输入客户姓名");
                        return;
                    }
                    if (!StringUtils.isEmpty(orderUserPhone.getText().toString().trim()) && orderUserPhone.getText().toString().trim().length() < 11) {
                        ToastUtil.show("电话号输入错误，请重新输入");
                        return;
                    }
                    if (StringUtils.isEmpty(orderStartAddress.getText().toString().trim())) {
                        ToastUtil.show("起点不能为空");
                        return;
                    }
                    // A missing mode code or a 0,0 start cannot be fixed on this page, so the
                    // screen sends driverListen and closes.
                    if (orderModeCode == null) {
                        ToastUtil.show("订单编号获取失败,请重新进入...");
                        SocketClient.getInstance().send("{" +
                                "\"ws_mode\":\"driverListen\"," +
                                "\"status\":" + serverStatus + "," +
                                "\"lat\":" + ((AppState.getInstance().latitude)) + "," +
                                "\"lng\":" + ((AppState.getInstance().longitude)) + "," +
                                "\"fd_return\":" + 0
                                + "}");
                        CreateOrderActivity.this.finish();
                        return;
                    }
                    if (startLat == 0 && startLng == 0) {
                        ToastUtil.show("获取坐标失败,请重新进入...");
                        SocketClient.getInstance().send("{" +
                                "\"ws_mode\":\"driverListen\"," +
                                "\"status\":" + serverStatus + "," +
                                "\"lat\":" + ((AppState.getInstance().latitude)) + "," +
                                "\"lng\":" + ((AppState.getInstance().longitude)) + "," +
                                "\"fd_return\":" + 0
                                + "}");
                        CreateOrderActivity.this.finish();
                        return;
                    }
                    createOrder();
                }
                break;
            // With no normal modes the code is set to "", which requestEstimate rejects, so no
            // estimate is made.
            case R.id.nomarl:
                if (normalModes == null || normalModes.size() == 0) {
                    ToastUtil.show("普通模式暂未开通");
                    orderModeCode = "";
                    return;
                }
                showDefaultPanel();
                together.setText("合作模式");
                orderModeCode = normalModes.get(0).getOrderMode().getOrderModeCode();
                requestEstimate();
                break;


            // The kilometre mode uses the first wait mode and highlights view2. If none exist, a
            // dialog's OK reverts to normal mode.
            case R.id.bend_order:
                together.setText("合作模式");
                if (waitModes == null || waitModes.size() == 0) {
                    MessageDialog.show(CreateOrderActivity.this, "提示", "公里模式尚未开通", "知道了").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            if (normalModes != null && normalModes.size() > 0) {
                                orderModeCode = normalModes.get(0).getOrderMode().getOrderModeCode();   //使用普通模式订单代码
                            }
                            showDefaultPanel();
                            requestEstimate();
                            nomarl.setChecked(true);
                            return false;
                        }
                    });
                    return;
                }
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.INVISIBLE);
                orderModeCode = waitModes.get(0).getOrderMode().getOrderModeCode();
                requestEstimate();
                break;
            // The popup is only shown when partner modes exist. offY centres it vertically on the
            // radio group; for example, a group 120 high and a button 80 high give 20.
            case R.id.together:
                if (partnerModes != null && partnerModes.size() != 0) {
                    modelAdapter.setNewData(partnerModes);
                    int offY = (radio_group.getHeight() - together.getHeight()) / 2;
                    popup.showAtAnchorView(together, 2, 0, 0, offY);
                    return;
                }
                // Closing this dialog restores normal mode and its default label.
                MessageDialog.show(CreateOrderActivity.this, "提示", "合作模式尚未开通", "知道了").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        if (normalModes != null && normalModes.size() > 0) {
                            orderModeCode = normalModes.get(0).getOrderMode().getOrderModeCode();
                        }
                        requestEstimate();
                        nomarl.setChecked(true);
                        showDefaultPanel();
                        together.setText("合作模式");
                        return false;
                    }
                });
            default:
                break;
        }
    }

    /**
     * The presenter is created here, and onCreate then uses it to load the mode lists. The start
     * point defaults to AppState's location until a route search replaces it.
     */
    @Override
    public void initViews() {
        vibrator = (Vibrator) getSystemService(android.content.Context.VIBRATOR_SERVICE);
        initRefreshLayout(order_model_refresh);
        presenter = new DriverApi(this, this);
        serverStatus = getIntent().getIntExtra("is_server_status", -1);
        errandStatus = getIntent().getIntExtra("isErrand", -1);

        startLat = (AppState.getInstance().latitude);
        startLng = (AppState.getInstance().longitude);

        orderUserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The lookup fires each time the length becomes exactly 11, so editing back to 11
                // digits sends it again.
                if (s.length() == 11) {
                    showCancelableWaitDialog("加载中...", true);
                    presenter.getConsumerInfo(orderUserPhone.getText().toString().trim());
                }
            }
        });
    }

    /**
     * The body reloads the mode lists and re-requests the estimate.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.getOrderModeLists();
        requestEstimate();
    }

    /**
     * Reloads the mode lists, the estimate and the driverCheck start point together.
     */
    @Override
    public void onNetworkRetry() {
        super.onNetworkRetry();
        presenter.getOrderModeLists();
        requestEstimate();
        SocketClient.getInstance().send("{\"ws_mode\":\"driverCheck\"}");
    }

    private void vibrate(long milliseconds) {
        vibrator.vibrate(milliseconds);
    }

    /**
     * Runs only with a non-empty mode code, a non-zero start and a non-empty phone field.
     * Coordinates are "lng,lat": for example, start 116.4/39.9 gives "116.4,39.9", and an end of
     * 0,0 is sent as "".
     */
    private void requestEstimate() {
        if (null != orderModeCode && !StringUtils.isEmpty(orderModeCode)) {
            if (startLat != 0 && startLng != 0 && !StringUtils.isEmpty(orderUserPhone.getText().toString())) {
                String start_coordinate = startLng + "" + "," + startLat + "";
                String end_coordinate = endLng + "" + "," + endLat + "";
                if (endLat == 0 && endLng == 0) {
                    end_coordinate = "";
                }
                presenter.estimatePrice(orderModeCode, start_coordinate, end_coordinate);
            }
        }
    }

    /**
     * view1, view2 and view3 mark normal, kilometre and partner mode respectively, and this shows
     * the normal marker.
     */
    private void showDefaultPanel() {
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.INVISIBLE);
        view3.setVisibility(View.INVISIBLE);
    }

    /**
     * Picking a partner entry switches the highlight to view3 and puts the entry's name on the
     * partner button. The renamed button tells the dismiss listener not to revert. The popup is
     * then closed and the estimate refreshed.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        modelListView.setLayoutManager(layoutManager);
        modelAdapter = new OrderModelListsAdapter();
        modelListView.setAdapter(modelAdapter);
        // 设置合作模式列表项点击事件
        modelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.VISIBLE);
                // partnerModes is read by position, matching the list handed to setNewData when
                // the popup opened.
                together.setText(partnerModes.get(position).getName());
                orderModeCode = partnerModes.get(position).getOrderMode().getOrderModeCode();
                popup.dismiss();
                requestEstimate();
            }
        });

    }

    /**
     * The content view callback gives modelListView and styles the arrow. The popup gets a 0.3
     * black dim and closes on outside touches.
     */
    private void initPopup() {
        BasePopup builder = EasyPopup.create();
        builder.setContentView(this, R.layout.popup_test);

        ((EasyPopup) builder).setOnViewListener((view, anchor) -> {
            modelListView = view.findViewById(R.id.order_model_list_view);
            view.findViewById(R.id.v_arrow_weibo).setBackground(new RoundBackgroundDrawable(12, Color.parseColor("#00ABFB")));
        });
        // 扩展配置
        ((EasyPopup) builder).setAnimationStyle(R.style.TopPopAnim);
        ((EasyPopup) builder).setFocusAndOutsideEnable(true);
        ((EasyPopup) builder).setBackgroundDimEnable(true);
        //遮罩
        ((EasyPopup) builder).setDimValue(0.3f);
        ((EasyPopup) builder).setDimColor(Color.BLACK);
        ((EasyPopup) builder).apply();
        popup = ((EasyPopup) builder);
    }

    /**
     * An order is only sent when the time field reads "现在". startServerTimeoutWatch runs before
     * sending, and its dialog is cleared by the driverNewOrder reply in onSocketEvent.
     */
    private void createOrder() {
        endCoordinate = endLng + "" + "," + endLat + "";
        if (endLat == 0 && endLng == 0) {
            endCoordinate = "";
        }
        String start_coordinate = startLng + "" + "," + startLat + "";
        if ("现在".equals(orderTime.getText().toString().trim())) {
            startServerTimeoutWatch(this, "创单中...");
            try {
                // 用 JSONObject 拼装，用户输入中的引号等字符会被正确转义
                JSONObject message = new JSONObject();
                message.put("ws_mode", "driverNewOrder");
                message.put("order_mode_code", String.valueOf(orderModeCode));
                message.put("start_name", orderStartAddress.getText().toString().trim());
                message.put("start_coordinate", start_coordinate);
                message.put("end_name", orderEndAddress.getText().toString());
                message.put("end_coordinate", endCoordinate);
                message.put("name", orderUserName.getText().toString().trim());
                message.put("phone", orderUserPhone.getText().toString().trim());
                SocketClient.getInstance().send(message.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
