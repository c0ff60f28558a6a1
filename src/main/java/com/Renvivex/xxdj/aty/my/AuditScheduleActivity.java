/*
 * Shows the driver's verification review status. On create it asks DriverApi for the verification
 * details. onSuccess parses the reply, caches it, records the state in AppState and picks a
 * status image from the state value. For any state other than "0" or "1" it also shows a retry
 * button and the review remark. The button opens the edit-verification route and closes this
 * screen. A network retry repeats the same request.
 */
package com.Renvivex.xxdj.aty.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxdj.json.JsonDriverVerifyDetails;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import app.driver.api.DriverApi;
import app.util.PrefsUtil;
import app.util.StringUtils;
import app.shared.state.AppState;

/**
 * ARouter builds this activity from the route path "/audit/auditSchedule".
 */
@Route(path = "/audit/auditSchedule")
public class AuditScheduleActivity extends BaseActivity {
    @BindView(R.id.verify_img)
    public ImageView verifyImg;
    @BindView(R.id.remark)
    public TextView remarkTv;
    @BindView(R.id.fail_btn)
    public Button fail_btn;

    // Status images indexed by the verify state: in review, approved, rejected
    public int[] img = {R.mipmap.ic_shenhezhong, R.mipmap.ic_yitongguo, R.mipmap.ic_yijujue};

    @Override
    public int getLayoutId() {
        return R.layout.activity_audit_schedule;
    }

    @Override
    public void initView() {
        title.setText("审核进度");
        // The presenter must be set before onCreate sends its request below, or that call has no
        // presenter to use.
        this.presenter = new DriverApi(this, this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.presenter.getDriverVerifyDetails();
    }

    @Override
    public void onSuccess(String what, String data) {
        super.onSuccess(what, data);
        // Replies are matched by substring, so any key that contains "getDriverVerifyDetails" is
        // handled here.
        if (what.contains("getDriverVerifyDetails")) {
            JsonDriverVerifyDetails driverVerifyDetails = this.gson.fromJson(data,
                    JsonDriverVerifyDetails.class);
            JsonDriverVerifyDetails.DataBean dataBean = driverVerifyDetails.getData();
            // If the reply has no data, none of the views, the prefs or AppState change.
            if (dataBean == null) {
                return;
            }
            // The whole DataBean is stored as its toString() text under the key "VERIFY_DE".
            PrefsUtil.putDriverDetail(this, "VERIFY_DE", dataBean.toString());
            AppState.getInstance().verifyStatus = dataBean.getVerifyStatus().getVal();
            // pos is the index into img. State "2" gives img[2]. A value that is not an integer
            // throws here, and one outside 0..2 throws at the setImageResource call.
            int pos = Integer.parseInt(dataBean.getVerifyStatus().getVal());
            String remark = dataBean.getVerifyRemarks();
            // Example: state "2" shows fail_btn and, when the remark is non-empty, writes it into
            // remarkTv. States "0" and "1" hide the button and leave remarkTv unchanged.
            if ("1".equals(dataBean.getVerifyStatus().getVal()) || "0".equals(dataBean.getVerifyStatus().getVal())) {
                this.fail_btn.setVisibility(View.GONE);
            } else {
                this.fail_btn.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(remark)) {
                    remarkTv.setText(remark);
                }
            }
            verifyImg.setImageResource(img[pos]);
        }
    }


    @OnClick(R.id.fail_btn)
    public void onViewClicked() {
        // Navigation happens only when isOffline() returns false. Otherwise the click
        // does nothing.
        if (!isOffline()) {
            ARouter.getInstance().build("/data/editDriverVerifyDataAty").navigation();
            // finish() closes this screen once the edit screen has been opened.
            finish();
        }
    }

    @Override
    public void onNetworkRetry() {
        super.onNetworkRetry();
        // Sends the same details request again after the base class's retry handling.
        this.presenter.getDriverVerifyDetails();
    }
}
