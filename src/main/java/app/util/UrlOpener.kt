/*
 * Opens a URI in a Custom Tab or through a plain ACTION_VIEW intent. Both set
 * FLAG_ACTIVITY_NEW_TASK, so the context need not be an Activity.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

class UrlOpener(var context: Context) {
  fun openCustomTab(uri: Uri) {
    CustomTabsIntent.Builder()
      .build().apply {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        launchUrl(context, uri)
      }
  }

  /**
   * startActivity throws ActivityNotFoundException when nothing handles the URI.
   */
  fun openInBrowser(uri: Uri) = Intent(Intent.ACTION_VIEW).apply {
    data = uri
    flags = Intent.FLAG_ACTIVITY_NEW_TASK
  }.run(context::startActivity)
}
