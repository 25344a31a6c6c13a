package app.descriptor;

import kotlin.jvm.functions.Function0;

/**
 * Reads the property value without a receiver, unlike MutableValueHolder.
 */
public interface ValueHolder extends PropertyDescriptor, Function0 {
    Object get();
}
