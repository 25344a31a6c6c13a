/*
 * Keeps the app's current language code in Compose state, starting at "zh", and lists the nine
 * codes it supports.
 */
package app.interview;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class LanguageManager {
    public static final List<String> supportedLanguages = CollectionsKt.listOf(
            "zh", "en", "ja", "ko", "de", "es", "fr", "it", "ru");

    /**
     * With structural equality, setting a string equal to the current one does not notify readers.
     */
    public static final MutableState languageFlow =
            SnapshotStateKt.mutableStateOf("zh",
                    SnapshotStateKt.structuralEqualityPolicy());

    public static String getLanguage() {
        return (String)languageFlow.getValue();
    }
}
