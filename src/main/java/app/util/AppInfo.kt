/*
 * Reads device, locale, orientation and package details from a Context and formats resource
 * strings. Every property is computed again on each read, so values follow the current
 * configuration. deviceName and capitalizeFirst rely on getCurrentLocale for title-casing, and the
 * version properties go through the PackageManager compat helpers.
 */
package app.util

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import java.util.Locale

@Suppress("ConstantConditionIf", "DEPRECATION")
class AppInfo(val context: Context) {
  fun string(id: Int): String = context.getString(id)
  fun formattedString(id: Int, vararg args: Any?): String = context.getString(id, *args)

  val application get() = context.applicationContext as Application
  val deviceName: String
    get() {
      val manufacturer = Build.MANUFACTURER
      val model = Build.MODEL
      // Avoids repeating the maker when the model already contains it, compared
      // case-insensitively: maker "acme" with model "Acme X1" gives "Acme X1", while model "X1"
      // gives "Acme X1".
      if (model.lowercase(Locale.ROOT).contains(manufacturer.lowercase(Locale.ROOT))) {
        return capitalizeFirst(model)
      }
      return capitalizeFirst(manufacturer) + " " + model
    }

  val languageTag: String get() = getCurrentLocale(context).toLanguageTag()
  val orientation get() = if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"
  val packageName: String get() = context.packageName
  val appName get() = context.applicationInfo.loadLabel(context.packageManager).toString()
  val versionName: String get() = context.packageManager.getPackageInfoCompat(context.packageName, 0).versionName
  /**
   * longVersionCode exists only from API 28; older releases read the int versionCode, widened to
   * Long so both branches share one type.
   */
  val versionCode get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
    context.packageManager.getPackageInfoCompat(context.packageName, 0).longVersionCode
  } else {
    context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toLong()
  }

  /** Title-cases the first character in the current locale. */
  fun capitalizeFirst(str: String) = if (str.isNotEmpty()) {
    val first = str[0]
    if (first.isLowerCase()) {
      // titlecase can return more than one character for some letters, so the result may be longer
      // than the input.
      first.titlecase(getCurrentLocale(context)) + str.substring(1)
    } else {
      first.toString() + str.substring(1)
    }
  } else {
    str
  }

  /**
   * From API 24 this takes the first entry of the locale list; before that it reads the single
   * deprecated locale field. It uses the context parameter, not the property of the same name.
   */
  fun getCurrentLocale(context: Context): Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    context.resources.configuration.locales[0]
  } else {
    @Suppress("DEPRECATION")
    context.resources.configuration.locale
  }
}
