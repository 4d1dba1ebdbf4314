/*
 * Runs of characters outside a-z and 0-9 become one hyphen, and hyphens at the edges are trimmed:
 * "Hello, World!" gives "hello-world".
 */
package app.util

import java.util.Locale

fun String.slugify() = lowercase(Locale.ROOT)
  .replace("[^a-z\\d]".toRegex(), " ")
  .split(" ")
  .joinToString("-")
  .replace("-+".toRegex(), "-")
  .trim('-')
