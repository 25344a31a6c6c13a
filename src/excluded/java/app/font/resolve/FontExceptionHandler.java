/*
 * Coroutine-context element under a caller-given key that acts as an exception handler;
 * FontExceptionHandlers makes the single instance, keyed by ExceptionKey.key, and FontResolver
 * puts it into the context it builds with the default dispatcher.
 */
package app.font.resolve;

import coroutinecontext.AbstractCoroutineContextElement;
import coroutinecontext.ContinuationKey;
import coroutinecontext.CoroutineContextHolder;

import coroutines.CoroutineExceptionHandlerLike;

public final class FontExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandlerLike {
    public FontExceptionHandler(ContinuationKey key) {
        super(key);
    }

    // Exceptions from font loading are dropped
    @Override
    public final void handleException(Throwable exception, CoroutineContextHolder context) {
    }
}
