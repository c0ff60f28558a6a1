/*
 * Runs the driver signing screen, where the driver buys signed time either by days or by the month
 * and pays from the wallet or with Alipay. initView wires the adapter and fires the list, wallet
 * and points requests, and every reply comes back through onSuccess, which picks a branch by a
 * substring of the method name. Days come from tapping a list row or typing a number, and both
 * paths write selectedDays, which the submit call sends. A submit reply's pay_mode decides whether
 * to finish at once or first go through the Alipay flow, and both end in onSignSuccess.
 */
package com.Renvivex.xxdj.aty.my;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.adapter.SignAdapter;
import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxdj.json.JsonDriverPoints;
import com.Renvivex.xxdj.json.JsonSignList;
import com.Renvivex.xxdj.json.JsonWallet;
import com.Renvivex.xxdj.view.MyLinearLayoutManager;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.InputDialog;

import app.driver.api.DriverApi;
import app.model.NamePair;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.shared.state.AppState;
import com.xgr.alipay.alipay.AliPay;
import com.xgr.alipay.alipay.AlipayInfoImpl;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/upgrade/UpgradeAty")
public class SignDriverActivity extends BaseActivity {

    @BindView(R.id.sign_money)
    public TextView signMoney;//账户余额
    @BindView(R.id.sign_expire_time)
    public TextView signExpireTime;//签约到期时间
    @BindView(R.id.sign_view)
    public RecyclerView signView;
    @BindView(R.id.sign_day)
    public TextView sign_day;
    @BindView(R.id.month_charge)
    public RadioButton month_charge;
    @BindView(R.id.day_charge)
    public RadioButton day_charge;
    @BindView(R.id.day_view)
    public View day_view;
    @BindView(R.id.month_view)
    public View month_view;
    @BindView(R.id.bottom_con)
    public ConstraintLayout bottom_con;
    @BindView(R.id.sign_expire_money_view)
    public View sign_expire_money_view;
    @BindView(R.id.sign_day_view)
    public View sign_day_view;
    @BindView(R.id.sign_estimate_insurance_money)
    public TextView sign_estimate_insurance_money;
    @BindView(R.id.sign_expire_money_month)
    public TextView sign_expire_money_month;
    @BindView(R.id.sign_expire_money)
    public TextView sign_expire_money;

