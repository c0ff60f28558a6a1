/*
 * Shows the fare breakdown for a finished ride and lets the driver add extra charges and a
 * discount, then pick a payment mode and send it to the server. The ride figures arrive as intent
 * extras and are laid out once in initViews. Tapping the settle button asks the API whether the
 * order belongs to a company. The reply picks one of two bottom dialogs, and a failed or
 * unreadable reply falls back to the plain one. The pay button sends an orderChoosePay message
 * over the socket, and a matching success event clears the saved order state, routes onward and
 * closes the screen.
 */
package com.Renvivex.xxdj.aty.map;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.adapter.AccountAdapter;
import com.Renvivex.xxdj.base.BaseNoTitleActivity;
import com.Renvivex.xxdj.json.JsonTokenDetails;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;

import app.driver.api.DriverApi;
import app.model.AccountInfo;
import app.driver.core.sound.SoundPlayer;
import app.core.common.format.TimeFormatter;
import app.util.FeatureSwitch;
import app.util.PrefsUtil;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.socket.SocketClient;
import app.shared.state.AppState;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The routing path is how other screens open this one through ARouter. The same router is used
 * here to leave for the main or upload screens.
 */
@Route(path = "/account/AccountAty")//结算
public class AccountActivity extends BaseNoTitleActivity {

    @BindView(R.id.phone_remarks)
    public TextView phone_remarks;
    @BindView(R.id.all_account)
    public TextView allAccount;
    @BindView(R.id.account_view)
    public RecyclerView accountView;
    @BindView(R.id.open)
    public TextView open;
    @BindView(R.id.close)
    public TextView close;
    @BindView(R.id.distance_amount_value)
    public TextView distanceAmountValue;
    @BindView(R.id.start_amount_value)
    public TextView startAmountValue;
    @BindView(R.id.time_amount_value)
    public TextView timeAmountValue;
    @BindView(R.id.wait_amount_value)
    public TextView waitAmountValue;
    @BindView(R.id.preferential_amount_edit)
    public EditText preferential_amount_edit;
    @BindView(R.id.addition_edit)
    public EditText additionEdit;
    @BindView(R.id.payment_edit)
    public EditText paymentEdit;
    @BindView(R.id.account_btn)
    public Button account_btn;
    @BindView(R.id.remarks)
    public EditText remarks;
    /**
     * Filled once in initViews with the detail rows shown in the collapsible list.
     */
    public AccountAdapter adapter;
    /**
     * Runs parallel to labels: amounts[i] is the value shown next to labels[i]. It must have at
     * least as many entries as labels, because the row loop is driven by labels.length.
     */
    public String[] amounts;
    public String[] labels = new String[]{"超远距离附加费用", "行程全部距离", "行程圈内距离", "行程圈外距离", "圈内超时后行驶距离", "行程全部耗时", "行程圈内耗时", "行程等待耗时"};

    /**
     * Kept as the raw string from the intent and parsed with Double.parseDouble each time a
     * payable price is computed or checked.
     */
    public String totalAmount;
    /**
     * The discount, extra-service fee and advance payment are all reread from their edit boxes by
     * parseAmounts and by each dialog's onBind. The values current when the pay button is pressed
     * are the ones sent to the server.
     */
    public double preferentialAmount;
    public double additionalAmount;
    public double advancePayment;
    /**
     * Set while a socket error dialog is open, so repeated error events don't stack dialogs. It is
     * cleared when that dialog's OK button is pressed.
     */
    public boolean errorShown = false;
    /**
     * Stays null until a radio button in a payment dialog is chosen. It is set to one of "online",
     * "offline", "wallet" or "group".
     */
    public String payMode;
    /**
     * Also the text shown in phone_remarks. Tapping that view dials it, but only when it passes
     * StringUtils.isPhoneNumber.
     */
    public String remarkText;

