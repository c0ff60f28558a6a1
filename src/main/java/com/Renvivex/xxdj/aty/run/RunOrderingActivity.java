/*
 * Runs the courier's screen for an errand order in progress. It shows the pickup and drop-off
 * addresses, the contacts, the goods, a seven-row fee breakdown and a countdown to the estimated
 * delivery time, over an AMap map with one marker at each end. Order data comes from a Bundle
 * extra on the launching Intent or, when that extra is absent, from a legworkDriverLink socket
 * reply that onSocketEvent renders the same way. The labels of the callCustomer and getGoods
 * buttons double as the pickup or delivery phase: they switch to the delivery texts when the
 * camera screen returns or the Bundle status is "4", and the click handlers branch on that text.
 * The socket, network and error callbacks clear the shared AppState order fields and route back to
 * the main screen when the order finishes, is refunded or fails.
 */
package com.Renvivex.xxdj.aty.run;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Renvivex.xxdj.adapter.run.ErrandMoneyDetailsAdapter;
import com.Renvivex.xxdj.base.BaseNoNetNoTitleActivity;
import com.Renvivex.xxdj.json.run.JsonMoneyDetails;
import com.Renvivex.xxdj.json.run.JsonOrderCancelRefund;
import com.Renvivex.xxdj.json.run.JsonRunDriverLink;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.lzf.easyfloat.EasyFloat;

import app.driver.common.image.ImageLoader;
import app.driver.core.sound.SoundPlayer;
import app.image.preview.PhotoOptions;
import app.image.preview.PhotoPicker;
import app.driver.api.DriverApi;
import app.socket.SocketClient;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.shared.state.AppState;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as an ARouter destination. It implements the AMap location callback so that
 * onMyLocationChange can keep the camera on the driver.
 */
@Route(path = "/run/runOrdering")
public class RunOrderingActivity extends BaseNoNetNoTitleActivity implements AMap.OnMyLocationChangeListener {

    @BindView(R.id.revenue_detailed_recycler_view)
    public RecyclerView revenueDetailedRecyclerView;
    @BindView(R.id.run_ordering_back)
    public ImageView runOrderingBack;
    @BindView(R.id.run_ordering_title)
    public TextView runOrderingTitle;
    @BindView(R.id.balance_time)
    public TextView balanceTime;
    @BindView(R.id.run_ordering_start_address)
    public TextView runOrderingStartAddress;
    @BindView(R.id.run_ordering_end_address)
    public TextView runOrderingEndAddress;
    @BindView(R.id.run_ordering_end_message)
    public TextView runOrderingEndMessage;

    @BindView(R.id.run_ordering_start_message)
    public TextView runOrderingStartMessage;
    @BindView(R.id.goods_type)
    public TextView goodsType;
    @BindView(R.id.goods_weight)
    public TextView goodsWeight;
    @BindView(R.id.goods_price)
    public TextView goodsPrice;
    @BindView(R.id.run_order_num)
    public TextView runOrderNum;
    @BindView(R.id.run_ordering_copy)
    public TextView runOrderingCopy;
    @BindView(R.id.take_give_time)
    public TextView takeGiveTime;
    @BindView(R.id.call_customer)
    public TextView callCustomer;
    @BindView(R.id.cancel_order)
    public TextView cancelOrder;
    @BindView(R.id.get_goods)
    public TextView getGoods;
    @BindView(R.id.run_ordering_map)
    public MapView runOrderingMap;
    @BindView(R.id.sliding_layout)
    public SlidingUpPanelLayout slidingLayout;
    @BindView(R.id.scroll)
    public NestedScrollView scroll;
    @BindView(R.id.run_bottom_layout)
    public LinearLayout runBottomLayout;
    @BindView(R.id.location_center)
    public LinearLayout locationCenter;
    @BindView(R.id.start_navigation)
    public LinearLayout startNavigation;
    @BindView(R.id.end_navigation)
    public LinearLayout endNavigation;
    @BindView(R.id.img_one)
    public ImageView ic_img_one;
    @BindView(R.id.img_two)
    public ImageView ic_img_two;
    @BindView(R.id.img_three)
    public ImageView ic_img_three;
    @BindView(R.id.goods_picture_linear)
    public LinearLayout goods_picture_linear;

