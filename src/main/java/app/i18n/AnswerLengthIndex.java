/*
 * Maps AnswerLength ordinals to switch case numbers: Concise is 1, Standard 2, Detailed 3. An
 * unlisted constant, or one raising NoSuchFieldError at run time, keeps 0.
 */
package app.i18n;

import cn.quavira.xm.core.AnswerLength;

public abstract class AnswerLengthIndex {
    public static final int[] $SwitchMap$cn$offer123$xm$core$AnswerLength;

    static {
        int[] values = new int[AnswerLength.values().length];
        try {
            values[AnswerLength.Concise.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[AnswerLength.Standard.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[AnswerLength.Detailed.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$cn$offer123$xm$core$AnswerLength = values;
    }
}
