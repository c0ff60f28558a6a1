/*
 * Lets a user photograph up to nine images for a promotion, upload each one, and submit the
 * returned server hashes together with a promote code. Tapping slot n opens the camera through
 * takePhoto, whose callback records the slot and compressed file path in imageIndex and imagePath
 * before uploading. onSuccess reads those fields back, stores the hash and local path in
 * preferences, shows the picture and reveals slot n+1. restoreImages reloads saved pictures when
 * the stored promotion code matches. The submit handler sends the nine stored hashes, and a
 * successful submit runs clear and returns to the main screen.
 */
package com.Renvivex.xxdj.aty.promotion;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.xxdj.base.BaseActivity;
import com.Renvivex.xxdj.json.JsonHashImg;
import com.Renvivex.xxly.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import app.driver.api.DriverApi;
import app.driver.common.image.ImageLoader;
import app.driver.common.image.ImageLoaderFactory;
import app.util.PrefsUtil;
import app.util.StringUtils;
import app.util.ToastUtil;

import java.io.File;
import java.util.List;

/**
 * Registered under this ARouter path, so other screens open it by path and supply the promote_code
 * extra read in initView.
 */
@Route(path = "/promotion/PromotionGoAty")
public class PromotionGoActivity extends BaseActivity {
    @BindView(R.id.one_img)
    public ImageView oneImg;
    @BindView(R.id.two_img)
    public ImageView twoImg;
    @BindView(R.id.three_img)
    public ImageView threeImg;
    @BindView(R.id.one_linear)
    public LinearLayout oneLinear;
    @BindView(R.id.four_img)
    public ImageView fourImg;
    @BindView(R.id.five_img)
    public ImageView fiveImg;
    @BindView(R.id.six_img)
    public ImageView sixImg;
    @BindView(R.id.seven_img)
    public ImageView sevenImg;
    @BindView(R.id.eight_img)
    public ImageView eightImg;
    @BindView(R.id.nine_img)
    public ImageView nineImg;
    /**
     * Slot number (1 to 9) of the photo whose upload is in flight; set in the camera callback and
     * read by onSuccess to choose which preference keys and view to update.
     */
    public int imageIndex;
    /**
     * Code passed in by the caller. It is saved as promotion_code when slot 1 uploads, compared
     * against that saved value in restoreImages, and sent first in addPromote.
     */
    public String promoteCode;
    /**
     * Compressed file path of the photo last sent for upload; stored as the slot's _img_url
     * preference on success and later deleted by clear.
     */
    public String imagePath;

    @Override
    public void initView() {
        // The presenter is built with this activity as its callback target, so upload and submit
        // responses arrive in onSuccess.
        presenter = new DriverApi(this, this);
        promoteCode = getIntent().getStringExtra("promote_code");
        title.setText("司机推广");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // restoreImages reads promoteCode, calling equals on it, and uses the bound image views,
        // so both must already be set when this line runs.
        restoreImages();
    }

    @OnClick({R.id.eight_img, R.id.five_img, R.id.four_img, R.id.nine_img, R.id.one_img, R.id.seven_img, R.id.six_img, R.id.three_img, R.id.two_img})
    public void onViewClicked(View view) {
        // Each image id maps to the slot number in its name; onSuccess relies on that number to
        // pick keys and views, so a new slot needs a matching case here and there.
        switch (view.getId()) {
            case R.id.eight_img:
                takePhoto(8);
                break;
            case R.id.five_img:
                takePhoto(5);
                break;
            case R.id.four_img:
                takePhoto(4);
                break;
            case R.id.nine_img:
                takePhoto(9);
                break;
            case R.id.one_img:
                takePhoto(1);
                break;
            case R.id.seven_img:
                takePhoto(7);
                break;
            case R.id.six_img:
                takePhoto(6);
                break;
            case R.id.three_img:
                takePhoto(3);
                break;
            case R.id.two_img:
                takePhoto(2);
                break;
        }
    }

    /**
     * Opens the camera for one image with compression on; index is the slot the result belongs to
     * and is captured by the callback.
     */
    public final void takePhoto(final int index) {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isAndroidQTransform(true)
                .compress(true)
                .loadImageEngine(ImageLoaderFactory.create())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Each returned item overwrites imageIndex and imagePath before its upload
                        // starts, so onSuccess attributes a response to whichever item was set
                        // last.
                        for (LocalMedia media : result) {
                            imageIndex = index;
                            imagePath = media.getCompressPath();

                            showCancelableWaitDialog("加载中...", true);
                            // The compressed path is uploaded, the same path that onSuccess stores
                            // as the slot's local file.
                            presenter.uploadImage(media.getCompressPath());
                        }
                    }

