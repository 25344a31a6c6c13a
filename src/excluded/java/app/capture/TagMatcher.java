/*
 * Acts as a match callback that looks for one exact text span and marks it in the match metadata.
 * With kind 1, toString renders the stored text in angle brackets, such as "<word>". Any other
 * kind uses Object's default form.
 */
package app.capture;

import android.text.TextUtils;

import matching.MatchCallback;
import matching.MatchMetadata;
import runtime.ComposeRuntime;

public final class TagMatcher implements MatchCallback {

    public final int kind;
    public String text;

    public TagMatcher(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    public TagMatcher() {
        // The text field stays null here, so handle can never see an equal span, because
        // subSequence does not return null.
        kind = 0;
    }

    @Override
    public Object result() {
        return this;
    }

    // Flags a span equal to the stored text and stops processing there.
    @Override
    public boolean handle(CharSequence text, int start, int end, MatchMetadata metadata) {
        if (TextUtils.equals(text.subSequence(start, end), this.text)) {
            // Keeps only the two low bits and sets bit 4. For example, flags 11 (binary 1011)
            // becomes 3 | 4 = 7.
            metadata.flags = (metadata.flags & 3) | 4;
            // Returning false stops the caller from passing later spans to this callback.
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return ComposeRuntime.appendAndBuild(new StringBuilder("<"), this.text, '>');
            default:
                return super.toString();
        }
    }

}
