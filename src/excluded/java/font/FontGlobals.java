/*
 * Holds one process-wide RequestCache and one FontLoader; every TypefaceLoader takes sharedCache
 * as its cache.
 */
package font;

import store.RequestCache;

public abstract class FontGlobals {
    public static final RequestCache sharedCache = new RequestCache(3);
    public static final FontLoader sharedLock = new FontLoader();
}
