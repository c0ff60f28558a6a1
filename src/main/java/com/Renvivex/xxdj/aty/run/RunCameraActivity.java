/*
 * Lets the driver photograph the goods in up to three slots and then confirm pickup over the
 * socket. A slot tap opens the camera through PictureSelector; the result sets the pending slot
 * and compressed path and uploads the image. The upload reply's hash goes to editProductImages in
 * that slot's position, and a 200 editProductImgSubmit reply stores the path and shows the
 * thumbnail. The pickup button needs slot one and sends legworkReceive with the location from
 * AppState. A success event sets the order status, returns the three paths with result code 10097
 * and closes.
 */
package com.Renvivex.xxdj.aty.run;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Renvivex.xxdj.base.BaseNoNetNoTitleActivity;
import com.Renvivex.xxdj.json.JsonHashImg;
import com.Renvivex.xxly.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import app.shared.state.AppState;
import app.driver.api.DriverApi;
import app.driver.common.image.ImageLoader;
import app.driver.common.image.ImageLoaderFactory;
import app.socket.SocketClient;
import app.util.StringUtils;
import app.util.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RunCameraActivity extends BaseNoNetNoTitleActivity {

    @BindView(R.id.run_camera_back)
    public ImageView runCameraBack;
    @BindView(R.id.top_title_layout)
    public RelativeLayout topTitleLayout;
    @BindView(R.id.run_camera_title)
    public TextView runCameraTitle;
    @BindView(R.id.upload_image_one)
    public ImageView uploadImageOne;
    @BindView(R.id.upload_image_two)
    public ImageView uploadImageTwo;
    @BindView(R.id.upload_image_three)
    public ImageView uploadImageThree;

    @Override
    public int getLayoutId() {
        return R.layout.run_camera_activity;
    }

    /**
     * Set only after the server confirms editProductImgSubmit; imageOnePath must be non-empty
     * before pickup can be sent.
     */
    public String imageOnePath = null;
    public String imageTwoPath = null;
    public String imageThreePath = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupStatusBar(this);
        // Paired with unregisterEventBus in onDestroy.
        registerEventBus(this);
    }

    @Override
    public void initViews() {
        // The camera callback and onSuccess both call this presenter.
        presenter = new DriverApi(this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
        // Stops the timeout watch started by the pickup button if the screen closes before the
        // socket replies.
        cancelWaitDialogAndTimer();
    }

    @OnClick({R.id.run_camera_back, R.id.upload_image_one, R.id.upload_image_two, R.id.upload_image_three, R.id.driver_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.run_camera_back:
                finish();
                break;
            case R.id.upload_image_one:
                takePhoto(1);
                break;
            case R.id.upload_image_two:
                takePhoto(2);
                break;
            case R.id.upload_image_three:
                takePhoto(3);
                break;
            case R.id.driver_goods:
                // Repeated fast taps return before any check or send.
                if (StringUtils.isFastClick()) return;
                if (StringUtils.isEmpty(imageOnePath)) {
                    ToastUtil.show("第一张图片为必传项");
                    return;
                }
                // The dialog stays up until onSocketEvent gets a successful legworkReceive.
                // onDestroy releases it otherwise.
                startServerTimeoutWatch(this, "上传中...");
                // Object values let the location fields go to Gson with their own types instead of
                // being forced to strings.
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("ws_mode", "legworkReceive");
                hashMap.put("legwork_order_code", AppState.getInstance().legworkOrderCode);
                hashMap.put("lat", AppState.getInstance().latitude);
                hashMap.put("lng", AppState.getInstance().longitude);
                hashMap.put("accuracy", AppState.getInstance().accuracy);
                hashMap.put("location_type", StringUtils.getLocationTypeName(AppState.getInstance().locationType));
                SocketClient.getInstance().send(gson.toJson(hashMap));
                break;
        }
    }

    @Override
    public void onSuccess(String url, String response) {
        super.onSuccess(url, response);
        // The two url checks are separate ifs, not else-if, so each reply is matched against both.
        if (url.contains("upload")) {
            JsonHashImg hashImg = gson.fromJson(response, JsonHashImg.class);
            String hash = hashImg.getData().getImgHash();
            // The hash goes in the position of its slot, with empty strings in the others; for
            // example, slot 2 sends ("", hash, "").
            if (currentImageIndex == 1)
                presenter.editProductImages(AppState.getInstance().legworkOrderCode, hash, "", "");
            else if (currentImageIndex == 2)
                presenter.editProductImages(AppState.getInstance().legworkOrderCode, "", hash, "");
            else
                presenter.editProductImages(AppState.getInstance().legworkOrderCode, "", "", hash);
        }
        if (url.contains("editProductImgSubmit")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if ("200".equals(jsonObject.getString("code"))) {
                    // Any index other than 1 or 2 falls to slot three; takePhoto only passes 1, 2
                    // or 3.
                    if (!StringUtils.isEmpty(currentImagePath)) {
                        if (currentImageIndex == 1) {
                            imageOnePath = currentImagePath;
                            ImageLoader.load(this, new File(currentImagePath), uploadImageOne);
                        } else if (currentImageIndex == 2) {
                            imageTwoPath = currentImagePath;
                            ImageLoader.load(this, new File(currentImagePath), uploadImageTwo);
                        } else {
                            imageThreePath = currentImagePath;
                            ImageLoader.load(this, new File(currentImagePath), uploadImageThree);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSocketEvent(String wsMode, String resultCode, String actionFail, String msg) {
        super.onSocketEvent(wsMode, resultCode, actionFail, msg);
        // Only a successful legworkReceive ends the screen; other socket events leave it open with
        // the dialog still up.
        if ("legworkReceive".equals(wsMode) && "success".equals(resultCode)) {
            AppState.getInstance().orderStatus = "pt_on_way_order";
            dismissLoadingDialog();
            Intent intent = new Intent();
            intent.putExtra("img_one", imageOnePath);
            intent.putExtra("img_two", imageTwoPath);
            intent.putExtra("img_three", imageThreePath);
            // Returns 10097 with all three paths; slots two and three are null if never filled.
            setResult(10097, intent);
            finish();
        }
    }

    /**
     * Pending slot and path shared between the camera callback and onSuccess; only one upload is
     * tracked, and replies apply to whatever was set last.
     */
    public int currentImageIndex = -1;
    public String currentImagePath;

    public final void takePhoto(final int index) {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isAndroidQTransform(true)
                .compress(true)
                .loadImageEngine(ImageLoaderFactory.create())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Every returned item is uploaded under the same slot, and
                        // currentImagePath ends up as the last item's path.
                        for (LocalMedia media : result) {
                            currentImageIndex = index;
                            currentImagePath = media.getCompressPath();
                            // A cancelable wait dialog is shown for each upload before the request
                            // is sent.
                            showCancelableWaitDialog("上传图片...",true);
                            presenter.uploadImage(media.getCompressPath());
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
