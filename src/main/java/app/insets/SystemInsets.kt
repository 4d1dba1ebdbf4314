package app.insets

/** The system bar insets of a screenshot. */
class SystemInsets
