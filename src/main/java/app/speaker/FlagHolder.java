/*
 * Holds one mutable boolean, which the no-argument constructor leaves false.
 */
package app.speaker;

public final class FlagHolder {
    public boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public FlagHolder() {
    }
}
