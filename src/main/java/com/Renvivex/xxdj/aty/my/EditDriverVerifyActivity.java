/*
 * Shows and edits the driver's verification data: name, ID number, licence type, licence date,
 * remark and four photos. onCreate fills the form from a JSON string kept in preferences. Text
 * watchers and pickers copy input into string fields, and each photo slot goes through
 * PickSourceMenuListener and a result listener that uploads the image. onSuccess routes presenter
 * replies by API name and stores each uploaded image hash under the slot held in pickTarget. The
 * submit button sends all fields to editDriverVerify.
 */
package com.Renvivex.xxdj.aty.my;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxdj.json.JsonDriverCardMode;
import com.Renvivex.xxdj.json.JsonHashImg;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.kongzue.dialog.v3.BottomMenu;

import app.driver.api.DriverApi;
import app.driver.common.image.ImageLoader;
import app.util.PrefsUtil;
import app.util.ToastUtil;
import app.shared.state.AppState;
import app.util.StringUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/data/editDriverVerifyDataAty")
public class EditDriverVerifyActivity extends BaseActivity {

    @BindView(R.id.reall_name_edit)
    public AppCompatEditText reallNameEdit;
    @BindView(R.id.id_card_edit)
    public AppCompatEditText idCardEdit;
    @BindView(R.id.driving_card_edit)
    public TextView drivingCardEdit;
    @BindView(R.id.driving_time_edit)
    public TextView drivingTimeEdit;
    @BindView(R.id.remark)
    public EditText remark;
    @BindView(R.id.id_card_true)
    public ImageView idCardTrue;
    @BindView(R.id.ic_id_card_false)
    public ImageView icIdCardFalse;
    @BindView(R.id.ic_hand_id_card)
    public ImageView icHandIdCard;
    @BindView(R.id.drive_licence)
    public ImageView driveLicence;
    // 1: id card front, 2: id card back, 3: hand-held id card, 4: driving licence
    public int pickTarget;
    /**
     * Built once in onCreate by initTimePicker; the licence-date click only shows it.
     */
    public TimePickerView timePicker;
    /**
     * Path of the most recently picked image. It is set before the upload starts and read in
     * onSuccess to show the local file once the upload answers.
     */
    public String capturedImagePath = "";
    /**
     * Values sent on submit. The four hash fields stay empty until a photo is uploaded in this
     * session, and driverCardModeId and drivingTime are set only by the pickers, not by the stored
     * data.
     */
    public String idCardTrueHash = "", idCardFalseHash = "",
            driveLicenceHash = "", handIdCardHash = "",
            realName = "", idCard = "", driverCardName, drivingTime = "",
            remarkText = "", driverCardModeId = "";

