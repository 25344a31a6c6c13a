/*
 * Creates one shared FontExceptionHandler under CoroutineExceptionHandler.Key at class load;
 * TypefaceLoader reads it to build its scope.
 */
package font;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class FontHandlers {
    public static final FontExceptionHandler exceptionHandler;

    static {
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        exceptionHandler = new FontExceptionHandler(key);
    }
}
