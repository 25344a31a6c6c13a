package app.interview

/** The main screen's tabs (the view model's viewMode): the one tab enum. */
enum class ViewerMode { Viewer, Interview, Materials, History, Favorites, Settings }
