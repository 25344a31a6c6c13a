/*
 * Pairs a loaded payload with a cacheable flag; as Compose State its value is the payload, and
 * TypefaceLoader keeps results in its cache only while the flag is true.
 */
package font;

import androidx.compose.runtime.State;

public final class FontResult implements State {
    public final Object payload;
    public final boolean cacheable;

    public FontResult(Object payload, boolean cacheable) {
        this.payload = payload;
        this.cacheable = cacheable;
    }

    public final boolean isCacheable() {
        return this.cacheable;
    }

    @Override
    public final Object getValue() {
        return this.payload;
    }
}