    @Override
    public void initView() {
        title.setText("修改资料");
        // Replies to every presenter call come back through onSuccess below.
        presenter = new DriverApi(this, this);
        // Each watcher copies the whole text into its field after every change, so the submitted
        // value is whatever the box last held.
        reallNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                realName = s.toString();
            }
        });
        idCardEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                idCard = s.toString();
            }
        });
        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                remarkText = s.toString();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the stored-data check, so the date picker exists even when the early return
        // below is taken.
        initTimePicker();
        // Stored verification JSON; null means nothing was saved, and the form stays empty.
        String verifyData = PrefsUtil.getDriverDetail(getApplicationContext(), "VERIFY_DE");
        if (verifyData == null)
            return;
        // Nested objects are stored as JSON strings, so each is read with getString and parsed
        // again. A missing key throws JSONException, which is only logged, and every field after
        // the failing one stays unfilled.
        try {
            JSONObject json = new JSONObject(verifyData);
            // setText fires this box's TextWatcher when initView has already attached it, which
            // also fills realName; the same holds for idCard and remarkText.
            reallNameEdit.setText(json.getString("real_name"));
            idCardEdit.setText(json.getString("id_card"));
            JSONObject mode = new JSONObject(json.getString("driver_card_mode"));
            drivingCardEdit.setText(mode.getString("alias"));
            JSONObject time = new JSONObject(json.getString("driver_time"));
            drivingTimeEdit.setText(time.getString("Ymd"));
            remark.setText(json.getString("verify_remarks"));
            JSONObject image1 = new JSONObject(json.getString("id_card_portrait"));
            JSONObject image2 = new JSONObject(json.getString("id_card_china"));
            JSONObject image3 = new JSONObject(json.getString("driver_card"));
            JSONObject image4 = new JSONObject(json.getString("id_card_hold"));
            // The views show the stored server URLs, while the matching hash fields stay empty
            // until a new upload. Note the order: image4 (id_card_hold) goes to the hand-held view
            // and image3 (driver_card) to the licence view.
            ImageLoader.load(this, image1.getString("url"), idCardTrue);
            ImageLoader.load(this, image2.getString("url"), icIdCardFalse);
            ImageLoader.load(this, image4.getString("url"), icHandIdCard);
            ImageLoader.load(this, image3.getString("url"), driveLicence);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_data;
    }

    @OnClick({R.id.driving_card_edit, R.id.driving_time_edit, R.id.id_card_true,
            R.id.ic_id_card_false, R.id.ic_hand_id_card, R.id.drive_licence,
            R.id.edit_driver_verify_submit})
    public void onViewClicked(View view) {
        // Drops the click when StringUtils.isFastClick reports it as too soon after the last one.
        if (StringUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.driving_card_edit:
                // The list arrives later in onSuccess, which opens showDriverCardPicker.
                presenter.getDriverCardMode();
                break;
            case R.id.driving_time_edit:
                timePicker.show();
                break;
            case R.id.id_card_true:
                // Numbers 1 to 4 name the photo slot, as in the pickTarget comment. They travel
                // through PickSourceMenuListener and a result listener back to this activity.
                showPickMenu(1);
                break;
            case R.id.ic_id_card_false:
                showPickMenu(2);
                break;
            case R.id.ic_hand_id_card:
                showPickMenu(3);
                break;
            case R.id.drive_licence:
                showPickMenu(4);
                break;
            case R.id.edit_driver_verify_submit:
                // All fields go out as they stand, including empty strings for any slot or picker
                // left untouched. The reply is handled under editDriverVerifySubmit in onSuccess.
                showCancelableWaitDialog("加载中...",true);
                presenter.editDriverVerify(
                        realName,
                        idCard,
                        driverCardModeId,
                        drivingTime,
                        remarkText,
                        idCardTrueHash,
                        idCardFalseHash,
                        driveLicenceHash,
                        handIdCardHash);
                break;

        }
    }

    public final void initTimePicker() {
        TimePickerBuilder build = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date sel, View v) {
                // Formats the picked day as a four-digit year, two-digit month and two-digit day
                // joined by hyphens, then both shows it and keeps it for submit.
                final String res = new SimpleDateFormat("yyyy-MM-dd").format(sel);
                drivingTimeEdit.setText(res);
                drivingTime = res;
            }
        });
        // Only the year, month and day columns are shown; the label array follows the same
        // six-column order.
        build.setType(new boolean[]{true, true, true, false, false, false});
        build.setCancelText("取消");
        build.setSubmitText("确定");
        build.setContentTextSize(14);
        build.setTitleSize(14);
        build.setTitleText("选择时间");
        build.setOutSideCancelable(true);
        build.isCyclic(true);
        build.setTitleBgColor(Color.WHITE);
        build.setTitleColor(Color.BLACK);
        build.setSubmitColor(Color.BLUE);
        build.setCancelColor(Color.BLUE);
        build.setLabel("年", "月", "日", "", "", "");
        build.isCenterLabel(false);
        timePicker = build.build();
    }

    /**
     * target is the photo slot, 1 to 4. Menu index 0 opens the gallery and index 1 the camera,
     * matching the switch in PickSourceMenuListener.
     */
    public final void showPickMenu(int target) {
        BottomMenu.show(this, new String[]{"相册", "拍照"},
                new PickSourceMenuListener(EditDriverVerifyActivity.this, target));
    }

    public final void showDriverCardPicker(final List<JsonDriverCardMode.DataBean> list) {
        // A null list shows no picker.
        if (list == null) return;
        OnOptionsSelectListener callback = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int postion1, int postion2, int postion3, View v) {
                // postion1 indexes the single column filled from list. The displayed name and the
                // type kept as driverCardModeId both come from that same entry.
                driverCardName = list.get(postion1).getName().toString();
                driverCardModeId = list.get(postion1).getType();
                drivingCardEdit.setText(driverCardName);
            }
        };
        OptionsPickerView<JsonDriverCardMode.DataBean> build = new OptionsPickerBuilder(this, callback).build();
        // A single column; the second and third lists are null.
        build.setPicker(list, null, null);
        build.show();
    }

    @Override
    public void onSuccess(String api, String response) {
        super.onSuccess(api, response);
        // Replies are routed by substring of the API name and the first match wins, so the order
        // of these checks matters whenever one name contains another.
        if (api.contains("getDriverCardMode")) {
            showDriverCardPicker(gson.fromJson(response, JsonDriverCardMode.class).getData());
        } else if (api.contains("upload")) {
            // pickTarget and capturedImagePath here hold whatever the most recent result listener
            // set when its upload began.
            JsonHashImg.DataBean bean = gson.fromJson(response, JsonHashImg.class).getData();
            // The hash is kept for submit, and the preview switches from the server URL to the
            // local compressed file.
            if (pickTarget == 1) {
                idCardTrueHash = bean.getImgHash();
                ImageLoader.load(EditDriverVerifyActivity.this, new File(capturedImagePath), idCardTrue);
            } else if (pickTarget == 2) {
                idCardFalseHash = bean.getImgHash();
                ImageLoader.load(EditDriverVerifyActivity.this, new File(capturedImagePath), icIdCardFalse);
            } else if (pickTarget == 3) {
                handIdCardHash = bean.getImgHash();
                ImageLoader.load(EditDriverVerifyActivity.this, new File(capturedImagePath), icHandIdCard);
            } else if (pickTarget == 4) {
                driveLicenceHash = bean.getImgHash();
                ImageLoader.load(EditDriverVerifyActivity.this, new File(capturedImagePath), driveLicence);
            }
        } else if (api.contains("editDriverVerifySubmit")) {
            ToastUtil.show("修改成功，请等待审核！");
            // Marks the verification as pending with status "0" in shared state before closing the
            // screen.
            AppState.getInstance().verifyStatus="0";
            finish();
        }
    }
}
