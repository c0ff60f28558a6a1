/*
 * Driver verification form where the user enters a real name and ID number, picks a licence type
 * and licence date, and uploads four photos before submitting. Licence types are fetched through
 * presenter.getDriverCardMode and shown in a one-column picker. Each photo is chosen from the
 * gallery or camera through a bottom menu and uploaded through the presenter. onSuccess routes
 * each response by a substring of its URL: an upload response stores the returned image hash in
 * the field picked by uploadType and previews the local file from imagePath. Both of those fields
 * are overwritten on every pick, so each upload response is matched to the most recent pick.
 * Submit runs validateInput first, and a successful submit sets AppState's verifyStatus to "0" and
 * closes the screen.
 */
package com.Renvivex.xxdj.aty.my;

import android.graphics.Color;
import android.os.Bundle;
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
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import app.driver.common.image.ImageLoader;
import app.driver.common.image.ImageLoaderFactory;
import app.util.StringUtils;
import app.util.ToastUtil;
import app.shared.state.AppState;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.driver.api.DriverApi;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @description : 司机认证
 */
@Route(path = "/data/AddDriverVerifyDataAty")
public class AddDriverVerifyActivity extends BaseActivity {

    @BindView(R.id.reall_name_edit)
    public AppCompatEditText reallNameEdit;
    @BindView(R.id.id_card_edit)
    public AppCompatEditText idCardEdit;
    /**
     * Not typed into: its text comes only from the licence-type picker and is what validateInput
     * checks.
     */
    @BindView(R.id.driving_card_edit)
    public TextView drivingCardEdit;
    /**
     * Filled only by the time picker, as yyyy-MM-dd.
     */
    @BindView(R.id.driving_time_edit)
    public TextView drivingTimeEdit;
    @BindView(R.id.id_card_true)
    public ImageView idCardTrue;//身份证正面
    @BindView(R.id.ic_id_card_false)
    public ImageView icIdCardFalse;//身份证反面
    @BindView(R.id.ic_hand_id_card)
    public ImageView icHandIdCard;// 手持身份证照片
    @BindView(R.id.drive_licence)
    public ImageView driveLicence;//驾驶证

    @BindView(R.id.remark)
    public EditText remark;//备注

    /**
     * Like the other three fields below, it holds the imgHash from the upload response; all four
     * are sent on submit.
     */
    public String idCardFrontUrl; // 身份证正面
    public String idCardBackUrl;// 身份证反面
    public String handIdCardUrl;// 手持身份证照片
    public String driveLicenseUrl;// 驾驶证照片
    /**
     * The type of the chosen DataBean is sent to the server, while drivingCardName is only shown
     * on screen.
     */
    public String drivingCardId; // 驾驶证类型
    //选择驾照时间弹窗
    public TimePickerView timePicker;

    public String drivingCardName;

