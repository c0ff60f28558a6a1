/*
 * Pairs a nullable title with a nullable value, either of which may be absent.
 */
package app.model

data class AccountInfo(
    val title: String?,
    val value: String?
)
