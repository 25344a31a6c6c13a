/*
 * Creates the one shared FontExceptionHandler, under ExceptionKey.key, when the class is first
 * used.
 */
package app.font.resolve;

import coroutines.ExceptionKey;

public final class FontExceptionHandlers {
    public static final FontExceptionHandler exceptionHandler;

    static {
        ExceptionKey exceptionKey = ExceptionKey.key;
        exceptionHandler = new FontExceptionHandler(exceptionKey);
    }
}
