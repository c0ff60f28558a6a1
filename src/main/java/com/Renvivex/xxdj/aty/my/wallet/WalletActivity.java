/*
 * Shows the driver's wallet figures and links to the recharge, withdrawal, bill and rules pages.
 * onCreate registers for bus events, creates the DriverApi presenter, shows a wait dialog and asks
 * for the wallet. onSuccess keeps only responses whose URL contains "getDriverWallet" and fills
 * the five amount views from them. The same request is sent again on network retry and on a
 * NamePair event whose first value is "record_success". Click handlers pass the displayed texts
 * and two values from the launching intent on to other routes through ARouter.
 */
package com.Renvivex.xxdj.aty.my.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.base.BaseNoNetNoTitleActivity;
import com.Renvivex.xxdj.json.JsonWallet;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;

import app.driver.api.DriverApi;
import app.model.NamePair;
import app.util.StringUtils;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/wallet/WalletAty")
public class WalletActivity extends BaseNoNetNoTitleActivity {
    @BindView(R.id.wallet_value)
    public TextView walletValue;
    @BindView(R.id.wallet_close_value)
    public TextView walletCloseValue;
    @BindView(R.id.freeze_value)
    public TextView freeze_value;
    @BindView(R.id.wallet_cash_value)
    public TextView wallet_cash_value;
    @BindView(R.id.insurance_value)
    public TextView insurance_value;

    /**
     * Last parsed wallet data. It is null until the first wallet response, and it is also null
     * when a response carries no data.
     */
    public JsonWallet.DataBean walletData;
    /**
     * Taken from the launching intent in initViews and passed to the deposit page as "yellow". It
     * is null when the caller did not set that extra.
     */
    public String yellowValue;
    public String driverInsurance;
    /**
     * Every time the network comes back, the wallet is requested again.
     */
    @Override
    public void onNetworkRetry() {
        super.onNetworkRetry();
        presenter.getDriverWallet();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this registration request(NamePair) never receives events. It is paired with the
        // unregister call in onDestroy, so the destroyed activity no longer gets events.
        registerEventBus(this);
        // The presenter must exist before getDriverWallet is called. Passing this as the callback
        // sends every result to onSuccess below.
        presenter = new DriverApi(this, this);
        showCancelableWaitDialog("加载中...", true);
        presenter.getDriverWallet();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    @OnClick({R.id.back, R.id.wallet_recharge, R.id.wallet_withdraw,
            R.id.wallet_my_order, R.id.wallet_no_pay, R.id.wallet_can_withdraw, R.id.wallet_close})
    public void onViewClicked(View view) {
        // Each case first returns early when StringUtils.isFastClick() reports true, so a rapid
        // second tap does nothing.
        switch (view.getId()) {
            case R.id.back:
                if (StringUtils.isFastClick()) {
                    return;
                }
                finish();
                break;
            case R.id.wallet_recharge:
                if (StringUtils.isFastClick()){
                    return;
                }
                // Sends the amounts as they are displayed. Before the first wallet response
                // arrives, they carry whatever text the layout starts with.
                ARouter.getInstance().build("/recharge/RechargeAty").withString("my_recharge",walletValue.getText().toString().trim()).withString("my_insurance",   insurance_value.getText().toString().trim()).navigation();
                break;
            case R.id.wallet_withdraw:
                if (StringUtils.isFastClick()){
                    return;
                }
                // Combines the displayed balance with the two intent values from initViews. Either
                // of those may be null.
                ARouter.getInstance().build("/deposit/DepositAty").withString("walletValue", walletValue.getText().toString().trim()).withString("yellow",yellowValue).withString("driver_insurance",driverInsurance).navigation();
                break;
            case R.id.wallet_my_order:
                if (StringUtils.isFastClick()){
                    return;
                }
                ARouter.getInstance().build("/bill/billAty").navigation();
                break;
            case R.id.wallet_no_pay:
                if (StringUtils.isFastClick()){
                    return;
                }
                break;
            case R.id.wallet_close:
                if (StringUtils.isFastClick()){
                    return;
                }
                break;
            case R.id.wallet_can_withdraw:
                if (StringUtils.isFastClick()){
                    return;
                }

                    // Opens the shared web page with a fixed title and a fixed rules address.
                    ARouter.getInstance().build("/share/ShareUrl")
                            .withString("title", "提现规则")
                            .withString("url",
                                    "https://h5.v3.wallet-rules.example/#/pages/cancelRulesorder/cancelRulesorder?")
                            .navigation();
                break;
        }
    }

    @OnClick()
    public void onViewClicked() {
    }

    @Override
    public void initViews() {
        ImmersionBar.with(this)
                .titleBar(statusBarView)
                .statusBarColor(R.color.colorPrimary)
                .init();
        // getStringExtra returns null when the caller set no such extra.
        yellowValue = getIntent().getStringExtra("yellwo");
        driverInsurance = getIntent().getStringExtra("driver_insurance");
    }

    @Subscribe
    public void request(NamePair b) {
        // Only "record_success" events trigger a reload. Putting the constant first keeps a null
        // first value from throwing.
        if ("record_success".equals(b.getFirst())) {
           presenter.getDriverWallet();
        }
    }

    @Override
    public void onSuccess(String url, String response) {
        super.onSuccess(url, response);
        // The base class handles the response first. The URL check then filters out answers to any
        // other request this presenter sends.
        if (url.contains("getDriverWallet")) {

            JsonWallet jsonWallet = gson.fromJson(response, JsonWallet.class);
            walletData = jsonWallet.getData();
            // When the response has no data, the views keep their previous text.
            if (walletData != null) {
                walletValue.setText(walletData.getBalance());
                walletCloseValue.setText(walletData.getCashing());
                freeze_value.setText(walletData.getFrozen());
                wallet_cash_value.setText(walletData.getBond());
                insurance_value.setText(walletData.getInsurance());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }


}
