/*
 * Pairs a loaded typeface with a cacheable flag; FontResolver.loadFont keeps only cacheable
 * results, and getValue hands back the typeface.
 */
package app.font.resolve;

import app.answer.CallbackState;

public final class FontResult implements CallbackState {
    public final Object typeface;
    public final boolean cacheable;

    public FontResult(Object typeface, boolean cacheable) {
        this.typeface = typeface;
        this.cacheable = cacheable;
    }

    public final boolean isCacheable() {
        return this.cacheable;
    }

    @Override
    public final Object getValue() {
        return this.typeface;
    }
}
