/*
 * Resolves typeface requests through the shared request cache. resolve runs the weight through the
 * interceptor, builds a TypefaceRequest and passes it to loadCached, which reads the cache under
 * its lock, loads outside the lock and writes back under the lock again. The constructor also
 * builds a coroutine scope from the shared exception handler and dispatcher.
 */
package font;

import cache.KeyedCache;
import callbacks.IndexedCallback;
import common.Functions;
import context.EmptyContext;
import coroutines.JobImpl;
import coroutines.Scopes;
import dispatchers.DispatcherSource;
import executors.Dispatcher;
import functions.IndexedLambda;
import functions.TypefaceAdapter;
import store.RequestCache;

public final class TypefaceLoader implements FontLoaderApi {
    public final FontLoader lock;
    public final FontInterceptor interceptor;
    public final RequestCache cache;
    public final FontHandlers holder;
    public final TypefaceAdapter dispatcher;

    public TypefaceLoader(FontLoader applicationContext, FontWeightInterceptor fontWeightInterceptor) {
        this.lock = applicationContext;
        this.interceptor = fontWeightInterceptor;
        this.cache = FontGlobals.sharedCache;
        this.holder = new FontHandlers();
        Dispatcher coroutineDispatcher = DispatcherSource.dispatcher;
        FontExceptionHandler handler = FontHandlers.exceptionHandler;
        // getClass() throws NullPointerException here if the shared handler is null.
        handler.getClass();
        Scopes.create(Functions.plusContext(handler, coroutineDispatcher).plus(EmptyContext.instance).plus(new JobImpl(null)));
        this.dispatcher = new TypefaceAdapter(1);
        new IndexedCallback(9, this);
    }

    public final FontResult loadCached(TypefaceRequest descriptor) {
        // Returns the cached result for the request, or loads it and caches it when cacheable.
        RequestCache cache = this.cache;
        IndexedLambda loadOrFetch = new IndexedLambda(5, this, descriptor);
        FontResult result;
        synchronized ((FontLoader) cache.lock) {
            result = (FontResult) ((KeyedCache) cache.entries).get(descriptor);
            // A stored entry that is no longer cacheable is dropped, so the load below replaces
            // it.
            if (result != null) {
                if (result.isCacheable()) {
                    return result;
                }
                ((KeyedCache) cache.entries).remove(descriptor);
            }
        }
        // Loading outside the lock lets concurrent callers for the same request both load; any
        // exception becomes an IllegalStateException with the cause kept.
        try {
            result = (FontResult) loadOrFetch.invoke(new IndexedLambda(6, cache, descriptor));
        } catch (Exception e) {
            throw new IllegalStateException("Could not load font", e);
        }
        synchronized ((FontLoader) cache.lock) {
            // If another thread stored an entry meanwhile, that entry stays; this call still
            // returns its own result.
            if (((KeyedCache) cache.entries).get(descriptor) == null && result.isCacheable()) {
                ((KeyedCache) cache.entries).put(descriptor, result);
            }
        }
        return result;
    }

    public final FontResult resolve(FontFamily family, FontWeight weight, int style, int synthesis) {
        // The cache key carries the adjusted weight, so with +300 a request for 400 is cached as
        // 700.
        FontWeight intercepted = this.interceptor.intercept(weight);
        FontLoader loader = this.lock;
        loader.getClass();
        return loadCached(new TypefaceRequest(family, intercepted, style, synthesis, null));
    }
}
