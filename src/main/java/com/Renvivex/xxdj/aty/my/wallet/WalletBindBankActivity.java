/*
 * Adds a new bank card or edits an existing one for the driver. initData reads five card values
 * from the launching intent. Only when all five are non-empty does it fill the form, show the bank
 * logo and relabel the button for editing. Otherwise the page stays in bind mode with an empty
 * form. The card number is typed into an input dialog and checked by the server, and the server's
 * reply sets the number field and the logo. Submitting checks three fields for emptiness, then
 * calls addBankCard or editBankCard depending on the button text. onSuccess branches on substrings
 * of the request URL.
 */
package com.Renvivex.xxdj.aty.my.wallet;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v3.InputDialog;

import app.driver.api.DriverApi;
import app.driver.common.image.ImageLoader;
import app.util.ToastUtil;
import app.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

//添加银行卡
@Route(path = "/bind_bank/BindBankAty")
public class WalletBindBankActivity extends BaseActivity {
    @BindView(R.id.bank_name)
    public ImageView bankName;
    @BindView(R.id.my_bank_edit)
    public TextView myBankEdit;
    @BindView(R.id.my_bank_name)
    public EditText myBankName;
    @BindView(R.id.my_bank_opening)
    public EditText myBankOpening;
    @BindView(R.id.ok_deposit)
    public Button okDeposit;

    /**
     * These values come from the launching intent in initData. Only bankId is used later, as the
     * id sent with editBankCard.
     */
    public String bankCardName;
    public String bankCardNo;
    public String address ;
    public String bankId;
    public String bankPic;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_bank;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        presenter = new DriverApi(this,this);
        initData();
    }

    @OnClick({R.id.my_bank_edit,R.id.ok_deposit})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.my_bank_edit:
                showCardNumberDialog();
                break;
            case R.id.ok_deposit:
                // The checks run in order, and the first empty field shows its message and stops
                // the submit.
                if (StringUtils.isEmpty(myBankName.getText().toString().trim())) {
                    ToastUtil.show("持卡人姓名不能为空");
                    return;
                }
                if (StringUtils.isEmpty(myBankEdit.getText().toString().trim())) {
                    ToastUtil.show("银行卡号不能为空");
                    return;
                }
                if (StringUtils.isEmpty(myBankOpening.getText().toString().trim())) {
                    ToastUtil.show("开户行不能为空");
                    return;
                }
                // The mode is read from the button text that initData sets. Any text other than
                // "立即绑定" takes the edit path, which sends bankId.
                if("立即绑定".equals(okDeposit.getText().toString().trim())){
                    showCancelableWaitDialog("加载中...",true);
                    presenter.addBankCard(myBankName.getText().toString().trim(),myBankEdit.getText().toString().trim(),myBankOpening.getText().toString().trim());
                }else{
                    showCancelableWaitDialog("加载中...",true);
                    presenter.editBankCard(bankId,myBankName.getText().toString().trim(),myBankEdit.getText().toString().trim(),myBankOpening.getText().toString().trim());
                }
                break;
        }
    }


    public final void initData() {
        bankCardName = getIntent().getStringExtra("bank_card_name");
        bankCardNo =  getIntent().getStringExtra("bank_card_no");
        address  =  getIntent().getStringExtra("address");
        bankId  =  getIntent().getStringExtra("bank_id");
        bankPic  =  getIntent().getStringExtra("bank_pic");
        boolean nameEmpty = StringUtils.isEmpty(bankCardName);
        boolean cardNoEmpty = StringUtils.isEmpty(bankCardNo);
        boolean addressEmpty = StringUtils.isEmpty(address);
        boolean idEmpty = StringUtils.isEmpty(bankId);
        boolean picEmpty = StringUtils.isEmpty(bankPic);
        // If even one extra is empty, the page falls back to bind mode and none of the values are
        // shown.
        if(nameEmpty || cardNoEmpty || addressEmpty ||idEmpty || picEmpty){
            title.setText("绑定银行卡");
        }else{
            bankName.setVisibility(View.VISIBLE);
            myBankName.setText(bankCardName);
            myBankEdit.setText(bankCardNo);
            myBankOpening.setText(address);
            ImageLoader.load(this,bankPic,bankName);
            okDeposit.setText("立即修改");
            title.setText("修改银行卡");
        }
    }
    public final void showCardNumberDialog() {
        // The dialog opens prefilled with the current card number and accepts only numeric input.
        InputDialog.show(this, "提示", "请输入银行卡号", "确定", "取消")
                .setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                        showCancelableWaitDialog("加载中...",true);
                        // The result is handled in onSuccess under "validateAndCacheCardInfo".
                        presenter.validateBankNumber(inputStr);
                        return false;

                    }


                })
                .setInputInfo(new InputInfo()
                        .setInputType(InputType.TYPE_CLASS_NUMBER))
                .setInputText(myBankEdit.getText().toString());

    }

    @Override
    public void onSuccess(String url, String response) {
        super.onSuccess(url, response);
        // Example: a reply missing "key" makes getString throw after "bank" has been read. The
        // logo and the number field are then left unchanged, and only a stack trace is printed.
        if(url.contains("validateAndCacheCardInfo")){
            try {
                JSONObject jsonObject = new JSONObject(response);
                String bank = jsonObject.getString("bank");
                String key = jsonObject.getString("key");
                bankName.setVisibility(View.VISIBLE);
                // The logo address is built by appending the returned bank value to a fixed image
                // URL.
                ImageLoader.load(this,   "https://apimg.alipay.com/combo.png?d=cashier&t="+bank,bankName);
                // The field shows the "key" value the server returned, not the raw text typed into
                // the dialog.
                myBankEdit.setText(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(url.contains("addBankCardSubmit") ){
            ToastUtil.show("添加成功，请耐心等待审核");
            // After an add, the page opens the bank list and closes. After an edit, it only
            // closes.
            ARouter.getInstance().build("/mybank/MyBankAty").navigation();
            finish();
        }else if(url.contains("editBankCardSubmit") ){
            ToastUtil.show("修改成功，请耐心等待审核");
            finish();
        }
    }
}
