/*
 * Turns driver-app actions into HTTP requests: each method packs its String arguments into an
 * OkHttp FormBody under fixed keys and hands it to one shared HttpClientHelper, along with a
 * hard-coded URL and the listener given at construction. No method returns a value or checks its
 * input, so results reach the caller only through that HttpListener, and formatting, paging
 * numbers and empty values are the caller's concern. Most URLs are on service.example and some are
 * on common.example. validateBankNumber goes to an outside host through newUrl, and a few methods
 * read the order code from the AppState singleton.
 */
package app.driver.api

import android.app.Activity
import app.shared.state.AppState
import app.net.HttpClientHelper
import app.net.HttpListener
import okhttp3.FormBody

/**
 * The Activity is used only to build the HttpClientHelper below and is not kept as a property. The
 * listener is kept and passed to every request, so one listener receives the outcome of all calls
 * made on this instance. Nothing in this class tags a reply with the method that sent it.
 */
class DriverApi// 值初始化
(activity: Activity, private val httpListener: HttpListener) {

    // Created once per DriverApi and used by every method; constructing a new DriverApi creates a
    // new helper rather than sharing this one.
    private val httpClient: HttpClientHelper = HttpClientHelper(activity)

    // Asks the common host to send a code to phone, with code_mode passed through untouched.
    // submitRegistration, submitForgetPassword, validateOldPhone and editPhone take a v_code
    // string, but this class does not link them to this call; the caller carries the value across.
    fun sendMessage(phone: String, code_mode: String) {

        val body = FormBody.Builder()
            .add("phone", phone)
            .add("code_mode", code_mode)
            .build()
        httpClient.postForm("https://common.example/msg/sendMsg", body, httpListener)

    }

    // userName is sent under the form key phone, not under a user-name key, and the password goes
    // out exactly as passed, with no transformation in this class.
    fun submitLogin(userName: String, userPwd: String) {

        val body = FormBody.Builder()
            .add("phone", userName)
            .add("password", userPwd)
            .build()
        httpClient.postForm("https://service.example/welcome/loginSubmit", body, httpListener)

    }

    // All three fields are always added. An empty argument is sent as a key with an empty value
    // (for example v_code=) rather than being left out of the form.
    fun submitForgetPassword(phone: String, v_code: String, password: String) {

        val body = FormBody.Builder()
            .add("phone", phone)
            .add("v_code", v_code)
            .add("password", password)
            .build()
        httpClient.postForm("https://service.example/welcome/forgetPasswordSubmit", body, httpListener)

    }

    // Registration sends only phone and v_code; no password field is part of this request.
    fun submitRegistration(phone: String, v_code: String) {

        val body = FormBody.Builder()
            .add("phone", phone)
            .add("v_code", v_code)
            .build()
        httpClient.postForm("https://service.example/welcome/registersubmit", body, httpListener)

    }

    fun submitLogout() {

        // Passes null instead of a FormBody, unlike getHeatMap and several others that pass an
        // empty builder result; how a null body is sent is decided inside
        // HttpClientHelper.postForm.
        httpClient.postForm("https://service.example/welcome/logoutsubmit", null, httpListener)

    }

    /**
     * 把服务器需要的图片帖子上去
     */
    fun uploadImage(imgPath: String) {

        // Does not build a form: it gives the local file path to HttpClientHelper.uploadImage,
        // which does the reading and sending. The *_hash arguments taken by methods such as
        // editOrderImages and addPromote are plain strings that this class neither produces nor
        // checks.
        httpClient.uploadImage("https://common.example/qiniu/upload", imgPath, httpListener)

    }

    fun getConsumerInfo(phone: String) {

        val body = FormBody.Builder()
            .add("phone", phone)
            .build()
        // Sent to the common host, like checkCompany and estimatePrice, while most other order
        // calls go to the service host.
        httpClient.postForm("https://common.example/order/consumerInfo", body, httpListener)

    }

    // Paging values are strings, so the caller formats them, for example page "1" and limit "20".
    // Nothing here checks that they are numbers or in range before sending.
    fun getNoticeLists(page: String, limit: String, top: String) {

        val body = FormBody.Builder()
            .add("page", page)
            .add("limit", limit)
            .add("top", top)
            .build()
        httpClient.postForm("https://service.example/notice/noticeLists", body, httpListener)

    }

    fun getNoticeDetails(notice_code: String) {

        val body = FormBody.Builder()
            .add("notice_code", notice_code)
            .build()
        httpClient.postForm("https://service.example/notice/getNoticeDetails", body, httpListener)

    }

    // All four fields are always sent. A caller with nothing for coordinate or order_track still
    // produces keys such as order_track= with an empty value.
    fun getDriverOrderDetails(order_code: String, coordinate: String, synchronization: String, order_track: String) {

        val body = FormBody.Builder()
            .add("order_code", order_code)
            .add("coordinate", coordinate)
            .add("synchronization", synchronization)
            .add("order_track", order_track)
            .build()
        httpClient.postForm("https://service.example/order/getDriverOrderDetails", body, httpListener)

    }

    fun getLabelLists() {

        // No body is sent here, so the request carries no filter; any choice of labels is left to
        // the server.
        httpClient.postForm("https://service.example/order/labelLists", null, httpListener)

    }

    fun checkCompany(order_code: String) {

        val body = FormBody.Builder()
            .add("order_code", order_code)
            .build()
        // Posts to the common host's checkCompanySubmit with only the order code passed in, unlike
        // submitBinding, which takes its code from AppState.
        httpClient.postForm("https://common.example/order/checkCompanySubmit", body, httpListener)

    }

    fun getOrderModeLists() {

        httpClient.postForm("https://service.example/order/orderModeLists", null, httpListener)

    }

    // Each point travels as a single string. This class does not split or build coordinates, so
    // the caller must already have joined each point's parts in the form the server parses.
    fun estimatePrice(order_mode_code: String, start_coordinate: String, end_coordinate: String) {

        val body = FormBody.Builder()
            .add("order_mode_code", order_mode_code)
            .add("start_coordinate", start_coordinate)
            .add("end_coordinate", end_coordinate)
            .build()
        httpClient.postForm("https://common.example/order/estimatedPrice", body, httpListener)

    }

    // Takes no argument: the order code is read from the AppState singleton when the call is made,
    // so the current order must be stored there first. submitUnbinding uses the same pattern and
    // differs only in its endpoint.
    fun submitBinding() {

        val body = FormBody.Builder()
            .add("order_code", AppState.getInstance().orderCode)
            .build()
        httpClient.postForm("https://common.example/system/bindingSubmit", body, httpListener)

    }

    fun submitUnbinding() {

        val body = FormBody.Builder()
            .add("order_code", AppState.getInstance().orderCode)
            .build()
        httpClient.postForm("https://common.example/system/unbindingSubmit", body, httpListener)

    }

    // The order code comes from AppState at call time, so the images attach to whatever order
    // AppState holds then, not to one chosen by the caller. All four hash keys are always present,
    // even when empty.
    fun editOrderImages(
        img1_hash: String,
        img2_hash: String,
        img3_hash: String,
        img4_hash: String
    ) {

        val body = FormBody.Builder()
            .add("order_code", AppState.getInstance().orderCode)
            .add("img1_hash", img1_hash)
            .add("img2_hash", img2_hash)
            .add("img3_hash", img3_hash)
            .add("img4_hash", img4_hash)
            .build()
        httpClient.postForm("https://service.example/order/editOrderImgSubmit", body, httpListener)

    }

    fun getOrderCount() {

        httpClient.postForm("https://service.example/order/getOrderCountSubmit", null, httpListener)

    }

    fun getDriverWallet() {

        httpClient.postForm("https://service.example/wallet/getDriverWallet", null, httpListener)

    }

    fun getDriverCashLists(page: String, limit: String, status: String) {

        val body = FormBody.Builder()
            .add("page", page)
            .add("limit", limit)
            .add("status", status)
            .build()
        // status is passed through as given, so the caller decides which value selects which cash
        // records.
        httpClient.postForm("https://service.example/wallet/driverCashLists", body, httpListener)

    }

    // Unlike the other list calls, the page size is fixed here. For page "3" the server still
    // receives limit=10, and date_ym is passed through unformatted.
    fun getDriverRecordLists(page: String, date_ym: String) {

        val body = FormBody.Builder()
            .add("page", page)
            .add("limit", "10")
            .add("date_ym", date_ym)
            .build()
        httpClient.postForm("https://service.example/wallet/driverRecordLists", body, httpListener)

    }

    fun getBankCardLists() {

        httpClient.postForm("https://service.example/bankcard/bankCardLists", null, httpListener)

    }

    fun validateBankNumber(bankNum: String) {

        // The form body is built empty and is not what carries the card number.
        val body = FormBody.Builder()
            .build()
        // Uses newUrl rather than postForm and goes to a host outside the app's two. The card
        // number is written into the query string as passed, with cardBinCheck=true fixed: for
        // bankNum "1234" the URL ends in cardNo=1234&cardBinCheck=true.
        httpClient.newUrl("https://ccdcapi.alipay.com/validateAndCacheCardInfo.json?cardNo=${bankNum}&cardBinCheck=true", body, httpListener)

    }

    fun getHeatMap() {

        val body = FormBody.Builder()
            .build()
        // Builds an empty FormBody instead of passing null the way getBankCardLists does.
        // getQiniuToken, getSystemTimestamp, getUpdateInfo and getScanOrderQrcode follow the same
        // empty-body pattern.
        httpClient.postForm("https://service.example/map/heatMap", body, httpListener)

    }

    fun rechargeInsurance(amount: String, pay_channel: String) {

        val body = FormBody.Builder()
            .add("amount", amount)
            .add("pay_channel", pay_channel)
            .build()
        // Sends the same two fields as rechargeBalance but to a different endpoint. The amount
        // goes out as whatever string the caller formatted.
        httpClient.postForm("https://service.example/mine/rechargeInsurance", body, httpListener)

    }

    fun editBalanceInsurance() {

        httpClient.postForm("https://service.example/mine/editBalanceInsuranceSubmit", null, httpListener)

    }

    fun getConfAliFundPay() {

        httpClient.postForm("https://service.example/mine/getConfAliFundPay", null, httpListener)

    }

    fun rechargeBalance(amount: String, pay_channel: String) {

        val body = FormBody.Builder()
            .add("amount", amount)
            .add("pay_channel", pay_channel)
            .build()
        httpClient.postForm("https://service.example/mine/rechargeBalance", body, httpListener)

    }

    // Sends only an amount, with no bank-card code, unlike submitDriverCash, which also names a
    // driver_bank_card_code.
    fun driverCashToAli(amount: String) {

        val body = FormBody.Builder()
            .add("amount", amount)
            .build()
        httpClient.postForm("https://service.example/mine/driverCash2AliSubmit", body, httpListener)

    }

    fun addBankCard(bank_card_name: String, bank_card_no: String, address: String) {

        val body = FormBody.Builder()
            .add("bank_card_name", bank_card_name)
            .add("bank_card_no", bank_card_no)
            .add("address", address)
            .build()
        httpClient.postForm("https://service.example/bankcard/addBankCardSubmit", body, httpListener)

    }

    // Same three fields as addBankCard, plus driver_bank_card_code to identify the stored card
    // record being edited.
    fun editBankCard(driver_bank_card_code: String, bank_card_name: String, bank_card_no: String, address: String) {

        val body = FormBody.Builder()
            .add("driver_bank_card_code", driver_bank_card_code)
            .add("bank_card_name", bank_card_name)
            .add("bank_card_no", bank_card_no)
            .add("address", address)
            .build()
        httpClient.postForm("https://service.example/bankCard/editBankCardSubmit", body, httpListener)

    }

    fun submitDriverCash(driver_bank_card_code: String, amount: String) {

        val body = FormBody.Builder()
            .add("driver_bank_card_code", driver_bank_card_code)
            .add("amount", amount)
            .build()
        // driver_bank_card_code is the same key editBankCard uses to identify a card record. The
        // amount is not checked against any balance in this class.
        httpClient.postForm("https://service.example/wallet/driverCashSubmit", body, httpListener)

    }

    fun getSigningPreferentialLists() {

        httpClient.postForm("https://service.example/signing/signingPreferentialLists", null, httpListener)

    }

    fun getIpcDriverShoppingLists(lat: String, lng: String, search_radius: String) {

        val body = FormBody.Builder()
            .add("lat", lat)
            .add("lng", lng)
            .add("search_radius", search_radius)
            .build()
        // Latitude, longitude and radius are all strings with no unit or range applied here; the
        // caller supplies them in whatever form the server expects.
        httpClient.postForm("https://service.example/ipc_shopping/ipcDriverShoppingLists", body, httpListener)

    }

    fun getIpcShoppingDetails(ipc_shopping_code: String) {

        val body = FormBody.Builder()
            .add("ipc_shopping_code", ipc_shopping_code)
            .build()
        httpClient.postForm("https://service.example/ipc_shopping/getIpcShoppingDetails", body, httpListener)

    }

    fun getSigningMonthMoney() {

        httpClient.postForm("https://service.example/signing/getsigningDriverMonthMoney", null, httpListener)

    }

    fun submitDriverSigningMonth(type: String, pay_channel: String) {

        val body = FormBody.Builder()
            .add("type", type)
            .add("pay_channel", pay_channel)
            .build()
        // Sends type and pay_channel to the month-signing endpoint; driverSigningSubmit below is a
        // separate endpoint.
        httpClient.postForm("https://service.example/signing/driverSigningMonthSubmit", body, httpListener)

    }

    fun submitDriverSigning(day_num: String, pay_mode: String) {

        // The pay_mode argument is sent under the key pay_channel, the same key the other signing
        // and recharge calls use.
        val body = FormBody.Builder()
            .add("day_num", day_num)
            .add("pay_channel", pay_mode)
            .build()
        httpClient.postForm("https://service.example/signing/driverSigningSubmit", body, httpListener)

    }

    // Hits the same endpoint as submitDriverSigning and adds type. Calling submitDriverSigning
    // leaves type out of the form entirely, while passing an empty type here sends type= with no
    // value.
    fun submitDriverSigningWithType(day_num: String, pay_mode: String, type: String) {

        val body = FormBody.Builder()
            .add("day_num", day_num)
            .add("pay_channel", pay_mode)
            .add("type", type)
            .build()
        httpClient.postForm("https://service.example/signing/driverSigningSubmit", body, httpListener)

    }

    fun getDriverOrderCountLists(page: String, limit: String, is_month: String) {

        val body = FormBody.Builder()
            .add("page", page)
            .add("limit", limit)
            .add("is_month", is_month)
            .build()
        httpClient.postForm("https://service.example/order/driverOrderCountLists", body, httpListener)

    }

    fun getOrderCountStatistics(fixed_array: String) {

        // fixed_array is a single string sent as given; any list structure inside it must be
        // encoded by the caller.
        val body = FormBody.Builder()
            .add("fixed_array", fixed_array)
            .build()
        httpClient.postForm("https://service.example/order/getOrderCountStatistics", body, httpListener)

    }

    fun submitFeedback(content: String, feedback_hash: String) {

        // Both fields are always sent, so feedback without an image still includes feedback_hash,
        // possibly empty.
        val body = FormBody.Builder()
            .add("content", content)
            .add("feedback_hash", feedback_hash)
            .build()
        httpClient.postForm("https://service.example/mine/feedbackSubmit", body, httpListener)

    }

    fun getAdvertDetails(advert_code: String) {

        val body = FormBody.Builder()
            .add("advert_code", advert_code)
            .build()
        httpClient.postForm("https://service.example/advert/getAdvertDetails", body, httpListener)

    }

    fun getPushLists(page: String, limit: String) {

        val body = FormBody.Builder()
            .add("page", page)
            .add("limit", limit)
            .build()
        httpClient.postForm("https://service.example/push/pushLists", body, httpListener)

    }

    fun getPartnerRadius() {

        httpClient.postForm("https://service.example/conf/partnerRadius", null, httpListener)

    }

    fun getTokenDetails() {

        httpClient.postForm("https://service.example/mine/tokenDetails", null, httpListener)

    }

    fun submitOrderRecording(synchronization: String) {

        // The same synchronization key is also sent by getDriverOrderDetails, but here it is the
        // only field.
        val body = FormBody.Builder()
            .add("synchronization", synchronization)
            .build()
        httpClient.postForm("https://service.example/order/orderRecordingsubmit", body, httpListener)

    }

    fun submitAliUserId(authCode: String) {

        // Uses the camel-case key authCode, unlike the snake-case keys elsewhere, and forwards the
        // value unchanged.
        val body = FormBody.Builder()
            .add("authCode", authCode)
            .build()
        httpClient.postForm("https://service.example/welcome/userIdByAli", body, httpListener)

    }

    fun getOrderAssessLists(page: String, limit: String) {

        val body = FormBody.Builder()
            .add("page", page)
            .add("limit", limit)
            .build()
        // Same page and limit pair as getOrderRobLists and getPushLists; these calls differ only
        // in their endpoint.
        httpClient.postForm("https://service.example/order/orderAssessLists", body, httpListener)

    }

    fun getOrderRobLists(page: String, limit: String) {

        val body = FormBody.Builder()
            .add("page", page)
            .add("limit", limit)
            .build()
        httpClient.postForm("https://service.example/order/orderRobLists", body, httpListener)

    }

    fun getQiniuToken() {

        val body = FormBody.Builder()
            .build()
        // Sent to the common host, the same host uploadImage posts to, with an empty form body.
        httpClient.postForm("https://common.example/qiniu/getToken", body, httpListener)

    }

    fun getAdvertAppointDetails(advert_key: String) {

        val body = FormBody.Builder()
            .add("advert_key", advert_key)
            .build()
        httpClient.postForm("https://service.example/advert/getAdvertAppointDetails", body, httpListener)

    }

    fun getSystemTimestamp() {

        val body = FormBody.Builder()
            .build()
        httpClient.postForm("https://common.example/system/systemTimestamp", body, httpListener)

    }

    fun getUpdateInfo() {

        val body = FormBody.Builder()
            .build()
        httpClient.postForm("https://common.example/app/getUpdateInfo", body, httpListener)

    }

    fun isCarPhotograph() {

        httpClient.postForm("https://service.example/mine/isCarPhotograph", null, httpListener)

    }

    fun getDriverCardMode() {

        httpClient.postForm("https://common.example/driver/getDriverCardMode", null, httpListener)

    }

    // Fields are added in a different order from the parameters, with urgent_phone before
    // urgent_name. Because every argument is a String, swapping two at a call site would silently
    // send each value under the other key.
    fun editDriverInfo(name: String, area: String, logo_img_hash: String, sex: String, urgent_name: String,
                       urgent_phone: String, address: String) {

        val body = FormBody.Builder()
            .add("name", name)
            .add("area", area)
            .add("logo_img_hash", logo_img_hash)
            .add("sex", sex)
            .add("urgent_phone", urgent_phone)
            .add("urgent_name", urgent_name)
            .add("address", address)
            .build()
        httpClient.postForm("https://service.example/mine/editDriverSubmit", body, httpListener)

    }

    // Sends the five identity fields with no image hashes to addDriverVerifySubmit1;
    // addDriverVerifyV2 sends the same five plus four hashes to addDriverVerifySubmit2.
    fun addDriverVerifyV1(real_name: String, id_card: String, driver_card_mode: String, area: String, sex: String) {

        val body = FormBody.Builder()
            .add("real_name", real_name)
            .add("id_card", id_card)
            .add("driver_card_mode", driver_card_mode)
            .add("area", area)
            .add("sex", sex)
            .build()
        httpClient.postForm("https://service.example/mine/addDriverVerifySubmit1", body, httpListener)

    }

    fun addDriverVerifyV2(real_name: String, id_card: String, driver_card_mode: String, area: String, sex: String,
                          d_card_portrait_hash: String, id_card_china_hash: String, driver_card_hash: String, id_card_hold_hash: String) {

        // The parameter d_card_portrait_hash is sent under the key id_card_portrait_hash, the key
        // editDriverVerify and addDriverVerify also use.
        val body = FormBody.Builder()
            .add("real_name", real_name)
            .add("id_card", id_card)
            .add("driver_card_mode", driver_card_mode)
            .add("area", area)
            .add("sex", sex)
            .add("id_card_portrait_hash", d_card_portrait_hash)
            .add("id_card_china_hash", id_card_china_hash)
            .add("driver_card_hash", driver_card_hash)
            .add("id_card_hold_hash", id_card_hold_hash)
            .build()
        httpClient.postForm("https://service.example/mine/addDriverVerifySubmit2", body, httpListener)

    }

    fun getDriverPoints() {

        httpClient.postForm("https://service.example/mine/getDriverPoints", null, httpListener)

    }

    fun validateOldPhone(v_code: String) {

        // Only the code is sent; the old phone number is not part of this request.
        val body = FormBody.Builder()
            .add("v_code", v_code)
            .build()
        httpClient.postForm("https://service.example/mine/validationOldPhone", body, httpListener)

    }

    fun getCityDetails() {

        httpClient.postForm("https://common.example/city/getCityDetails", null, httpListener)

    }

    fun getDriverVerifyDetails() {

        httpClient.postForm("https://service.example/verify/getDriverVerifyDetails", null, httpListener)

    }

    fun editPhone(phone: String, v_code: String) {

        // Sends the new phone together with v_code in one request. This class does not make
        // validateOldPhone a required earlier step.
        val body = FormBody.Builder()
            .add("phone", phone)
            .add("v_code", v_code)
            .build()
        httpClient.postForm("https://service.example/mine/editPhoneSubmit", body, httpListener)

    }

    fun editPassword(password: String, new_password: String) {

        // Both the current and the new password are sent as passed, with no comparison or check in
        // this class.
        val body = FormBody.Builder()
            .add("password", password)
            .add("new_password", new_password)
            .build()
        httpClient.postForm("https://service.example/mine/editPasswordSubmit", body, httpListener)

    }

    fun editDriverVerify(real_name: String, id_card: String, driver_card_mode: String, driver_time: String, remarks: String,
                         id_card_portrait_hash: String, id_card_china_hash: String, driver_card_hash: String, id_card_hold_hash: String) {

        // Sends the same nine fields as addDriverVerify, in the same order. The two methods differ
        // only in their endpoint, edit versus add.
        val body = FormBody.Builder()
            .add("real_name", real_name)
            .add("id_card", id_card)
            .add("driver_card_mode", driver_card_mode)
            .add("driver_time", driver_time)
            .add("remarks", remarks)
            .add("id_card_portrait_hash", id_card_portrait_hash)
            .add("id_card_china_hash", id_card_china_hash)
            .add("driver_card_hash", driver_card_hash)
            .add("id_card_hold_hash", id_card_hold_hash)
            .build()
        httpClient.postForm("https://service.example/verify/editDriverVerifySubmit", body, httpListener)

    }

    fun editProductImages(legwork_order_code: String, product_img_hash1: String,
                          product_img_hash2: String, product_img_hash3: String) {

        // Parameters named product_img_hash1 to product_img_hash3 are sent under the keys
        // product_img1_hash to product_img3_hash.
        val body = FormBody.Builder()
            .add("legwork_order_code", legwork_order_code)
            .add("product_img1_hash", product_img_hash1)
            .add("product_img2_hash", product_img_hash2)
            .add("product_img3_hash", product_img_hash3)
            .build()
        httpClient.postForm("https://service.example/legwork/editProductImgSubmit", body, httpListener)

    }

    fun getOrderLists(page: String, limit: String, time_key: String, pay_status: String) {

        // Sends four filter and paging strings unchanged; the meaning of time_key and pay_status
        // values is left to the caller and the server.
        val body = FormBody.Builder()
            .add("page", page)
            .add("limit", limit)
            .add("time_key", time_key)
            .add("pay_status", pay_status)
            .build()
        httpClient.postForm("https://service.example/order/orderLists", body, httpListener)

    }

    fun getScanOrderQrcode() {

        val body = FormBody.Builder()
            .build()
        httpClient.postForm("https://service.example/mine/getScanOrderQrcode", body, httpListener)

    }

    fun getLegworkSendCode(legwork_order_code: String) {

        // Identified only by legwork_order_code, the same key used by editProductImages and
        // submitLegworkRefund.
        val body = FormBody.Builder()
            .add("legwork_order_code", legwork_order_code)
            .build()
        httpClient.postForm("https://service.example/legwork/getSendCode", body, httpListener)

    }

    fun getDriverSigningPrice(day_num: String) {

        val body = FormBody.Builder()
            .add("day_num", day_num)
            .build()
        httpClient.postForm("https://service.example/signing/driverSigningPrice", body, httpListener)

    }

    fun addDriverVerify(real_name: String, id_card: String, driver_card_mode: String, driver_time: String, remarks: String,
                        id_card_portrait_hash: String, id_card_china_hash: String, driver_card_hash: String, id_card_hold_hash: String) {

        // Sends the same fields as editDriverVerify, but to the add endpoint.
        val body = FormBody.Builder()
            .add("real_name", real_name)
            .add("id_card", id_card)
            .add("driver_card_mode", driver_card_mode)
            .add("driver_time", driver_time)
            .add("remarks", remarks)
            .add("id_card_portrait_hash", id_card_portrait_hash)
            .add("id_card_china_hash", id_card_china_hash)
            .add("driver_card_hash", driver_card_hash)
            .add("id_card_hold_hash", id_card_hold_hash)
            .build()
        httpClient.postForm("https://service.example/verify/addDriverVerifySubmit", body, httpListener)

    }

    fun editCollectionImage(collection_img_hash: String) {

        // Posts to the same endpoint as editCollectionImageAl but with the key
        // collection_img_hash. Each method sends only its own key, so a request carries one image
        // field, never both.
        val body = FormBody.Builder()
            .add("collection_img_hash", collection_img_hash)
            .build()
        httpClient.postForm("https://service.example/verify/editCollectionImgSubmit", body, httpListener)

    }

    fun editCollectionImageAl(collection_img_al_hash: String) {

        // Same endpoint as editCollectionImage; only the key collection_img_al_hash differs.
        val body = FormBody.Builder()
            .add("collection_img_al_hash", collection_img_al_hash)
            .build()
        httpClient.postForm("https://service.example/verify/editCollectionImgSubmit", body, httpListener)

    }

    fun getPromoteConfLists(page: String, limit: String) {

        val body = FormBody.Builder()
            .add("page", page)
            .add("limit", limit)
            .build()
        httpClient.postForm("https://service.example/promote/driverPromoteConfLists", body, httpListener)

    }

    fun getPromoteConfDetails(driver_promote_conf_code: String) {

        val body = FormBody.Builder()
            .add("driver_promote_conf_code", driver_promote_conf_code)
            .build()
        httpClient.postForm("https://service.example/promote/getDriverPromoteConfDetails", body, httpListener)

    }

    fun addPromote(driver_promote_conf_code: String, img_one_hash: String, img_two_hash: String, img_three_hash: String,
                   img_four_hash: String, img_fives_hash: String, img_six_hash: String, img_seven_hash: String,
                   img_eight_hash: String, img_nine_hash: String) {

        // All ten fields are always added, so unused image slots go out as empty values. The keys
        // match the parameter names, including img_fives_hash.
        val body = FormBody.Builder()
            .add("driver_promote_conf_code", driver_promote_conf_code)
            .add("img_one_hash", img_one_hash)
            .add("img_two_hash", img_two_hash)
            .add("img_three_hash", img_three_hash)
            .add("img_four_hash", img_four_hash)
            .add("img_fives_hash", img_fives_hash)
            .add("img_six_hash", img_six_hash)
            .add("img_seven_hash", img_seven_hash)
            .add("img_eight_hash", img_eight_hash)
            .add("img_nine_hash", img_nine_hash)
            .build()
        httpClient.postForm("https://service.example/promote/addPromoteSubmit", body, httpListener)

    }

    fun submitLegworkRefund(legwork_order_code: String) {

        // Sent to the common host, unlike the other legwork calls, which use the service host.
        val body = FormBody.Builder()
            .add("legwork_order_code", legwork_order_code)
            .build()
        httpClient.postForm("https://common.example/order/legworkRefundMoenySubmit", body, httpListener)

    }


}
