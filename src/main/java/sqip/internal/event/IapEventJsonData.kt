package sqip.internal.event

/**
 * One logged event as uploaded, with what it was logged in.
 */
internal class IapEventJsonData(
    val name: String,
    val params: Map<String, String?>,
    val timeMs: Long,
    val applicationId: String,
    val deviceId: String,
    val locale: String,
    val appPackage: String,
    val appVersion: String?,
    val orientation: Int,
    val themeAttributes: String
)
