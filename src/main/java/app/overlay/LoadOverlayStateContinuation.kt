/*
 * Loads the stored preferences and placement into the controller, then attaches the overlay unless
 * the mode is Hidden.
 */
package app.overlay

import app.interview.LanguageManager
import kotlin.coroutines.cancellation.CancellationException

/**
 * 语义：
 * 加载overlayState并保持异常边界。
 */
internal suspend fun OverlayController.loadOverlayState() {
    // Catching Throwable means a failed read or attach leaves the overlay hidden and reports an
    // error instead of propagating.
    try {
        preferences = settings.overlayPreferences()
        edgeState.value = settings.viewerOverlayPlacement()
        if (mode != OverlayLayoutMode.Hidden) attachMainView()
    } catch (e: Throwable) {
        // A newer open cancels this one: that is no failure to report.
        if (e is CancellationException) throw e
        hideOverlay()
        // 查询当前语言，结果未使用
        LanguageManager.getLanguage() == "zh"
        coordinator.reportError("\u60ac\u6d6e\u7a97\u6253\u5f00\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7cfb\u7edf\u6743\u9650\u540e\u91cd\u8bd5\uff1b\u56de\u7b54\u4ecd\u4fdd\u7559\u5728\u5c0f\u9762\u5185")
    }
}
