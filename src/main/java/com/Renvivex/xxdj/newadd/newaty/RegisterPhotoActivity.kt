/*
 * Collects four document photos for driver verification and submits them with the identity fields
 * passed in through the intent. Tapping a photo slot opens a bottom menu that offers album or
 * camera. The picked image is compressed, the activity records which slot is pending and its local
 * path, and the file is uploaded through the presenter. onSuccess stores the returned image hash
 * in the slot named by uploadTarget and shows the local file as a preview. The submit call is sent
 * only once all four hashes exist, and its response opens the success screen.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import app.driver.api.DriverApi
import com.Renvivex.xxdj.R
import com.Renvivex.xxdj.base.BaseActivity
import com.Renvivex.xxdj.json.JsonHashImg
import com.Renvivex.xxly.R as XxlyR
import com.kongzue.dialog.interfaces.OnMenuItemClickListener
import com.kongzue.dialog.v3.BottomMenu
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import app.driver.common.image.ImageLoader
import app.driver.common.image.ImageLoaderFactory
import app.util.ToastUtil
import java.io.File
import kotlinx.android.synthetic.main.layout_base.*

class RegisterPhotoActivity : BaseActivity() {
    // Identity fields are read from the intent in initView. The submit handler dereferences each
    // one with !!, so a missing extra throws when the user submits.
    var realName: String? = null
    var idCard: String? = null
    var driverCardMode: String? = null
    var area: String? = null
    var sex: String? = null

    /** 当前上传的证件：1 身份证正面，2 身份证国徽面，4 驾驶证主页，5 驾驶证副页 */
    var uploadTarget = 0
    // Path of the compressed image most recently sent for upload. onSuccess loads this file into
    // the image view for the slot in uploadTarget.
    var localPath: String? = null
    // Image hashes returned by the upload endpoint. Each stays null until that slot's upload
    // succeeds, and all four must be non-null before submission goes ahead.
    var idCardFrontUrl: String? = null
    var idCardChinaUrl: String? = null
    var driverCardFrontUrl: String? = null
    var driverCardBackUrl: String? = null

    override fun initView() {
        aty_title.text = "上传证件照片"
        realName = intent.getStringExtra("real_name")
        idCard = intent.getStringExtra("id_card")
        driverCardMode = intent.getStringExtra("driver_card_mode")
        area = intent.getStringExtra("area")
        sex = intent.getStringExtra("sex")
        // The checks run in a fixed order and stop at the first missing photo, so the user sees
        // one prompt at a time. The wait dialog shown here is dismissed in onSuccess.
        findViewById<Button>(R.id.regist_submit).setOnClickListener {
            if (isOffline) return@setOnClickListener
            if (idCardFrontUrl == null) {
                ToastUtil.show("请上传身份证正面照"); return@setOnClickListener
            }
            if (idCardChinaUrl == null) {
                ToastUtil.show("请上传身份证国徽面照"); return@setOnClickListener
            }
            if (driverCardFrontUrl == null) {
                ToastUtil.show("请上传驾驶证主页"); return@setOnClickListener
            }
            if (driverCardBackUrl == null) {
                ToastUtil.show("请上传驾驶证副页"); return@setOnClickListener
            }
            showCancelableWaitDialog("上传中...", true)
            presenter.addDriverVerifyV2(
                realName!!, idCard!!, driverCardMode!!, area!!, sex!!,
                idCardFrontUrl!!, idCardChinaUrl!!, driverCardFrontUrl!!, driverCardBackUrl!!
            )
        }
        // The presenter is created after the submit listener is attached but before any click can
        // run, so the listener always finds it set.
        presenter = DriverApi(this, this)
        // Each view passes its slot number into the menu. The number travels through
        // PhotoSourceListener to the result listeners and comes back to onSuccess through
        // uploadTarget.
        findViewById<ImageView>(R.id.id_card_front).setOnClickListener { showPickMenu(1) }
        findViewById<ImageView>(R.id.id_card_china).setOnClickListener { showPickMenu(2) }
        findViewById<ImageView>(R.id.driver_card_front).setOnClickListener { showPickMenu(4) }
        findViewById<ImageView>(R.id.driver_card_back).setOnClickListener { showPickMenu(5) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int = XxlyR.layout.activity_register_photo

    fun showPickMenu(target: Int) {
        BottomMenu.show(this, arrayOf("相册", "拍照"), PhotoSourceListener(this, target))
    }

    // Carries the activity and the chosen slot so the picker result listeners can reach both.
    private class PhotoSourceListener(
        val activity: RegisterPhotoActivity,
        val uploadTarget: Int
    ) : OnMenuItemClickListener {
        override fun onClick(text: String, index: Int) {
            // Index 0 is the first menu entry (album) and 1 is the second (camera). Any other
            // index does nothing.
            when (index) {
                0 -> {
                    // The gallery is limited to one image with compression on, so the result
                    // normally holds a single item whose compressPath is uploaded.
                    PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(ImageLoaderFactory.create()).isAndroidQTransform(true)
                        .compress(true).maxSelectNum(1)
                        .forResult(GalleryResultListener(this))
                }

                1 -> {
                    PictureSelector.create(activity).openCamera(PictureMimeType.ofImage())
                        .isAndroidQTransform(true).compress(true).loadImageEngine(ImageLoaderFactory.create())
                        .forResult(CameraResultListener(this))
                }
            }
        }
    }

    private class GalleryResultListener(private val photoSourceListener: PhotoSourceListener) :
        OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: List<LocalMedia>) {
            // uploadTarget and localPath are written before uploadImage because onSuccess reads
            // them to decide where the returned hash goes. An empty result list uploads nothing.
            for (media in result) {
                photoSourceListener.activity.uploadTarget = photoSourceListener.uploadTarget
                photoSourceListener.activity.localPath = media.compressPath
                photoSourceListener.activity.showCancelableWaitDialog("上传图片...", true)
                photoSourceListener.activity.presenter.uploadImage(media.compressPath)
            }
        }
        override fun onCancel() {}
    }

    // Handles camera results the same way as the gallery listener.
    private class CameraResultListener(private val photoSourceListener: PhotoSourceListener) :
        OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: List<LocalMedia>) {
            for (media in result) {
                photoSourceListener.activity.uploadTarget = photoSourceListener.uploadTarget
                photoSourceListener.activity.localPath = media.compressPath
                photoSourceListener.activity.showCancelableWaitDialog("上传图片...", true)
                photoSourceListener.activity.presenter.uploadImage(media.compressPath)
            }
        }
        override fun onCancel() {}
    }

    override fun onSuccess(url: String, json: String) {
        super.onSuccess(url, json)
        dismissTipDialog()
        // URLs are matched by substring, so this one callback handles both the image upload
        // responses and the final submit response.
        if (url.contains("upload")) {
            val imgHashJson: JsonHashImg = gson.fromJson(json, JsonHashImg::class.java)
            // Example: after tapping driver_card_front, uploadTarget is 4, so the hash goes to
            // driverCardFrontUrl and the local file is previewed in that view. Any other value,
            // such as the initial 0, stores nothing.
            when (uploadTarget) {
                1 -> {
                    idCardFrontUrl = imgHashJson.data.imgHash
                    ImageLoader.load(
                        this, File(
                            localPath
                        ), findViewById(R.id.id_card_front)
                    )
                }

                2 -> {
                    idCardChinaUrl = imgHashJson.data.imgHash
                    ImageLoader.load(
                        this, File(
                            localPath
                        ), findViewById(R.id.id_card_china)
                    )
                }

                4 -> {
                    driverCardFrontUrl = imgHashJson.data.imgHash
                    ImageLoader.load(
                        this, File(
                            localPath
                        ), findViewById(R.id.driver_card_front)
                    )
                }

                5 -> {
                    driverCardBackUrl = imgHashJson.data.imgHash
                    ImageLoader.load(
                        this, File(
                            localPath
                        ), findViewById(R.id.driver_card_back)
                    )
                }
            }
        }
        // Reached after the submit call. Opens the success screen and finishes this activity, so
        // pressing back does not return to the form.
        if (url.contains("addDriverVerifySubmit2")) {
            startActivity(Intent(this, RegistSuccessActivity::class.java))
            finish()
        }
    }
}
