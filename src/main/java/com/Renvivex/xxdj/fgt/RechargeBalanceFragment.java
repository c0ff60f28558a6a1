/*
 * Shows a balance top-up screen where the user picks 100, 200 or 300 with three radio buttons or
 * types an amount, and then pays through Alipay. The chosen amount lives in selectedAmount. Both
 * the radio listener and the text watcher overwrite it, so whichever changed last wins. A click on
 * ali_pay sends rechargeBalance with that amount, and the reply comes back through the
 * HttpListener callbacks. onSuccess hands the returned order string to startPay, which runs the
 * Alipay flow and, on success, posts a record_success event and closes the host activity.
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

public class RechargeBalanceFragment extends BaseFragment implements HttpListener {

    @BindView(R.id.my_recharge)
    public TextView myRecharge;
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
    /**
     * Created in onActivityCreated with this fragment as listener, and used only for the recharge
     * request.
     */
    public DriverApi payPresenter;
    /**
     * Display text passed through newInstance under the key my_recharge, read in onCreate and
     * shown in myRecharge. It stays null when no arguments were set, and setText(null) then shows
     * empty text.
     */
    public String rechargeValue;

    /**
     * The value goes into the arguments Bundle so it is restored when the system recreates the
     * fragment. onCreate reads the same my_recharge key back.
     */
    public static RechargeBalanceFragment newInstance(String rechargeValue) {

        Bundle args = new Bundle();

        RechargeBalanceFragment fragment = new RechargeBalanceFragment();
        args.putString("my_recharge", rechargeValue);
        fragment.setArguments(args);
        return fragment;
    }

    //选择的充值金额默认100
    public String selectedAmount = "100";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recharge_balance;
    }

    /**
     * payInfo is the server's parameter string, passed unchanged to AliPay as order info. On
     * success, NamePair("record_success") is posted on the default EventBus so subscribers
     * elsewhere can react, and then the host activity finishes. Cancel and failure only show a
     * toast, and errCode and msg are not shown.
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

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passing this as listener routes the rechargeBalance reply to onSuccess, onError or
        // onStatusCode below.
        payPresenter = new DriverApi(getActivity(), this);
        myRecharge.setText(rechargeValue);
        // Marks the first button to match the default selectedAmount of 100. This is the view's
        // selected state, which is separate from the group's checked state, so resetSelection has
        // to clear it by hand.
        oneBtn.setSelected(true);
        moneyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // clearCheck in the text watcher fires this listener with -1, and returning here
                // keeps the typed amount from being wiped.
                if (i == -1) return;
                // Clearing the text runs afterTextChanged first, which marks one_btn and sets 100.
                // resetSelection and the switch then overwrite that, so a tap on two_btn ends with
                // only two_btn marked and the amount at 200.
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
                // Any non-blank input takes over: the marks are cleared, the group is unchecked
                // (its listener then sees -1 and returns), and the trimmed text becomes the
                // amount. For example, " 50 " gives "50".
                if (my_recharge_edit.getText().toString().trim().length() > 0) {
                    resetSelection();
                    moneyGroup.clearCheck();
                    selectedAmount = my_recharge_edit.getText().toString().trim();
                } else {
                    // Blank or whitespace-only text falls back to the default of 100 and marks
                    // one_btn.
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
            rechargeValue = getArguments().getString("my_recharge");
        }
    }

    // 清除所有选中状态
    public final void resetSelection() {
        oneBtn.setSelected(false);
        twoBtn.setSelected(false);
        threeBtn.setSelected(false);
    }

    @OnClick({R.id.ali_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ali_pay:
                // Returns before any dialog or request whenever StringUtils.isFastClick reports
                // true.
                if (StringUtils.isFastClick()) return;
                // The non-cancelable loading dialog stays up until one of the callbacks below
                // calls TipDialog.dismiss.
                WaitDialog.show((AppCompatActivity) getActivity(), "加载中...").setCancelable(false);
                payPresenter.rechargeBalance(selectedAmount, "alipay_mode");
                break;
        }
    }

    @Override
    public void onSuccess(String path, String responseBody) {
        try {
            TipDialog.dismiss();
            JSONObject jo = new JSONObject(responseBody);
            // data is read as a string and parsed again, so it can arrive either as a nested
            // object or as a string of JSON.
            String data = jo.getString("data");
            JSONObject jsonObject = new JSONObject(data);
            String pay_mode = jsonObject.getString("pay_mode");
            switch (pay_mode) {
                case "alipay_mode":
                    String parameter = jsonObject.getString("parameter");
                    startPay(parameter);
                    break;
            }
        } catch (JSONException e) {

            // A parse failure is logged, and the user is told the payment did not start.
            e.printStackTrace();
            ToastUtil.show("支付失败");
        }
    }

    @Override
    public void onError(String tip) {
        TipDialog.dismiss();
        ToastUtil.show(tip);
    }

    @Override
    public void onStatusCode(int statusCode) {
        TipDialog.dismiss();
    }
}
