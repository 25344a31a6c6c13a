package font;

import context.Context;
import context.ContextElement;
import context.ContextKey;
import coroutines.ExceptionHandler;

/**
 * A coroutine context element that serves as the exception handler for the font loading scope.
 */
public final class FontExceptionHandler extends ContextElement implements ExceptionHandler {
    public FontExceptionHandler(ContextKey key) {
        super(key);
    }

    @Override
    public final void handleException(Throwable th, Context context) {
        // Failures are deliberately ignored.
    }
}