    /**
     * Only the typed value is kept here, so the label can be refilled when the price reply for
     * that number arrives.
     */
    private String signDays;//填写的签约天数
    /**
     * Both a list tap and a typed number overwrite this, so whichever happened last is what gets
     * submitted.
     */
    private String selectedDays;//提交的签约天数
    private SignAdapter signAdapter;
    private int selectedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_driver;
    }

    @Override
    public void initView() {
        title.setText("签约司机");
        // The presenter must exist before the request calls below, and onNetworkRetry and the
        // click handlers reuse it.
        presenter = new DriverApi(this, this);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
        myLinearLayoutManager.setScrollEnabled(false);
        signView.setLayoutManager(myLinearLayoutManager);
        signAdapter = new SignAdapter(this);
        signView.setAdapter(signAdapter);
        // One wait dialog covers three requests that are sent back to back, and each reply arrives
        // separately in onSuccess.
        showCancelableWaitDialog("加载中...", true);
        presenter.getSigningPreferentialLists();
        presenter.getDriverWallet();
        presenter.getDriverPoints();
        // Day billing is the starting mode, and the submit handler reads this radio to choose
        // between the day and month requests.
        day_charge.setChecked(true);
        // Tapping month does not change the layout here; it only asks for the monthly fee, and the
        // month layout and month_charge check are applied when the getsigningDriverMonthMoney
        // reply is handled.
        month_charge.setOnClickListener(v -> {
            day_charge.setChecked(true);
            showCancelableWaitDialog("加载中...", false);
            presenter.getSigningMonthMoney();

        });
        // Restores the day layout, showing the day count, day fee, insurance and bottom bar, and
        // hiding the monthly fee text.
        day_charge.setOnClickListener(v -> {
            day_charge.setChecked(true);
            month_view.setVisibility(View.INVISIBLE);
            day_view.setVisibility(View.VISIBLE);
            sign_day.setVisibility(View.VISIBLE);
            sign_expire_money.setVisibility(View.VISIBLE);
            sign_expire_money_month.setVisibility(View.GONE);
            sign_estimate_insurance_money.setVisibility(View.VISIBLE);
            bottom_con.setVisibility(View.VISIBLE);
            sign_day_view.setVisibility(View.VISIBLE);
            sign_expire_money_view.setVisibility(View.VISIBLE);
        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Retry repeats only the three requests from initView; the monthly fee is fetched again only
     * when month is tapped.
     */
    @Override
    public void onNetworkRetry() {
        super.onNetworkRetry();
        presenter.getSigningPreferentialLists();
        presenter.getDriverWallet();
        presenter.getDriverPoints();
    }

    @Override
    public void onSuccess(String methodName, String json) {
        super.onSuccess(methodName, json);
        // The monthly fee reply carries a plain string in data, which is shown as the fee, and all
        // day-only views are then hidden.
        if (methodName.contains("getsigningDriverMonthMoney")) {
            try {
                month_charge.setChecked(true);
                day_charge.setChecked(false);
                JSONObject body = new JSONObject(json);
                String data = body.getString("data");
                sign_expire_money_month.setVisibility(View.VISIBLE);
                sign_expire_money.setVisibility(View.GONE);
                sign_expire_money_month.setText("平台服务管理费：" + data + "元");
                day_view.setVisibility(View.INVISIBLE);
                month_view.setVisibility(View.VISIBLE);
                sign_day.setVisibility(View.GONE);
                sign_estimate_insurance_money.setVisibility(View.GONE);
                bottom_con.setVisibility(View.GONE);
                sign_day_view.setVisibility(View.GONE);
                sign_expire_money_view.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Here data holds a JSON string that is parsed a second time to read pay_mode; alipay_mode
        // hands parameter to startAlipayPayment, wallet_mode is treated as already paid, and any
        // other mode does nothing.
        if (methodName.contains("driverSigningSubmit") || methodName.contains("driverSigningMonthSubmit")) {
            try {
                JSONObject dataObj = new JSONObject(json);
                String data = dataObj.getString("data");
                JSONObject jsonObject = new JSONObject(data);
                String payMode = jsonObject.getString("pay_mode");
                switch (payMode) {
                    case "alipay_mode":
                        String parameter = jsonObject.getString("parameter");
                        startAlipayPayment(parameter);
                        break;
                    case "wxpay_mode"://微信支付

                        break;
                    case "wallet_mode":
                        onSignSuccess();
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (methodName.contains("driverSigningPrice")) {
            try {
                JSONObject body = new JSONObject(json);
                String data = body.getString("data");
                JSONObject jsonObject = new JSONObject(data);
                String finalPrice = jsonObject.getString("final_preferential_price");
                if (jsonObject.has("insurance_money")) {
                    String insuranceMoney = jsonObject.getString("insurance_money");
                    sign_estimate_insurance_money.setText("预存保险费：" + insuranceMoney + "元");
                }
                if (!StringUtils.isEmpty(signDays)) {
                    sign_day.setText("签约天数：" + signDays + "天");
                }
                sign_expire_money.setText("平台服务管理费：" + finalPrice + "元");
                // Setting -1 drops any row selection so the typed count is the active choice, and
                // the submit check also reads this value.
                signAdapter.setSelectedPosition(-1);//填写天数之后重置列表选择
                signAdapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (methodName.contains("signingPreferentialLists")) {
            JsonSignList jsonSignList = gson.fromJson(json, JsonSignList.class);
            JsonSignList.DataBean data = jsonSignList.getData();
            if (data == null) {
                return;
            }
            List<JsonSignList.DataBean.ResultBean> result = data.getResult();
            if (result == null) {
                return;
            }
            signAdapter.setNewData(result);
            signAdapter.setListener(new SignAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A row tap copies that row's full day, final price and insurance money into
                    // the three labels and makes its day count the one to submit.
                    selectedPosition = position;
                    signAdapter.setSelectedPosition(position);
                    selectedDays = signAdapter.getData().get(position).getFullDay();
                    sign_day.setText("签约天数：" + signAdapter.getData().get(position).getFullDay() + "天");
                    sign_expire_money.setText("平台服务管理费：" + signAdapter.getData().get(position).getFinalPrice() + "元");
                    sign_estimate_insurance_money.setText("预存保险费：" + signAdapter.getData().get(position).getInsuranceMoney() + "元");
                    signAdapter.notifyDataSetChanged();
                }
            });
        }
        if (methodName.contains("getDriverWallet")) {
            JsonWallet jsonWallet = gson.fromJson(json, JsonWallet.class);
            JsonWallet.DataBean data = jsonWallet.getData();
            if (data != null) {
                // nullToEmpty is applied so that a balance with no value leaves the amount blank
                // instead of showing "null".
                signMoney.setText("账户余额：" + StringUtils.nullToEmpty(data.getBalance()) + "元");
            }
        } else if (methodName.contains("getDriverPoints")) {
            JsonDriverPoints jsonDriverPoints = gson.fromJson(json, JsonDriverPoints.class);
            JsonDriverPoints.DataBean dataBean = jsonDriverPoints.getData();
            if (dataBean == null) {
                return;
            }
            JsonDriverPoints.DataBean.SigningEndTimeBean data = dataBean.getSigningEndTime();
            if (data == null) {
                return;
            }
            // The expiry date is shown as given, and the insurance hint only appears while that
            // text view is empty.
            String time = data.getYmd();
            signExpireTime.setText("签约到期时间：" + time);
            sign_estimate_insurance_money.setHint("签约后存入司机余额，每单扣除" + dataBean.getDriverInsurance() + "元");
            // The star point is written into AppState.starPoint.
            AppState.getInstance().starPoint = dataBean.getStarPoint();


        }
    }

    /**
     * Both ids reach this method through the binding class, which wraps them in debouncing
     * listeners.
     */
    @OnClick({R.id.sign_day, R.id.sign_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sign_day:
                if (!isOffline()) {
                    showSignDaysInputDialog();
                }
                break;
            case R.id.sign_ok:
                if (!isOffline()) {
                    BottomMenu.show(this, new String[]{"余额支付", "支付宝"}, new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {
                            // Day mode stops only when the day label is blank and no row is
                            // selected; for example, typing 30 clears the selection but fills the
                            // label once the price reply arrives, so the submit goes ahead with
                            // "30".
                            if (day_charge.isChecked()) {
                                if (StringUtils.isEmpty(sign_day.getText().toString().trim())
                                        && signAdapter.getSelectedPosition() == -1) {
                                    ToastUtil.show("请选择签约天数或输入签约天数");
                                } else {
                                    // Index 0 and 1 follow the menu order above, so index 0 pays
                                    // from the wallet and index 1 pays with Alipay.
                                    switch (index) {
                                        case 0:
                                            showCancelableWaitDialog("加载中...", true);
                                            presenter.submitDriverSigning(selectedDays, "wallet_mode");
                                            break;
                                        case 1:
                                            showCancelableWaitDialog("加载中...", true);
                                            presenter.submitDriverSigning(selectedDays, "alipay_mode");
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            } else {
                                // Month mode always submits "1" with the chosen pay mode, and
                                // selectedDays plays no part in it.
                                switch (index) {
                                    case 0:
                                        showCancelableWaitDialog("加载中...", true);
                                        presenter.submitDriverSigningMonth("1", "wallet_mode");
                                        break;
                                    case 1:
                                        showCancelableWaitDialog("加载中...", true);
                                        presenter.submitDriverSigningMonth("1", "alipay_mode");
                                        break;
                                    default:
                                        break;
                                }
                            }

                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 签约成功
     */
    private void onSignSuccess() {
        EventBus.getDefault().post(new NamePair("record_success"));
        ToastUtil.show("签约成功");
        AppState.getInstance().signingStatus = "1";
        finish();
    }

    /**
     * 显示签约天数输入框
     */
    private void showSignDaysInputDialog() {
        final InputDialog inputDialog = InputDialog.build(this);
        // The hint shows the current day label, or a zero-day default when the label is blank.
        if (StringUtils.isEmpty(sign_day.getText().toString().trim())) {
            inputDialog.setHintText("续约天数：0天");
        } else {
            inputDialog.setHintText(sign_day.getText().toString());
        }
        // A numeric keyboard is requested, and the entered string is stored and sent as-is to the
        // price request, whose reply is handled in the driverSigningPrice branch.
        inputDialog.setInputInfo(new InputInfo().setInputType(InputType.TYPE_CLASS_NUMBER));
        inputDialog.setTitle("提示");
        inputDialog.setMessage("请输入签约天数");
        inputDialog.setOkButton("确定");
        inputDialog.setCancelButton("取消");
        inputDialog.setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
            @Override
            public boolean onClick(final BaseDialog baseDialog, View v, String inputStr) {
                signDays = inputStr;
                selectedDays = inputStr;
                showCancelableWaitDialog("加载中...", true);
                presenter.getDriverSigningPrice(inputStr);
                return false;
            }
        });
        inputDialog.show();
    }

    /**
     * 打开支付宝支付
     */
    private void startAlipayPayment(String parameter) {
        // The server's parameter string goes into AlipayInfoImpl through setOrderInfo(), and that
        // object is passed on with the activity and a callback.
        AliPay panelPayer = new AliPay();
        AlipayInfoImpl mPayRoyalite = new AlipayInfoImpl();
        mPayRoyalite.setOrderInfo(parameter);
        EasyPay.pay(panelPayer, this, mPayRoyalite, new IPayCallback() {


            @Override
            public void cancel() {
                ToastUtil.show("支付取消");
            }

            @Override
            public void failed(int i, String s) {
                ToastUtil.show("支付失败");
            }

            @Override
            public void success() {
                onSignSuccess();
            }
        });
    }

}
