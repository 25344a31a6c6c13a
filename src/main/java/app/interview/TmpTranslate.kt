package app.interview
fun translate(text: String, language: String): String = text
