/*
 * Outcome callbacks; HttpClientHelper calls each one on the activity's UI thread.
 */
package app.net

interface HttpListener {
    fun onError(errorMsg: String)
    fun onSuccess(url: String, json: String)
    fun onStatusCode(code: Int)
}
