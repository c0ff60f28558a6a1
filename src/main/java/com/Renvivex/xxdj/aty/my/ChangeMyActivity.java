/*
 * Profile editing screen for the driver. It first fills its text views from values saved in
 * PrefsUtil. Each tap changes one value through an input dialog, a bottom menu, the city picker or
 * the image picker, then sends all seven pending values through presenter.editDriverInfo. An
 * avatar goes through two requests: uploadImage returns a hash in an "upload" reply, and that hash
 * is then submitted. Every reply clears the pending values first. An "editDriverSubmit" reply
 * updates one text view and posts a NamePair("user_change") on EventBus. registerEventBus in
 * onCreate is paired with unregisterEventBus in onDestroy.
 */
package com.Renvivex.xxdj.aty.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.base.BaseNoTitleActivity;
import com.Renvivex.xxdj.json.JsonChangeMyInfo;
import com.Renvivex.xxdj.json.JsonHashImg;
import com.Renvivex.xxdj.newadd.newaty.ChoseCityActivity;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.InputDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import app.driver.api.DriverApi;
import app.model.NamePair;
import app.driver.common.image.ImageLoader;
import app.driver.common.image.ImageLoaderFactory;
import app.util.PrefsUtil;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/changeMy/ChangeMyAty")
public class ChangeMyActivity extends BaseNoTitleActivity {
    @BindView(R.id.user_name_number)
    public TextView userNameNumber;
    @BindView(R.id.user_sex_number)
    public TextView userSexNumber;
    @BindView(R.id.user_phone_number)
    public TextView userPhoneNumber;
    @BindView(R.id.city_code_number)
    public TextView cityCodeNumber;
    @BindView(R.id.urgent_name_number)
    public TextView urgentNameNumber;
    @BindView(R.id.urgent_phone_number)
    public TextView urgentPhoneNumber;
    @BindView(R.id.address_number)
    public TextView addressNumber;
    @BindView(R.id.user_name)
    public TextView userName;
    @BindView(R.id.urgent_name)
    public TextView urgentName;
    @BindView(R.id.urgent_phone)
    public TextView urgentPhone;
    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.user_img_value)
    public ImageView user_img_value;

    /**
     * Pending values sent together by submitChanges. resetFields clears them after every reply, so
     * usually only the value just edited is non-empty.
     */
    public String userNameValue = "";
    public String cityCodeValue = "";
    /**
     * Not cleared by resetFields. It keeps the picked city's name until the submit reply displays
     * it.
     */
    public String cityNameValue = null;
    public String sexValue = "";
    public String urgentNameValue = "";
    public String urgentPhoneValue = "";
    public String addressValue = "";
    public String imageHashValue = "";


    /**
     * Clears every pending value except cityNameValue.
     */
    public final void resetFields() {
        this.userNameValue = this.cityCodeValue = this.sexValue = this.urgentNameValue = this.urgentPhoneValue =
                this.addressValue =this.imageHashValue= "";
    }

    @Override
    public void initViews() {
        presenter = new DriverApi(this, this);
        loadSavedInfo();
    }

    public final void loadSavedInfo() {
        // nullToEmpty keeps a missing pref from reaching setText as null.
        userNameNumber.setText(StringUtils.nullToEmpty(PrefsUtil.getString(this, "userName")));
        userSexNumber.setText(StringUtils.nullToEmpty(PrefsUtil.getString(this, "userSex")));
        userPhoneNumber.setText(StringUtils.nullToEmpty(PrefsUtil.getString(this, "userPhone")));
        cityCodeNumber.setText(StringUtils.nullToEmpty(PrefsUtil.getString(this, "userCity")));
        urgentNameNumber.setText(StringUtils.nullToEmpty(PrefsUtil.getString(this, "urgentName")));
        urgentPhoneNumber.setText(StringUtils.nullToEmpty(PrefsUtil.getString(this, "urgentPhone")));
        addressNumber.setText(StringUtils.nullToEmpty(PrefsUtil.getString(this, "urgentAddress")));

        // Any saved avatar value containing "http" is loaded as a remote image. Anything else
        // shows the default user_center_user_img.
        if (PrefsUtil.getString(this, "userImg").contains("http")) {
            ImageLoader.load(this, PrefsUtil.getString(this, "userImg"), user_img_value);
        } else {
            ImageLoader.load(this, R.mipmap.user_center_user_img, user_img_value);
        }
    }

    /**
     * One handler for nine ids, dispatched on v.getId().
     */
    @OnClick({R.id.user_name_number, R.id.user_sex, R.id.city_code, R.id.urgent_name, R.id.urgent_phone, R.id.address_number,R.id.finish,R.id.user_img,R.id.user_phone_number})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.user_phone_number:
                // The number shown is the one the change screens send the first code to.
                if (!isOffline()) {
                    ARouter.getInstance().build("/chang/ChangePhoneOne").withString("phone", userPhoneNumber.getText().toString().trim()).navigation();
                }
                break;
            case R.id.user_img:
                // Every editing case opens its chooser or dialog only when isOffline()
                // returns false. Only the finish case runs without that check.
                if (!isOffline()) {
                    showChooser(2);
                }
                break;
            case R.id.finish:
                // Same NamePair("user_updata_img") call as the back-key path, so both ways of
                // leaving the screen behave alike.
                EventBus.getDefault().post(new NamePair("user_updata_img"));
                finish();
                break;
            case R.id.user_name_number:
                if (!isOffline()) {
                    // The prompt is built from the label view's text (userName), not from the
                    // current value in userNameNumber.
                    showEditDialog(1, userName.getText().toString().trim());
                }
                break;
            case R.id.user_sex:
                if (!isOffline()) {
                    showChooser(1);
                }
                break;
            case R.id.city_code:
                if (!isOffline()) {
                    Intent intent = new Intent(this, ChoseCityActivity.class);
                    // Request code 2021 is the one onActivityResult checks for.
                    startActivityForResult(intent, 2021);
                }
                break;
            case R.id.urgent_name:
                if (!isOffline()) {
                    showEditDialog(2, urgentName.getText().toString().trim());
                }
                break;
            case R.id.urgent_phone:
                if (!isOffline()) {
                    showEditDialog(3, urgentPhone.getText().toString().trim());
                }
                break;
            case R.id.address_number:
                if (!isOffline()) {
                    showEditDialog(4, address.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent, such as a cancelled picker, is ignored.
        if (data == null) return;
        if (requestCode == 2021 && resultCode == RESULT_OK) {
            try {
                // A null "city_code" extra, or one shorter than two characters, throws in the
                // substring step below. The catch then skips submitChanges, and cityCodeValue
                // keeps the raw extra. Example: "320105" becomes "320100".
                this.cityCodeValue = data.getStringExtra("city_code");
                // Replace the last two digits with "00"
                this.cityCodeValue = this.cityCodeValue.substring(0,
                        this.cityCodeValue.length() - 2) + "00";
                this.cityNameValue = data.getStringExtra("city_name");

                // Sends the new city code. The other pending values are normally "" because the
                // last reply cleared them.
                submitChanges();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so setPhone is reachable only while the
        // activity exists.
        this.registerEventBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterEventBus(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (returns true) and takes the same exit as the finish button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new NamePair("user_updata_img"));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // type 1: sex menu, otherwise: avatar source menu
    public final void showChooser(int type) {
        if (type == 1) {
            List<CharSequence> list = new ArrayList<>();
            list.add("未知");
            list.add("男");
            list.add("女");
            BottomMenu.show(this, list, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    // The menu index is not the code sent: index 0 sends "2", index 1 sends "1"
                    // and index 2 sends "0".
                    switch (index) {
                        case 0:
                            sexValue = "2";
                            submitAfterEdit(ChangeMyActivity.this);
                            break;
                        case 1:
                            sexValue = "1";
                            submitAfterEdit(ChangeMyActivity.this);
                            break;
                        case 2:
                            sexValue = "0";
                            submitAfterEdit(ChangeMyActivity.this);
                            break;
                    }
                }
            });
        } else {
            List<CharSequence> list = new ArrayList<>();
            list.add("相册");
            list.add("拍照");
            BottomMenu.show(this, list, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    switch (index) {
                        case 0:
                            // Gallery pick limited to one compressed image. The upload below reads
                            // getCompressPath, which matches compress(true).
                            PictureSelector.create(ChangeMyActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(ImageLoaderFactory.create())
                                    .isAndroidQTransform(true)
                                    .compress(true)
                                    .maxSelectNum(1)
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            // Each picked image shows a cancelable wait dialog and
                                            // starts an upload. Its "upload" reply then drives the
                                            // submit in onSuccess.
                                            for (LocalMedia localMedia : result) {
                                                showUploadProgress(ChangeMyActivity.this, "上传图片...",
                                                        true);
                                                presenterForGallery(ChangeMyActivity.this).uploadImage(localMedia.getCompressPath());
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                            break;
                        case 1:
                            // Camera capture follows the same flow as the gallery, but shows its
                            // dialog through showProgress. Both helpers call
                            // showCancelableWaitDialog.
                            PictureSelector.create(ChangeMyActivity.this).openCamera(PictureMimeType.ofImage())
                                    .isAndroidQTransform(true)
                                    .compress(true)
                                    .loadImageEngine(ImageLoaderFactory.create()).forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    for (LocalMedia localMedia : result) {
                                        showProgress(ChangeMyActivity.this, "上传图片...", true);
                                        presenterForCamera(ChangeMyActivity.this).uploadImage(localMedia.getCompressPath());
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                            break;
                    }
                }
            });
        }
    }

    /**
     * Static forwarders called from the anonymous listener classes. Each one only passes the call
     * on to the instance member.
     */
    public static void submitAfterEdit(ChangeMyActivity activity) {
        activity.submitChanges();
    }

    public static DriverApi presenterForGallery(ChangeMyActivity activity) {
        return activity.presenter;
    }

    /**
     * Returns the same presenter as presenterForGallery.
     */
    public static DriverApi presenterForCamera(ChangeMyActivity activity) {
        return activity.presenter;
    }

    public static void showProgress(ChangeMyActivity activity, String message,
                                     boolean cancelable) {
        activity.showCancelableWaitDialog(message, cancelable);
    }

    /**
     * Each setter stores its value in the pending field and returns that value.
     */
    public static String setUserName(ChangeMyActivity activity, String value) {
        activity.userNameValue = value;
        return value;
    }

    public static String setSex(ChangeMyActivity activity, String value) {
        activity.sexValue = value;
        return value;
    }

    public static String setUrgentName(ChangeMyActivity activity, String value) {
        activity.urgentNameValue = value;
        return value;
    }

    public static String setUrgentPhone(ChangeMyActivity activity, String value) {
        activity.urgentPhoneValue = value;
        return value;
    }

    public static String setAddress(ChangeMyActivity activity, String value) {
        activity.addressValue = value;
        return value;
    }

    public static void showUploadProgress(ChangeMyActivity activity, String message,
                                           boolean cancelable) {
        activity.showCancelableWaitDialog(message, cancelable);
    }

    /**
     * Argument order is name, city code, image hash, sex, urgent name, urgent phone, address. It
     * must stay in step with editDriverInfo's parameters.
     */
    public final void submitChanges() {
        this.presenter.editDriverInfo(this.userNameValue,
                this.cityCodeValue, this.imageHashValue,
                this.sexValue,
                this.urgentNameValue, this.urgentPhoneValue, this.addressValue);
    }

    @Override
    public void onSuccess(String what, String data) {
        super.onSuccess(what, data);
        // Runs before the reply is dispatched, so pending values are cleared even by unrelated
        // replies. For an upload, the hash is set after the reset, so that submit carries only the
        // image hash.
        this.resetFields();
        if (what.contains("upload")) {
            JsonHashImg jsonHashImg = this.gson.fromJson(data, JsonHashImg.class);
            this.imageHashValue = jsonHashImg.getData().getImgHash();
            this.submitChanges();
        } else if (what.contains("editDriverSubmit")) {
            JsonChangeMyInfo jsonChangeMyInfo = this.gson.fromJson(data,
                    JsonChangeMyInfo.class);
            JsonChangeMyInfo.DataBean dataBean = jsonChangeMyInfo.getData();
            if (dataBean == null) {
                return;
            }
            // Only the first non-empty field in the reply updates a view. A reply with both
            // userName and address filled updates only the name. The city case shows cityNameValue
            // from the picker, not the returned code.
            if (!StringUtils.isEmpty(dataBean.getName())) {
                userNameNumber.setText(dataBean.getName());
            } else if (!StringUtils.isEmpty(dataBean.getArea())) {
                cityCodeNumber.setText(cityNameValue);
            } else if (dataBean.getSex() != null) {
                // Shows the sex value exactly as returned, without mapping it back to a menu
                // label.
                userSexNumber.setText(dataBean.getSex().getAlias());
            } else if (!StringUtils.isEmpty(dataBean.getUrgentName())) {
                urgentNameNumber.setText(dataBean.getUrgentName());
            } else if (!StringUtils.isEmpty(dataBean.getUrgentPhone())) {
                urgentPhoneNumber.setText(dataBean.getUrgentPhone());
            } else if (!StringUtils.isEmpty(dataBean.getAddress())) {
                addressNumber.setText(dataBean.getAddress());
            } else if (dataBean.getLogoImg() != null) {
                // Same rule as loadSavedInfo: a value containing "http" is loaded as a URL,
                // anything else gets the default avatar.
                if (dataBean.getLogoImg().getUrl().contains("http")) {
                    ImageLoader.load(this, dataBean.getLogoImg().getUrl(), user_img_value);
                } else {
                    ImageLoader.load(this, R.mipmap.user_center_user_img, user_img_value);
                }
            }
            // Runs for every "editDriverSubmit" reply that has data, whichever field changed.
            EventBus.getDefault().post(new NamePair("user_change"));
        }
    }

    public final void showEditDialog(final int type, final String info) {
        InputInfo inputInfo;
        // Maximum lengths: type 1 name 6, type 2 urgent name 4, type 3 urgent phone 11 numeric
        // characters, anything else (address) 25.
        if (type == 1) {
            inputInfo = new InputInfo();
            inputInfo.setMAX_LENGTH(6);
        } else if (type == 2) {
            inputInfo = new InputInfo();
            inputInfo.setMAX_LENGTH(4);
        } else if (type == 3) {
            inputInfo = new InputInfo();
            inputInfo.setMAX_LENGTH(11);
            inputInfo.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            inputInfo = new InputInfo();
            inputInfo.setMAX_LENGTH(25);
        }

        // The prompt text is "请输入" followed by the label passed in as info.
        InputDialog.show(this, "提示", "请输入" + info, "确定", "取消")
                .setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                        // Each case stores the typed text in its pending field and then submits
                        // all pending values. Any other type stores nothing.
                        switch (type) {
                            case 1:
                                setUserName(ChangeMyActivity.this, inputStr);
                                submitAfterEdit(ChangeMyActivity.this);
                                break;
                            case 2:
                                setUrgentName(ChangeMyActivity.this, inputStr);
                                submitAfterEdit(ChangeMyActivity.this);
                                break;
                            case 3:
                                setUrgentPhone(ChangeMyActivity.this, inputStr);
                                submitAfterEdit(ChangeMyActivity.this);
                                break;
                            case 4:
                                setAddress(ChangeMyActivity.this, inputStr);

                                submitAfterEdit(ChangeMyActivity.this);
                                break;
                        }
                        return false;
                    }
                }).setInputInfo(inputInfo);
    }

    @Subscribe
    public void setPhone(NamePair namePair) {
        // Only a NamePair whose first value is "chang_phone" updates the phone view, using its
        // second value as the text. The pending values are left untouched.
        if ("chang_phone".equals(namePair.getFirst())) {
            userPhoneNumber.setText(namePair.getSecond());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_my;
    }
}
