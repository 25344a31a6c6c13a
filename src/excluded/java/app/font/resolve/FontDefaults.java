/*
 * Shared font cache and platform context, created once and read by FontResolver.
 */
package app.font.resolve;

import host.OverlayHost;

import app.speaker.AppUtil;

public abstract class FontDefaults {
    public static final OverlayHost fontCache = new OverlayHost(3);
    public static final AppUtil platformContext = new AppUtil();
}
