/*
 * Runs the first step of driver sign-up. The user types a name and ID number, picks a city from
 * ChoseCityActivity, picks a license type from a list fetched from the server, and chooses a sex.
 * The next button checks four fields and sends them with addDriverVerifyV1. When the reply URL
 * contains addDriverVerifySubmit1, the same values are passed to RegisterPhotoActivity and this
 * screen closes. cityCode and driverCardMode are set only by the city result and the picker
 * callback.
 */
package com.Renvivex.xxdj.newadd.newaty

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.driver.api.DriverApi
import app.util.StringUtils
import app.util.ToastUtil
import com.Renvivex.xxdj.base.BaseActivity
import com.Renvivex.xxdj.json.JsonDriverCardMode
import com.Renvivex.xxly.R
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.github.promeg.pinyinhelper.Pinyin
import com.github.promeg.pinyinhelper.PinyinMapDict
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict
import kotlinx.android.synthetic.main.activity_user_register.*

class UserRegisterActivity :BaseActivity(){
  // Holds the type code of the chosen license, while the label shows its name.
  private var driverCardMode: String? = null
  // Set from the city screen's result and sent in place of the city name.
  private var cityCode:String? = null
  // "1" for the man button, which is the default, and "0" for the woman button.
  private var sex = "1"
  override fun initView() {
    aty_title.text = "入驻司机"
    presenter = DriverApi(this, this)
    val cityConfig = Pinyin.newConfig()
    cityConfig.with(CnCityDict.getInstance(this))
    Pinyin.init(cityConfig)
    // Pinyin is set up again with the city dictionary plus the fixed readings from
    // CityCodeProvider.
    val mapConfig = Pinyin.newConfig()
    mapConfig.with(CnCityDict.getInstance(this))
    mapConfig.with(CityCodeProvider())
    Pinyin.init(mapConfig)
    new_user_city.setOnClickListener {
      // Request code 2021 must match the check in onActivityResult.
      startActivityForResult(
        Intent(
          this, ChoseCityActivity::class.java
        ), 2021
      )
    }
    sex_radio_group.setOnCheckedChangeListener { _, checkedId ->
      when (checkedId) {
        R.id.sex_radio_man -> sex = "1"
        R.id.sex_radio_woman -> sex = "0"
      }
    }
    regist_next_step.setOnClickListener {
      val name = new_user_name.text.toString().trim()
      // Checks run in order, and the first failure shows its toast and stops the submit.
      if (StringUtils.isEmpty(name)) {
        ToastUtil.show("姓名不能为空")
        return@setOnClickListener
      }
      val code = new_user_id_number.text.toString().trim()
      if (StringUtils.isEmpty(code)) {
        ToastUtil.show("身份证号不能为空")
        return@setOnClickListener
      }
      // City and license type are checked through the text their pickers write, alongside the
      // codes they store.
      val area = new_user_city.text.toString()
      if (StringUtils.isEmpty(area.trim())) {
        ToastUtil.show("请选择入职城市")
        return@setOnClickListener
      }
      val card = new_user_license_type.text.toString()
      if (StringUtils.isEmpty(card.trim())) {
        ToastUtil.show("请选择驾照类型")
        return@setOnClickListener
      }
      showCancelableWaitDialog("保存信息中...", true)
      // The name and ID are trimmed here, as they were when checked above.
      presenter.addDriverVerifyV1(
        new_user_name.text.toString().trim(),
        new_user_id_number.text.toString().trim(), driverCardMode!!,
        cityCode!!, sex)
    }
    new_user_license_type.setOnClickListener {
      // Fetching license types is blocked while offline; the list is fetched again on every tap.
      if (isOffline) return@setOnClickListener
      showCancelableWaitDialog("获取驾驶证类型...", true)
      presenter.getDriverCardMode()
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Returns early when there is no result intent, for example when the city screen is closed
    // without a choice.
    data ?: return
    if (requestCode == 2021 && resultCode == Activity.RESULT_OK) {
      cityCode = data.getStringExtra("city_code")

      // The city name is only shown; the code stored above is what gets submitted.
      new_user_city.text = data.getStringExtra("city_name")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }
  override fun getLayoutId(): Int {
    return R.layout.activity_user_register
  }
  override fun onSuccess(url: String, json: String) {
    super.onSuccess(url, json)
    dismissTipDialog()
    // A null data list shows no picker.
    if (url.contains("getDriverCardMode")) {
      val obj = gson.fromJson(json, JsonDriverCardMode::class.java)
      val bean = obj.data
      showLicenseTypePicker(bean)
    }
    if (url.contains("addDriverVerifySubmit1")) {
      // Fields are read again when the reply arrives, so any edits made while waiting are what get
      // passed on.
      val intent = Intent(this, RegisterPhotoActivity::class.java)
      intent.putExtra("real_name", new_user_name.text.toString().trim())
      intent.putExtra("id_card", new_user_id_number.text.toString().trim())
      intent.putExtra("driver_card_mode", driverCardMode!!)
      intent.putExtra("area", cityCode!!)
      intent.putExtra("sex", sex)
      startActivity(intent)
      // Finishing means pressing back on the photo screen does not return here.
      finish()
    }
  }

  private fun showLicenseTypePicker(types: List<JsonDriverCardMode.DataBean>?) {
    types ?: return
    val pvOptions = OptionsPickerBuilder(this,
      OnOptionsSelectListener { options1, _, _, _ ->
        driverCardMode = types[options1].type
        new_user_license_type.text = types[options1].name
      }).run {
      setTitleBgColor(ContextCompat.getColor(this@UserRegisterActivity, R.color.color002662)) //标题背景颜色
      setCancelColor(ContextCompat.getColor(this@UserRegisterActivity, R.color.color7C8A98)) //取消按钮文字颜色
      setSubmitColor(ContextCompat.getColor(this@UserRegisterActivity, R.color.color002662)) //确定按钮文字颜色
      build<JsonDriverCardMode.DataBean>()
    }
    // A single-level picker, since the second and third levels are null.
    pvOptions.setPicker(types, null, null)
    pvOptions.show()
  }
  // Supplies fixed readings for city names whose first character has more than one reading, such
  // as 重庆 read as CHONG QING.
  internal class CityCodeProvider : PinyinMapDict() {
    override fun mapping(): Map<String, Array<String>> {
      val map: MutableMap<String, Array<String>> = HashMap()
      map["长治"] = arrayOf("CHANG", "ZHI")
      map["长沙"] = arrayOf("CHANG", "SHA")
      map["长春"] = arrayOf("CHANG", "CHUN")
      map["重庆"] = arrayOf("CHONG", "QING")
      return map
    }
  }
}
