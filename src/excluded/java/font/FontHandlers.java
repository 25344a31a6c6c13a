package font;

import coroutines.ExceptionHandlerKey;

public final class FontHandlers {
    public static final FontExceptionHandler exceptionHandler;

    static {
        // The single shared handler is registered under ExceptionHandlerKey so the context
        // resolves it as its exception handler.
        ExceptionHandlerKey key = ExceptionHandlerKey.instance;
        exceptionHandler = new FontExceptionHandler(key);
    }
}
