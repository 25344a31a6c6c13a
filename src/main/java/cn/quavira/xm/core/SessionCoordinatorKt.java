/*
 * Converts a stored ProjectEntity into AnswerSettings by parsing four enum names kept as strings
 * and copying two include flags directly. Each name goes through the same steps: valueOf inside a
 * try, the caught throwable passed to ResultKt.createFailure, and a Result.Failure replaced by that field's default.
 */
package cn.quavira.xm.core;

import cn.quavira.xm.data.ProjectEntity;

import kotlin.Result;
import kotlin.ResultKt;

public final class SessionCoordinatorKt {
    // Stored enum names that fail to parse fall back to defaults.
    static final AnswerSettings toAnswerSettings(ProjectEntity entity) {
        Object lengthResult;
        try {
            // valueOf matches the exact constant name, case-sensitively, so "standard" or "Short"
            // throws IllegalArgumentException and a null name throws NullPointerException;
            // catching Throwable covers both.
            lengthResult = AnswerLength.valueOf(entity.getAnswerLength());
        } catch (Throwable e) {
            lengthResult = ResultKt.createFailure(e);
        }
        AnswerLength defaultLength = AnswerLength.Standard;
        // Example: stored "Concise" parses to Concise and passes through unchanged; stored "Brief"
        // throws, the wrapped result is a Result.Failure, and Standard is used instead.
        if (lengthResult instanceof Result.Failure) {
            lengthResult = defaultLength;
        }
        AnswerLength answerLength = (AnswerLength) lengthResult;
        Object languageResult;
        try {
            languageResult = AnswerLanguage.valueOf(entity.getAnswerLanguage());
        } catch (Throwable e) {
            languageResult = ResultKt.createFailure(e);
        }
        // The language default comes from ModelsKt.defaultAnswerLanguage rather than a fixed
        // constant, and it is fetched on every call whether or not parsing failed.
        AnswerLanguage defaultLanguage = ModelsKt.defaultAnswerLanguage();
        if (languageResult instanceof Result.Failure) {
            languageResult = defaultLanguage;
        }
        AnswerLanguage answerLanguage = (AnswerLanguage) languageResult;
        Object orientationResult;
        try {
            orientationResult = AnswerOrientation.valueOf(entity.getAnswerOrientation());
        } catch (Throwable e) {
            orientationResult = ResultKt.createFailure(e);
        }
        AnswerOrientation defaultOrientation = AnswerOrientation.Technical;
        if (orientationResult instanceof Result.Failure) {
            orientationResult = defaultOrientation;
        }
        AnswerOrientation answerOrientation = (AnswerOrientation) orientationResult;
        Object structureResult;
        try {
            structureResult = AnswerStructure.valueOf(entity.getAnswerStructure());
        } catch (Throwable e) {
            structureResult = ResultKt.createFailure(e);
        }
        AnswerStructure defaultStructure = AnswerStructure.ConclusionFirst;
        if (structureResult instanceof Result.Failure) {
            structureResult = defaultStructure;
        }
        AnswerStructure answerStructure = (AnswerStructure) structureResult;
        // The two include flags are copied straight from the entity with no fallback.
        return new AnswerSettings(answerLength, answerLanguage, answerOrientation, answerStructure, entity.getIncludeProjectExperience(), entity.getIncludeResume());
    }
}
