package app.interview;

import java.util.List;
import java.util.Map;

import app.i18n.InterviewStrings;
import app.i18n.ItalianStrings;
import app.i18n.JapaneseStrings;
import app.i18n.KoreanStrings;
import app.i18n.LabeledItem;
import app.i18n.LocalizedMessages;
import app.i18n.LocalizedStrings2;
import app.i18n.RussianStrings;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class FontLocaleTables {
    /**
     * Keys are LanguageManager codes except zh and en, which have no entry; looking those up
     * returns null.
     */
    public static final Map<String, Map<String, String>> fontMapsByLocale = MapsKt.mapOf(
            new Pair<>("de", InterviewStrings.messages),
            new Pair<>("es", LocalizedStrings2.localizedStrings),
            new Pair<>("fr", LocalizedMessages.strings),
            new Pair<>("it", ItalianStrings.translations),
            new Pair<>("ja", JapaneseStrings.strings),
            new Pair<>("ko", KoreanStrings.strings),
            new Pair<>("ru", RussianStrings.strings));

    /**
     * Keep the same keys as fontMapsByLocale, taking each value from the same table class.
     */
    public static final Map<String, List<LabeledItem>> fontListsByLocale = MapsKt.mapOf(
            new Pair<>("de", InterviewStrings.patterns),
            new Pair<>("es", LocalizedStrings2.patternTemplates),
            new Pair<>("fr", LocalizedMessages.patterns),
            new Pair<>("it", ItalianStrings.messagePatterns),
            new Pair<>("ja", JapaneseStrings.patternRules),
            new Pair<>("ko", KoreanStrings.patternRules),
            new Pair<>("ru", RussianStrings.patternRules));

}
