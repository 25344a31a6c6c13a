/*
 * Converts a stored ProjectEntity into AnswerSettings by parsing four enum names kept as strings
 * and copying two include flags directly. Each name goes through the same steps: valueOf inside a
 * try, the caught throwable passed to e_2.W, and a k_2 result replaced by that field's default.
 */
package cn.quavira.xm.core;

import K.e_2;

import cn.quavira.xm.data.ProjectEntity;

import l2.k_2;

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
            lengthResult = e_2.W(e);
        }
        AnswerLength defaultLength = AnswerLength.Standard;
        // Example: stored "Concise" parses to Concise and passes through unchanged; stored "Brief"
        // throws, the wrapped result is a k_2, and Standard is used instead.
        if (lengthResult instanceof k_2) {
            lengthResult = defaultLength;
        }
        AnswerLength answerLength = (AnswerLength) lengthResult;
        Object languageResult;
        try {
            languageResult = AnswerLanguage.valueOf(entity.getAnswerLanguage());
        } catch (Throwable e) {
            languageResult = e_2.W(e);
        }
        // The language default comes from ModelsKt.defaultAnswerLanguage rather than a fixed
        // constant, and it is fetched on every call whether or not parsing failed.
        AnswerLanguage defaultLanguage = ModelsKt.defaultAnswerLanguage();
        if (languageResult instanceof k_2) {
            languageResult = defaultLanguage;
        }
        AnswerLanguage answerLanguage = (AnswerLanguage) languageResult;
        Object orientationResult;
        try {
            orientationResult = AnswerOrientation.valueOf(entity.getAnswerOrientation());
        } catch (Throwable e) {
            orientationResult = e_2.W(e);
        }
        AnswerOrientation defaultOrientation = AnswerOrientation.Technical;
        if (orientationResult instanceof k_2) {
            orientationResult = defaultOrientation;
        }
        AnswerOrientation answerOrientation = (AnswerOrientation) orientationResult;
        Object structureResult;
        try {
            structureResult = AnswerStructure.valueOf(entity.getAnswerStructure());
        } catch (Throwable e) {
            structureResult = e_2.W(e);
        }
        AnswerStructure defaultStructure = AnswerStructure.ConclusionFirst;
        if (structureResult instanceof k_2) {
            structureResult = defaultStructure;
        }
        AnswerStructure answerStructure = (AnswerStructure) structureResult;
        // The two include flags are copied straight from the entity with no fallback.
        return new AnswerSettings(answerLength, answerLanguage, answerOrientation, answerStructure, entity.getIncludeProjectExperience(), entity.getIncludeResume());
    }
}
