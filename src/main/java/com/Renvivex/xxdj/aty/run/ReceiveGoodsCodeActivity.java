/*
 * Screen where the driver enters the four-character receipt code to finish an errand order. The
 * finish button checks the code length and sends a legworkOrderFinish socket message with the
 * order code from AppState and the entered code. Two dialogs support it: an explanation, and a
 * no-code dialog that can ask DriverApi to resend the code or call the sender. The sender's phone
 * comes from the launching intent, and onSuccess reports the resend result as a toast.
 */
package com.Renvivex.xxdj.aty.run;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Renvivex.xxdj.base.BaseNoTitleActivity;
import com.Renvivex.xxly.R;

import app.shared.state.AppState;
import app.driver.api.DriverApi;
import app.socket.SocketClient;
import app.util.StringUtils;
import app.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveGoodsCodeActivity extends BaseNoTitleActivity {

    @BindView(R.id.finish_order_back)
    public ImageView finishOrderBack;
    @BindView(R.id.top_title_layout)
    public RelativeLayout topTitleLayout;
    @BindView(R.id.verify_code_view)
    public VerifyCodeView verifyCodeView;
    @BindView(R.id.order_finish)
    public TextView orderFinish;
    @BindView(R.id.no_receive_code)
    public LinearLayout noReceiveCode;
    @BindView(R.id.receive_code_explain)
    public LinearLayout receiveCodeExplain;

    @Override
    public int getLayoutId() {
        return R.layout.receive_goods_code_activity;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getIntent().getStringExtra("receive_phone");
        // Null when the intent has no "send_phone" extra; the call option in the no-code dialog
        // then does nothing.
        sendPhone = getIntent().getStringExtra("send_phone");
    }

    @OnClick({R.id.finish_order_back, R.id.order_finish, R.id.no_receive_code, R.id.receive_code_explain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_order_back:
                finish();
                break;
            case R.id.order_finish:
                // The code must be exactly four characters; for example, "123" or an empty box
                // gets a toast and nothing is sent.
                if (StringUtils.isEmpty(verifyCodeView.getEditContent()) || verifyCodeView.getEditContent().length() != 4) {
                    ToastUtil.show("请输入正确的收货码");
                    return;
                }
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("ws_mode", "legworkOrderFinish");
                hashMap.put("legwork_order_code", AppState.getInstance().legworkOrderCode);
                hashMap.put("pt_code", verifyCodeView.getEditContent());
                // Gson builds the JSON from the map, so the entered code is written as an escaped
                // JSON string.
                SocketClient.getInstance().send(gson.toJson(hashMap));
                break;
            case R.id.no_receive_code:
                showNoCodeDialog();
                break;
            case R.id.receive_code_explain:
                showExplainDialog();
                break;
            default:
                break;
        }
    }

    public Dialog explainDialog;

    public final void showExplainDialog() {
        // Each call builds a new Dialog and overwrites the field.
        explainDialog = new Dialog(this, R.style.WtDialog);
        explainDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        explainDialog.setContentView(R.layout.explain_dialog_layout);
        final Window window = explainDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        // The lambda reads the field when clicked, so it dismisses whichever explain dialog was
        // created last.
        explainDialog.findViewById(R.id.no_code_close).setOnClickListener(view -> explainDialog.dismiss());
        explainDialog.show();
    }

    public String sendPhone = null;
    public Dialog noCodeDialog;

    public final void showNoCodeDialog() {
        // Rebuilt on every tap, like the explain dialog, with the same centered full-width window.
        noCodeDialog = new Dialog(this, R.style.WtDialog);
        noCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        noCodeDialog.setContentView(R.layout.no_code_dialog_layout);
        final Window window = noCodeDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        noCodeDialog.findViewById(R.id.reset_send_code).setOnClickListener(view -> {
            // The loading shown here is dismissed in onSuccess.
            showCancelableWaitDialog("发送验证码...", true);
            sendVerifyCode();
        });
        noCodeDialog.findViewById(R.id.call_phone_linear).setOnClickListener(view -> {
            // Calls only when a sender phone was passed in; otherwise the tap has no effect.
            if (!StringUtils.isEmpty(sendPhone))
                StringUtils.callPhone(ReceiveGoodsCodeActivity.this, sendPhone);
        });
        // Reads the field when clicked, so it dismisses whichever no-code dialog was created last.
        noCodeDialog.findViewById(R.id.no_code_close).setOnClickListener(view -> noCodeDialog.dismiss());
        noCodeDialog.show();
    }

    public final void sendVerifyCode() {
        // initViews sets no presenter, so a fresh DriverApi bound to this activity is created for
        // every resend; its replies come back through onSuccess.
        presenter = new DriverApi(this, this);
        presenter.getLegworkSendCode(AppState.getInstance().legworkOrderCode);
    }

    @Override
    public void onSuccess(String url, String response) {
        super.onSuccess(url, response);
        dismissTipDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // org.json's getString turns a numeric code into text, so both 200 and "200" count as
            // success; any other code shows the server's msg.
            if ("200".equals(jsonObject.getString("code")))
                ToastUtil.show("发送成功");
            else
                ToastUtil.show(jsonObject.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