    /**
     * True means the box-check tick in the camera tips dialog is cleared, and the go_to_camera
     * button refuses to continue. False means the tick is set and the camera may be opened.
     */
    public boolean isBoxChecked = true; // 开箱验视牌 提示 钩选
    /**
     * Rebuilt as exactly seven rows each time order data arrives, then handed to moneyAdapter.
     */
    public List<JsonMoneyDetails> moneyDetails; // 收支明细
    public ErrandMoneyDetailsAdapter moneyAdapter = null; // 跑腿的收支明细专用的adapter
    /**
     * Each marker is created only on the first load of order data. Later loads leave its position
     * where it was first placed.
     */
    public Marker startMarker;
    public Marker endMarker;
    /**
     * Pickup and drop-off coordinates, filled from the Bundle or from the socket reply. The two
     * navigation buttons read them.
     */
    public double startLat;
    public double startLng;
    public double endLat;
    public double endLng;
    /**
     * While true, every location update recentres the camera on the driver. A drag on the map sets
     * it to false.
     */
    public boolean isFollowing = true; // 地图是否跟随模式
    /**
     * Reset to 1 on each drag. onMyLocationChange turns following back on once it reads an even
     * value while following is off.
     */
    public int moveCounter = 1; // 用于标记位置移动的计数器，用于每2次位置变化更新后恢复地图跟随
    public CountDownTimer countDownTimer;
    public Dialog cameraTipsDialog;  // 开箱验视提示弹窗
    /**
     * Whole seconds until the estimated delivery time, which may be negative. startCountdown
     * multiplies it by 1000 to get the timer duration.
     */
    public long remainingSeconds;
    /**
     * The phone numbers stay null until order data arrives. While a number is null, the call
     * button does nothing for that party.
     */
    public String sendPhone = null;
    public String receivePhone = null;
    public String orderNo = null;
    /**
     * Local files returned by the camera screen in onActivityResult.
     */
    public String photoPath1 = null, photoPath2 = null, photoPath3 = null;
    /**
     * Server image addresses, taken from the Bundle only when status_val is "4". The thumbnail
     * click handlers prefer these over the local paths.
     */
    public String photoUrl1 = null, photoUrl2 = null, photoUrl3 = null;

    @Override
    public int getLayoutId() {
        return R.layout.run_ordering_activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no Intent is ignored, whatever its codes.
        if (data == null) {
            return;
        }
        // Only requestCode 10096, which showCameraTips passes to startActivityForResult, combined
        // with resultCode 10097 is handled. Any other pair changes nothing.
        switch (requestCode) {
            case 10096:
                switch (resultCode) {
                    case 10097:
                        goods_picture_linear.setVisibility(View.VISIBLE);
                        photoPath1 = data.getStringExtra("img_one");
                        photoPath2 = data.getStringExtra("img_two");
                        photoPath3 = data.getStringExtra("img_three");
                        // Each thumbnail loads only when its path is non-empty, so fewer than
                        // three photos leaves the other slots unfilled.
                        if (!StringUtils.isEmpty(photoPath1)) {
                            ImageLoader.load(this, new File(photoPath1), ic_img_one);
                        }
                        if (!StringUtils.isEmpty(photoPath2)) {
                            ImageLoader.load(this, new File(photoPath2), ic_img_two);
                        }
                        if (!StringUtils.isEmpty(photoPath3)) {
                            ImageLoader.load(this, new File(photoPath3), ic_img_three);
                        }
                        // These exact label texts are what the call_customer and get_goods
                        // branches compare against, so the strings must stay identical in all
                        // three places.
                        callCustomer.setText("联系收件客户");
                        getGoods.setText("我已送达");
                        cancelOrder.setVisibility(View.GONE);
                        break;

                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One picker is shared by the three thumbnail listeners. Each tap overwrites its content
        // before calling show.
        final PhotoPicker photoPicker = new PhotoPicker(this, new PhotoOptions());

        // 隐藏全局悬浮窗
        EasyFloat.dismiss(this, "leg");

        // Paired with unregisterEventBus in onDestroy.
        registerEventBus(this);
        ButterKnife.bind(this);
        // ButterKnife.bind must run first so that runOrderingMap is injected. MapView.onCreate
        // must run before getMap returns a usable map.
        runOrderingMap.onCreate(savedInstanceState);
        if (runOrderingMap != null){
            map = runOrderingMap.getMap();
        }
        // Until the first location fix, the camera starts at the position cached in AppState at
        // zoom 15.5.
        map.setTrafficEnabled(true); // 开启交通状况显示
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                AppState.getInstance().latitude, AppState.getInstance().longitude), 15.5f));
        // setupMap turns on the my-location layer. Adding this activity as listener afterwards
        // starts the onMyLocationChange calls.
        setupMap(map);
        if (map != null) {
            map.addOnMyLocationChangeListener(this);
        }
        // Must stay after the map setup, because initOrderData adds markers and animates the
        // camera on map.
        initOrderData();
        // A tap shows the server image if there is one, otherwise the local file. If both are
        // empty, nothing happens.
        ic_img_one.setOnClickListener(v -> {

            if (!StringUtils.isEmpty(photoUrl1)) {
                photoPicker.setImagePaths(photoUrl1, 1);
                photoPicker.show();
            } else {
                if (!StringUtils.isEmpty(photoPath1)) {
                    photoPicker.setLocalFiles(new File(photoPath1), 1);
                    photoPicker.show();
                }
            }
        });

