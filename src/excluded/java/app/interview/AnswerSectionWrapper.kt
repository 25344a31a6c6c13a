package app.interview
