/*
 * A reflective property that is also a zero-argument function, read without a receiver.
 */
package app.descriptor;

import kotlin.jvm.functions.Function0;

public interface ValueHolder extends kotlin.reflect.KProperty, Function0 {
    Object get();
}