                    // Cancelling the camera sets no field and starts no upload, so the slot stays
                    // as it was.
                    @Override
                    public void onCancel() {
                    }
                });
    }
    @OnClick(R.id.promotion_submit)
    public void onViewClicked() {
        // Submission stops here whenever isOffline returns true.
        if (isOffline()) {
            return;
        }
        showCancelableWaitDialog("加载中...", true);

        // Every hash is read fresh from preferences, so the request includes any slot uploaded
        // earlier and still stored, not only those uploaded in this visit.
        presenter.addPromote(promoteCode
                , PrefsUtil.getString(this, "one_img")
                , PrefsUtil.getString(this, "two_img")
                , PrefsUtil.getString(this, "three_img")
                , PrefsUtil.getString(this, "four_img")
                , PrefsUtil.getString(this, "five_img")
                , PrefsUtil.getString(this, "six_img")
                , PrefsUtil.getString(this, "seven_img")
                , PrefsUtil.getString(this, "eight_img")
                , PrefsUtil.getString(this, "nine_img"));
    }

    //删除缓存的推广图片及其记录
    public final void clear() {
        // Each slot's local file and both its keys are removed only when a path is stored; a slot
        // holding a hash but no path keeps its hash. promotion_code is removed at the end
        // regardless.
        if (!StringUtils.isEmpty(PrefsUtil.getString(this,"one_img_url"))) {
            deleteFile(PrefsUtil.getString(this,"one_img_url"));
            PrefsUtil.remove(this, "one_img");
            PrefsUtil.remove(this, "one_img_url");
        }
        if (!StringUtils.isEmpty(PrefsUtil.getString(this,"two_img_url"))) {
            deleteFile(PrefsUtil.getString(this,"two_img_url"));
            PrefsUtil.remove(this, "two_img");
            PrefsUtil.remove(this, "two_img_url");
        }
        if (!StringUtils.isEmpty(PrefsUtil.getString(this,"three_img_url"))) {
            deleteFile(PrefsUtil.getString(this,"three_img_url"));
            PrefsUtil.remove(this, "three_img");
            PrefsUtil.remove(this, "three_img_url");
        }
        if (!StringUtils.isEmpty(PrefsUtil.getString(this,"four_img_url"))) {
            deleteFile(PrefsUtil.getString(this,"four_img_url"));
            PrefsUtil.remove(this, "four_img");
            PrefsUtil.remove(this, "four_img_url");
        }
        if (!StringUtils.isEmpty(PrefsUtil.getString(this,"five_img_url"))) {
            deleteFile(PrefsUtil.getString(this,"five_img_url"));
            PrefsUtil.remove(this, "five_img");
            PrefsUtil.remove(this, "five_img_url");
        }
        if (!StringUtils.isEmpty(PrefsUtil.getString(this,"six_img_url"))) {
            deleteFile(PrefsUtil.getString(this,"six_img_url"));
            PrefsUtil.remove(this, "six_img");
            PrefsUtil.remove(this, "six_img_url");
        }
        if (!StringUtils.isEmpty(PrefsUtil.getString(this,"seven_img_url"))) {
            deleteFile(PrefsUtil.getString(this,"seven_img_url"));
            PrefsUtil.remove(this, "seven_img");
            PrefsUtil.remove(this, "seven_img_url");
        }
        if (!StringUtils.isEmpty(PrefsUtil.getString(this,"eight_img_url"))) {
            deleteFile(PrefsUtil.getString(this,"eight_img_url"));
            PrefsUtil.remove(this, "eight_img");
            PrefsUtil.remove(this, "eight_img_url");
        }
        if (!StringUtils.isEmpty(PrefsUtil.getString(this,"nine_img_url"))) {
            deleteFile(PrefsUtil.getString(this,"nine_img_url"));
            PrefsUtil.remove(this, "nine_img");
            PrefsUtil.remove(this, "nine_img_url");
        }
        PrefsUtil.remove(this, "promotion_code");

    }

    //恢复缓存的图片
    public final void restoreImages() {
        // Nothing is restored unless the saved promotion_code equals this screen's code; pictures
        // cached under another code stay hidden, though their preferences remain.
        if (promoteCode.equals(PrefsUtil.getString(this, "promotion_code"))) {
            String oneUrl = PrefsUtil.getString(this, "one_img_url");
            String twoUrl = PrefsUtil.getString(this, "two_img_url");
            String threeUrl = PrefsUtil.getString(this, "three_img_url");
            String fourUrl = PrefsUtil.getString(this, "four_img_url");
            String fiveUrl = PrefsUtil.getString(this, "five_img_url");
            String sixUrl = PrefsUtil.getString(this, "six_img_url");
            String sevenUrl = PrefsUtil.getString(this, "seven_img_url");
            String eightUrl = PrefsUtil.getString(this, "eight_img_url");
            String nineUrl = PrefsUtil.getString(this, "nine_img_url");

            // Each loaded slot makes the next slot visible, the same reveal as onSuccess. For
            // example, saved paths for slots 1 and 2 show both pictures and expose slot 3. Slot 1
            // also writes promotion_code again with the value it was just matched against.
            if (!StringUtils.isEmpty(oneUrl)) {
                PrefsUtil.putString(this, "promotion_code", promoteCode);
                ImageLoader.load(this, new File(oneUrl), oneImg);
                twoImg.setVisibility(View.VISIBLE);
            }

            if (!StringUtils.isEmpty(twoUrl)) {
                threeImg.setVisibility(View.VISIBLE);
                ImageLoader.load(this, new File(twoUrl), twoImg);
            }

            if (!StringUtils.isEmpty(threeUrl)) {
                fourImg.setVisibility(View.VISIBLE);
                ImageLoader.load(this, new File(threeUrl), threeImg);
            }

            if (!StringUtils.isEmpty(fourUrl)) {
                fiveImg.setVisibility(View.VISIBLE);
                ImageLoader.load(this, new File(fourUrl), fourImg);
            }

            if (!StringUtils.isEmpty(fiveUrl)) {
                sixImg.setVisibility(View.VISIBLE);
                ImageLoader.load(this, new File(fiveUrl), fiveImg);
            }

            if (!StringUtils.isEmpty(sixUrl)) {
                sevenImg.setVisibility(View.VISIBLE);
                ImageLoader.load(this, new File(sixUrl), sixImg);
            }

            if (!StringUtils.isEmpty(sevenUrl)) {
                eightImg.setVisibility(View.VISIBLE);
                ImageLoader.load(this, new File(sevenUrl), sevenImg);
            }

            if (!StringUtils.isEmpty(eightUrl)) {
                nineImg.setVisibility(View.VISIBLE);
                ImageLoader.load(this, new File(eightUrl), eightImg);
            }

            if (!StringUtils.isEmpty(nineUrl)) {
                ImageLoader.load(this, new File(nineUrl), nineImg);
            }
        }
    }

    @Override
    public boolean deleteFile(String fileName) {
        try {
            File file = new File(fileName);
            if (file.isFile() && file.exists()) {
                return file.delete();
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion_go;
    }

    @Override
    public void onSuccess(String url, String result) {
        super.onSuccess(url, result);
        // The upload and submit checks are independent; a URL containing upload is treated as the
        // photo for slot imageIndex.
        if (url.contains("upload")) {
            try {
                JsonHashImg jsonGrabInfo = gson.fromJson(result, JsonHashImg.class);
                JsonHashImg.DataBean data = jsonGrabInfo.getData();
                // A response without data leaves the slot unchanged: no keys are written and the
                // next slot stays hidden.
                if (data == null)
                    return;
                String imgHash = data.getImgHash();
                // Keys follow the pattern <slot>_img for the server hash sent on submit and
                // <slot>_img_url for the local path used by restoreImages and clear. For example,
                // imageIndex 3 writes three_img and three_img_url, loads threeImg and shows
                // fourImg.
                switch (imageIndex) {
                    case 1:
                        // Only slot 1 stores promotion_code here, so restoreImages finds a match
                        // only after the first slot has uploaded.
                        PrefsUtil.putString(this, "promotion_code", promoteCode);
                        PrefsUtil.putString(this, "one_img", imgHash);
                        PrefsUtil.putString(this, "one_img_url", imagePath);
                        ImageLoader.load(this, new File(imagePath), oneImg);
                        twoImg.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        PrefsUtil.putString(this, "two_img", imgHash);
                        PrefsUtil.putString(this, "two_img_url", imagePath);
                        ImageLoader.load(this, new File(imagePath), twoImg);
                        threeImg.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        PrefsUtil.putString(this, "three_img", imgHash);
                        PrefsUtil.putString(this, "three_img_url", imagePath);
                        ImageLoader.load(this, new File(imagePath), threeImg);
                        fourImg.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        PrefsUtil.putString(this, "four_img", imgHash);
                        PrefsUtil.putString(this, "four_img_url", imagePath);
                        ImageLoader.load(this, new File(imagePath), fourImg);
                        fiveImg.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        PrefsUtil.putString(this, "five_img", imgHash);
                        PrefsUtil.putString(this, "five_img_url", imagePath);
                        ImageLoader.load(this, new File(imagePath), fiveImg);
                        sixImg.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        PrefsUtil.putString(this, "six_img", imgHash);
                        PrefsUtil.putString(this, "six_img_url", imagePath);
                        ImageLoader.load(this, new File(imagePath), sixImg);
                        sevenImg.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        PrefsUtil.putString(this, "seven_img", imgHash);
                        PrefsUtil.putString(this, "seven_img_url", imagePath);
                        ImageLoader.load(this, new File(imagePath), sevenImg);
                        eightImg.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        PrefsUtil.putString(this, "eight_img", imgHash);
                        PrefsUtil.putString(this, "eight_img_url", imagePath);
                        ImageLoader.load(this, new File(imagePath), eightImg);
                        nineImg.setVisibility(View.VISIBLE);
                        break;
                    // Slot 9 is the last, so nothing further is revealed.
                    case 9:
                        PrefsUtil.putString(this, "nine_img", imgHash);
                        PrefsUtil.putString(this, "nine_img_url", imagePath);
                        ImageLoader.load(this, new File(imagePath), nineImg);
                        break;
                }
            } catch (Exception e) {
                // Parse failures are logged and swallowed, leaving the slot as it was.
                e.printStackTrace();
            }
        }
        // Clearing before leaving removes promotion_code, so reopening this screen with the same
        // code restores no pictures.
        if (url.contains("addPromoteSubmit")) {
            clear();
            ToastUtil.show("上传成功");
            ARouter.getInstance().build("/app/MainAty").navigation();
            finish();
        }
    }
}
