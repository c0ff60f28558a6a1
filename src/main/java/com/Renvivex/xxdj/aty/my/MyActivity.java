/*
 * Drives the driver's personal page. On creation it fires order-count, advert, points and wallet
 * requests through the inherited presenter, and onSuccess routes each reply by matching a
 * substring of the method name, filling in the balance, order count, star rating, signing type and
 * banner. Profile data comes from getTokenDetails() and is repainted on every resume and after
 * each tokenDetails reply. NamePair events from EventBus trigger fresh requests after an order
 * record, a profile change or an avatar upload. When the launching intent carries show_dialog
 * equal to "showDialog", a points popup opens once the points reply arrives. Most clicks open
 * routed screens through ARouter, each gated on isOffline() returning false.
 */
package com.Renvivex.xxdj.aty.my;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.adapter.BannerAdapter;
import app.driver.api.DriverApi;
import com.Renvivex.xxdj.base.BaseNoNetNoTitleActivity;
import app.model.NamePair;
import app.driver.common.image.ImageLoader;
import com.Renvivex.xxdj.json.JsonAdvertAppoint;
import com.Renvivex.xxdj.json.JsonDriverPoints;
import com.Renvivex.xxdj.json.JsonTokenDetails;
import com.Renvivex.xxdj.json.JsonWallet;
import app.util.PrefsUtil;
import app.util.StringUtils;
import app.util.ToastUtil;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.shared.state.AppState;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with ARouter under this path. presenter, gson, the loading helpers and
 * isOffline are not declared here, so they are inherited from BaseNoNetNoTitleActivity.
 */
@Route(path = "/my/MyAty")
public class MyActivity extends BaseNoNetNoTitleActivity {

    /**
     * The bound views are assigned by MyActivity_ViewBinding through target.field, so they must
     * stay non-private.
     */
    @BindView(R.id.my_user_img)
    public ImageView myUserImg;
    @BindView(R.id.my_user_name)
    public TextView myUserName;
    @BindView(R.id.my_withdraw_deposit)
    public TextView myWithdrawDeposit;
    @BindView(R.id.my_banner)
    public RecyclerView myBanner;
    @BindView(R.id.my_order_number)
    public TextView my_order_number;
    @BindView(R.id.my_star_title)
    public TextView my_star_title;
    @BindView(R.id.driver_type)
    public TextView driver_type;
    @BindView(R.id.driver_point)
    public TextView driver_point;
    /**
     * Holds the show_dialog intent extra. Only the exact value "showDialog" enables the
     * token-details request in onCreate and the points popup.
     */
    public String showDialog;
    public BannerAdapter bannerAdapter;
    /**
     * The latest result of getTokenDetails(). It also decides whether the points popup fills in
     * its texts.
     */
    public JsonTokenDetails.DataBean tokenDetails;
    /**
     * Backs the banner list, so a banner click position indexes into this list.
     */
    public List<JsonAdvertAppoint.DataBean> advertAppoints;
    /**
     * The last points reply with non-null data. The wallet click reads it, so it may still be null
     * if no reply has arrived.
     */
    public JsonDriverPoints.DataBean driverPoints;
    /**
     * The most recently built points popup; each showPointsDialog call replaces it.
     */
    public CustomDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lines below read presenter and showDialog, which are both assigned in initViews, so
        // initViews must have run by this point.
        super.onCreate(savedInstanceState);
        // Paired with unregisterEventBus in onDestroy, so request and updataCode receive NamePair
        // events only while the activity is alive.
        registerEventBus(this);
        showCancelableWaitDialog("加载中...", true);
        // These four requests are independent. Their replies can reach onSuccess in any order, and
        // each one is matched there by its method name.
        presenter.getOrderCount();
        presenter.getAdvertAppointDetails("driver_mine_bottom");
        presenter.getDriverPoints();
        presenter.getDriverWallet();
        // Keeping the constant on the left makes the check false, instead of throwing, when the
        // extra is absent and showDialog is null.
        if ("showDialog".equals(showDialog)) {
            // Token details are fetched only in the popup case; otherwise the header relies on the
            // stored details read in refreshUserInfo.
            presenter.getTokenDetails();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Repaints the avatar, name and monitor points from the stored details each time the page
        // returns to the foreground, so changes made on other screens show up without a new
        // request.
        refreshUserInfo();
    }

    @Override
    public void initViews() {
        // 状态栏
        ImmersionBar.with(this)
                .statusBarView(statusBarView)
                .statusBarColor("#00ABFB")
                .init();
        // A missing extra leaves showDialog null, which turns off both the token-details request
        // and the points popup.
        showDialog = getIntent().getStringExtra("show_dialog");
        //网络请求
        presenter = new DriverApi(this, this);
        //轮播图
        initBanner();
    }

