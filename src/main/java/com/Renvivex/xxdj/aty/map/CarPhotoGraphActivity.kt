/*
 * Collects four vehicle photos (front, back, left and right), uploads each one, then submits the
 * four returned hashes together. Tapping a slot passes a side code (1–4) to takePhoto. The camera
 * result stores that code and the local compressed path in shared fields and starts an upload.
 * onSuccess reads those fields back to decide which hash field and preview to update. This pairing
 * assumes one upload is pending at a time, because a newer capture overwrites the shared fields.
 * Submit checks all four hashes, then calls editOrderImages. Its response, like the skip link,
 * finishes the screen and posts TextHolder("photo_finish").
 */
package com.Renvivex.xxdj.aty.map

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.driver.api.DriverApi
import app.driver.common.image.ImageLoaderFactory
import app.model.TextHolder
import app.driver.core.util.RoundedCornerTransform
import app.util.ToastUtil
import com.Renvivex.xxdj.base.BaseActivity
import com.Renvivex.xxdj.json.JsonHashImg
import com.Renvivex.xxly.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import java.io.File
import org.greenrobot.eventbus.EventBus
import kotlinx.android.synthetic.main.layout_base.*

class CarPhotoGraphActivity : BaseActivity(){
    // Local compressed file of the latest capture. onSuccess shows it as the preview without
    // downloading anything.
    var picturePath: String? = null
    // Side code of the photo being uploaded: 1 front, 2 back, 3 left, 4 right. It is null until
    // the first capture.
    var currentPhotoType:Int? = null
    // Stores imgHash from the upload response, not a URL. backUrl, leftUrl and rightUrl do the
    // same for their sides.
    var frontUrl:String? = null
    var backUrl:String? = null
    var leftUrl:String? = null
    var rightUrl:String? = null
    override fun initView() {
        aty_title.text = "上传图片"
        // The presenter must exist before any upload or submit, so it is set here in initView.
        presenter = DriverApi(this,this)
        // Each slot's side code matches a branch of the when in onSuccess. The cat_back view is
        // the back slot, code 2.
        findViewById<ImageView>(R.id.car_front).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                takePhoto(1)
            }

        })
        findViewById<ImageView>(R.id.cat_back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                takePhoto(2)
            }

        })
        findViewById<ImageView>(R.id.car_left).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                takePhoto(3)
            }

        })
        findViewById<ImageView>(R.id.car_right).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                takePhoto(4)
            }

        })

        // jumpText and paints are the same jump_next view. Its paint gets an underline and
        // antialiasing so it looks like a link.
        var jumpText= findViewById<TextView>(R.id.jump_next)
        var paint = jumpText.getPaint()
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG)
        var paints=findViewById<TextView>(R.id.jump_next)
        var pains = paints.getPaint()
        pains.setAntiAlias(true)
        // Skip finishes without submitting but posts the same "photo_finish" event as a successful
        // submit.
        findViewById<TextView>(R.id.jump_next).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
                EventBus.getDefault().post(TextHolder("photo_finish"))
            }

        })
        findViewById<Button>(R.id.photo_submit).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The checks run front, back, left, right, and only the first missing side is
                // reported.
                if (frontUrl.isNullOrEmpty()){
                    ToastUtil.show("请上传车头照片")
                }
                else if(backUrl.isNullOrEmpty()){
                    ToastUtil.show("请上传车尾照片")
                }
                else if(leftUrl.isNullOrEmpty()){
                    ToastUtil.show("请上传车辆左侧照片")
                }
                else if (rightUrl.isNullOrEmpty()){
                    ToastUtil.show("请上传车辆右侧照片")
                }
                else{
                    showCancelableWaitDialog("提交信息...", true)
                    // The !! assertions hold because every field was checked non-empty just above.
                    presenter.editOrderImages(frontUrl!!,backUrl!!,leftUrl!!,rightUrl!!)
                }
            }

        })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    // The int parameter is the side code later stored in currentPhotoType.
    fun takePhoto(int:Int){
        PictureSelector.create(this@CarPhotoGraphActivity)
            .openCamera(PictureMimeType.ofImage())
            .isAndroidQTransform(true)
            .compress(true)
            .loadImageEngine(ImageLoaderFactory.create())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    // result is asserted non-null. Each returned item overwrites the shared fields
                    // and starts its own upload, so with several items only the last path remains
                    // in picturePath.
                    for ( path: LocalMedia? in result!!) {
                        currentPhotoType = int
                        // compressPath is used because the selector is configured with
                        // compress(true).
                        picturePath = path!!.compressPath
                        showCancelableWaitDialog("上传图片...", true)
                        presenter.uploadImage(path.compressPath)
                    }
                }

                override fun onCancel() {

                }

            })
    }
    override fun onSuccess(url: String, json: String) {
        super.onSuccess(url, json)
        // Responses are routed by substring of the request url. Any url holding "upload" is parsed
        // as JsonHashImg.
        if(url.contains("upload")){
            var baseRespond = gson.fromJson(json,JsonHashImg::class.java)
            var data = baseRespond.data
            var imgHash = data.imgHash
            // If currentPhotoType matches no branch, the hash is dropped and no preview changes.
            when(currentPhotoType){
                1->{
                    frontUrl = imgHash
                    // Preview corners are rounded by 20f in both directions, and a success badge
                    // then replaces the slot's text image.
                    Glide.with(this).load(File(picturePath)).apply(RequestOptions.bitmapTransform(
                        RoundedCornerTransform(this,20f,20f))).into(findViewById<ImageView>(R.id.car_front))
                    findViewById<ImageView>(R.id.car_front_txt).setImageResource(R.mipmap.car_txt_success)
                }
                2->{
                    backUrl = imgHash
                    Glide.with(this).load(File(picturePath)).apply(RequestOptions.bitmapTransform(
                        RoundedCornerTransform(this,20f,20f))).into(findViewById<ImageView>(R.id.cat_back))
                    findViewById<ImageView>(R.id.cat_back_txt).setImageResource(R.mipmap.car_txt_success)
                }
                3->{
                    leftUrl = imgHash
                    Glide.with(this).load(File(picturePath)).apply(RequestOptions.bitmapTransform(
                        RoundedCornerTransform(this,20f,20f))).into(findViewById<ImageView>(R.id.car_left))
                    findViewById<ImageView>(R.id.car_left_txt).setImageResource(R.mipmap.car_txt_success)
                }
                4->{
                    rightUrl = imgHash
                    Glide.with(this).load(File(picturePath)).apply(RequestOptions.bitmapTransform(
                        RoundedCornerTransform(this,20f,20f))).into(findViewById<ImageView>(R.id.car_right))
                    findViewById<ImageView>(R.id.car_right_txt).setImageResource(R.mipmap.car_txt_success)
                }
            }


        }
        // Reached after editOrderImages succeeds. It closes the screen and notifies listeners the
        // same way skip does.
        if (url.contains("editOrderImgSubmit")){
            finish()
            EventBus.getDefault().post(TextHolder("photo_finish"))
        }
    }
    override fun getLayoutId(): Int  = R.layout.activity_car_photo_graph
}
