/*
 * Maps language codes to per-language string tables and pattern lists, each taken from the i18n
 * class for that language. Both maps hold the same seven codes, de, es, fr, it, ja, ko and ru,
 * with no entry for zh or en, so a get with those codes returns null.
 */
package app.interview;

import java.util.List;
import java.util.Map;

import app.i18n.GermanStrings;
import app.i18n.ItalianStrings;
import app.i18n.JapaneseStrings;
import app.i18n.KoreanStrings;
import app.i18n.LabeledItem;
import app.i18n.FrenchStrings;
import app.i18n.SpanishStrings;
import app.i18n.RussianStrings;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class LocaleTables {
    /**
     * Built once at class load as a read-only map from these pairs. Callers get null for any code
     * absent from it.
     */
    public static final Map<String, Map<String, String>> stringsByLocale = MapsKt.mapOf(
            new Pair<>("de", GermanStrings.messages),
            new Pair<>("es", SpanishStrings.localizedStrings),
            new Pair<>("fr", FrenchStrings.strings),
            new Pair<>("it", ItalianStrings.translations),
            new Pair<>("ja", JapaneseStrings.strings),
            new Pair<>("ko", KoreanStrings.strings),
            new Pair<>("ru", RussianStrings.strings));

    /**
     * Keep the same keys as stringsByLocale, taking each value from the same table class.
     */
    public static final Map<String, List<LabeledItem>> patternsByLocale = MapsKt.mapOf(
            new Pair<>("de", GermanStrings.patterns),
            new Pair<>("es", SpanishStrings.patternTemplates),
            new Pair<>("fr", FrenchStrings.patterns),
            new Pair<>("it", ItalianStrings.messagePatterns),
            new Pair<>("ja", JapaneseStrings.patternRules),
            new Pair<>("ko", KoreanStrings.patternRules),
            new Pair<>("ru", RussianStrings.patternRules));

}
