/*
 * Thin static wrappers that each apply one platform setting. Callers must check the API level
 * first: the software allocator, line-spacing fallbacks and the short-edges cutout mode need API
 * 28. The ALWAYS cutout mode needs API 30.
 */
package app.layout;

import android.graphics.ImageDecoder;
import android.text.StaticLayout;
import android.view.WindowManager;

public abstract class LayoutCompat {

    public static void useSoftwareAllocator(ImageDecoder decoder) {
        // A software allocator makes the decoded bitmap live in normal memory instead of hardware
        // memory.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void applyLineSpacingFallbacks(StaticLayout.Builder builder, boolean enabled) {
        builder.setUseLineSpacingFromFallbacks(enabled);
    }

    public static void setShortEdgeCutoutMode(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void setAlwaysCutoutMode(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
