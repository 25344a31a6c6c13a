package app.ui

import app.interview.LanguageManager

/** MainActivity's name for the one main view model (app/interview/InterviewViewModel.kt). */
typealias MainViewModel = app.interview.InterviewViewModel

/** MainActivity's name for the UI language (app/interview/LanguageManager.java). */
object AppLanguage {
    fun current(): String = LanguageManager.getLanguage()
}
