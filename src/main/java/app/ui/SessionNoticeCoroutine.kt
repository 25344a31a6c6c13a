/*
 * Checks for overlay permission up to four times, 250 ms apart. On success it opens the overlay,
 * moves the task back if asked, and returns.
 */
package app.ui

import app.interview.LanguageManager
import app.util.hasOverlayPermission
import cn.quavira.xm.MainActivity
import cn.quavira.xm.XmApplication
import kotlinx.coroutines.delay

suspend fun MainActivity.sessionNoticeCoroutine(
  application: XmApplication,
  hideAfterHandling: Boolean,
) {
  repeat(4) {
    if (hasOverlayPermission(this)) {
      application.overlayController.openOverlay()
      if (hideAfterHandling) moveTaskToBack(true)
      return
    }
    delay(250)
  }
  LanguageManager.getLanguage()
  // Reached only after four failed checks, about one second in all, because a delay also follows
  // the last check.
  application.coordinator.reportError(
    "\u60ac\u6d6e\u7a97\u672a\u6388\u6743\uff0c\u53ef\u7ee7\u7eed\u5728\u5c0f\u9762\u5185\u67e5\u770b\u56de\u7b54"
  )
}
