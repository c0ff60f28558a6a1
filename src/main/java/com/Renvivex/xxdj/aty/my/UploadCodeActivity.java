/*
 * Lets the user pick or take a payment-code picture for one of two image slots, upload it, submit
 * the returned hash as that slot's collection image, and show the local file once the server
 * confirms. A tap on code_wx or code_zfb calls showPickMenu with type 1 or 2. PhotoMenuListener
 * then opens the gallery or camera, and its result listeners store imagePath and uploadType on the
 * activity before calling presenter.uploadImage. onSuccess then runs two steps keyed by the
 * request url: the upload reply yields an image hash for editCollectionImage or
 * editCollectionImageAl, and an editCollectionImgSubmit reply with code 200 draws imagePath into
 * the matching view. Both steps read the fields set by the latest pick.
 */
package com.Renvivex.xxdj.aty.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxdj.json.JsonHashImg;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import app.driver.api.DriverApi;
import app.driver.common.image.ImageLoader;
import app.driver.common.image.ImageLoaderFactory;
import app.model.NamePair;
import app.util.PrefsUtil;
import app.util.StringUtils;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传微信、支付宝收款码页面
 */
@Route(path = "/upload/uploadAty")
public class UploadCodeActivity extends BaseActivity {
    /**
     * Bound by UploadCodeActivity_ViewBinding, which also sends its clicks to onViewClicked;
     * initView fills it from the path stored under the preference key wxpayImg when that is not
     * empty.
     */
    @BindView(R.id.code_wx)
    public ImageView code_wx;
    /**
     * Bound and clicked like code_wx; initView fills it from the preference key alipayImg.
     */
    @BindView(R.id.code_zfb)
    public ImageView code_zfb;
    /**
     * Kept until the submit reply so the confirmed picture can be shown from the local file.
     */
    public String imagePath;//所选图片的压缩路径
    /**
     * -1 until a picture comes back, then 1 for WeChat or 2 for Alipay. onSuccess handles any
     * value other than 1 as the Alipay code.
     */
    public int uploadType = -1;
    /**
     * Carries the slot type from showPickMenu into the picture listeners, so the type reaches the
     * activity only when a picture actually comes back.
     */
    private static class PhotoMenuListener implements OnMenuItemClickListener {

        private final UploadCodeActivity activity;
        private final int uploadType;

        PhotoMenuListener(final UploadCodeActivity activity, final int uploadType) {
            this.activity = activity;
            this.uploadType = uploadType;
        }

        @Override
        public void onClick(final String text, final int index) {
            // The index follows the menu array in showPickMenu: 0 opens the gallery, 1 opens the
            // camera, and any other index does nothing.
            switch (index) {
                case 0:
                    // Compression is on so getCompressPath gives a file to upload, and
                    // maxSelectNum(1) limits the gallery to a single pick.
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(ImageLoaderFactory.create())
                            .isAndroidQTransform(true)
                            .compress(true)
                            .maxSelectNum(1)
                            .forResult(new GalleryResultListener(this));
                    break;
                case 1:
                    PictureSelector.create(activity)
                            .openCamera(PictureMimeType.ofImage())
                            .isAndroidQTransform(true)
                            .compress(true)
                            .loadImageEngine(ImageLoaderFactory.create())
                            .forResult(new CameraResultListener(this));
                    break;
            }
        }

        /**
         * Reaches both the activity and the slot type through the menu listener it holds.
         */
        private static class GalleryResultListener implements OnResultCallbackListener<LocalMedia> {

            private final PhotoMenuListener menuListener;

            GalleryResultListener(final PhotoMenuListener menuListener) {
                this.menuListener = menuListener;
            }

            @Override
            public void onResult(final List<LocalMedia> result) {
                // Each returned item sets the shared fields and starts its own upload, so the last
                // item's path and type are the ones the submit reply uses.
                for (final LocalMedia media : result) {
                    menuListener.activity.imagePath = media.getCompressPath();
                    menuListener.activity.uploadType = menuListener.uploadType;
                    menuListener.activity.showCancelableWaitDialog("上传图片...", true);
                    menuListener.activity.presenter.uploadImage(media.getCompressPath());
                }
            }

