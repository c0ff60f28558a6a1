/*
 * Lists the user's bank cards and, unless opened with isWalletFlag false, lets the user pick an
 * approved card and return it to the caller. initViews creates presenter and adapter. onResume
 * requests the list each time the screen comes to the front, so a card added through the bank_add
 * route shows on return. onSuccess fills the adapter from the bankCardLists reply, and a tap on an
 * approved item finishes with result code 104 and the card's number and code.
 */
package com.Renvivex.xxdj.aty.my.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.adapter.BankListAdapter;
import com.Renvivex.xxdj.base.BaseNoNetNoTitleActivity;
import com.Renvivex.xxdj.json.JsonBankList;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.driver.api.DriverApi;
import app.util.StringUtils;
import app.util.ToastUtil;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

/**
 * 绑定银行卡选择列表
 */
@Route(path = "/mybank/MyBankAty")
public class MyBankActivity extends BaseNoNetNoTitleActivity {
    /**
     * Bound by MyBankActivity_ViewBinding; initLayoutManager gives it a vertical
     * LinearLayoutManager.
     */
    @BindView(R.id.bank_view)
    public RecyclerView bankView;
    public BankListAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the front, not only the first open, and needs presenter from
        // initViews.
        this.showCancelableWaitDialog("加载中...", true);
        //加载银行卡列表
        presenter.getBankCardLists();
    }

    @OnClick({R.id.finish, R.id.bank_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                // isFastClick drops quick repeat taps on top of the binding's debouncing.
                if (!StringUtils.isFastClick()) {
                    finish();
                }
                break;
            case R.id.bank_add:
                if (!StringUtils.isFastClick()) {
                    ARouter.getInstance().build("/bind_bank/BindBankAty").navigation();
                }
                break;
        }
    }

    @Override
    public void initViews() {
        presenter = new DriverApi(this, this);

        adapter = new BankListAdapter();
        bankView.setAdapter(adapter);

        // Defaults to true, so only a caller that passes false gets a list without item selection.
        boolean aBoolean = getIntent().getBooleanExtra("isWalletFlag", true);
        initLayoutManager();
        if (aBoolean) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // Only a status alias equal to 通过 may be returned. Data is read through the
                    // activity's field because the listener's own adapter parameter hides it.
                    if ("通过".equals(MyBankActivity.this.adapter.getData().get(position).getStatus().getAlias())) {
                        Intent intent = new Intent();
                        intent.putExtra("bankNumber", MyBankActivity.this.adapter.getData().get(position).getBankCardNo());
                        intent.putExtra("driver_bank_card_code", MyBankActivity.this.adapter.getData().get(position).getDriverBankCardCode());
                        // The caller must match result code 104 to read the bankNumber and
                        // driver_bank_card_code extras.
                        setResult(104, intent);
                        finish();
                    } else {
                        ToastUtil.show("不能选择未通过审核的银行卡");
                    }
                }
            });
        }
    }

    public final void initLayoutManager(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        bankView.setLayoutManager(layoutManager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bank;
    }


    /**
     * When the network comes back the list is asked for again.
     */
    @Override
    public void onNetworkRetry() {
        super.onNetworkRetry();
        presenter.getBankCardLists();
    }

    @Override
    public void onSuccess(String url, String object) {
        super.onSuccess(url, object);

        if (url.contains("bankCardLists")) {
            //获取银行列表成功
            JsonBankList jsonBankList = gson.fromJson(object, JsonBankList.class);
            List<JsonBankList.DataBean> beans = jsonBankList.getData();
            // Null data leaves the adapter showing its earlier list; an empty list clears it and
            // shows the data_empty layout.
            if (beans == null) {
                return;
            }
            adapter.setNewData(beans);
            if (beans.size() == 0) {
                adapter.setEmptyView(R.layout.data_empty);
            }
        }
    }

}
