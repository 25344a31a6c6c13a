/*
 * Maps each AnswerLanguage ordinal to a fixed case number for switch statements: Chinese is 1,
 * English 2, Bilingual 3, and so on through Russian at 10. The array is sized from values(), so
 * any constant not listed keeps 0. Each assignment has its own try, so a NoSuchFieldError for one
 * constant at run time leaves only that slot at 0.
 */
package app.i18n;

import cn.quavira.xm.core.AnswerLanguage;

public abstract class AnswerLanguageIndex {
    /**
     * Index with ordinal(), never with the case number; for example, the slot at English.ordinal()
     * holds 2.
     */
    public static final int[] $SwitchMap$cn$offer123$xm$core$AnswerLanguage;

    static {
        int[] values = new int[AnswerLanguage.values().length];
        try {
            values[AnswerLanguage.Chinese.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[AnswerLanguage.English.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[AnswerLanguage.Bilingual.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[AnswerLanguage.Japanese.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[AnswerLanguage.German.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[AnswerLanguage.Spanish.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[AnswerLanguage.French.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[AnswerLanguage.Korean.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[AnswerLanguage.Italian.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            values[AnswerLanguage.Russian.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$cn$offer123$xm$core$AnswerLanguage = values;
    }
}
