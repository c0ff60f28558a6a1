/*
 * Lets the user change the password. onViewClicked checks that both fields are filled and opens a
 * confirmation dialog with tag 1. onConfirm then sends the trimmed old and new passwords through
 * the DriverApi presenter that initView creates. onSuccess shows a success toast and closes the
 * screen. Each of the two eye icons switches one field between hidden and plain text, and a
 * boolean per field records which mode that field is in.
 */
package com.Renvivex.xxdj.aty.setting;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;

import app.driver.api.DriverApi;
import app.util.StringUtils;
import app.util.ToastUtil;

/**
 * 说明：修改密码
 */
@Route(path = "/change/ChangeAty")
public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.old_pwd)     public EditText oldPwd;
    @BindView(R.id.new_pwd)     public EditText newPwd;
    @BindView(R.id.eyes)        public ImageView eyes;
    @BindView(R.id.old_eyes)    public ImageView old_eyes;

    /**
     * Both start false, so both fields start hidden. Each eye click flips its flag, and the flag
     * must stay in step with the field's input type or the next click would switch the wrong way.
     */
    public boolean newPwdVisible = false;
    public boolean oldPwdVisible = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change;
    }

    @Override
    public void onSuccess(String api, String result) {
        super.onSuccess(api, result);
        ToastUtil.show("修改成功");
        finish();
    }

    @Override
    public void onConfirm(int tag) {
        // Tag 1 is the value onViewClicked passes to showMessageDialog, so only that confirmation
        // sends the request.
        if (tag == 1) {
            showCancelableWaitDialog("密码修改中...", true);
            presenter.editPassword(oldPwd.getText().toString().trim(), newPwd.getText().toString().trim());
        }
    }

    @Override
    public void initView() {
        title.setText("修改密码");
        // The presenter must be set here before onConfirm can call editPassword on it.
        presenter = new DriverApi(this, this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @OnClick({R.id.chang_ok_btn, R.id.eyes, R.id.old_eyes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chang_ok_btn:
                // Both checks run on trimmed text, so input of only spaces counts as empty. The
                // old field is checked first, so when both are empty only the old-password toast
                // appears.
                if (StringUtils.isEmpty(oldPwd.getText().toString().trim())) {
                    ToastUtil.show("旧密码不能为空");
                    return;
                }
                if (StringUtils.isEmpty(newPwd.getText().toString().trim())) {
                    ToastUtil.show("新密码不能为空");
                    return;
                }
                showMessageDialog("确定修改密码?", "确定", "我在想想", this, 1);
                break;

            case R.id.eyes:

                if (newPwdVisible) {
                    eyes.setImageResource(R.drawable.ic_eyes_close);
                    newPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    newPwdVisible = false;
                } else {
                    eyes.setImageResource(R.drawable.ic_eyes);
                    newPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    newPwdVisible = true;
                }
                // Moves the cursor to the end of the text after the input type changes, for
                // example to position 6 for a 6-character entry.
                newPwd.setSelection(newPwd.getText().length());

                break;

            case R.id.old_eyes:

                if (oldPwdVisible) {
                    old_eyes.setImageResource(R.drawable.ic_eyes_close);
                    oldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    oldPwdVisible = false;
                } else {
                    old_eyes.setImageResource(R.drawable.ic_eyes);
                    oldPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    oldPwdVisible = true;
                }
                oldPwd.setSelection(oldPwd.getText().length());
                break;
        }
    }
}
