/*
 * Collects feedback text and an optional image and submits them through DriverApi. Picking an
 * image, from the gallery or the camera via a bottom menu, uploads the compressed file right away.
 * onSuccess then stores the returned hash and shows the local file in the image view. Submitting
 * sends the text together with whatever hash is stored at that moment, and the screen closes once
 * the submit call succeeds. Both flows report back through onSuccess, which tells them apart by
 * substrings of the request url.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.Renvivex.xxdj.R
import com.Renvivex.xxdj.base.BaseActivity
import com.Renvivex.xxdj.json.JsonHashImg
import com.kongzue.dialog.interfaces.OnMenuItemClickListener
import com.kongzue.dialog.v3.BottomMenu
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import app.driver.api.DriverApi
import app.driver.common.image.ImageLoader
import app.driver.common.image.ImageLoaderFactory
import app.util.ToastUtil
import java.io.File
import kotlinx.android.synthetic.main.layout_base.*

class FeedBackActivity : BaseActivity() {
    // Local compressed path of the last picked image, kept so onSuccess can display it once the
    // upload returns.
    private var imagePath: String = ""
    // Hash from the last successful upload. It stays empty when no upload has finished, and the
    // empty value is then submitted as it is.
    private var imageHash: String = ""

    override fun getLayoutId(): Int {
        return com.Renvivex.xxly.R.layout.activity_feed_back
    }


    override fun initView() {
        aty_title.text = "意见反馈"
        // Must be assigned here, before any click handler below calls uploadImage or
        // submitFeedback.
        presenter = DriverApi(this,this)

        findViewById<ImageView>(R.id.message_upload_image).setOnClickListener {
            // Index 0 opens the gallery limited to one image, and index 1 opens the camera. Both
            // compress the image and handle the result in the same way.
            BottomMenu.show(this, arrayOf("相册", "拍照"), OnMenuItemClickListener { text: String, index: Int ->
                when (index) {
                    0 -> {
                        PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(ImageLoaderFactory.create())
                            .isAndroidQTransform(true)
                            .compress(true)
                            .maxSelectNum(1)
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: List<LocalMedia>) {
                                    // Each returned item overwrites imagePath and starts an
                                    // upload. With one selection that is a single upload, and a
                                    // cancel does nothing.
                                    for (data in result) {
                                        imagePath = data.compressPath
                                        showCancelableWaitDialog("上传图片...",true)
                                        presenter.uploadImage(data.compressPath)
                                    }
                                }
                                override fun onCancel() {}
                            })
                    }
                    1 -> {
                        PictureSelector.create(this)
                            .openCamera(PictureMimeType.ofImage())
                            .isAndroidQTransform(true)
                            .compress(true)
                            .loadImageEngine(ImageLoaderFactory.create())
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: List<LocalMedia>) {
                                    for (data in result) {
                                        imagePath = data.compressPath
                                        showCancelableWaitDialog("上传图片...",true)
                                        presenter.uploadImage(data.compressPath)
                                    }
                                }
                                override fun onCancel() {}
                            })
                    }
                }
            })
        }
        findViewById<Button>(R.id.feed_back_submit).setOnClickListener {
            // The length counts every character of the raw text, spaces included. Nine characters
            // show the hint, and ten go on to submit.
            if (findViewById<EditText>(R.id.feed_back_msg).text.toString().length < 10) {
                ToastUtil.show("意见或建议需10个字以上")
            } else {
                showCancelableWaitDialog("提交中...",true)
                presenter.submitFeedback(findViewById<EditText>(R.id.feed_back_msg).text.toString(), imageHash)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onSuccess(url: String, json: String) {
        super.onSuccess(url, json)
        if (url.contains("upload")) {
            val imageResponse: JsonHashImg =
                gson.fromJson(json, JsonHashImg::class.java)
            // A later upload replaces this hash, so only the most recently uploaded image is sent
            // with the feedback.
            imageHash = imageResponse.data.img_hash
            // The thumbnail is loaded from the local path rather than from the server, and only
            // after the upload has succeeded.
            ImageLoader.load(
                this@FeedBackActivity,
                File(imagePath),
                findViewById<ImageView>(R.id.message_upload_image)
            )
        }
        // Only a successful submit dismisses the wait dialog and closes the screen. A failed
        // submit leaves the user on the form.
        if (url.contains("feedbackSubmit")) {
            dismissTipDialog()
            ToastUtil.show("提交成功")
            finish()
        }
    }
}
