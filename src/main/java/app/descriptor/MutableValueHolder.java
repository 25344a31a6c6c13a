/*
 * A reflective property that is also a one-argument function, read through a receiver.
 */
package app.descriptor;

import kotlin.jvm.functions.Function1;

public interface MutableValueHolder extends kotlin.reflect.KProperty, Function1 {
    void refresh();

    Object get(Object receiver);
}
