/*
 * Withdrawal screen for a driver wallet: it shows the balance passed in, lets the driver pick a
 * bank card or bind an Alipay account, and sends a cash-out request through DriverApi. The extras
 * read in initView (walletValue, yellow, driver_insurance) feed both the warning text and
 * confirmInsuranceShortage. Results come back through onSuccess, keyed by tag. The bank-card list
 * chooses between the bind-card screen and the pick-card screen, which returns through
 * onActivityResult with request code 104. The fund-pay config shows or hides the Alipay views, and
 * a successful submit closes the screen.
 */
package com.Renvivex.xxdj.aty.my.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.base.BaseNoTitleActivity;
import com.Renvivex.xxdj.json.JsonBankList;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import app.driver.api.DriverApi;
import app.model.NamePair;
import app.util.PrefsUtil;
import app.util.StringUtils;
import app.util.ToastUtil;
import com.alipay.sdk.app.OpenAuthTask;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/deposit/DepositAty")
public class WalletDepositActivity extends BaseNoTitleActivity {
    @BindView(R.id.my_deposit)
    public TextView myDeposit;
    @BindView(R.id.my_deposit_edit)
    public EditText myDepositEdit;
    @BindView(R.id.chose_bank)
    public TextView choseBank;
    @BindView(R.id.txt_remarks)
    public TextView txt_remarks;

    @BindView(R.id.ali_pay_number_rea)
    public RelativeLayout ali_pay_number_rea;//绑定支付宝界面
    @BindView(R.id.ali_pay_number)
    public TextView ali_pay_number;
    @BindView(R.id.ali_pay_number_txt)
    public TextView ali_pay_number_txt;//绑定/改绑支付宝


    @BindView(R.id.deposit_alipay)
    public Button deposit_alipay;//支付宝提现

    /**
     * These are raw strings from intent extras and are parsed with Double.parseDouble only where
     * they are used, so a non-numeric value fails at that point.
     */
    public String walletBalance;
    /**
     * The card code sent with submitDriverCash. It is assigned only from a 104 result, so it stays
     * null until a card is picked.
     */
    public String bankCardCode;
    public String yellowLine;
    public String driverInsurance;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no data; returning early keeps the previous card label and
        // bankCardCode.
        if (data == null) return;
        // 104 matches the request code used in onSuccess when the card list is opened for a
        // result.
        if (requestCode == 104) {
            String bankNumber = data.getStringExtra("bankNumber");
            bankCardCode = data.getStringExtra("driver_bank_card_code");
            // The label shows the masked number. ok_deposit treats a non-empty label as "card
            // chosen".
            choseBank.setText(StringUtils.maskBankCard(bankNumber));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        presenter = new DriverApi(this, this);
        // The Alipay label is set from the stored ali_user_id before any request.
        // getConfAliFundPay later decides whether the Alipay row is visible at all.
        refreshAliPayStatus();
        walletBalance = getIntent().getStringExtra("walletValue");
        yellowLine = getIntent().getStringExtra("yellow");
        driverInsurance = getIntent().getStringExtra("driver_insurance");

        myDeposit.setText(walletBalance);
        // The warning shows only for a positive insurance amount. For example, driver_insurance
        // "50" with yellow "100" gives the below-100 notice, while an empty or "0" insurance hides
        // it. yellow is inserted as text here, not parsed.
        if (!StringUtils.isEmpty(driverInsurance) && Double.parseDouble(driverInsurance) > 0) {
            txt_remarks.setText("余额低于" + yellowLine + "，影响听单！");
        } else {
            txt_remarks.setVisibility(View.GONE);
        }
        presenter.getConfAliFundPay();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_deposit;
    }

