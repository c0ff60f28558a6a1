/*
 * Shows an insurance top-up screen with the same amount choice as the balance screen: three radio
 * buttons for 100, 200 or 300, or a typed amount, held in selectedAmount. On start it asks the
 * server whether the wallet option applies, and it shows or hides balance_pay from the answer.
 * Either pay button sends rechargeInsurance with the amount and a mode. onSuccess tells the two
 * kinds of reply apart by path. A recharge reply either starts Alipay through startPay or, in
 * wallet mode, finishes at once with the same record_success event and activity close.
 */
package com.Renvivex.xxdj.fgt;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.base.BaseFragment;
import com.Renvivex.xxly.R;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.xgr.alipay.alipay.AliPay;
import com.xgr.alipay.alipay.AlipayInfoImpl;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;

import app.driver.api.DriverApi;
import app.model.NamePair;
import app.net.HttpListener;
import app.util.StringUtils;
import app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeInsuranceFragment extends BaseFragment implements HttpListener {


    @BindView(R.id.my_insurance)
    public TextView myInsurance;
    @BindView(R.id.money_group)
    public RadioGroup moneyGroup;
    @BindView(R.id.one_btn)
    public RadioButton oneBtn;
    @BindView(R.id.two_btn)
    public RadioButton twoBtn;
    @BindView(R.id.three_btn)
    public RadioButton threeBtn;
    @BindView(R.id.my_recharge_edit)
    public EditText my_recharge_edit;
    @BindView(R.id.balance_pay)
    public TextView balance_pay;
    /**
     * Created in onActivityCreated with this fragment as listener, and serves both the wallet
     * check and the recharge requests.
     */
    public DriverApi payPresenter;
    /**
     * Text for myInsurance, passed through the arguments under my_insurance; it is null when no
     * arguments were set.
     */
    public String insuranceValue;


    /**
     * Stored in the arguments Bundle so the value survives recreation, and read back under the
     * same key in onCreate.
     */
    public static RechargeInsuranceFragment newInstance(String insuranceValue) {
        Bundle args = new Bundle();
        RechargeInsuranceFragment fragment = new RechargeInsuranceFragment();
        args.putString("my_insurance", insuranceValue);
        fragment.setArguments(args);
        return fragment;
    }

    //选择的充值金额默认100
    public String selectedAmount = "100";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_insurance_balance;
    }

    /**
     * payInfo is the server's parameter string, handed to AliPay as order info. Success posts
     * record_success and finishes the host activity. Cancel and failure only show a toast.
     */
    public final void startPay(String payInfo) {
        AliPay payTask = new AliPay();
        AlipayInfoImpl aliPayReq = new AlipayInfoImpl();
        aliPayReq.setOrderInfo(payInfo);
        EasyPay.pay(payTask, getActivity(), aliPayReq, new IPayCallback() {
            @Override
            public void success() {
                ToastUtil.show("充值成功");
                EventBus.getDefault().post(new NamePair("record_success"));
                getActivity().finish();

            }

            @Override
            public void cancel() {
                ToastUtil.show("支付取消");
            }

            @Override
            public void failed(int errCode, String msg) {
                ToastUtil.show("支付失败");
            }
        });
    }

    // 清除所有选中状态
    public final void resetSelection() {
        oneBtn.setSelected(false);
        twoBtn.setSelected(false);
        threeBtn.setSelected(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        payPresenter = new DriverApi(getActivity(), this);
        // The wallet check goes out right away. Its reply closes this dialog and sets
        // balance_pay's visibility; until then balance_pay keeps whatever visibility the layout
        // gives it.
        WaitDialog.show((AppCompatActivity) getActivity(), "加载中...").setCancelable(false);
        payPresenter.editBalanceInsurance();
        myInsurance.setText(insuranceValue);
        // Marks the first button to match the default amount of 100.
        oneBtn.setSelected(true);
        moneyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Clearing the text first makes the watcher mark one_btn and set 100. The reset
                // and switch below then overwrite that; for example, three_btn ends as the only
                // marked button with 300.
                if (!StringUtils.isEmpty(my_recharge_edit.getText().toString().trim())) {
                    my_recharge_edit.setText("");
                }
                resetSelection();
                switch (i) {
                    case R.id.one_btn:
                        oneBtn.setSelected(true);
                        selectedAmount = "100";
                        break;
                    case R.id.two_btn:
                        twoBtn.setSelected(true);
                        selectedAmount = "200";
                        break;
                    case R.id.three_btn:
                        threeBtn.setSelected(true);
                        selectedAmount = "300";
                        break;
                }

            }
        });
        my_recharge_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-blank text clears the marks and becomes the amount after trimming, while the
                // group's checked button is left unchanged.
                if (my_recharge_edit.getText().toString().trim().length() > 0) {
                    resetSelection();
                    selectedAmount = my_recharge_edit.getText().toString().trim();
                } else {
                    // Blank text falls back to one_btn and the default of 100.
                    oneBtn.setSelected(true);
                    selectedAmount = "100";
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            insuranceValue = getArguments().getString("my_insurance");
        }
    }

    @OnClick({R.id.ali_pay, R.id.balance_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Sends wallet mode, whose reply is handled in the wallet_mode case of onSuccess. Only
            // the ali_pay branch checks isFastClick.
            case R.id.balance_pay:
                WaitDialog.show((AppCompatActivity) getActivity(), "加载中...").setCancelable(false);
                payPresenter.rechargeInsurance(selectedAmount, "wallet_mode");
                break;

            case R.id.ali_pay:
                // Returns before any dialog or request when StringUtils.isFastClick reports true.
                if (StringUtils.isFastClick()) return;
                WaitDialog.show((AppCompatActivity) getActivity(), "加载中...").setCancelable(false);
                payPresenter.rechargeInsurance(selectedAmount, "alipay_mode");
                break;
        }
    }

    @Override
    public void onSuccess(String path, String responseBody) {
        // Every reply closes the loading dialog first. Paths containing editBalanceInsuranceSubmit
        // are treated as the wallet check, and all other paths as a recharge reply.
        TipDialog.dismiss();
        if (path.contains("editBalanceInsuranceSubmit")) {
            JSONObject jo = null;
            try {
                jo = new JSONObject(responseBody);
                String data = jo.getString("data");
                JSONObject obj = new JSONObject(data);
                // Only the exact string "1" in is_true shows balance_pay, and any other value
                // hides it. A parse error is only logged, which leaves the visibility as it was.
                if ("1".equals(obj.getString("is_true"))) {
                    balance_pay.setVisibility(View.VISIBLE);
                } else {
                    balance_pay.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                JSONObject jo = new JSONObject(responseBody);
                String data = jo.getString("data");
                JSONObject jsonObject = new JSONObject(data);
                String pay_mode = jsonObject.getString("pay_mode");
                // alipay_mode still needs the Alipay step. wallet_mode is treated as done, with
                // the same toast, event and activity close as a successful Alipay payment. Any
                // other mode does nothing.
                switch (pay_mode) {
                    case "alipay_mode":
                        String parameter = jsonObject.getString("parameter");
                        startPay(parameter);
                        break;
                    case "wallet_mode":
                        ToastUtil.show("充值成功");
                        EventBus.getDefault().post(new NamePair("record_success"));
                        getActivity().finish();
                        break;
                }
            } catch (JSONException e) {
                // Logged, and the user is told the payment did not start.
                e.printStackTrace();
                ToastUtil.show("支付失败");
            }

        }

    }

    @Override
    public void onError(String tip) {
        // Closes the dialog and shows the tip text from the network layer.
        TipDialog.dismiss();
        ToastUtil.show(tip);
    }


    @Override
    public void onStatusCode(int statusCode) {
        // Only closes the dialog; the status code is ignored.
        TipDialog.dismiss();
    }
}