        ic_img_two.setOnClickListener(v -> {
            if (!StringUtils.isEmpty(photoUrl2)) {
                photoPicker.setImagePaths(photoUrl2, 1);
                photoPicker.show();
            } else {
                if (!StringUtils.isEmpty(photoPath2)) {
                    photoPicker.setLocalFiles(new File(photoPath2), 1);
                    photoPicker.show();
                }
            }

        });

        ic_img_three.setOnClickListener(v -> {

            if (!StringUtils.isEmpty(photoUrl3)) {
                photoPicker.setImagePaths(photoUrl3, 2);
                photoPicker.show();
            } else {
                if (!StringUtils.isEmpty(photoPath3)) {
                    photoPicker.setLocalFiles(new File(photoPath3), 2);
                    photoPicker.show();
                }

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
        // Cancelling here stops the timer's ticks from writing to balanceTime after the screen is
        // gone.
        cancelCountdown();
        // Releases the AMap view's resources at the end of the activity lifecycle.
        runOrderingMap.onDestroy();

    }


    @Override
    public void onMyLocationChange(Location location) {

        if (isFollowing) {
            map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
        if (moveCounter % 2 == 0 && !isFollowing) {
            isFollowing = true;
            moveCounter = 1;
        }
        // Incremented on every update, following or not. Its parity only matters while following
        // is off.
        moveCounter += 1;
    }


    /**
     * location_back is handled here even though no field is bound to it.
     */
    @OnClick({R.id.run_ordering_back, R.id.run_ordering_copy, R.id.location_back, R.id.start_navigation, R.id.end_navigation, R.id.call_customer, R.id.cancel_order, R.id.get_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.run_ordering_back:
                finish();
                break;
            case R.id.run_ordering_copy:
                // Does nothing until orderNo has been set by either data path.
                if (!StringUtils.isEmpty(orderNo)) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    ClipData mClipData = ClipData.newPlainText("Label", orderNo);
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.show("复制成功");
                }
                break;
            case R.id.location_back:
                // Recentres on the AppState position with animation. It does not change
                // isFollowing, so the next update may move the camera again.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                        AppState.getInstance().latitude, AppState.getInstance().longitude), 15.5f));
                break;
            case R.id.start_navigation:
                // Riding navigation from the driver's cached AppState position to the pickup
                // point, with empty POI names, shown on the AMap navigation page.
                Poi start = new Poi("", new LatLng(AppState.getInstance().latitude, AppState.getInstance().longitude), "");
                Poi end = new Poi("", new LatLng(startLat, startLng), "");

                AmapNaviParams params = new AmapNaviParams(start, null, end, AmapNaviType.RIDE, AmapPageType.NAVI);
                AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), params, null);
                break;
            case R.id.end_navigation:
                // This route starts at the pickup point, not at the driver's current position, and
                // ends at the drop-off point.
                Poi endStart = new Poi("", new LatLng(startLat, startLng), "");
                Poi endEnd = new Poi("", new LatLng(endLat, endLng), "");
                AmapNaviParams endParams = new AmapNaviParams(endStart, null, endEnd, AmapNaviType.RIDE, AmapPageType.NAVI);
                AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), endParams, null);
                break;
            case R.id.call_customer:
                // The label decides the target: in the delivery phase the recipient is called,
                // otherwise the sender.
                if ("联系收件客户".equals(callCustomer.getText().toString().trim())) {
                    if (receivePhone != null)
                        StringUtils.callPhone(RunOrderingActivity.this, receivePhone);
                } else {
                    if (sendPhone != null)
                        StringUtils.callPhone(RunOrderingActivity.this, sendPhone);
                }
                break;
            case R.id.cancel_order:
                // Opens the cancel screen without any extras.
                Intent intent = new Intent(RunOrderingActivity.this, CancleRunOrderActivity.class);

                startActivity(intent);
                break;
            case R.id.get_goods:
                // In the pickup phase, the box-check dialog opens only when isOffline is false.
                // Any other label opens ReceiveGoodsCodeActivity with both phone numbers.
                if ("我已取货".equals(getGoods.getText().toString().trim())) {
                    if (!isOffline()) {
                        showCameraTips();
                    }
                } else {
                    Intent confirm_getGoods = new Intent(RunOrderingActivity.this, ReceiveGoodsCodeActivity.class);
                    confirm_getGoods.putExtra("receive_phone", receivePhone);
                    confirm_getGoods.putExtra("send_phone", sendPhone);
                    startActivity(confirm_getGoods);
                }

