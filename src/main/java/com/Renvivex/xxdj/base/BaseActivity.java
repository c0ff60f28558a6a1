/*
 * Provides the shared screen frame for activities. onCreate finds the toolbar, title, status view
 * and content container, inflates the subclass layout from getLayoutId into the container, binds
 * it with ButterKnife, and only then calls initView, so subclass fields are ready there. The
 * activity registers itself as baseView. A tap on the status view, when getViewStatus() returns
 * 4 (no network), either shows the no-network page again while offline or calls onNetworkRetry
 * and then shows the content. Four error texts and a fixed list of HTTP status codes also show the
 * no-network page.
 */
package com.Renvivex.xxdj.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.Renvivex.xxly.R;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.classic.common.MultipleStatusView;
import com.gyf.immersionbar.ImmersionBar;

import app.view.BaseView;

public abstract class BaseActivity extends ParentActivity implements INaviInfoCallback, BaseView {

    public Toolbar toolbar;
    public TextView title;
    public LinearLayout contentLayout;
    public MultipleStatusView statusView;

    /**
     * Set to the activity itself in onCreate; the retry tap calls onNetworkRetry on it, so a
     * subclass override handles retries.
     */
    public BaseView baseView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base);

        title = findViewById(R.id.aty_title);
        toolbar = findViewById(R.id.base_toolbar);
        statusView = findViewById(R.id.base_status_view);
        contentLayout = findViewById(R.id.item_linear);

        // With attachToRoot true, inflate returns contentLayout itself, so ButterKnife binds
        // against the container that now holds the subclass views.
        View contentView = LayoutInflater.from(this).inflate(getLayoutId(), contentLayout, true);
        ButterKnife.bind(this, contentView);

//      观察是否有网络及显示错误状态页面
        if (!isNetworkAvailable()) {
            statusView.showNoNetwork();
        }

//      设置返回按钮
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbar.setNavigationIcon(R.drawable.ic_all_back);
//      设置状态栏
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();

        // initView runs after binding and toolbar setup, so subclasses can use bound fields and
        // title there; setPresenter follows it.
        initView();
        setPresenter(this);

//      状态页点击重试
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry acts only when getViewStatus() returns 4. If the network is still down,
                // the no-network page shows again; otherwise the subclass retry runs first.
                if (statusView.getViewStatus() == 4) {
                    if (!isNetworkAvailable()) {
                        statusView.showNoNetwork();
                    } else {
                        baseView.onNetworkRetry();
                        statusView.showContent();
                    }
                }
            }
        });
    }

    public abstract void initView();

    public abstract int getLayoutId();

    public void setPresenter(BaseView presenter2) {
        this.baseView = presenter2;
    }


    @Override
    public void onNetworkRetry() {

    }

    @Override
    public void onError(String url) {
        super.onError(url);
        // The argument is matched as message text; only these four texts show the no-network
        // page, and any other error leaves the status view as it is.
        if ("无法连接到服务器".equals(url) || "服务器连接失败".equals(url) || "连接超时".equals(url) || "未知错误".equals(url)) {
            statusView.showNoNetwork();
        }
    }

    @Override
    public void onStatusCode(int statusCode) {
        super.onStatusCode(statusCode);
        // Codes outside this list, such as 502 or any 2xx, leave the status view unchanged after
        // the parent handles them.
        if (400 == statusCode || 401 == statusCode || 403 == statusCode
                || 404 == statusCode || 408 == statusCode || 409 == statusCode
                || 415 == statusCode || 500 == statusCode || 503 == statusCode) {
            statusView.showNoNetwork();
        }
    }



    /**
     * The getCustom* methods return null, so no custom navigation views are supplied; the other
     * INaviInfoCallback methods ignore their events.
     */
    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }
}
