/*
 * Screen for the first step of changing the phone number: it proves ownership of the old number by
 * SMS code. initView shows the number from the "phone" extra, and a code is requested for it right
 * after creation and again on a network retry, but only when that number is not blank. The user
 * can ask for a new code or submit the typed one. The request results come back through onSuccess,
 * matched by method name: a passed check opens "/chang/ChangePhoneTwo", and a sent code starts a
 * countdown on the get-code view, which onDestroy cancels.
 */
package com.Renvivex.xxdj.aty.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import app.driver.api.DriverApi;
import app.util.StringUtils;
import app.util.ToastUtil;

@Route(path = "/chang/ChangePhoneOne")
public class ChangePhoneOneActivity extends BaseActivity {
    @BindView(R.id.send_msg)
    public TextView sendMsg;
    @BindView(R.id.chang_old_phone)
    public TextView changOldPhone;
    @BindView(R.id.v_code)
    public EditText vCode;
    @BindView(R.id.get_code)
    public TextView getCode;
    /**
     * Read from the intent in initView and sent unchanged with every code request; it may be null
     * when the extra is missing.
     */
    public String phone;

    /**
     * The method name is matched with contains, so the validation branch is tested first and a
     * name matching neither branch does nothing beyond the superclass handling.
     */
    @Override
    public void onSuccess(String method, String content) {
        super.onSuccess(method, content);
        if (method.contains("validationOldPhone")) {
            ARouter.getInstance()
                    .build("/chang/ChangePhoneTwo")
                    .navigation();
        } else if (method.contains("sendMsg")) {
            ToastUtil.show("发送成功");
            // The countdown runs for 60 * 1000 = 60000 ms, one minute, on getCode, and ends with
            // that view reading "重新获取".
            StringUtils.startCountDown(getCode, 60 * 1000, 10, "重新获取");
            getCode.setBackgroundResource(R.drawable.change_pwd_right);
        }
    }

    @Override
    public void initView() {
        title.setText("验证旧手机号");
        presenter = new DriverApi(this, this);
        phone = getIntent().getStringExtra("phone");
        // A null or blank phone shows empty text. That empty text is what onCreate and
        // onNetworkRetry test, so no code is sent automatically; for example, "  " trims to "" and
        // is skipped.
        changOldPhone.setText(phone == null || phone.trim().isEmpty() ? "" : "+86 " + phone);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // changOldPhone and presenter are both set in initView, so this needs initView to have run
        // during super.onCreate.
        if (!StringUtils.isEmpty(changOldPhone.getText().toString().trim())) {
            presenter.sendMessage(phone, "old_phone_driver");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the running countdown so it no longer updates getCode after the screen is
        // destroyed.
        StringUtils.cancelCountDown();
    }

    @OnClick({R.id.get_code, R.id.next})
    public void onViewClicked(View view) {
        // The click bindings send both get_code and next here, so the view id selects the action.
        switch (view.getId()) {
            case R.id.get_code:
                // A manual resend does not repeat the blank-number check used by the automatic
                // sends.
                presenter.sendMessage(phone, "old_phone_driver");
                break;
            case R.id.next:
                // The input is trimmed first, so whitespace only counts as empty and shows a toast
                // instead of calling the presenter.
                if (StringUtils.isEmpty(vCode.getText().toString().trim())) {
                    ToastUtil.show("验证码不能为空");
                } else {
                    presenter.validateOldPhone(vCode.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void onNetworkRetry() {
        super.onNetworkRetry();
        // This repeats the automatic send from onCreate under the same non-blank condition, so a
        // retry asks for a code again.
        if (!StringUtils.isEmpty(changOldPhone.getText().toString().trim())) {
            presenter.sendMessage(phone, "old_phone_driver");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone_one;
    }
}
