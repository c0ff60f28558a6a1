/*
 * Sends app requests through one shared OkHttp client and delivers each outcome to an HttpListener
 * on the activity's UI thread. postForm and uploadImage attach the same identity headers and
 * answer through JsonCallback, which checks the server's "code" field and may end the login
 * session. newUrl sends a bare GET that RawCallback answers. Each callback reads the body on
 * OkHttp's thread and then switches to the UI thread, so listeners may touch views.
 */
package app.net

import android.app.Activity
import android.widget.Toast
import app.heartbeat.CodeGenerator as PostMd5
import com.Renvivex.xxdj.base.BaseApplication
import com.alibaba.android.arouter.launcher.ARouter
import com.kongzue.dialog.v3.TipDialog
import app.util.AppUtils
import app.util.FeatureSwitch
import app.util.LogUtils
import app.util.PrefsUtil
import app.util.ToastUtil
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class HttpClientHelper(private val activity: Activity) {

    /**
     * One Toast is kept per helper, so repeated messages replace its text instead of queueing new
     * toasts.
     */
    private var toast: Toast? = null

    companion object{
        /**
         * Builds the client lazily on first use and returns the same instance afterwards. It
         * speaks only HTTP/1.1, retries on connection failure, and allows 15 seconds each to
         * connect, read and write.
         */
        fun getOrCreateClient():OkHttpClient{
            if (client == null) {
                synchronized(HttpClientHelper::class.java) {
                    // Checked again under the lock so that a thread which waited for the lock does
                    // not replace a client another thread has just built.
                    if (client == null) {
                        client = OkHttpClient.Builder()
                                .retryOnConnectionFailure(true)
                                .protocols(listOf(Protocol.HTTP_1_1))
                                .connectTimeout(15, TimeUnit.SECONDS)
                                .readTimeout(15, TimeUnit.SECONDS)
                                .writeTimeout(15, TimeUnit.SECONDS)
                                .build()
                    }
                }
            }
            return client!!
        }

        /**
         * Lives in the companion object, so every helper instance shares it.
         */
        private var client: OkHttpClient? = null

    }



    /**
     * A null form is sent as an empty form body. Token, registration id and app version are read
     * fresh on each call, so a token saved after login is used by the next request.
     */
    fun postForm(url: String, body: FormBody?, httpListener: HttpListener) {
        val realBody = body ?: FormBody.Builder().build()
        // A new code is taken from PostMd5 for every request and sent as the hash-key header.
        val hashKey = PostMd5.getInstance().generateCode()
        val token =  PrefsUtil.getString(BaseApplication.getInstance().applicationContext, "token")
        val registrationId =  PrefsUtil.getString(BaseApplication.getInstance().applicationContext, "sp_registrationID")
        val appVersion = AppUtils.getAppVersionName(BaseApplication.getInstance().applicationContext)

        val request = Request.Builder()
                .url(url)
                .addHeader("token", token)
                .addHeader("hash-key", hashKey)
                .addHeader("platform", "android")
                .addHeader("app-version",appVersion)
                .addHeader("registration-id",registrationId)
                .addHeader("port", "driver")
                .addHeader("city-tag", "CHANGCHUN")
                .post(realBody)
                .build()

        enqueue2(url, request, httpListener)
    }

    private fun enqueue2(url: String, request: Request, httpListener: HttpListener) {
        // Every request sent through here is answered by JsonCallback, which later uses url to
        // pick special handling.
        getOrCreateClient().newCall(request).enqueue(JsonCallback(url, httpListener))
    }

    /**
     * A GET of an outside service: sends no extra headers and uses RawCallback, so the "code" field
     * in the body is not checked. The form is not sent.
     */
    fun newUrl(url: String, formBody: FormBody?, httpListener: HttpListener) {
        val request = Request.Builder().url(url).get().build()
        getOrCreateClient().newCall(request).enqueue(RawCallback(url, httpListener))
    }

    /**
     * Sends the file as the multipart part "file", with the full path as its filename and a "port"
     * form field, plus the same headers as postForm.
     */
    fun uploadImage(url: String, imagePath: String, httpListener: HttpListener) {
        val file = File(imagePath)
        // The part is always labelled image/jpg, whatever the file's actual format.
        val fileBody = RequestBody.create("image/jpg".toMediaTypeOrNull(), file)
        val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", imagePath, fileBody)
                .addFormDataPart("port","driver")
                .build()
        val hashKey = PostMd5.getInstance().generateCode()
        val token =  PrefsUtil.getString(BaseApplication.getInstance().applicationContext, "token")
        val appVersion = AppUtils.getAppVersionName(BaseApplication.getInstance().applicationContext)
        val registrationId =  PrefsUtil.getString(BaseApplication.getInstance().applicationContext, "sp_registrationID")
        val request = Request.Builder()
                .url(url)
                .addHeader("token", token)
                .addHeader("hash-key", hashKey)
                .addHeader("platform", "android")
                .addHeader("app-version",appVersion)
                .addHeader("registration-id",registrationId)
                .addHeader("port", "driver")
                .addHeader("city-tag", "CHANGCHUN")
                .post(body)
                .build()
        enqueue2(url, request, httpListener)
    }

    /**
     * Updates the text and duration of the existing Toast. The first call creates it from the
     * application context.
     */
    private fun showToast(msg: String) {
        if (toast != null) {
            toast!!.setText(msg)
            toast!!.duration = Toast.LENGTH_SHORT
            toast!!.show()
        } else {
            val app = BaseApplication.getInstance()
            toast = Toast.makeText(app.applicationContext, msg, Toast.LENGTH_SHORT)
            toast!!.show()
        }
    }

    /**
     * Callback for requests whose JSON body carries "code" and "msg" fields. It also handles
     * session expiry for the whole app.
     */
    private inner class JsonCallback(private val url: String, private val httpListener: HttpListener) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            // A failure whose text contains "closed" also cancels the call, but the listener is
            // still told of the error.
            if (e.toString().contains("closed")) {
                call.cancel()
            }

            val translator = ErrorTranslator()
            // Falls back to the exception text if the exception has no message.
            val message = translator.translateReason(e.message ?: e.toString())
            // onError is posted to the UI thread because OkHttp runs this callback on its own
            // thread.
            activity.runOnUiThread { httpListener.onError(message) }
        }

        @Throws(IOException::class)
        override fun onResponse(call: Call, response: Response) {
            val statusCode = response.code
            // The body is read fully here on OkHttp's thread, before switching to the UI thread.
            // string() consumes it, so it cannot be read a second time.
            val json = response.body!!.string()

            LogUtils.logLong("TAGH", "url = $url")
            LogUtils.logLong("TAGH", "json = $json")
            // Only HTTP 200 is parsed. Any other status, including other 2xx codes, goes to
            // httpCodeMessage.
            if (200 == statusCode) {
                activity.runOnUiThread {
                    if (json != null) {
                        try {
                            val jsonObject = JSONObject(json)
                            // getInt and getString throw JSONException when a field is missing,
                            // and that is printed and reported through onError.
                            val code = jsonObject.getInt("code")
                            
                            val msg = jsonObject.getString("msg")
                            // Codes not listed here are reported through onError with the
                            // server message.
                            when (code) {
                                200 -> httpListener.onSuccess(url, json)
                                // 402 and 404 close the tip dialog and toast the message without
                                // calling the listener, so the caller gets no callback at all.
                                402, 404 -> {
                                    TipDialog.dismiss()
                                    ToastUtil.show(msg)
                                }
                                // 1001 ends the session: the dialog closes, the message shows,
                                // login data is cleared, FeatureSwitch is reset and the login
                                // screen opens. For URLs containing getAdvertAppointDetails or
                                // loginSubmit nothing happens, not even a listener call.
                                1001 -> {
                                    if (url.contains("getAdvertAppointDetails")) {
                                        return@runOnUiThread
                                    }
                                    if (url.contains("loginSubmit")) {
                                        return@runOnUiThread
                                    }
                                    TipDialog.dismiss()
                                    showToast(msg)
                                    BaseApplication.getInstance().clearLoginData()
                                    FeatureSwitch.reset()
                                    ARouter.getInstance().build("/login/LoginAty").navigation()
                                }
                                // 102 reports onError and then onStatusCode(102). For URLs
                                // containing getUpdateInfo, neither is called.
                                102 -> {

                                    if (url.contains("getUpdateInfo")) {
                                        return@runOnUiThread
                                    }
                                    httpListener.onError(msg)
                                    httpListener.onStatusCode(code)
                                }
                                else -> httpListener.onError(msg)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            httpListener.onError(ErrorTranslator().translateReason(e.message ?: e.toString()))
                        }
                    }
                }
            } else {
                val translator = ErrorTranslator()
                // Example: a 503 response yields the 503 message, while a 502 yields the fallback,
                // since only nine codes are mapped.
                val message = translator.httpCodeMessage(statusCode)
                activity.runOnUiThread { httpListener.onError(message) }
            }
        }
    }

    /**
     * Callback for newUrl. Any body that parses as a JSON object with status 200 is passed whole
     * to onSuccess, with no logging, no look at "code" and no session handling.
     */
    private inner class RawCallback(private val url: String, private val httpListener: HttpListener) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            // Same "closed" handling as JsonCallback's onFailure.
            if (e.toString().contains("closed")) {
                call.cancel()
            }

            val translator = ErrorTranslator()
            val message = translator.translateReason(e.message ?: e.toString())
            activity.runOnUiThread { httpListener.onError(message) }
        }


        @Throws(IOException::class)
        override fun onResponse(call: Call, response: Response) {
            val statusCode = response.code
            // Read on OkHttp's thread, as in JsonCallback, before the switch to the UI thread.
            val json = response.body!!.string()
            if (200 == statusCode) {

                activity.runOnUiThread {
                    if (json != null) {
                        try {
                            // Parsed only to reject bodies that are not a JSON object; a rejected
                            // body is printed and reported through onError.
                            JSONObject(json)
                            httpListener.onSuccess(url, json)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            httpListener.onError(ErrorTranslator().translateReason(e.message ?: e.toString()))
                        }
                    }
                }
            } else {
                // Non-200 statuses get the same fixed messages as in JsonCallback.
                val translator = ErrorTranslator()
                val message = translator.httpCodeMessage(statusCode)
                activity.runOnUiThread { httpListener.onError(message) }
            }
        }
    }
}
