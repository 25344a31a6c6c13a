/*
 * Builds two tables that map enum ordinals to switch case numbers. AnswerLength Concise, Standard
 * and Detailed map to 1, 2 and 3, and AnswerLanguage Chinese, English and Bilingual map to 1, 2
 * and 3. A switch looks up value.ordinal() and branches on the stored number, so it does not
 * depend on the enums' declared order.
 */
package app.interview;

import cn.quavira.xm.core.AnswerLanguage;
import cn.quavira.xm.core.AnswerLength;

/**
 * 回答长度与回答语言的 switch 映射
 */
public abstract class AnswerSwitchMaps {
    public static final int[] $SwitchMap$cn$offer123$xm$core$AnswerLength;
    public static final int[] $SwitchMap$cn$offer123$xm$core$AnswerLanguage;

    static {
        int[] lengths = new int[AnswerLength.values().length];
        // Each write catches NoSuchFieldError, so a constant missing at run time leaves its slot
        // at 0 instead of failing class setup.
        try {
            lengths[AnswerLength.Concise.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            lengths[AnswerLength.Standard.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            lengths[AnswerLength.Detailed.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$cn$offer123$xm$core$AnswerLength = lengths;
        int[] languages = new int[AnswerLanguage.values().length];
        try {
            languages[AnswerLanguage.Chinese.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            languages[AnswerLanguage.English.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            languages[AnswerLanguage.Bilingual.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$cn$offer123$xm$core$AnswerLanguage = languages;
    }
}
