/*
 * Performs one activity task chosen by kind: delegating to the activity, building a saved-state
 * view-model factory from its application and intent extras, reporting it fully drawn, or creating
 * a dispatcher. Kind 4 wraps a kind-3 instance, so that callback ends in reportFullyDrawn.
 */
package app.ui

import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.SavedStateViewModelFactory
import app.interview.DispatchRunnable
import pairing.TaskRunnable
import b.l_2
import cn.quavira.xm.MainActivity

class ActivityLifecycleAction(
  private val activity: l_2,
  private val kind: Int,
) : () -> Any? {
  override fun invoke(): Any? {
    when (kind) {
      0 -> return activity.c()
      1 -> return activity.f()
      2 -> {
        val application: Application = activity.application
        val bundle: Bundle? = activity.intent?.extras
        return SavedStateViewModelFactory(application, activity as MainActivity, bundle)
      }
      3 -> {
        activity.reportFullyDrawn()
        return Unit
      }
      4 -> return b.r_2(activity.m, ActivityLifecycleAction(activity, 3))
      else -> {
        val mainActivity = activity as MainActivity
        val dispatcher = b.y_2(TaskRunnable(6, mainActivity))
        // Registration happens only on API 33 and above, directly on the main thread or by posting
        // to it; the dispatcher is returned in every case.
        if (Build.VERSION.SDK_INT >= 33) {
          if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post(DispatchRunnable(3, mainActivity, dispatcher))
          } else {
            mainActivity.h.a(b.f_2(dispatcher, mainActivity))
          }
        }
        return dispatcher
      }
    }
  }
}