    @Override
    public void initViews() {
        // These four fare parts are shown as-is after a "¥ " prefix, with no parsing.
        String startAmount = getIntent().getStringExtra("starting_amount");
        String timeAmount = getIntent().getStringExtra("duration_amount");
        String distanceAmount = getIntent().getStringExtra("distance_amount");
        String waitAmount = getIntent().getStringExtra("wait_amount");

        String farAmount = getIntent().getStringExtra("far_area_amount");
        // Distances are parsed as double and durations as int before formatting, so these extras
        // must hold numeric text in those forms.
        String totalDistance = TimeFormatter.formatDistance(Double.parseDouble(getIntent().getStringExtra("on_way_distance")));
        String insideDistance = TimeFormatter.formatDistance(Double.parseDouble(getIntent().getStringExtra("free_area_distance")));
        String outsideDistance = TimeFormatter.formatDistance(Double.parseDouble(getIntent().getStringExtra("un_free_area_distance")));
        String afterTimeDistance = TimeFormatter.formatDistance(Double.parseDouble(getIntent().getStringExtra("out_time_free_area_distance")));
        String totalTime = TimeFormatter.formatDuration(Integer.parseInt(getIntent().getStringExtra("on_way_duration")));
        String insideTime = TimeFormatter.formatDuration(Integer.parseInt(getIntent().getStringExtra("free_area_duration")));
        String waitTime = TimeFormatter.formatDuration(Integer.parseInt(getIntent().getStringExtra("wait_duration")));
        // The total drives the header text and every payable-price calculation below.
        totalAmount = getIntent().getStringExtra("amount");
        remarkText = getIntent().getStringExtra("remarks");
        phone_remarks.setText(remarkText);
        allAccount.setText("¥ " + totalAmount);
        startAmountValue.setText("¥ " + startAmount);
        timeAmountValue.setText("¥ " + timeAmount);
        distanceAmountValue.setText("¥ " + distanceAmount);
        waitAmountValue.setText("¥ " + waitAmount);

        // Index 0 is the far-area fee, which is money and so gets the "¥ " prefix. The rest are
        // formatted distances, then durations, in the same order as labels.
        amounts = new String[]{"¥ " + farAmount, totalDistance, insideDistance, outsideDistance, afterTimeDistance, totalTime, insideTime, waitTime};

        List<AccountInfo> datas = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            datas.add(new AccountInfo(labels[i], amounts[i]));
        }
        // The adapter gets its rows before it is attached to the RecyclerView, which takes a
        // vertical LinearLayoutManager.
        adapter = new AccountAdapter();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        adapter.setNewData(datas);
        accountView.setLayoutManager(layoutManager);
        accountView.setAdapter(adapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before the settle button is tapped, because that tap calls
        // presenter.checkCompany.
        presenter = new DriverApi(this, this);
        // Paired with unregisterEventBus in onDestroy.
        registerEventBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any wait dialog or timeout timer started by the settle or pay buttons, so none
        // outlives the screen.
        cancelWaitDialogAndTimer();
        unregisterEventBus(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not simply pop this screen. It flags AppState.backToMain, opens the main
        // screen and finishes, the same as the account_finish button. Returning true consumes the
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppState.getInstance().backToMain = true;
            ARouter.getInstance().build("/app/MainAty").navigation();
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the display awake only while the screen is in front. onStop clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onSocketEvent(String eventName, String ws_code, String massage, String params) {
        super.onSocketEvent(eventName, ws_code, massage, params);
        // Error handling is gated by the feature switch. It reacts to any event whose ws_code is
        // "error", whatever the eventName. It stops the wait and tip dialogs so a failed payment
        // doesn't leave the spinner running.
        if (FeatureSwitch.isActive("aty.map.AccountActivity")) {
            if ("error".equals(ws_code)) {
                cancelWaitDialogAndTimer();
                dismissTipDialog();
                if (!errorShown) {
                    // The dialog is not cancelable, so it can only be closed through OK, which is
                    // where errorShown is reset. Returning false from the click handler lets the
                    // dialog close.
                    MessageDialog.show(this, "提示", massage, "知道了").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            errorShown = false;
                            return false;
                        }
                    }).setCancelable(false);
                    errorShown = true;
                }

            }
        }
        // Only a successful orderChoosePay event finishes the screen. Other events or codes leave
        // it open.
        if ("orderChoosePay".equals(eventName)) {
            if ("success".equals(ws_code)) {
                // Stops the timeout watch started when the pay button sent the request.
                cancelWaitDialogAndTimer();
                // The saved ride location and order state are cleared before leaving, so the order
                // is no longer treated as in progress. orderCode becomes empty and orderState
                // becomes 0.
                PrefsUtil.remove(this, "ride_change_name");
                PrefsUtil.remove(this, "ride_lat");
                PrefsUtil.remove(this, "ride_lng");
                AppState.getInstance().orderState = 0;
                AppState.getInstance().orderCode = "";
                // The sound plays before routing, whatever the pay mode turns out to be.
                SoundPlayer.getInstance().play(R.raw.money_down);
                try {
                    JSONObject job = new JSONObject(params);
                    // Cash ("offline") payments may lead to the upload screen. Every other mode
                    // goes straight to the main screen.
                    if ("offline".equals(job.getString("pay_mode"))) {
                        try {
                            // The upload screen opens when either collection image reports a
                            // non-empty URL. Any exception thrown while reading the token details
                            // or the images is caught below and leads to the main screen.
                            JsonTokenDetails.DataBean dataBean = getTokenDetails();
                            if (dataBean != null && (dataBean.getCollectionImgAl() != null || dataBean.getCollectionImg() != null)) {
                                // when neither image is set, the main screen is opened
                                if (!StringUtils.isEmpty(dataBean.getCollectionImg().getUrl()) || !StringUtils.isEmpty(dataBean.getCollectionImgAl().getUrl())) {
                                    //到上传界面
                                    ARouter.getInstance().build("/upload/uploadAty").navigation();
                                } else {
                                    //到首页
                                    ARouter.getInstance().build("/app/MainAty").navigation();
                                }
                            } else {
                                //到首页
                                ARouter.getInstance().build("/app/MainAty").navigation();
                            }
                        } catch (Exception e) {
                            ARouter.getInstance().build("/app/MainAty").navigation();
                        }
                    } else {
                        //跳转首页
                        ARouter.getInstance().build("/app/MainAty").navigation();
                    }
                } catch (JSONException e) {
                    // If params is not JSON or lacks pay_mode, the driver still lands on the main
                    // screen. In every branch above, exactly one navigation happens before finish.
                    ARouter.getInstance().build("/app/MainAty").navigation();
                    e.printStackTrace();
                }

                finish();
            }
        }

    }

    /**
     * Reached after checkCompany succeeds. It reads result.data.is_true_company: "0" gives the
     * plain dialog, and any other value gives the dialog with the group option. For example,
     * {"data":"{\"is_true_company\":\"1\"}"} opens the company dialog. A JSON error falls back to
     * the plain dialog.
     */
    @Override
    public void onSuccess(String url, String result) {
        super.onSuccess(url, result);
        try {
            JSONObject object = new JSONObject(result);
            String data = object.getString("data");
            JSONObject object1 = new JSONObject(data);
            String isCompany = object1.getString("is_true_company");
            if ("0".equals(isCompany)) {
                parseAmounts();
                showPaymentDialog();
            } else {
                parseAmounts();
                showCompanyPaymentDialog();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            parseAmounts();
            showPaymentDialog();
        }
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        // A failed company check still lets the driver pay, through the plain dialog.
        parseAmounts();
        showPaymentDialog();
    }

    /**
     * Reads the discount box, and reads the extra-service and advance boxes only when the discount
     * is positive. Otherwise those two fields keep their earlier values. Text starting with "."
     * gets a "0" prefix, so ".5" becomes 0.5. Empty text counts as 0.
     */
    public final void parseAmounts() {
        if (!StringUtils.isEmpty(preferential_amount_edit.getText().toString().trim())) {
            if (!".".equals(preferential_amount_edit.getText().toString().trim().substring(0, 1))) {
                preferentialAmount = Double.parseDouble(preferential_amount_edit.getText().toString().trim());
            } else {
                preferentialAmount = Double.parseDouble("0" + preferential_amount_edit.getText().toString().trim());
            }
        } else {
            preferentialAmount = 0;
        }
        if (preferentialAmount > 0) {
            if (!StringUtils.isEmpty(additionEdit.getText().toString().trim())) {
                if (!".".equals(additionEdit.getText().toString().trim().substring(0, 1))) {
                    additionalAmount = Double.parseDouble(additionEdit.getText().toString().trim());
                } else {
                    additionalAmount = Double.parseDouble("0" + additionEdit.getText().toString().trim());
                }
            } else {
                additionalAmount = 0;
            }
            if (!StringUtils.isEmpty(paymentEdit.getText().toString().trim())) {
                if (!".".equals(paymentEdit.getText().toString().trim().substring(0, 1))) {
                    advancePayment = Double.parseDouble(paymentEdit.getText().toString().trim());
                } else {
                    advancePayment = Double.parseDouble("0" + paymentEdit.getText().toString().trim());
                }
            } else {
                advancePayment = 0;
            }
            // Warns when the discount exceeds everything payable. For example, total "50" with no
            // extras and a discount of 60 gives 60 > 50, so the toast shows. Every caller still
            // opens a payment dialog afterward.
            if (preferentialAmount > additionalAmount + advancePayment + Double.parseDouble(totalAmount)) {
                ToastUtil.show("优惠费用超出总费用!");
            }
        }
    }

    /**
     * One handler for all tappable views, dispatched on the view id.
     */
    @OnClick({R.id.open, R.id.close, R.id.account_btn, R.id.phone_remarks, R.id.account_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Open and close swap visibility so only one of them shows, and the detail list shows
            // only while close is visible.
            case R.id.open:
                open.setVisibility(View.GONE);
                accountView.setVisibility(View.VISIBLE);
                close.setVisibility(View.VISIBLE);
                break;
            case R.id.close:
                close.setVisibility(View.GONE);
                accountView.setVisibility(View.GONE);
                open.setVisibility(View.VISIBLE);
                break;
            case R.id.account_btn:
                // Nothing happens when isOffline() returns true. Otherwise a cancelable wait
                // dialog shows while the company check runs, and the reply arrives in onSuccess or
                // onError.
                if (!isOffline()) {
                    showCancelableWaitDialog("获取支付方式...", true);
                    presenter.checkCompany(AppState.getInstance().orderCode);
                }
                break;
            // Leaves without paying, setting the same backToMain flag as the back key.
            case R.id.account_finish:
                AppState.getInstance().backToMain = true;
                ARouter.getInstance().build("/app/MainAty").navigation();
                finish();
                break;
            case R.id.phone_remarks:
                // The call is skipped when StringUtils.isFastClick returns true, so rapid double
                // taps don't place two calls.
                if (!StringUtils.isFastClick()) {
                    //拨打电话
                    if (StringUtils.isPhoneNumber(remarkText)) {
                        StringUtils.callPhone(this, remarkText);
                    }
                }
                break;
        }
    }

    /**
     * A bottom sheet with three pay modes: passenger already paid, online and cash. All amounts
     * are reread when the view is bound, so the price shown matches the edit boxes at the moment
     * the dialog opens.
     */
    public final void showPaymentDialog() {
        CustomDialog dialog = CustomDialog.build(this, R.layout.account_bottom, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                Button button = v.findViewById(R.id.pay_btn);
                ImageView cancle = v.findViewById(R.id.cancle);
                RadioGroup group = v.findViewById(R.id.pay_group);
                RadioButton clientButton = v.findViewById(R.id.client_pay);
                RadioButton onlineButton = v.findViewById(R.id.online_pay);
                RadioButton outlineButton = v.findViewById(R.id.outline_pay);
                // These fields are reread here, the same way parseAmounts reads them, but all
                // three are always parsed. This means extras count toward the price even when the
                // discount is empty.
                if (!StringUtils.isEmpty(additionEdit.getText().toString().trim())) {
                    if (!".".equals(additionEdit.getText().toString().trim().substring(0, 1))) {
                        additionalAmount = Double.parseDouble(additionEdit.getText().toString().trim());
                    } else {
                        additionalAmount = Double.parseDouble("0" + additionEdit.getText().toString().trim());
                    }
                } else {
                    additionalAmount = 0;
                }
                if (!StringUtils.isEmpty(paymentEdit.getText().toString().trim())) {
                    if (!".".equals(paymentEdit.getText().toString().trim().substring(0, 1))) {
                        advancePayment = Double.parseDouble(paymentEdit.getText().toString().trim());
                    } else {
                        advancePayment = Double.parseDouble("0" + paymentEdit.getText().toString().trim());
                    }
                } else {
                    advancePayment = 0;
                }
                if (!StringUtils.isEmpty(preferential_amount_edit.getText().toString().trim())) {
                    if (!".".equals(preferential_amount_edit.getText().toString().trim().substring(0, 1))) {
                        preferentialAmount = Double.parseDouble(preferential_amount_edit.getText().toString().trim());
                    } else {
                        preferentialAmount = Double.parseDouble("0" + preferential_amount_edit.getText().toString().trim());
                    }
                } else {
                    preferentialAmount = 0;
                }
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                // Price is total + extra services + advance − discount, formatted to two decimals.
                // For example, 50 + 5 + 10 − 3 = 62, which shows as "62.00".
                String price = decimalFormat.format(Double.parseDouble(totalAmount) + additionalAmount + advancePayment - preferentialAmount);
                button.setText("支付" + price + "元");
                button.setOnClickListener(v1 -> {
                    // The amounts sent are the ones parsed when the dialog was bound. Edits made
                    // while it is open don't reach the message.
                    if (!isOffline()) {
                        // Requires a checked radio button. That in turn means payMode was set by
                        // the checked-change listener below.
                        if (!onlineButton.isChecked() && !outlineButton.isChecked() && !clientButton.isChecked()) {
                            ToastUtil.show("请选择一种支付方式");
                            return;
                        }
                        // Starts the wait and timeout watch that the orderChoosePay success or
                        // error socket event later cancels.
                        startServerTimeoutWatch(AccountActivity.this, "支付中...");
                        // The JSON is built by string concatenation and every value is quoted.
                        // Doubles are written with Java's default form, so 5 is sent as "5.0". The
                        // order code comes from AppState.
                        String params = "{"
                                + "\"ws_mode\":\"orderChoosePay\"," +
                                "\"pay_mode\":" + "\"" + (payMode) + "\"," +
                                "\"additional_services_amount\":" + "\"" + additionalAmount + "\"," +
                                "\"advance_payment_amount\":" + "\"" + advancePayment + "\"," +
                                "\"preferential_amount\":" + "\"" + preferentialAmount + "\"," +
                                "\"order_code\":" + "\"" + AppState.getInstance().orderCode + "\"}";
                        SocketClient.getInstance().send(params);
                    }
                });

                // Maps the checked radio button to the payMode string sent in the message.
                group.setOnCheckedChangeListener((group1, checkedId) -> {
                    switch (checkedId) {
                        case R.id.online_pay:
                            //在线支付
                            payMode = "online";
                            break;
                        case R.id.outline_pay:
                            //现金支付
                            payMode = "offline";
                            break;
                        case R.id.client_pay:
                            //乘客已支付
                            payMode = "wallet";
                            break;
                    }
                });

                // Closing only dismisses the sheet. Nothing is sent and no amounts are reset.
                cancle.setOnClickListener(v12 -> dialog.doDismiss());
            }
        });
        // Full width and content height, aligned to the bottom of the screen.
        dialog.setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setAlign(BaseDialog.ALIGN.BOTTOM);
        dialog.show();
    }

    /**
     * 展示包含集团支付方式的弹窗
     */
    public final void showCompanyPaymentDialog() {
        // Same flow as showPaymentDialog, with a different layout and a fourth "group" mode for
        // orders the server marks as company orders.
        CustomDialog dialog = CustomDialog.build(this, R.layout.account_has_company_bottom, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                Button button = v.findViewById(R.id.pay_btn);
                ImageView cancle = v.findViewById(R.id.cancle);
                RadioGroup group = v.findViewById(R.id.pay_group);
                RadioButton clientButton = v.findViewById(R.id.client_pay);
                RadioButton onlineButton = v.findViewById(R.id.online_pay);
                RadioButton outlineButton = v.findViewById(R.id.outline_pay);
                // The extra radio button must also count in the nothing-selected check below.
                RadioButton companyButton = v.findViewById(R.id.company_pay);
                if (!StringUtils.isEmpty(additionEdit.getText().toString().trim())) {
                    if (!".".equals(additionEdit.getText().toString().trim().substring(0, 1))) {
                        additionalAmount = Double.parseDouble(additionEdit.getText().toString().trim());
                    } else {
                        additionalAmount = Double.parseDouble("0" + additionEdit.getText().toString().trim());
                    }
                } else {
                    additionalAmount = 0;
                }
                if (!StringUtils.isEmpty(paymentEdit.getText().toString().trim())) {
                    if (!".".equals(paymentEdit.getText().toString().trim().substring(0, 1))) {
                        advancePayment = Double.parseDouble(paymentEdit.getText().toString().trim());
                    } else {
                        advancePayment = Double.parseDouble("0" + paymentEdit.getText().toString().trim());
                    }
                } else {
                    advancePayment = 0;
                }
                if (!StringUtils.isEmpty(preferential_amount_edit.getText().toString().trim())) {
                    if (!".".equals(preferential_amount_edit.getText().toString().trim().substring(0, 1))) {
                        preferentialAmount = Double.parseDouble(preferential_amount_edit.getText().toString().trim());
                    } else {
                        preferentialAmount = Double.parseDouble("0" + preferential_amount_edit.getText().toString().trim());
                    }
                } else {
                    preferentialAmount = 0;
                }

                // Same price formula as the plain dialog: total + extras + advance − discount, to
                // two decimals.
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String price = decimalFormat.format(Double.parseDouble(totalAmount) + additionalAmount + advancePayment - preferentialAmount);
                button.setText("支付" + price + "元");
                button.setOnClickListener(v1 -> {
                    if (!isOffline()) {
                        if (!onlineButton.isChecked() && !outlineButton.isChecked() && !clientButton.isChecked() && !companyButton.isChecked()) {
                            ToastUtil.show("请选择一种支付方式");
                            return;
                        }
                        startServerTimeoutWatch(AccountActivity.this, "支付中...");
                        // Same message shape as the plain dialog. payMode may also be "group"
                        // here.
                        String params = "{"
                                + "\"ws_mode\":\"orderChoosePay\"," +
                                "\"pay_mode\":" + "\"" + (payMode) + "\"," +
                                "\"additional_services_amount\":" + "\"" + additionalAmount + "\"," +
                                "\"advance_payment_amount\":" + "\"" + advancePayment + "\"," +
                                "\"preferential_amount\":" + "\"" + preferentialAmount + "\"," +
                                "\"order_code\":" + "\"" + AppState.getInstance().orderCode + "\"}";
                        SocketClient.getInstance().send(params);
                    }
                });

                group.setOnCheckedChangeListener((group1, checkedId) -> {
                    switch (checkedId) {
                        case R.id.online_pay:
                            //在线支付
                            payMode = "online";
                            break;
                        case R.id.outline_pay:
                            //现金支付
                            payMode = "offline";
                            break;
                        case R.id.client_pay:
                            //乘客已支付
                            payMode = "wallet";
                            break;
                        // Only this dialog can set payMode to "group".
                        case R.id.company_pay:
                            //集团支付
                            payMode = "group";
                            break;
                    }
                });
                // Dismissing sends nothing, so the driver can tap the settle button again to
                // reopen a dialog.
                cancle.setOnClickListener(v12 -> dialog.doDismiss());
            }
        });
        dialog.setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setAlign(BaseDialog.ALIGN.BOTTOM);
        dialog.show();
    }

}
