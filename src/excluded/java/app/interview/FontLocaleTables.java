package app.interview;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class FontLocaleTables {
    /**
     * Keys are LanguageManager codes except zh and en, which have no entry; looking those up
     * returns null.
     */
    public static final Map getFontMapsByLocale = MapsKt.mapOf(
            new Pair<>("de", InterviewStrings.strings),
            new Pair<>("es", StringTable.strings),
            new Pair<>("fr", TranslationTable.strings),
            new Pair<>("it", ItalianStrings.strings),
            new Pair<>("ja", JapaneseStrings.strings),
            new Pair<>("ko", KoreanStrings.strings),
            new Pair<>("ru", RussianStrings.strings));

    /**
     * Keep the same keys as getFontMapsByLocale, taking each value from the same table class.
     */
    public static final Map getFontListsByLocale = MapsKt.mapOf(
            new Pair<>("de", InterviewStrings.patternRules),
            new Pair<>("es", StringTable.patternRules),
            new Pair<>("fr", TranslationTable.patternRules),
            new Pair<>("it", ItalianStrings.patternRules),
            new Pair<>("ja", JapaneseStrings.patternRules),
            new Pair<>("ko", KoreanStrings.patternRules),
            new Pair<>("ru", RussianStrings.patternRules));

}
