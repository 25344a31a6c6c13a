/*
 * Flow collector that stores each emitted language code in LanguageManager's state. It substitutes
 * "zh" for any code not in the supported list, including null.
 */
package app.interview;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class LanguageSaver implements FlowCollector {
    public static final LanguageSaver INSTANCE = new LanguageSaver();
    @Override
    public final Object emit(Object value, Continuation continuation) {
        String lang = (String)value;
        String resolvedLang = LanguageManager.supportedLanguages.contains(lang) ? lang : "zh";
        LanguageManager.languageFlow.setValue(resolvedLang);
        return Unit.INSTANCE;
    }
}
