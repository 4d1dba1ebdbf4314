package app.data

/** The result of a capture. */
class ResultData
