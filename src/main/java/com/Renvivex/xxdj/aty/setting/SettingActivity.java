/*
 * Shows the settings screen with the installed version and routes its clicks: password and profile
 * edits open routed screens, the policy rows open ShareUrlActivity, and update checks and logout
 * go through presenter. Replies come back to onSuccess. A logout reply ends the session and
 * opens the login screen, a token-details reply is saved to preferences, and an update reply is
 * compared with the local version to decide whether to call ImageLoader.showUpdateDialog. Logout starts either
 * from the custom dialog, which submits straight away, or from the message dialog, which reports
 * back through onConfirm.
 */
package com.Renvivex.xxdj.aty.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.aty.ShareUrlActivity;
import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxdj.base.BaseApplication;
import com.Renvivex.xxdj.json.JsonTokenDetails;
import com.Renvivex.xxdj.json.JsonUpdataInfo;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.dialog.v3.CustomDialog;

import app.driver.api.DriverApi;
import app.heartbeat.HeartbeatManager;
import app.driver.common.image.ImageLoader;
import app.socket.SocketClient;
import app.util.AppUtils;
import app.util.FeatureSwitch;
import app.util.PrefsUtil;
import app.view.SettingView;

@Route(path = "/setting/SettingAty")
public class SettingActivity extends BaseActivity implements SettingView {

    @BindView(R.id.setting_check_version)
    public TextView setting_check_version;

    /**
     * Runs from BaseActivity.onCreate after binding, so setting_check_version is already set; the
     * presenter made here serves the click handlers and both logout paths.
     */
    @Override
    public void initView() {
        title.setText("设置");
        presenter = new DriverApi(this, this);

        String appVersionName = AppUtils.getAppVersionName(BaseApplication.getInstance().getApplicationContext());
        setting_check_version.setText("版本" + appVersionName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        butterknife.ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    public void onSuccess(String url, String response) {
        // Each branch tests the url with contains, so a reply is routed by a substring of its
        // request url.
        super.onSuccess(url, response);
        // Teardown runs in this order: socket, heartbeat, stored login keys, then open screens.
        // All of it happens before the login route opens.
        if (url.contains("logoutsubmit")) {
            //终断socket
            SocketClient.getInstance().close();
            HeartbeatManager.getInstance().stop();
            BaseApplication.getInstance().clearLoginData();
            FeatureSwitch.reset();
            ARouter.getInstance().build("/login/LoginAty").navigation();
        }

        if (url.contains("tokenDetails")) {
            JsonTokenDetails detailsResult = gson.fromJson(response, JsonTokenDetails.class);
            final JsonTokenDetails.DataBean result = detailsResult.getData();
            // Missing data returns without writing; otherwise the toString() form is stored under
            // TOKEN_DE, the key clearLoginData clears.
            if (result == null) {
                return;
            }
            PrefsUtil.putTokenDetail(SettingActivity.this, "TOKEN_DE", result.toString());
        }

        if (url.contains("getUpdateInfo")) {
            JsonUpdataInfo updataInfoResult = gson.fromJson(response, JsonUpdataInfo.class);
            final JsonUpdataInfo.DataBean result = updataInfoResult.getData();

            if (result == null) {
                return;
            }

            String appUrl = result.getAppUrl();
            String remarks = result.getRemarks();
            // 服务端版本号与去掉点号的本地版本名比较
            int appVersion = Integer.parseInt(result.getAppVersion());
            int appVersionName = Integer.parseInt(AppUtils.getAppVersionName(BaseApplication.getInstance().getApplicationContext()).replace(".", ""));
            // Example: local 1.2.3 becomes 123, so a server value of 124 sends the url and remarks
            // to ImageLoader.showUpdateDialog and 123 does nothing. parseInt throws NumberFormatException on
            // any non-digit.
            if (appVersion > appVersionName) {
                ImageLoader.showUpdateDialog(appUrl, remarks, true);
            }
        }
    }

    /**
     * Code 105 starts the profile screen for a result delivered back to this activity; the exit
     * prompt uses code 2, the value onConfirm checks.
     */
    @OnClick({R.id.setting_logout_dialog, R.id.change_pwd, R.id.change_my, R.id.setting_check_update, R.id.setting_login_out, R.id.privacy_tv, R.id.user_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_login_out:
                if (!isOffline()) {
                    showMessageDialog("确定要退出吗？", "是", "否", this, 2);
                }
                break;
            case R.id.change_pwd:
                if (!isOffline()) {
                    ARouter.getInstance().build("/change/ChangeAty").navigation();
                }
                break;
            case R.id.change_my:
                if (!isOffline()) {
                    ARouter.getInstance().build("/changeMy/ChangeMyAty").navigation(this, 105);
                }
                break;
            case R.id.setting_check_update:
                if (!isOffline()) {
                    presenter.getUpdateInfo();
                }
                break;
            case R.id.privacy_tv:
                Intent intent = new Intent(SettingActivity.this, ShareUrlActivity.class);
                intent.putExtra("url", "https://h5.driver.example/#/pages/PrivacyPolicy/PrivacyPolicy");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            case R.id.user_tv:
                // Reuses the intent declared in the privacy_tv case; switch cases share one scope,
                // so redeclaring it would not compile.
                intent = new Intent(SettingActivity.this, ShareUrlActivity.class);
                intent.putExtra("url", "https://h5.driver.example/#/pages/PrivacyPolicy/legal");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.setting_logout_dialog:
                showLogoutDialog();
                break;
        }
    }

    /**
     * Confirm dismisses the dialog and submits logout at once, with no wait dialog, unlike the
     * exit prompt path; the reply reaches the logoutsubmit branch.
     */
    public final void showLogoutDialog() {
        CustomDialog.build(this, R.layout.dialog_user_logout, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> dialog.doDismiss());
                v.findViewById(R.id.dialog_okbtn).setOnClickListener(v1 -> {
                    dialog.doDismiss();
                    presenter.submitLogout();
                });
            }
        }).show();
    }


    @Override
    public void onNetworkRetry() {
        super.onNetworkRetry();
    }

    @Override
    public void onConfirm(int requestCode) {
        if (requestCode == 2) {
            showCancelableWaitDialog("退出登陆中...", false);
            presenter.submitLogout();
        }
    }
}
