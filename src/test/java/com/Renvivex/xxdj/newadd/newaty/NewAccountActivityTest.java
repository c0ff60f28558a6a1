package com.Renvivex.xxdj.newadd.newaty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.OnDuty;
import com.Renvivex.xxdj.aty.my.UploadCodeActivity;
import com.Renvivex.xxly.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Base64;

import app.heartbeat.CodeGenerator;
import app.net.HttpClientHelper;
import app.shared.state.AppState;
import app.util.PrefsUtil;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.Host;

/** Settling an order on the K-variant, resumed from K-Main. */
@RunWith(RobolectricTestRunner.class)
public class NewAccountActivityTest {

    static String text(Host host, int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    /**
     * A verified, signed driver (with his WeChat collection code, if asked) has driven 李女士 to
     * her destination; he opens K-Main and resumes the order through go_order_going. The host on
     * NewAccountActivity; the driver's token is in its prefs.
     */
    static Host settling(String phone, boolean collectionCode) {
        Host host = new Host();
        Backend.admin("reset");
        String token = Backend.verifiedDriver(phone, true);
        if (collectionCode) {
            Backend.post("https://service.example/verify/editCollectionImgSubmit", token, "collection_img_hash", upload(token));
        }
        Backend.servedOrders(token, "13800000001", 1, null);
        PrefsUtil.putString(host.app, "token", token);
        host.launch(MainActivity.class);
        // the banner shows once the server named the step; the settlement opens once the fare came
        OnDuty.until(host, () -> {
            View resume = host.top().findViewById(R.id.go_order_going);
            if (resume != null && host.top().findViewById(R.id.has_order_layout).getVisibility() == View.VISIBLE) {
                resume.performClick();
            }
            return host.top() instanceof NewAccountActivity;
        });
        return host;
    }

    /** A picture uploaded as the app uploads; its hash. */
    static String upload(String token) {
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        Request upload = new Request.Builder().url("https://common.example/qiniu/upload")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("port", "driver")
                        .addFormDataPart("file", "code.png", RequestBody.create(png, MediaType.get("image/jpg"))).build())
                .addHeader("token", token).addHeader("hash-key", CodeGenerator.getInstance().generateCode())
                .addHeader("platform", "android").addHeader("port", "driver").build();
        try (Response response = HttpClientHelper.Companion.getOrCreateClient().newCall(upload).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data").get("img_hash").getAsString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void type(Host host, int id, String value) {
        ((EditText) host.top().findViewById(id)).setText(value);
    }

    static void settle(Host host) {
        host.top().findViewById(R.id.account_btn).performClick();
    }

    @Test
    public void theDriverSettlesInCashWithAnExtraAndIsBackOnTheHomeScreen() {
        Host host = settling("13900000901", false);
        String amount = text(host, R.id.all_account);
        double fare = Double.parseDouble(amount.substring(0, amount.length() - 1));
        type(host, R.id.new_addition_edit, "5");
        settle(host);
        String income = String.format("%.2f", fare + 5);
        OnDuty.until(host, () -> host.screen().contains("本单收入" + income + "元,确认结算?"));
        host.tap("结算");
        host.await(MainActivity.class);
        assertEquals("", AppState.getInstance().orderCode);
        // the server took the cash income as today's
        JsonObject bench = Backend.socket(PrefsUtil.getString(host.app, "token"), "{\"ws_mode\":\"driverWorkbench\"}").get(0).getAsJsonObject("data");
        assertEquals(income, bench.get("today_finish_amount").getAsString());
    }

    /** With a collection code on file, the cash settlement leads to the code for the customer to scan. */
    @Test
    public void aDriverWithACollectionCodeShowsItAfterSettling() {
        Host host = settling("13900000902", true);
        // K-Main's driver details brought the code
        OnDuty.until(host, () -> !PrefsUtil.getString(host.app, "wxpayImg").isEmpty());
        settle(host);
        host.tap("结算");
        host.await(UploadCodeActivity.class);
    }

    /** A discount above the fare and the extras is refused before asking; the extras count towards it. */
    @Test
    public void aDiscountAboveTheTotalIsRefused() {
        Host host = settling("13900000903", false);
        String amount = text(host, R.id.all_account);
        String discount = String.format("%.2f", Double.parseDouble(amount.substring(0, amount.length() - 1)) + 1);
        type(host, R.id.new_preferential_amount_edit, discount);
        settle(host);
        assertEquals("优惠费用超出总费用!", ShadowToast.getTextOfLatestToast());
        assertFalse(host.screen().contains("确认结算?"));
        type(host, R.id.new_payment_edit, "1");
        settle(host);
        OnDuty.until(host, () -> host.screen().contains("本单收入0.00元,确认结算?"));
    }

    /** The order settled meanwhile on the driver's other phone: the server's refusal is shown. */
    @Test
    public void aSettlementTheServerRefusesShowsItsMessage() {
        Host host = settling("13900000904", false);
        Backend.socket(PrefsUtil.getString(host.app, "token"), "{\"ws_mode\":\"orderChoosePay\",\"pay_mode\":\"offline\",\"order_code\":\""
                + AppState.getInstance().orderCode + "\"}");
        // the app's session, cut by the other phone's, comes back and finds no order in service
        OnDuty.until(host, () -> AppState.getInstance().orderCode.isEmpty());
        settle(host);
        host.tap("结算");
        OnDuty.until(host, () -> ShadowToast.showedToast("订单不存在"));
        assertFalse(host.screen().contains("结算中..."));
        assertTrue(host.top() instanceof NewAccountActivity);
    }
}
