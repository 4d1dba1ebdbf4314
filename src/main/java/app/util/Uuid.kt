package app.util

import java.util.UUID

/** Convenience extension for converting a `UUID` into a lowercase `String`. */
fun UUID.toLowerString(): String {
  // Kotlin's lowercase() uses the root locale, so the result does not depend on the device
  // language.
  return toString().lowercase()
}