    public int uploadType;// 1.身份证正面 2.身份证反面 3.手持身份证照片 4驾照照片
    /**
     * Local compressed path of the latest picked image, used to show a preview once its upload
     * succeeds.
     */
    public String imagePath;// 已添加图片路径

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_data;
    }

    @Override
    public void initView() {
        title.setText("完善资料");
        // Every network call on this screen goes through presenter; onSuccess below tells the
        // responses apart by URL.
        presenter = new DriverApi(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // timePicker must exist before any tap on driving_time_edit calls show().
        initTimePicker();

    }

    @OnClick({R.id.driving_time_edit, R.id.id_card_true, R.id.ic_id_card_false, R.id.ic_hand_id_card, R.id.drive_licence, R.id.driving_card_edit, R.id.edit_driver_verify_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.driving_time_edit:
                // Each action below does nothing while isOffline() is true.
                if (!isOffline()) {
                    timePicker.show();
                }
                break;
            case R.id.id_card_true:
                if (!isOffline()) {
                    // The argument is the uploadType code: 1 ID front, 2 ID back, 3 handheld ID, 4
                    // licence.
                    showPickMenu(1);
                }
                break;
            case R.id.ic_id_card_false:
                if (!isOffline()) {
                    showPickMenu(2);
                }
                break;
            case R.id.ic_hand_id_card:
                if (!isOffline()) {
                    showPickMenu(3);
                }
                break;
            case R.id.drive_licence:
                if (!isOffline()) {
                    showPickMenu(4);
                }
                break;
            case R.id.driving_card_edit:
                if (!isOffline()) {
                    presenter.getDriverCardMode();
                }
                break;
            case R.id.edit_driver_verify_submit:
                // validateInput returns true on failure, hence the negation; an empty name gives a
                // toast and sends nothing.
                if (!isOffline() && !validateInput()) {
                    showCancelableWaitDialog("提交信息", false);
                    // The photo hashes are passed as front, back, licence, then handheld, which
                    // differs from the order of the fields.
                    presenter.addDriverVerify(
                            reallNameEdit.getText().toString().trim(),
                            idCardEdit.getText().toString().trim(),
                            drivingCardId,
                            drivingTimeEdit.getText().toString().trim(),
                            remark.getText().toString().trim(),
                            idCardFrontUrl, idCardBackUrl, driveLicenseUrl, handIdCardUrl);
                }
                break;
        }
    }

    /**
     * 弹出相册/拍照选择菜单
     */
    public final void showPickMenu(int uploadType) {
        // Menu index 0 opens the gallery and index 1 opens the camera; the listener keeps
        // uploadType for the pick callback.
        BottomMenu.show(this, new String[]{"相册", "拍照"}, new PhotoPickMenuListener(this, uploadType));
    }

    //    表单数据校验，不通过时返回true
    public final boolean validateInput() {
        // Checks run in a fixed order and stop at the first failure, so only one toast shows; if
        // the name is filled but the ID number is empty, only the ID toast appears.
        if (StringUtils.isEmpty(reallNameEdit.getText().toString().trim())) {
            ToastUtil.show("真实姓名不能为空");
            return true;
        }
        if (StringUtils.isEmpty(idCardEdit.getText().toString().trim())) {
            ToastUtil.show("身份证号不能为空");
            return true;
        }
        // Checks the displayed type name, which is set together with drivingCardId by the picker.
        if (StringUtils.isEmpty(drivingCardEdit.getText().toString().trim())) {
            ToastUtil.show("驾驶证类型不能为空");
            return true;
        }
        if (StringUtils.isEmpty(drivingTimeEdit.getText().toString().trim())) {
            ToastUtil.show("驾驶证领取时间不能为空");
            return true;
        }
        if (StringUtils.isEmpty(idCardFrontUrl)) {
            ToastUtil.show("身份证正面照不能为空");
            return true;
        }
        if (StringUtils.isEmpty(idCardBackUrl)) {
            ToastUtil.show("身份证反面照不能为空");
            return true;
        }
        if (StringUtils.isEmpty(driveLicenseUrl)) {
            ToastUtil.show("驾驶证不能为空");
            return true;
        }
        if (StringUtils.isEmpty(handIdCardUrl)) {
            ToastUtil.show("手持身份证照不能为空");
            return true;
        }
        return false;
    }


    // 选择驾照时间
    public final void initTimePicker() {
        //时间选择器
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Month and day are zero-padded by the pattern.
                String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                drivingTimeEdit.setText(time);
            }
        });
        // Only the year, month and day wheels are shown; the hour, minute and second wheels are
        // hidden.
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        timePickerBuilder.setCancelText("取消");
        timePickerBuilder.setSubmitText("确定");
        timePickerBuilder.setContentTextSize(14);
        timePickerBuilder.setTitleSize(14);
        timePickerBuilder.setTitleText("选择时间");
        timePickerBuilder.setOutSideCancelable(true);
        // Wheels wrap around at their ends.
        timePickerBuilder.isCyclic(true);
        timePickerBuilder.setTitleBgColor(Color.WHITE);
        timePickerBuilder.setTitleColor(Color.BLACK);
        timePickerBuilder.setSubmitColor(Color.BLUE);
        timePickerBuilder.setCancelColor(Color.BLUE);
        timePickerBuilder.setLabel("年", "月", "日", "", "", "");
        timePickerBuilder.isCenterLabel(false);
        timePicker = timePickerBuilder.build();

    }


    /**
     * A new instance is created for each menu, so it remembers which of the four photo slots that
     * menu was opened for.
     */
    class PhotoPickMenuListener implements OnMenuItemClickListener {
        private final AddDriverVerifyActivity activity;
        private final int uploadType;
//      1.身份证正面 2.身份证反面 3.手持身份证照片 4驾照照片

        PhotoPickMenuListener(AddDriverVerifyActivity activity, int uploadType) {
            this.activity = activity;
            this.uploadType = uploadType;
        }

        @Override
        public void onClick(String text, int index) {
            // Indexes other than 0 and 1 do nothing.
            if (index == 0) {
                // 相册
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(ImageLoaderFactory.create())
                        .isAndroidQTransform(true)
                        .compress(true)
                        .maxSelectNum(1)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                            // maxSelectNum(1) limits this to one item; uploadType and imagePath
                            // are set on the activity before the upload so that onSuccess files
                            // the response under the right slot.
                            for (LocalMedia media : result) {
                                activity.uploadType = uploadType;
                                activity.imagePath = media.getCompressPath();
                                activity.showCancelableWaitDialog("上传图片...", true);
                                activity.presenter.uploadImage(media.getCompressPath());
                            }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            } else if (index == 1) {
                //拍照
                PictureSelector.create(activity)
                        .openCamera(PictureMimeType.ofImage())
                        .isAndroidQTransform(true)
                        .compress(true)
                        .loadImageEngine(ImageLoaderFactory.create())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // Same steps as the gallery branch, uploading the compressed file.
                                for (LocalMedia media : result) {
                                    activity.uploadType = uploadType;
                                    activity.imagePath = media.getCompressPath();
                                    activity.showCancelableWaitDialog("上传图片...", true);
                                    activity.presenter.uploadImage(media.getCompressPath());
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        }
    }

    public final void showDriverCardPicker(List<JsonDriverCardMode.DataBean> driverCards) {
        // A null list from the server shows no picker.
        if (driverCards == null)
            return;
        OptionsPickerView<JsonDriverCardMode.DataBean> driverCardPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes driverCards because the picker was given that same list; only
                // the first column exists, so option2 and options3 are unused.
                drivingCardName = driverCards.get(options1).getName().toString();
                drivingCardId = driverCards.get(options1).getType();
                drivingCardEdit.setText(drivingCardName);
            }
        }).build();

        // Null second and third levels make the picker a single column.
        driverCardPicker.setPicker(driverCards, null, null);
        driverCardPicker.show();

    }

    @Override
    public void onSuccess(String url, String result) {
        super.onSuccess(url, result);
        // The first matching substring wins, so a URL containing "getDriverCardMode" is never
        // treated as an upload.
        if (url.contains("getDriverCardMode")) {
            JsonDriverCardMode json = gson.fromJson(result, JsonDriverCardMode.class);
            List<JsonDriverCardMode.DataBean> driverCards = json.getData();
            showDriverCardPicker(driverCards);
        } else if (url.contains("upload")) {
            JsonHashImg json = gson.fromJson(result, JsonHashImg.class);
            JsonHashImg.DataBean hashImg = json.getData();
            // uploadType picks the slot; for example, 3 stores the hash in handIdCardUrl and
            // previews into icHandIdCard, and any value other than 1 to 4 stores nothing.
            if (uploadType == 1) {
                idCardFrontUrl = hashImg.getImgHash();
                // The preview is loaded from the local file, not downloaded from the server.
                ImageLoader.load(this, new File(imagePath), idCardTrue);
            } else if (uploadType == 2) {
                idCardBackUrl = hashImg.getImgHash();
                ImageLoader.load(this, new File(imagePath), icIdCardFalse);
            } else if (uploadType == 3) {
                handIdCardUrl = hashImg.getImgHash();
                ImageLoader.load(this, new File(imagePath), icHandIdCard);
            } else if (uploadType == 4) {
                driveLicenseUrl = hashImg.getImgHash();
                ImageLoader.load(this, new File(imagePath), driveLicence);
            }
        } else if (url.contains("addDriverVerifySubmit")) {
            ToastUtil.show("提交成功，请等待审核！");
            // Updates the shared AppState before closing, so other screens can read the new status
            // value.
            AppState.getInstance().verifyStatus = "0";
            finish();
        }

    }
}
