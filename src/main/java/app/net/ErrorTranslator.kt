/*
 * Turns network failure text and HTTP status codes into fixed user-facing messages, with one
 * shared fallback when nothing matches. translateReason works on exception text and
 * httpCodeMessage on response codes. HttpClientHelper's callbacks create a new translator for each
 * failure.
 */
package app.net

import app.util.StringUtils

class ErrorTranslator {
    /**
     * The substring checks are case-sensitive and run in order, so the first match wins. A reason
     * that StringUtils.isEmpty accepts skips them all. Example: "connect timed out" contains none
     * of the four phrases, so it gets the fallback.
     */
    fun translateReason(reason: String) :String {
        if (!StringUtils.isEmpty(reason)) {
            if (reason.contains(this.unknownHostMsg)) {
                return "无法连接到服务器"
            }
            if (reason.contains(this.connectFailMsg)) {
                return "服务器连接失败"
            }
            if (reason.contains(this.connectFailedMsg)) {
                return "服务器连接失败"
            }
            if (reason.contains(this.timeoutMsg)) {
                return "连接超时"
            }
        }
        return "未知错误"
    }

    /**
     * Codes outside the nine listed, such as 418 or 502, return the same fallback text as
     * translateReason.
     */
    fun httpCodeMessage(statusCode: Int) :String {
        return when (statusCode) {
            400 -> "错误请求"
            401 -> "身份验证错误"
            403 -> "服务器拒绝请求"
            404 -> "未找到"
            408 -> "请求超时"
            409 -> "请求冲突"
            415 -> "不支持的媒体类型"
            500 -> "服务器内部错误"
            503 -> "服务不可用"
            else -> "未知错误"
        }
    }

    private val unknownHostMsg = "No address associated with hostname"
    /**
     * Both spellings are kept because contains is case-sensitive, and both map to the same
     * message.
     */
    private val connectFailMsg = "failed to connect"
    private val connectFailedMsg = "Failed to connect"
    private val timeoutMsg = "timeout"
}
