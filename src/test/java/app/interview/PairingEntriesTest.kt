/*
 * Walks the viewer's three ways of entering a pairing code (camera scan, a gallery picture, a
 * typed code) and checks that each ends in a refusal message while relayViewer never becomes
 * active. After signing in as the other tests do, it drives Robolectric shadows. It answers the
 * camera permission request by hand, grants the permission, finds the BarcodeView inside the
 * latest dialog with find, and feeds that view a QR code. ZXing encodes the code, and the decode
 * goes through the view's own decoder factory. The gallery path returns a qrImage picture as the
 * picker's result, and the typed path enters six digits.
 */
package app.interview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.quavira.xm.MainActivity
import cn.quavira.xm.XmApplication
import cn.quavira.xm.testing.StandIn
import cn.quavira.xm.testing.onMain
import cn.quavira.xm.testing.qrImage
import cn.quavira.xm.testing.settle
import cn.quavira.xm.testing.waitOnMain
import com.google.zxing.BarcodeFormat
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The viewer's pairing entries (看答案), run as a user would: each reaches the parser, whose hidden patterns refuse it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PairingEntriesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: XmApplication = ApplicationProvider.getApplicationContext()

    private fun waitFor(text: String) =
        waitOnMain { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Depth-first search. It returns the view itself if it is a BarcodeView. Otherwise it recurses
     * into each child in order and returns the first hit, and it yields null for a leaf that is
     * not a BarcodeView.
     */
    private fun find(view: View): BarcodeView? =
        view as? BarcodeView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    @Test
    fun scanPickAndTypeAreRefusedByTheParser() {
        val phone = "13600003333"
        onMain { app.settings.clearToken(); app.settings.setPrivacyConsent(true) }
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        lateinit var vm: InterviewViewModel
        lateinit var activity: MainActivity
        // The activity is kept as well as the view model, because its shadow serves the permission
        // request and the gallery result.
        scenario.onActivity { vm = it.viewModel; activity = it }
        waitOnMain { !vm.account.value.checking }
        vm.login(phone, onMain { StandIn.code(app.api, phone) })
        waitFor("扫码连接电脑")

        // Scan: the camera permission is asked for; refused, its text shows.
        compose.onNodeWithText("扫码连接电脑").performClick()
        // Waits until the tap has been processed, so the permission request is recorded before
        // lastRequestedPermission is read.
        compose.waitForIdle()
        val request = shadowOf(activity).lastRequestedPermission
        // Robolectric only records the request. The test answers it by calling
        // onRequestPermissionsResult with DENIED for the same request code and permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitFor("没有摄像头权限，无法扫码")
        compose.onNodeWithText("取消").performClick()

        // Granted: the torch switches, and a QR code read by the scanner's own decoder is refused.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // With CAMERA granted on the application shadow, the second tap reaches the scanner
        // dialog, where the torch button is shown.
        compose.onNodeWithText("扫码连接电脑").performClick()
        waitFor("打开手电筒")
        compose.onNodeWithText("打开手电筒").performClick()
        waitFor("关闭手电筒")
        // The scanner's BarcodeView lives in the latest dialog's window; !! fails the test if find
        // returns null.
        val view = find(ShadowDialog.getLatestDialog().window!!.decorView)!!
        val matrix = QRCodeWriter().encode("K7Q2XA", BarcodeFormat.QR_CODE, 300, 300)
        // The index is row-major: it % 300 is x and it / 300 is y, so index 301 is (1, 1). Set
        // modules become opaque black, and -1 is ARGB white.
        val pixels = IntArray(300 * 300) { if (matrix[it % 300, it / 300]) 0xFF000000.toInt() else -1 }
        // Uses the decoder that the view's own factory builds, with no hints, so the decoded
        // result is what the scanner itself would read from this picture.
        val decoded = view.decoderFactory.createDecoder(emptyMap<com.google.zxing.DecodeHintType, Any>()).decode(RGBLuminanceSource(300, 300, pixels))
        // The scanner's callback is a private field, read by reflection. Calling it on the main
        // thread delivers the result as if the camera had found the code.
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(view) as BarcodeCallback
        onMain { callback.barcodeResult(BarcodeResult(decoded, null)) }
        waitFor("这不是小面电脑端的二维码")

        // The same QR code in a picture picked from the gallery.
        compose.onNodeWithText("从相册选择").performClick()
        // Takes the intent that the gallery tap started for a result and answers it with RESULT_OK
        // and a qrImage URI holding the same code.
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(qrImage(app, "K7Q2XA")))
        waitFor("这张图片里没有小面电脑端的二维码")
        compose.onNodeWithText("手动输入").performClick()

        // A typed 6-digit code.
        compose.onNodeWithText("输入配对码").performClick()
        // The input dialog has a single editable node, so hasSetTextAction alone finds it.
        compose.onNode(hasSetTextAction()).performTextInput("123456")
        compose.onNodeWithText("粘贴并连接").performClick()
        waitFor("没有识别到配对码")
        compose.onNodeWithText("取消").performClick()
        // After all three refusals, the relay viewer never became active.
        assertFalse(app.relayViewer.state.value.isActive)
        scenario.close()
        settle()
    }
}
