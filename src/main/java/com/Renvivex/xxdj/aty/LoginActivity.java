/*
 * Phone and password login screen. Input is checked locally before DriverApi.submitLogin is
 * called, and the reply arrives in onSuccess. A loginSubmit reply stores the token in
 * preferences under "token", the key the advert screens read, and opens MainActivity. Other taps
 * toggle password visibility or open registration, password reset, or the agreement and privacy
 * pages in ShareUrlActivity. The agreement checkbox sets isAgree, which gates submission.
 */
package com.Renvivex.xxdj.aty;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.base.BaseNoTitleActivity;
import com.Renvivex.xxdj.json.JsonLogin;
import com.Renvivex.xxdj.newadd.newaty.ForgetPwdActivity;
import com.Renvivex.xxdj.newadd.newaty.MainActivity;
import com.Renvivex.xxdj.newadd.newaty.UserRegisterOneActivity;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import app.driver.api.DriverApi;
import app.util.PrefsUtil;
import app.util.ToastUtil;

@Route(path = "/login/LoginAty")
public class LoginActivity extends BaseNoTitleActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.login_phone)
    public EditText loginPhone;
    @BindView(R.id.login_pwd)
    public EditText loginPwd;
    @BindView(R.id.eyes)
    public ImageView eyes;
    @BindView(R.id.regist_txt)
    public TextView regist_txt;
    @BindView(R.id.agree_xy)
    public AppCompatCheckBox agreeXy;

    /**
     * Mirrors agree_xy through onCheckedChanged and starts false, so login is refused until the
     * box is checked.
     */
    public boolean isAgree = false;

    /**
     * false means the next eye tap takes the else branch of playEyes.
     */
    public boolean isEyes = false;
    public DriverApi loginPresenter;


    @Override
    public void onSuccess(String requestCode, String data) {
        super.onSuccess(requestCode, data);
        //登陆的业务处理
        if(requestCode.contains("loginSubmit")){
            JsonLogin json = gson.fromJson(data, JsonLogin.class);
            //存储token
            PrefsUtil.putString(LoginActivity.this, "token", json.getData().getAccessToken());
            //进入APP首页
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        ImmersionBar.with(this)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();


        loginPresenter = new DriverApi(this,this);

        // The activity itself is the listener, so onCheckedChanged switches on the view id.
        agreeXy.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.agree_xy:
                if(isChecked){
                    isAgree = true;
                }else{
                    isAgree = false;
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        regist_txt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back sends the whole task to the background instead of finishing, so earlier
                // screens are not revealed under the login screen.
                moveTaskToBack(true);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    //查看密码
    private void playEyes(){
        // Each tap swaps the field between the two input types and the two eye icons, then flips
        // isEyes.
        if (isEyes) {
            eyes.setImageResource(R.drawable.ic_login_pwd_eyes_close);
            loginPwd.setInputType(129);
            isEyes = false;
        } else {
            loginPwd.setInputType(144);
            eyes.setImageResource(R.drawable.ic_login_pwd_eyes_open);
            isEyes = true;
        }
        // Puts the cursor after the last character, so typing continues at the end after the
        // switch.
        loginPwd.setSelection(loginPwd.getText().length());
    }


    //提交登陆
    private void loginSubmit(){
        // Checks run in order and stop at the first failure: agreement, then phone length, then
        // password length. For example, an 11-digit phone with a 5-character password shows the
        // password toast and sends nothing.
        if(!isAgree){
            ToastUtil.show("请阅读并勾选法律声明以隐私政策");
        }else{

            // Only a minimum of 11 characters after trimming is checked, so longer input passes.
            if(loginPhone.getText().toString().trim().length() < 11){
                ToastUtil.show("请输入正确手机号");
            }else if(loginPwd.getText().toString().trim().length() < 6 || loginPwd.getText().toString().trim().length() > 20){
                ToastUtil.show("请输入正确密码");
            }else{
                showCancelableWaitDialog("登陆中",false);
                // Sends the trimmed values, the same ones validated above.
                loginPresenter.submitLogin(loginPhone.getText().toString().trim(),loginPwd.getText().toString().trim());
            }
        }

    }

    @OnClick({R.id.eyes, R.id.to_regist, R.id.login_btn,R.id.user_agreement,R.id.forget_pwd,R.id.privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.eyes:
                if(!isOffline()){
                    playEyes();
                }
                break;
            case R.id.to_regist:
                if(!isOffline()){
                    startActivity(new Intent(LoginActivity.this, UserRegisterOneActivity.class));
                }
                break;
            case R.id.forget_pwd:
                if(!isOffline()){
                    startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
                }
                break;

            //用户协议
            case R.id.user_agreement:
                // The agreement and privacy cases open fixed pages in ShareUrlActivity with a
                // title extra, and they run without the isOffline condition the other
                // cases have.
                String url = "https://h5.app.example/#/pages/PrivacyPolicy/legal";

                Intent i = new Intent(LoginActivity.this, ShareUrlActivity.class);
                i.putExtra("url",url);
                i.putExtra("title","用户协议");
                LoginActivity.this.startActivity(i);
                break;
            //隐私政策
            case R.id.privacy_policy:
                String url2 = "https://h5.app.example/#/pages/PrivacyPolicy/PrivacyPolicy";

                Intent i2 = new Intent(LoginActivity.this, ShareUrlActivity.class);
                i2.putExtra("url",url2);
                i2.putExtra("title","隐私政策");
                LoginActivity.this.startActivity(i2);
                break;
            case R.id.login_btn:
                if(!isOffline()){
                    loginSubmit();
                }
                break;
        }
    }


}
