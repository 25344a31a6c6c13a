/*
 * Turns a font family, weight and two int options into a FontResult, adjusting the weight through
 * the interceptor first and sharing loaded results through the process-wide
 * FontDefaults.fontCache. loadFont looks the request up under the cache lock, loads with no lock
 * held, then takes the lock again to store the result. Only results marked cacheable are ever
 * kept.
 */
package app.font.resolve;

import actions.ToggleLambda;

import cache.KeyedCache;

import coroutinecontext.EmptyContext;

import coroutines.CoroutineBuilders;
import coroutines.ParentJob;

import dispatch.ContextDispatcher;

import dispatchers.DispatcherDefaults;

import host.OverlayHost;

import app.speaker.AppUtil;

import store.PrefsEntry;
import app.ui.PrefsStore;

import support.AppSection;

public final class FontResolver implements PlatformFontResolver {
    public final AppUtil platformContext;
    public final FontWeightInterceptor interceptor;
    public final OverlayHost cache;
    public final FontExceptionHandlers scope;
    public final PrefsStore dispatcher;

    public FontResolver(AppUtil platformContext, FontWeightAdjustmentInterceptor interceptor) {
        OverlayHost fontCache = FontDefaults.fontCache;
        AppUtil platformContext2 = FontDefaults.platformContext;
        EmptyContext emptyContext = EmptyContext.instance;
        FontExceptionHandlers fontExceptionHandlers = new FontExceptionHandlers();
        ContextDispatcher contextDispatcher = DispatcherDefaults.defaultDispatcher;
        FontExceptionHandler fontExceptionHandler = FontExceptionHandlers.exceptionHandler;
        // getClass on a null handler throws NullPointerException, so this acts as a null check
        // before the handler goes into the coroutine context.
        fontExceptionHandler.getClass();
        CoroutineBuilders.scopeOf(AppSection.withContext(fontExceptionHandler, contextDispatcher).plus(emptyContext).plus(new ParentJob(null)));
        PrefsStore prefsStore = new PrefsStore(3, false);
        this.platformContext = platformContext;
        this.interceptor = interceptor;
        this.cache = fontCache;
        this.scope = fontExceptionHandlers;
        this.dispatcher = prefsStore;
        new ToggleLambda(4, this);
    }

    public final FontResult resolve(FontFamily fontFamily, FontWeight fontWeight, int i, int i2) {
        // The same null-check pattern for the interceptor and, two lines below, the platform
        // context.
        this.interceptor.getClass();
        FontWeight fontWeightIntercept = this.interceptor.intercept(fontWeight);
        this.platformContext.getClass();
        return loadFont(new TypefaceRequest(fontFamily, fontWeightIntercept, i, i2, null));
    }

    public final FontResult loadFont(final TypefaceRequest request) {
        FontResult result;
        final OverlayHost overlayHost = this.cache;
        PrefsEntry prefsEntry = new PrefsEntry(2, this, request);
        // Reuse a cached result only when it may be cached; a stale one is dropped
        synchronized ((AppUtil) overlayHost.lock) {
            result = (FontResult) ((KeyedCache) overlayHost.entries).get(request);
            if (result != null) {
                if (result.isCacheable()) {
                    return result;
                }
                ((KeyedCache) overlayHost.entries).remove(request);
            }
        }
        try {
            // Any exception from the load becomes an IllegalStateException with the original as
            // its cause.
            result = (FontResult) prefsEntry.invoke(new PrefsEntry(3, overlayHost, request));
        } catch (Exception e) {
            throw new IllegalStateException("Could not load font", e);
        }
        synchronized ((AppUtil) overlayHost.lock) {
            // Two threads that miss on the same request both load it; the first to reach this
            // block stores its result, and the later one returns its own result without replacing
            // the entry.
            if (((KeyedCache) overlayHost.entries).get(request) == null && result.isCacheable()) {
                ((KeyedCache) overlayHost.entries).put(request, result);
            }
        }
        return result;
    }
}
