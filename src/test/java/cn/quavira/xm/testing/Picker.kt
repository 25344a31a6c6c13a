package cn.quavira.xm.testing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/**
 * Answers the system file picker the activity opened last with the file, as a user picking or
 * placing it; returns the picker's request. What the app writes there goes to the file (the
 * shadow resolver stands in for the document provider).
 */
fun <A : Activity> pickFile(scenario: ActivityScenario<A>, file: File): Intent {
    lateinit var request: Intent
    scenario.onActivity {
        val shadow = shadowOf(it)
        request = shadow.nextStartedActivityForResult.intent
        val uri = Uri.fromFile(file)
        shadowOf(it.contentResolver).registerOutputStreamSupplier(uri) { FileOutputStream(file) }
        shadow.receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
    }
    return request
}