                break;
        }
    }

    @Override
    public void initViews() {
        // fillMoneyDetails and fillMoneyDetailsFromLink refresh the list only after this has
        // created moneyAdapter. Until then the rows are built but not shown.
        presenter = new DriverApi(this, this);
        moneyAdapter = new ErrandMoneyDetailsAdapter();
        LinearLayoutManager moneyDetailsManager = new LinearLayoutManager(this);
        revenueDetailedRecyclerView.setLayoutManager(moneyDetailsManager);
        revenueDetailedRecyclerView.setAdapter(moneyAdapter);
    }

    /**
     * Each call builds a new Dialog, replaces cameraTipsDialog with it and resets isBoxChecked to
     * true, so the tick always starts cleared.
     */
    public final void showCameraTips() {
        isBoxChecked = true;
        cameraTipsDialog = new Dialog(RunOrderingActivity.this, R.style.WtDialog);
        cameraTipsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cameraTipsDialog.setContentView(R.layout.run_ordering_camera_tips_layout);
        final Window window = cameraTipsDialog.getWindow();
        // The window can be null. When it is present, the dialog is centred, full width and as
        // tall as its content.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        cameraTipsDialog.show();
        cameraTipsDialog.findViewById(R.id.tips_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Closing resets the tick to cleared, so the camera cannot be opened until the
                // dialog is shown again and ticked.
                if (cameraTipsDialog != null && cameraTipsDialog.isShowing()) {
                    isBoxChecked = true;
                    cameraTipsDialog.dismiss();

                }

            }
        });
        // Opens the notice page through the /share/ShareUrl route with a title and the URL, then
        // dismisses the dialog.
        cameraTipsDialog.findViewById(R.id.kxys_notice).setOnClickListener(view -> {
            String targetUrl = "https://h5.errands.example/#/pages/runningErrands/unpackingInstructions";
            ARouter.getInstance().build("/share/ShareUrl")
                    .withString("title", "开箱验视须知")
                    .withString("url", targetUrl)
                    .navigation();
            cameraTipsDialog.dismiss();
        });

        TextView goToCamera = cameraTipsDialog.findViewById(R.id.go_to_camera);
        // Proceeds only when online and ticked. It then dismisses the dialog and starts
        // RunCameraActivity with the request code that onActivityResult checks.
        goToCamera.setOnClickListener(v -> {
            if (!isOffline()) {
                if (isBoxChecked) {
                    ToastUtil.show("请确认勾选，并开箱验视物品");
                } else {
                    cameraTipsDialog.dismiss();
                    startActivityForResult(new Intent(RunOrderingActivity.this, RunCameraActivity.class), 10096);
                }
            }
        });

        ImageView selectCameraTips = cameraTipsDialog.findViewById(R.id.select_camera_tips);
        LinearLayout selectCameraLayout = cameraTipsDialog.findViewById(R.id.select_camera_layout);
        // Each tap flips the tick. Example: the first tap after opening sees true, shows the
        // ticked icon and the "go take photo" label, and stores false, so go_to_camera will then
        // start the camera. A second tap restores the cleared state.
        selectCameraLayout.setOnClickListener(v -> {


            if (isBoxChecked) {
                selectCameraTips.setBackgroundResource(R.drawable.login_ture);
                goToCamera.setText("去拍照");
                goToCamera.setBackgroundResource(R.drawable.theme_bottom_left_right_shape_10);
                isBoxChecked = false;
            } else {
                selectCameraTips.setBackgroundResource(R.drawable.login_false);
                goToCamera.setText("请确定，开箱验收");
                goToCamera.setBackgroundResource(R.drawable.grey_bottom_left_right_shape_10);
                isBoxChecked = true;

            }

        });

    }

    /**
     * Both paths end up setting the same fields and views. This Bundle path fills them at once,
     * while the socket path fills them later in onSocketEvent.
     */
    public final void initOrderData() {
        // 跳转携带了订单信息则直接展示，否则通过socket请求订单详情
        Bundle orderBundle = getIntent().getBundleExtra("leg_order_relink");
        if (orderBundle != null) {
            String status_val = orderBundle.getString("status_val");
            String receive_consumer_name = orderBundle.getString("receive_consumer_name");
            String receive_consumer_sex = orderBundle.getString("receive_consumer_sex");
            String send_consumer_name = orderBundle.getString("send_consumer_name");
            String send_consumer_sex = orderBundle.getString("send_consumer_sex");
            String start_name = orderBundle.getString("start_name");
            String end_name = orderBundle.getString("end_name");
            // Bundle.getDouble returns 0.0 for a missing key, so missing coordinates place the
            // markers at 0,0.
            startLat = orderBundle.getDouble("startlat");
            startLng = orderBundle.getDouble("startlng");
            endLat = orderBundle.getDouble("endlat");
            endLng = orderBundle.getDouble("endlng");
            String category = orderBundle.getString("category");
            String weight = orderBundle.getString("weight");
            String finish_amount = orderBundle.getString("finish_amount");
            String billno = orderBundle.getString("billno");
            String receive_time = orderBundle.getString("receive_time");
            sendPhone = orderBundle.getString("send_consumer_phone"); // 发货人电话
            receivePhone = orderBundle.getString("receive_consumer_phone"); // 收件人电话
            String starting_price = orderBundle.getString("starting_price"); //起步价
            String kilometre_money = orderBundle.getString("kilometre_money"); //公里价
            String weight_money = orderBundle.getString("weight_money"); //重量价
            String weather_price = orderBundle.getString("weather_price"); //恶劣天气价
            String indemnify = orderBundle.getString("indemnify"); //赔付价
            String safe_fee = orderBundle.getString("safe_fee"); //保价
            String bonus = orderBundle.getString("bonus"); //小费

            // Both values are in seconds. Example: a stamp 900 seconds after now gives
            // remainingSeconds = 900, so the timer runs for 900000 ms. A missing key yields 0,
            // which makes the value negative and shows 00:00.
            long estimate_end_time_stamp = orderBundle.getLong("estimate_end_time_stamp");  // 获取预计送达时间的时间戳
            long now = System.currentTimeMillis() / 1000;
            remainingSeconds = estimate_end_time_stamp - now;

            if (remainingSeconds < 0) { // 预计结束小于现在，倒计时显示00:00
                balanceTime.setText("00:00");
            } else {
                startCountdown();
            }
            runOrderingEndAddress.setText(end_name);
            runOrderingStartAddress.setText(start_name);
            orderNo = billno;
            // Java string concatenation prints a null part as the text "null".
            runOrderingEndMessage.setText(receive_consumer_name + " " + receive_consumer_sex + " " + receivePhone);
            runOrderingStartMessage.setText(send_consumer_name + " " + send_consumer_sex + " " + sendPhone);
            goodsType.setText(category);
            // A weight of "1" is shown as "below 5kg". Any other value is shown with "kg" added,
            // for example "3" becomes "3kg".
            if ("1".equals(weight)) {
                goodsWeight.setText("低于5kg");
            } else {
                goodsWeight.setText(weight + "kg");
            }
            goodsPrice.setText(finish_amount + "元");
            runOrderNum.setText(billno);

            if (moneyDetails == null) {
                moneyDetails = new ArrayList<>();
            } else {
                moneyDetails.clear();
            }
            // The row values are passed through as strings, without parsing.
            fillMoneyDetails(starting_price, kilometre_money, weight_money, weather_price, indemnify, safe_fee, bonus);
            LatLng startLatLng = new LatLng(startLat, startLng);
            LatLng endLatLng = new LatLng(endLat, endLng);
            // The null checks keep repeated loads from stacking extra markers on the map.
            if (startMarker == null) {
                //起点marker
                startMarker = map.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.errand_qu))
                        .position(startLatLng));
            }
            if (endMarker == null) {
                //终点marker
                endMarker = map.addMarker(new MarkerOptions().position(endLatLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.errand_shou)));

            }
            // If the timer already exists, this call does nothing. If the earlier branch skipped
            // it because remainingSeconds was negative, CountDownTimer.start sees a non-positive
            // duration and calls onFinish straight away, which writes 00:00 again.
            startCountdown();
            //设置地图显示范围
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // Padding of 180 pixels around the bounds keeps the pickup, the drop-off and the
            // driver's cached position all in view.
            builder.include(startLatLng);
            builder.include(endLatLng);
            builder.include(new LatLng(AppState.getInstance().latitude, AppState.getInstance().longitude));

            map.animateCamera(CameraUpdateFactory
                    .newLatLngBounds(builder.build(), 180));

            takeGiveTime.setText(receive_time);
            // Status "4" opens the screen in the same delivery phase as a camera result, but the
            // thumbnails come from server addresses instead of local files.
            if ("4".equals(status_val)) {
                cancelOrder.setVisibility(View.GONE);
                callCustomer.setText("联系收件客户");
                getGoods.setText("我已送达");
                photoUrl1 = orderBundle.getString("img1");
                photoUrl2 = orderBundle.getString("img2");
                photoUrl3 = orderBundle.getString("img3");
                goods_picture_linear.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(photoUrl1)) {
                    ImageLoader.load(this, photoUrl1, ic_img_one);
                }
                if (!StringUtils.isEmpty(photoUrl2)) {
                    ImageLoader.load(this, photoUrl2, ic_img_two);
                }
                if (!StringUtils.isEmpty(photoUrl3)) {
                    ImageLoader.load(this, photoUrl3, ic_img_three);
                }
            }


        } else {
            // This local map shadows the AMap field for the rest of the block. The request goes
            // out over the socket, and its reply arrives in onSocketEvent with cmd
            // legworkDriverLink.
            Map<String, Object> map = new HashMap<>();
            map.put("ws_mode", "legworkDriverLink");
            map.put("legwork_order_code", AppState.getInstance().legworkOrderCode);
            map.put("lng", AppState.getInstance().longitude);
            map.put("lat", AppState.getInstance().latitude);
            SocketClient.getInstance().send(gson.toJson(map));
        }

    }

    // 开始计时操作
    public final void startCountdown() {
        // Only the first call creates a timer, reading remainingSeconds at that moment. Later
        // calls are ignored until cancelCountdown sets the field back to null.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(remainingSeconds * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    // l is the milliseconds left, ticking about once per 1000 ms, and
                    // StringUtils.formatTime formats it for display.
                    balanceTime.setText(StringUtils.formatTime(l));
                }

                @Override
                public void onFinish() {
                    balanceTime.setText("00:00");
                }
            };
            countDownTimer.start();
        }
    }

    public final void cancelCountdown() {
        if (countDownTimer != null) {
            // Nulling the field lets a later startCountdown build a new timer.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The rows follow the order of the add calls, not of the declarations. The first row is
     * kmMoney, titled starting price and holding starting_price. The second is startingMoney,
     * titled per-kilometre price and holding kilometre_money. Keep this order in step with
     * fillMoneyDetailsFromLink.
     */
    public final void fillMoneyDetails(String starting_price, String kilometre_money, String weight_money, String weather_price, String indemnify, String safe_fee, String bonus) {
        if (moneyDetails == null) {
            moneyDetails = new ArrayList<>();
        } else {
            moneyDetails.clear();
        }
        JsonMoneyDetails startingMoney = new JsonMoneyDetails();
        JsonMoneyDetails weightMoney = new JsonMoneyDetails(); //重量费
        JsonMoneyDetails kmMoney = new JsonMoneyDetails();
        JsonMoneyDetails weatherPrice = new JsonMoneyDetails(); //恶劣天气费
        JsonMoneyDetails indemnifyPrice = new JsonMoneyDetails(); //赔付价
        JsonMoneyDetails safePrice = new JsonMoneyDetails(); // 保价
        JsonMoneyDetails bonusPrice = new JsonMoneyDetails(); // 小费

        kmMoney.setTitle("起步价");
        kmMoney.setValue(starting_price);
        startingMoney.setTitle("公里价");
        startingMoney.setValue(kilometre_money);
        weightMoney.setTitle("重量价");
        weightMoney.setValue(weight_money);
        weatherPrice.setTitle("恶劣天气价");
        weatherPrice.setValue(weather_price);
        indemnifyPrice.setTitle("赔付价");
        indemnifyPrice.setValue(indemnify);
        safePrice.setTitle("保价");
        safePrice.setValue(safe_fee);
        bonusPrice.setTitle("小费");
        bonusPrice.setValue(bonus);
        moneyDetails.add(kmMoney);
        moneyDetails.add(startingMoney);
        moneyDetails.add(weightMoney);
        moneyDetails.add(weatherPrice);
        moneyDetails.add(indemnifyPrice);
        moneyDetails.add(safePrice);
        moneyDetails.add(bonusPrice);

        // The list always holds seven rows at this point, so in practice only the adapter check
        // can stop the refresh.
        if (moneyDetails != null && moneyDetails.size() > 0 && moneyAdapter != null) {
            moneyAdapter.setNewData(moneyDetails);
            moneyAdapter.notifyDataSetChanged();
        }

    }

    // 初始化高德地图UI配置，相关监听等
    public final void setupMap(AMap map) {
        // With no map, none of the UI settings, the location layer or the touch listener is
        // installed.
        if (map == null) {
            return;
        }
        // AMap的UiSettings用来控制高德地图的一些UI设置
        uiSettings = map.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false); // 禁止旋转手势
        uiSettings.setTiltGesturesEnabled(false); // 禁止倾斜手势
        uiSettings.setZoomControlsEnabled(false); // 禁止地图上的添加、减少地图视野的控件

        // 自定义我的位置样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The location layer reports every 7000 ms. These callbacks drive onMyLocationChange, so a
        // drag suspends following for at least two of these intervals.
        myLocationStyle.interval(7000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location));// 设置定位图标，可通过BitmapDescriptorFactory的fromBitmap()、fromView()、fromResource()等方法生成
        myLocationStyle.myLocationType(6); // 设置定位类型
        // Transparent stroke and fill hide the accuracy circle, leaving only the custom icon.
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置定位蓝点的精度圆圈边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置定位蓝点的精度圆圈填充颜色的方法。
        map.setMyLocationStyle(myLocationStyle);
        map.setMyLocationEnabled(true);

        // map 上的空白区域被触摸
        map.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Only a drag (ACTION_MOVE) suspends following. A plain tap leaves the camera
                // following the driver.
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    setFollowing(RunOrderingActivity.this, false); // 取消位置跟随模式
                    setMoveCounter(RunOrderingActivity.this, 1); // 重置计数器
                }
            }
        });
    }

    @Override
    public void onSocketEvent(String cmd, String status, String code, String data) {
        if ("error".equals(status)) {
            cancelWaitDialogAndTimer();
            ToastUtil.show(code);
        }
        if ("legworkDriverLink".equals(cmd) && "success".equals(status)) {
            // 更改AppState，设置为去取件
            AppState.getInstance().orderStatus = "pt_go_way_driver";
            JsonRunDriverLink driverLink = gson.fromJson(data, JsonRunDriverLink.class);
            long now = System.currentTimeMillis() / 1000;
            // Same countdown rule as the Bundle path. If a timer already exists, startCountdown
            // keeps it running instead of restarting it with the new value.
            remainingSeconds = driverLink.getEstimateEndTimeStamp() - now;

            if (remainingSeconds < 0) { // 预计结束小于现在，倒计时显示00:00
                balanceTime.setText("00:00");
            } else {
                startCountdown();
            }

            runOrderingEndAddress.setText(driverLink.getEndName());
            runOrderingStartAddress.setText(driverLink.getStartName());
            // getAlias is called on the sex values directly, so they must be present in the reply.
            runOrderingEndMessage.setText(driverLink.getReceiveConsumerName() + " " + driverLink.getReceiveConsumerSex().getAlias()
                    + " " + driverLink.getReceiveConsumerPhone());
            runOrderingStartMessage.setText(driverLink.getSendConsumerName() + " " + driverLink.getSendConsumerSex().getAlias()
                    + " " + driverLink.getSendConsumerPhone());
            goodsType.setText(driverLink.getCategory());
            if ("1".equals(driverLink.getWeight())) {
                goodsWeight.setText("低于5kg");
            } else {
                goodsWeight.setText(driverLink.getWeight() + "kg");
            }
            goodsPrice.setText(driverLink.getFinishAmount() + "元");
            runOrderNum.setText(driverLink.getBillno());
            // Double.parseDouble throws on null or non-numeric text. That would abort this handler
            // before the markers, the camera bounds, the pickup time and the phone numbers are
            // set.
            startLat = Double.parseDouble(driverLink.getStartCoordinate().getLat());
            startLng = Double.parseDouble(driverLink.getStartCoordinate().getLng());
            endLat = Double.parseDouble(driverLink.getEndCoordinate().getLat());
            endLng = Double.parseDouble(driverLink.getEndCoordinate().getLng());
            if (moneyDetails == null) {
                moneyDetails = new ArrayList<>();
            } else {
                moneyDetails.clear();
            }
            orderNo = driverLink.getBillno();
            // Builds the seven fee rows from the reply. The 赔付价 row takes getRealPrice.
            fillMoneyDetailsFromLink(driverLink);
            LatLng startLatLng = new LatLng(startLat, startLng);
            LatLng endLatLng = new LatLng(endLat, endLng);
            // Markers are created once. A later reply with other coordinates updates the
            // navigation fields but not the markers.
            if (startMarker == null) {
                startMarker = map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.errand_qu)).position(startLatLng));
            }
            if (endMarker == null) {
                endMarker = map.addMarker(new MarkerOptions()
                        .position(endLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.errand_shou)));

            }
            //设置地图显示范围
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(startLatLng);
            builder.include(endLatLng);
            builder.include(new LatLng(AppState.getInstance().latitude, AppState.getInstance().longitude));

            map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 180));

            takeGiveTime.setText(driverLink.getReceiveTime().getYmdHis());
            // The phone numbers are stored only here, at the end, so the call and confirm buttons
            // use them once the reply has been fully handled.
            sendPhone = driverLink.getSendConsumerPhone();
            receivePhone = driverLink.getReceiveConsumerPhone();
        }

        if ("legworkDriverCancel".equals(cmd) && "success".equals(status)) {
            // Shows a wait dialog and asks the presenter to submit a refund for the order code
            // held in AppState. onSuccess below reacts to a tag containing
            // legworkRefundMoenySubmit.
            showCancelableWaitDialog("请求退款中", false);

            presenter.submitLegworkRefund(AppState.getInstance().legworkOrderCode);

        }
        if ("legworkOrderFinish".equals(cmd) && "success".equals(status)) {
            // Ends the order locally: clears the AppState order code, status and state, stops the
            // sound, flags backToMain, opens the main screen and closes this one.
            cancelWaitDialogAndTimer();
            AppState.getInstance().legworkOrderCode = "";
            AppState.getInstance().orderStatus = "normal";
            AppState.getInstance().orderState = 0;
            SoundPlayer.getInstance().stop();
            AppState.getInstance().backToMain = true;
            ARouter.getInstance().build("/app/MainAty").navigation();
            finish();
        }
    }

    @Override
    public void onSuccess(String tag, String data) {
        super.onSuccess(tag, data);
        // 请求退款成功后的操作
        if (tag.contains("legworkRefundMoenySubmit")) {
            JsonOrderCancelRefund cancelRefund = gson.fromJson(data, JsonOrderCancelRefund.class);
            if (cancelRefund.getData() != null) {
                cancelWaitDialogAndTimer();
                AppState.getInstance().legworkOrderCode = "";
                AppState.getInstance().orderStatus = "normal";
                AppState.getInstance().orderState = 0;
                SoundPlayer.getInstance().stop();
                AppState.getInstance().backToMain = true;
                ARouter.getInstance().build("/app/MainAty").navigation();
                finish();
            }
        }
    }

    @Override
    public void onError(String errMsg) {
        super.onError(errMsg);
        cancelWaitDialogAndTimer();
        AppState.getInstance().legworkOrderCode = "";
        AppState.getInstance().orderState = 0;
        SoundPlayer.getInstance().stop();
        ToastUtil.show(errMsg);
        AppState.getInstance().backToMain = true;
        ARouter.getInstance().build("/app/MainAty").navigation();
        finish();
    }

    /**
     * Mirrors fillMoneyDetails row for row but reads from the socket reply. The indemnity row
     * takes getRealPrice. Row order changes must be made in both methods.
     */
    public final void fillMoneyDetailsFromLink(JsonRunDriverLink driverLink) {
        if (moneyDetails == null) {
            moneyDetails = new ArrayList<>();
        } else {
            moneyDetails.clear();
        }
        JsonMoneyDetails startingMoney = new JsonMoneyDetails();
        JsonMoneyDetails weightMoney = new JsonMoneyDetails(); //重量费
        JsonMoneyDetails kmMoney = new JsonMoneyDetails();
        JsonMoneyDetails weatherPrice = new JsonMoneyDetails(); //恶劣天气费
        JsonMoneyDetails indemnifyPrice = new JsonMoneyDetails(); //赔付价
        JsonMoneyDetails safePrice = new JsonMoneyDetails(); // 保价
        JsonMoneyDetails bonusPrice = new JsonMoneyDetails(); // 小费


        kmMoney.setTitle("起步价");
        kmMoney.setValue(driverLink.getStartingPrice());
        startingMoney.setTitle("公里价");
        startingMoney.setValue(driverLink.getKilometreMoney());
        weightMoney.setTitle("重量价");
        weightMoney.setValue(driverLink.getWeightMoney());
        weatherPrice.setTitle("恶劣天气价");
        weatherPrice.setValue(driverLink.getWeatherPrice());
        indemnifyPrice.setTitle("赔付价");
        indemnifyPrice.setValue(driverLink.getRealPrice());
        safePrice.setTitle("保价");
        safePrice.setValue(driverLink.getSafeFee());
        bonusPrice.setTitle("小费");
        bonusPrice.setValue(driverLink.getBonus());
        moneyDetails.add(kmMoney);
        moneyDetails.add(startingMoney);
        moneyDetails.add(weightMoney);
        moneyDetails.add(weatherPrice);
        moneyDetails.add(indemnifyPrice);
        moneyDetails.add(safePrice);
        moneyDetails.add(bonusPrice);
        if (moneyDetails != null && moneyDetails.size() > 0 && moneyAdapter != null) {
            moneyAdapter.setNewData(moneyDetails);
            moneyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The map touch listener in setupMap uses this and setMoveCounter. Each static helper returns
     * the value it stored.
     */
    public static boolean setFollowing(RunOrderingActivity activity, boolean following) {
        activity.isFollowing = following;
        return following;
    }

    public static int setMoveCounter(RunOrderingActivity activity, int counter) {
        activity.moveCounter = counter;
        return counter;
    }

    /**
     * Writes the same tick flag that the dialog's own listeners toggle.
     */
    public static boolean setBoxChecked(RunOrderingActivity activity, boolean boxChecked) {
        activity.isBoxChecked = boxChecked;
        return boxChecked;
    }

    /**
     * Null until showCameraTips has run once. After a dismiss it still returns the last dialog
     * built.
     */
    public static Dialog getCameraTipsDialog(RunOrderingActivity activity) {
        return activity.cameraTipsDialog;
    }
}