            /**
             * Cancelling leaves imagePath and uploadType as an earlier pick left them.
             */
            @Override
            public void onCancel() {
            }
        }

        /**
         * Does the same steps as the gallery listener; the two fields are set in the other order,
         * which does not matter because both are set before the upload starts.
         */
        private static class CameraResultListener implements OnResultCallbackListener<LocalMedia> {

            private final PhotoMenuListener menuListener;

            CameraResultListener(final PhotoMenuListener menuListener) {
                this.menuListener = menuListener;

            }

            @Override
            public void onResult(final List<LocalMedia> result) {
                for (final LocalMedia media : result) {
                    menuListener.activity.uploadType = menuListener.uploadType;
                    menuListener.activity.imagePath = media.getCompressPath();
                    menuListener.activity.showCancelableWaitDialog("上传图片...", true);
                    menuListener.activity.presenter.uploadImage(media.getCompressPath());
                }
            }

            @Override
            public void onCancel() {
            }
        }
    }

    /**
     * 拍照/相册获取图片菜单 0-相册 1-拍照
     * @param type
     *            请求类型 1-微信 2-支付宝
     */
    public final void showPickMenu(final int type) {
        // The entry order fixes the index PhotoMenuListener receives: 0 for the gallery, 1 for the
        // camera.
        final String[] menu = {"相册", "拍照"};
        BottomMenu.show(this,  menu, new PhotoMenuListener(this, type));
    }

    @Override
    public void initView() {
        title.setText("我的收款码");
        // presenter must exist before any pick returns, since the result listeners call
        // presenter.uploadImage.
        presenter = new DriverApi(this, this);
        // Any exception while reading preferences or loading an image is swallowed, and the views
        // keep what the layout gives them.
        try {
            String code_wx_path = PrefsUtil.getString(this, "wxpayImg");
            if (!StringUtils.isEmpty(code_wx_path)) {
                ImageLoader.load(this, code_wx_path, code_wx);
            }
            String code_alpay_path = PrefsUtil.getString(this, "alipayImg");
            if (!StringUtils.isEmpty(code_alpay_path)) {
                ImageLoader.load(this, code_alpay_path, code_zfb);
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSuccess(String url, String object) {
        super.onSuccess(url, object);

        // Matching is by substring of the url, so a url holding both words runs both blocks. For
        // uploadType, 1 goes to editCollectionImage and any other value, including -1, goes to
        // editCollectionImageAl.
        if (url.contains("upload")) {
            JsonHashImg json_head = gson.fromJson(object, JsonHashImg.class);
            //图片上传成功
            String url_head = json_head.getData().getImgHash();
            if (uploadType == 1) {
                presenter.editCollectionImage(url_head);
            } else {
                presenter.editCollectionImageAl(url_head);
            }
        }
        if (url.contains("editCollectionImgSubmit")) {
            //刷新收款码
            try {
                JSONObject jsonObject = new JSONObject(object);
                String code = jsonObject.getString("code");
                // Only the string code "200" refreshes; an empty imagePath skips both the image
                // load and the event.
                if ("200".equals(code)) {
                    if (!StringUtils.isEmpty(imagePath)) {
                        if (uploadType == 1) {
                            ImageLoader.load(this, new File(imagePath), code_wx);
                        } else {
                            ImageLoader.load(this, new File(imagePath), code_zfb);
                        }
                        // Announces a NamePair tagged user_updata_img so EventBus subscribers can
                        // refresh their copy of the image.
                        EventBus.getDefault().post(new NamePair("user_updata_img"));
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The type passed to showPickMenu here, 1 for code_wx and 2 for code_zfb, is the value later
     * stored in uploadType.
     */
    @OnClick({R.id.code_wx, R.id.code_zfb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_wx:
                showPickMenu(1);
                break;
            case R.id.code_zfb:
                showPickMenu(2);
                break;
            default:
                break;
        }
    }
}