    /**
     * Sets up a vertical banner list. It stays empty until an advert reply with at least one item
     * calls setNewData.
     */
    public final void initBanner() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        myBanner.setLayoutManager(manager);
        //设置Adapter
        bannerAdapter = new BannerAdapter(this);
        myBanner.setAdapter(bannerAdapter);
        //点击事件
        bannerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Navigation happens only when isOffline() returns false, the same gate
                // used by most click handlers here.
                if (!isOffline()) {
                    // position indexes advertAppoints directly. This holds because the adapter is
                    // only ever given that same list. The advert code, link mode value and link
                    // are passed as string extras.
                    ARouter.getInstance().build("/adver/AdvertDetailsAty").withString("adver_code", advertAppoints.get(position).getAdvertCode()).withString("adver_val", advertAppoints.get(position).getLinkMode().getVal()).withString("banner_url", advertAppoints.get(position).getLink()).navigation();
                }

            }
        });
    }

    /**
     * Does nothing when getTokenDetails() returns null, which leaves the previous avatar and texts
     * in place.
     */
    public final void refreshUserInfo() {
        tokenDetails = getTokenDetails();
        if (tokenDetails != null) {
            if (tokenDetails.getLogoImg() != null) {
                // A URL containing "http" is loaded remotely. Any other string falls back to the
                // bundled default avatar, as does a missing logo.
                if (tokenDetails.getLogoImg().getUrl().contains("http")) {
                    ImageLoader.load(this, tokenDetails.getLogoImg().getUrl(), myUserImg);
                } else {
                    ImageLoader.load(this, R.drawable.ic_user_my, myUserImg);
                }
            } else {
                ImageLoader.load(this, R.drawable.ic_user_my, myUserImg);
            }
            myUserName.setText(StringUtils.nullToEmpty(tokenDetails.getName()));
            // driver_point is also written from the points reply in onSuccess, so whichever runs
            // last decides the value shown.
            driver_point.setText(tokenDetails.getMonitorPoint());
        }
    }

    /**
     * Uses EventBus's default thread mode, so it runs on the posting thread. A record_success
     * event refreshes the order count and balance; user_change refetches token details, and that
     * reply repaints the header.
     */
    @Subscribe
    public void request(NamePair namePair) {
        //进行网络请求
        if ("record_success".equals(namePair.getFirst())) {
            presenter.getOrderCount();
            presenter.getDriverWallet();
        }
        if ("user_change".equals(namePair.getFirst())) {
            presenter.getTokenDetails();
        }
    }

    /**
     * Both subscribers receive every NamePair and filter on getFirst(). This one runs on the main
     * thread and refetches token details after a user_updata_img event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataCode(NamePair namePair) {
        if ("user_updata_img".equals(namePair.getFirst())) {
            presenter.getTokenDetails();
        }
    }

    @Override
    public void onNetworkRetry() {
        // Besides the base behaviour, this re-fires the same four requests as onCreate. It leaves
        // out the token-details request and its showDialog condition.
        super.onNetworkRetry();
        presenter.getOrderCount();
        presenter.getAdvertAppointDetails("driver_mine_bottom");
        presenter.getDriverPoints();
        presenter.getDriverWallet();
    }

    /**
     * 小红花，活动积分,监控分，优惠券弹框窗
     */

    public final void showPointsDialog(String flowers_point, String activity_point, String monitor_point, String priority_coupon) {
        // Builds a popup from my_dialog. The OnBindView callback fills in the four counts and
        // wires the close icon.
        dialog = CustomDialog.build(this, R.layout.my_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View view) {
                TextView flowers = view.findViewById(R.id.flowers_point);
                TextView activity = view.findViewById(R.id.activity_point);
                TextView monitor = view.findViewById(R.id.monitor_point);
                TextView priority = view.findViewById(R.id.priority_coupon);
                ImageView cancle = view.findViewById(R.id.point_cancle);
                // The field tokenDetails gates the texts: when it is null, the popup keeps the
                // layout's own text even though all four values were passed in.
                if (tokenDetails != null) {
                    flowers.setText("小红花：" + flowers_point + "个");
                    activity.setText("活动积分：" + activity_point + "分");
                    monitor.setText("监管分：" + monitor_point + "分");
                    priority.setText("优享券：" + priority_coupon + "个");
                }
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the callback's dialog parameter, which shadows the field but refers
                        // to the popup being bound.
                        dialog.doDismiss();
                    }
                });
            }
        });
        // The full-screen flag and style are applied before show() so the popup opens with them.
        dialog.setFullScreen(true).setCustomDialogStyleId(R.style.dialog);
        dialog.show();
    }

    @Override
    public void onSuccess(String method, String response) {
        // Each block below matches by a substring of the method name. A return inside any block
        // ends onSuccess and skips all later blocks.
        super.onSuccess(method, response);
        //获取钱包余额信息
        if (method.contains("getDriverWallet")) {
            JsonWallet bean = gson.fromJson(response, JsonWallet.class);
            JsonWallet.DataBean data = bean.getData();
            if (data != null) {
                // A null balance becomes an empty string, giving "¥元". A null data leaves the
                // previous text.
                myWithdrawDeposit.setText("¥" + StringUtils.nullToEmpty(data.getBalance()) + "元");
            }
        }
        if (method.contains("tokenDetails")) {
            JsonTokenDetails tokenDetails = gson.fromJson(response, JsonTokenDetails.class);
            JsonTokenDetails.DataBean data = tokenDetails.getData();
            // A null data returns here, so the later tokenDetails block never runs for this reply.
            if (data == null) {
                return;
            }
            // The details are serialised with toString() and stored under the key TOKEN_DE.
            PrefsUtil.putTokenDetail(this, "TOKEN_DE", data.toString());
        }
        if (method.contains("getAdvertAppointDetails")) {
            JsonAdvertAppoint object = gson.fromJson(response, JsonAdvertAppoint.class);
            List<JsonAdvertAppoint.DataBean> data = object.getData();
            // A null or empty list returns before setNewData, so the banner keeps whatever it
            // already showed.
            if (data == null || data.size() == 0) {
                return;
            }
            advertAppoints = data;
            bannerAdapter.setNewData(advertAppoints);
        }
        if (method.contains("getDriverPoints")) {
            JsonDriverPoints object = gson.fromJson(response, JsonDriverPoints.class);
            driverPoints = object.getData();
            if (driverPoints == null) {
                return;
            }
            // Without a signing status, nothing follows the assignment to driverPoints: no
            // AppState update, no labels and no popup.
            if (driverPoints.getSigningStatus() == null) return;
            // Copies the coupon and star values into the shared AppState singleton.
            AppState.getInstance().couponCount = driverPoints.getPriorityCoupon();
            AppState.getInstance().starPoint = driverPoints.getStarPoint();
            // For example, starPoint "4" shows "4星司机", while null shows only "星司机".
            my_star_title.setText(StringUtils.nullToEmpty(driverPoints.getStarPoint()) + "星司机");
            driver_point.setText(driverPoints.getMonitorPoint());

            // Only signing type "0" selects the daily icon and label. Any other value, including
            // null, shows the monthly ones.
            if ("0".equals(driverPoints.getSigningType())) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_tianqy2);
                driver_type.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                driver_type.setText("按天签约");
            } else {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_yueqy11);
                driver_type.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                driver_type.setText("按月签约");
            }
            /*小红花，活动积分,监控分，优惠券弹框窗*/
            if ("showDialog".equals(showDialog)){
                // The popup opens on every points reply while showDialog matches, so a later
                // showLoading refresh opens it again.
                showPointsDialog(driverPoints.getFlowersPoint(),driverPoints.getActivityPoint(),driverPoints.getMonitorPoint(),driverPoints.getPriorityCoupon());
            }
        }
        if (method.contains("getOrderCountSubmit")) {
            try {
                // Expects data to be an object holding a count field. data is read as a string and
                // then parsed again; for example, {"count":12} sets the text to "12单". A missing
                // key or malformed JSON throws JSONException, which is printed and leaves the text
                // unchanged.
                JSONObject jsonObject = new JSONObject(response);
                String obj = jsonObject.getString("data");
                // 我的订单 数量
                String count = new JSONObject(obj).getString("count");
                my_order_number.setText(count + "单");
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
        if (method.contains("tokenDetails")) {


            // Reached only when the earlier tokenDetails block found non-null data. It stores the
            // same value again and then repaints the header through refreshUserInfo.
            JsonTokenDetails tokenDetails = gson.fromJson(response, JsonTokenDetails.class);
            JsonTokenDetails.DataBean data = tokenDetails.getData();
            if (data == null) {
                return;
            }
            PrefsUtil.putTokenDetail(this, "TOKEN_DE", data.toString());
            refreshUserInfo();
        }
    }


    /**
     * Every id listed here is wired to this handler by MyActivity_ViewBinding, so adding an id
     * means registering it there as well.
     */
    @OnClick({R.id.my_user_img, R.id.my_user_name, R.id.my_gathering, R.id.my_qrcode, R.id.my_wallet,
            R.id.my_order, R.id.my_driver_help, R.id.my_safety_center, R.id.my_activity, R.id.my_driver_evaluate,
            R.id.my_good_driver, R.id.driver_class, R.id.order_ranking, R.id.order_statis,
            R.id.order_log, R.id.my_back, R.id.my_setting, R.id.notice_tv, R.id.rule_tv, R.id.my_recommend_driver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_user_img:
            case R.id.my_user_name:
                if (!isOffline()) {
                    ARouter.getInstance().build("/changeMy/ChangeMyAty").navigation();
                }
                break;
            case R.id.my_gathering:
                //收款码
                if (!isOffline()) {
                    ARouter.getInstance().build("/upload/uploadAty").navigation();
                }
                break;
            case R.id.my_qrcode:
                //我的二维码
                if (!isOffline()) {
                    // The QR code screen opens only when AppState.orderId is empty; otherwise a
                    // toast reports an existing order.
                    if (StringUtils.isEmpty(AppState.getInstance().orderCode)) {
                        startActivity(new Intent(this, MyQrcodeActivity.class));
                    } else {
                        ToastUtil.show("您当前存在一个订单");
                    }
                }
                break;
            case R.id.my_wallet:
                //司机钱包
                if (!isOffline()) {
                    // Both insurance values are forwarded only when a points reply has arrived
                    // with both of them set. Any gap sends "0" for each.
                    if (driverPoints != null && driverPoints.getDriverInsuranceAlarmYellow() != null && driverPoints.getDriverInsurance() != null) {
                        ARouter.getInstance().build("/wallet/WalletAty").withString("yellwo", driverPoints.getDriverInsuranceAlarmYellow()).withString("driver_insurance", driverPoints.getDriverInsurance()).navigation();
                    } else {
                        ARouter.getInstance().build("/wallet/WalletAty").withString("yellwo", "0").withString("driver_insurance", "0").navigation();
                    }
                }
                break;
            case R.id.my_order:
                //我的订单
                if (!isOffline()) {
                    ARouter.getInstance().build("/myorder/MyOrderAty").navigation();
                }
                break;
            case R.id.my_driver_help:
                // These three entries only show a "not yet available" toast and skip the network
                // check.
                ToastUtil.show("当前功能暂未开放");
                break;
            case R.id.my_safety_center:
                ToastUtil.show("当前功能暂未开放");
                break;
            case R.id.my_activity:
                ToastUtil.show("当前功能暂未开放");
                break;
            case R.id.my_driver_evaluate:
                //司机评价
                if (!isOffline()) {
                    ARouter.getInstance().build("/evaluate/EvaluateAty").navigation();
                }
                break;
            case R.id.my_good_driver:
                //优质司机升级
                if (!isOffline()) {
                    ARouter.getInstance().build("/upgrade/UpgradeAty").navigation();
                }
                break;
            case R.id.driver_class:
                //司机课堂
                if (!isOffline()) {
                    // Opens the shared web page screen, passing the title and URL as extras.
                    ARouter.getInstance().build("/share/ShareUrl")
                            .withString("title", "司机课堂")
                            .withString("url", "https://h5.v3.driverapp.example/#/pages/employ/Employ")
                            .navigation();
                }
                break;

            case R.id.order_ranking:
                //订单排行榜
                if (!isOffline()) {
                    ARouter.getInstance().build("/order/RankingAty").navigation();
                }
                break;
            case R.id.order_statis:
                //订单数据分析
                if (!isOffline()) {
                    ARouter.getInstance().build("/order/OrderStatisticsAty").navigation();
                }
                break;
            case R.id.order_log:
                //订单日志
                if (!isOffline()) {
                    ARouter.getInstance().build("/order/OrderLogAty").navigation();
                }
                break;
            case R.id.my_back:
                //返回
                if (!isOffline()) {
                    // Even the back button closes the page only when isOffline() returns
                    // false.
                    finish();
                }
                break;

            case R.id.my_setting:
                //设置
                if (!isOffline()) {
                    ARouter.getInstance().build("/setting/SettingAty").navigation();
                }
                break;

            case R.id.notice_tv:
                //消息
                if (!isOffline()) {
                    ARouter.getInstance().build("/notice/NoticeAty").navigation();
                }
                break;
            case R.id.rule_tv:
                //平台规则
                if (showFeatureUnavailable()) {
                    return;
                }
                break;
            case R.id.my_recommend_driver:
                //推荐司机
                if (!showFeatureUnavailable()) {
                    if (!isOffline()) {
                        ARouter.getInstance().build("/share/ShareUrl")
                                .withString("title", "推荐司机")
                                .withString("url", "https://h5.v3.driverapp.example/#/pages/inviteDriver/demo?")
                                .navigation();
                    }
                }
                break;
        }
    }
}
