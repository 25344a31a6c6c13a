/*
 * Describes a reflective callable function and reports its Kotlin modifiers as boolean flags.
 */
package app.descriptor;

import kotlin.Function;

public interface FunctionDescriptor extends kotlin.reflect.KCallable, Function {
    boolean isSuspend();

    boolean isInline();

    boolean isExternal();

    boolean isOperator();

    boolean isInfix();
}
