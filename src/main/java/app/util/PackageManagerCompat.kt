/*
 * Wraps three PackageManager lookups so that callers pass plain int flags on every API level. From
 * API 33 the flags are widened to Long and wrapped in the typed flag objects that the newer
 * overloads take. Earlier releases call the deprecated int overloads.
 */
package app.util

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build

/**
 * Like the calls it wraps, this throws PackageManager.NameNotFoundException when the component is
 * not found.
 */
fun PackageManager.getActivityInfoCompat(componentName: ComponentName, flags: Int): ActivityInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
  getActivityInfo(componentName, PackageManager.ComponentInfoFlags.of(flags.toLong()))
} else {
  @Suppress("DEPRECATION") getActivityInfo(componentName, flags)
}

fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
  getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
} else {
  @Suppress("DEPRECATION") getPackageInfo(packageName, flags)
}

/**
 * Returns null when no activity matches the intent.
 */
fun PackageManager.resolveActivityCompat(intent: Intent, flags: Int): ResolveInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
  resolveActivity(intent, PackageManager.ResolveInfoFlags.of(flags.toLong()))
} else {
  @Suppress("DEPRECATION") resolveActivity(intent, flags)
}