    @OnClick({R.id.ali_pay_number_txt, R.id.back, R.id.chose_bank, R.id.rule, R.id.record, R.id.ok_deposit,R.id.deposit_alipay})
    public void onViewClicked(View view) {
        // Every id in the @OnClick list lands here, because the binding class attaches this same
        // method to each of those views.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rule:
                ToastUtil.show("当前功能暂未开放");
                break;
            case R.id.record:
                if (!isOffline()) {
                    ARouter.getInstance().build("/deposit/DepositRecordAty").navigation();
                }
                break;
            case R.id.chose_bank:
                if (!isOffline()) {
                    showCancelableWaitDialog("加载中...", true);
                    presenter.getBankCardLists();
                }
                break;
            case R.id.ok_deposit:
                if (!isOffline()) {
                    // The amount is checked only for emptiness before confirmInsuranceShortage
                    // parses it.
                    if (StringUtils.isEmpty(myDepositEdit.getText().toString().trim())) {
                        ToastUtil.show("提现金额不能为空");
                        break;
                    }
                    if (StringUtils.isEmpty(choseBank.getText().toString().trim())) {
                        ToastUtil.show("银行卡不能为空");
                        break;
                    }

                    // When the shortage dialog is shown, sending waits for its OK button.
                    // Otherwise the request goes out now with the same card code and amount.
                    if (!confirmInsuranceShortage()) {
                        showCancelableWaitDialog("加载中...", true);
                        presenter.submitDriverCash(bankCardCode, myDepositEdit.getText().toString().trim());
                    }
                }
                break;
            case R.id.ali_pay_number_txt:
                if (!isOffline()) {
                    startAlipayAuth();
                }
                break;
            case R.id.deposit_alipay:
                if (!isOffline()) {
                    if (StringUtils.isEmpty(myDepositEdit.getText().toString().trim())) {
                        ToastUtil.show("提现金额不能为空");
                        break;
                    }
                    // An Alipay withdrawal needs only the amount; it uses no card and no shortage
                    // check.
                    presenter.driverCashToAli(myDepositEdit.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String tag, String data) {
        super.onSuccess(tag, data);
        // Tags are matched with contains, and the branches are independent ifs, so a tag
        // containing more than one key runs every matching branch.
        if (tag.contains("bankCardLists")) {
            JsonBankList list = gson.fromJson(data, JsonBankList.class);
            List<JsonBankList.DataBean> dataBeans = list.getData();
            // With no cards there is nothing to pick, so the driver is sent to bind one and no
            // result is expected. Otherwise the card list opens for result 104.
            if (dataBeans == null || dataBeans.size() == 0) {
                ARouter.getInstance().build("/bind_bank/BindBankAty").navigation();
            } else {
                ARouter.getInstance().build("/mybank/MyBankAty").navigation(this, 104);
            }
        }
        // Card and Alipay withdrawals end the same way: a toast, a NamePair tagged record_success
        // posted on EventBus, and finish.
        if (tag.contains("driverCashSubmit") || tag.contains("driverCash2AliSubmit")) {
            ToastUtil.show("提现成功，请等待审核");
            EventBus.getDefault().post(new NamePair("record_success"));
            finish();
        }
        if (tag.contains("getConfAliFundPay")) {
            // "data" 为 "1" 时支付宝提现开关打开
            try {
                JSONObject jo=new JSONObject(data);
                // If the key is missing, JSONException is caught and both views keep their current
                // visibility. Any value other than "1" hides the row and the button.
                if("1".equals(jo.getString("data"))){
                  ali_pay_number_rea.setVisibility(View.VISIBLE);
                    deposit_alipay.setVisibility(View.VISIBLE);


                }else{
                    ali_pay_number_rea.setVisibility(View.GONE);
                    deposit_alipay.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (tag.contains("userIdByAli")) {
            try {
                JSONObject jo=new JSONObject(data);
                JSONObject ju= jo.getJSONObject("data");
                // Storing ali_user_id is what makes refreshAliPayStatus show the bound label on
                // later visits.
                PrefsUtil.putString(this,"ali_user_id",ju.getString("ali_user_id"));

                ali_pay_number.setText("已绑定");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Bound state is judged only from the locally stored ali_user_id.
     */
    public final void refreshAliPayStatus() {
        if (StringUtils.isEmpty(PrefsUtil.getString(this,"ali_user_id"))){
            ali_pay_number.setText("去绑定");
        }else{
            ali_pay_number.setText("已绑定");
        }
    }

    // 提现后余额低于警戒线时弹窗确认，返回 true 表示已弹窗
    public final boolean confirmInsuranceShortage() {
        boolean handled = false;
        // Insurance and balance must both be positive and yellow must be present before the amount
        // is compared. Example: balance 300, amount 250, yellow 100 gives 300 − 250 = 50 < 100, so
        // the dialog appears and true is returned. An amount of 150 leaves 150, which is not below
        // 100, so false is returned and the caller submits directly.
        if (!StringUtils.isEmpty(driverInsurance) && Double.parseDouble(driverInsurance) > 0 && !StringUtils.isEmpty(walletBalance) && Double.parseDouble(walletBalance) > 0 &&
                !StringUtils.isEmpty(yellowLine)) {
            if (Double.parseDouble(walletBalance) - Double.parseDouble(myDepositEdit.getText().toString().trim()) < Double.parseDouble(yellowLine)) {
                MessageDialog.show(WalletDepositActivity.this,
                        "提示", "提现后，保险金不足，是否继续提现?", "是", "否")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                // The OK handler repeats the direct-submit path and reads the
                                // amount again at the moment of the tap.
                                showCancelableWaitDialog("加载中...", true);
                                presenter.submitDriverCash(bankCardCode, myDepositEdit.getText().toString().trim());
                                return false;
                            }
                        });
                handled = true;
            }
        }

        return handled;
    }
    public void startAlipayAuth() {

        Map<String, String> params = new HashMap<>();
        // The state parameter is built from the current Unix time in seconds, passed through
        // Base64 before it is appended.
        params.put("url","https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state="+org.java_websocket.util.Base64.encodeBytes(String.valueOf(System.currentTimeMillis()/1000).getBytes()));
        // The callback reaches the activity through a weak reference and skips the submit if the
        // activity is gone.
        WeakReference<Context> activityRef = new WeakReference<>(WalletDepositActivity.this);
        OpenAuthTask jsApi =new OpenAuthTask(WalletDepositActivity.this);
        jsApi.execute("__exampledriverv3__", OpenAuthTask.BizType.AccountAuth, params, new OpenAuthTask.Callback() {

            @Override
            public void onResult(int code, String msg, Bundle data) {
                Context context = activityRef.get();
                if (context != null) {
                    // The returned auth_code goes to submitAliUserId. The stored id is written
                    // later, when a response tagged userIdByAli reaches onSuccess.
                    presenter.submitAliUserId(data.getString("auth_code"));
                }
            }
        },true);
    }
}
