/*
 * Immutable pair of a PatternHolder and a string tag, both fixed at construction.
 */
package app.interview;

import app.text.PatternHolder;

public final class TaggedState {
    public final PatternHolder state;
    public final String tag;
    public TaggedState(PatternHolder patternHolder, String str) {
        this.state = patternHolder;
        this.tag = str;
    }
}
