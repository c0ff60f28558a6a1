/*
 * Tests the bank-card flow: binding a card from the withdrawal screen, its listing and review
 * state, the edit of a card the platform refused, and the form's checks. Each test resets the
 * server, registers a driver and stores its token in the app's preferences before launching a
 * screen. enterCardNumber goes through the number dialog and gives the BIN check time to answer;
 * the number field is filled only when the check accepts the number. Assertions read both the
 * screen and the server's card list, of which card takes the first entry.
 */
package com.Renvivex.xxdj.aty.my.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.xxdj.Backend;
import com.Renvivex.xxdj.aty.my.wallet.WalletBindBankActivity;
import com.Renvivex.xxdj.aty.my.wallet.WalletDepositActivity;
import com.Renvivex.xxly.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.PrefsUtil;
import standin.Host;

/** Binding a bank card (its number checked by the card-BIN service), the list, and editing a refused card. */
@RunWith(RobolectricTestRunner.class)
public class MyBankActivityTest {
    private String token;

    /**
     * The reset runs before the registration, and the second test relies on the new driver having
     * no cards apart from what it adds.
     */
    private Host loggedIn(String phone) {
        Host host = new Host();
        Backend.admin("reset");
        token = Backend.registerDriver(phone);
        PrefsUtil.putString(host.app, "token", token);
        return host;
    }

    /** Types the number into the card-number dialog and waits for the BIN check's answer. */
    private static void enterCardNumber(Host host, String number) {
        // Tapping the number field opens a dialog instead of taking text directly; the dialog's
        // view is cast to the EditText that receives the number.
        host.top().findViewById(R.id.my_bank_edit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(number);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 1500 ms for the BIN check's reply, longer than the 500 ms a plain tap waits.
        host.run(1500);
    }

    private static void type(Host host, int id, String text) {
        ((EditText) host.top().findViewById(id)).setText(text);
    }

    /**
     * The 500 ms after each tap keeps the next tap from being dropped by the views' click guard.
     */
    private static void tap(Host host, int id) {
        host.top().findViewById(id).performClick();
        host.run(500);
    }

    private static RecyclerView cards(Host host) {
        return host.top().findViewById(R.id.bank_view);
    }

    /**
     * The driver has a single card in these tests, so the first entry of the list is that card.
     */
    private JsonObject card() {
        return Backend.post("https://service.example/bankcard/bankCardLists", token).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void aBoundCardWaitsForReviewAndARefusedOneCanBeEdited() {
        Host host = loggedIn("13900001551");
        host.launch(WalletDepositActivity.class);
        host.run(500);
        // With no card bound yet, choosing a bank on the withdrawal screen opens the binding
        // screen.
        tap(host, R.id.chose_bank);
        host.runUntil(() -> host.top() instanceof WalletBindBankActivity);
        enterCardNumber(host, "6222021234567890123");
        // The number appears in the field only after the BIN check accepts it, hence the wait.
        host.runUntil(() -> "6222021234567890123".equals(((TextView) host.top().findViewById(R.id.my_bank_edit)).getText().toString()));
        assertEquals("6222021234567890123", ((TextView) host.top().findViewById(R.id.my_bank_edit)).getText().toString());
        type(host, R.id.my_bank_name, "张三");
        type(host, R.id.my_bank_opening, "长春分行");
        tap(host, R.id.ok_deposit);
        host.runUntil(() -> host.top() instanceof MyBankActivity && cards(host).getChildCount() > 0);
        assertEquals("添加成功，请耐心等待审核", ShadowToast.getTextOfLatestToast());
        // A listed card shows its first and last four digits with the middle masked, e.g.
        // 6222021234567890123 becomes 6222 **** **** 0123, followed by the holder and the pending
        // state.
        assertTrue(host.screen().contains("6222 **** **** 0123\n张三\n待审"));
        cards(host).getChildAt(0).performClick();
        // A card still under review can't be chosen; the tap only raises a toast.
        assertEquals("不能选择未通过审核的银行卡", ShadowToast.getTextOfLatestToast());

        // Rejects the card on the server with pass "0" and a remark, which the list later shows as
        // the refusal reason.
        Backend.admin("bankCard", "driver_bank_card_code", card().get("driver_bank_card_code").getAsString(), "pass", "0", "remarks", "开户行有误");
        // Leaving and reopening the list makes it fetch the cards again, now with the refusal.
        tap(host, R.id.finish);
        tap(host, R.id.chose_bank);
        host.runUntil(() -> host.top() instanceof MyBankActivity && host.screen().contains("驳回原因:开户行有误"));
        cards(host).getChildAt(0).findViewById(R.id.edit_bank).performClick();
        host.runUntil(() -> host.top() instanceof WalletBindBankActivity);
        // The edit button opens the binding screen under the edit title, and saving it changes the
        // server's card: the first card now carries the new branch.
        assertTrue(host.screen().contains("修改银行卡"));
        type(host, R.id.my_bank_opening, "长春南关支行");
        tap(host, R.id.ok_deposit);
        host.runUntil(() -> host.top() instanceof MyBankActivity && host.screen().contains("待审"));
        assertEquals("修改成功，请耐心等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("长春南关支行", card().get("address").getAsString());
    }

    @Test
    public void theFormIsCheckedAndACardNumberTheBinCheckRefusesIsNotTaken() {
        Host host = loggedIn("13900001552");
        host.launch(MyBankActivity.class);
        host.run(500);
        tap(host, R.id.bank_add);
        host.runUntil(() -> host.top() instanceof WalletBindBankActivity);
        // An empty form is checked field by field: holder name first, then card number, then
        // opening branch, each with its own toast.
        tap(host, R.id.ok_deposit);
        assertEquals("持卡人姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(host, R.id.my_bank_name, "张三");
        // The BIN check refuses this number, which leaves the field empty, so the next submit
        // fails on the card number.
        enterCardNumber(host, "6011000000000004");
        assertEquals("", ((TextView) host.top().findViewById(R.id.my_bank_edit)).getText().toString());
        tap(host, R.id.ok_deposit);
        assertEquals("银行卡号不能为空", ShadowToast.getTextOfLatestToast());
        enterCardNumber(host, "6217001234567890");
        host.runUntil(() -> "6217001234567890".equals(((TextView) host.top().findViewById(R.id.my_bank_edit)).getText().toString()));
        tap(host, R.id.ok_deposit);
        assertEquals("开户行不能为空", ShadowToast.getTextOfLatestToast());
        // None of the refused submits reached the server: the driver still has no cards.
        assertEquals(0, Backend.post("https://service.example/bankcard/bankCardLists", token).getAsJsonArray("data").size());
    }
}
