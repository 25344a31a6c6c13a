package cn.quavira.xm

import android.graphics.Bitmap
import android.graphics.Canvas
import cn.quavira.xm.testing.StandIn
import cn.quavira.xm.testing.settle
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (not a test: Surefire runs it only when asked with -Dtest=StartApp).
 * It starts the stand-in server, launches MainActivity through the real XmApplication on
 * Robolectric, and saves the first screen as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        println("stand-in server: " + StandIn.server.url())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(2_000)
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("xm.rootDir", "."), "target/main-screen.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("main screen saved to " + file.absolutePath)
    }
}
