/*
 * Tests the app.util helpers under Robolectric: AppInfo's manifest, build and configuration
 * values, and DecorViewOwner lending lifecycle and saved-state owners to views. It also covers
 * px-to-dp conversions at a fixed density, package-manager compat lookups, UrlOpener's view
 * intents, and the string, number and UUID helpers.
 */
package app.util

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.util.Size
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.core.graphics.Insets
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import java.util.Locale
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager
import org.robolectric.shadows.ShadowBuild

/** Robolectric 4.18.1 answers getActivityInfo only with int flags; API 33's ComponentInfoFlags are handed on to it. */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
class ComponentInfoFlagsPackageManager : ShadowApplicationPackageManager() {
    @Implementation
    protected fun getActivityInfo(component: ComponentName, flags: PackageManager.ComponentInfoFlags): ActivityInfo =
        getActivityInfo(component, flags.value.toInt())
}

@RunWith(RobolectricTestRunner::class)
class UtilTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The qualifiers set the en-GB locale and the landscape orientation asserted below.
     */
    @Test
    @Config(qualifiers = "en-rGB-land")
    fun appInfoReadsManifestBuildAndConfiguration() {
        val info = AppInfo(app)
        assertEquals("App Lib", info.appName)
        assertEquals("app.lib", info.packageName)
        assertEquals("1.0", info.versionName)
        assertEquals(1L, info.versionCode)
        assertEquals("en-GB", info.languageTag)
        assertEquals("landscape", info.orientation)
        assertEquals("OK", info.string(android.R.string.ok))
        // fileSizeSuffix is looked up by name among the framework strings; formatting it with "3"
        // and "MB" gives "3 MB".
        assertEquals("3 MB", info.formattedString(app.resources.getIdentifier("fileSizeSuffix", "string", "android"), "3", "MB"))

        // With maker "google", a model that already starts with it, ignoring case, is kept as is,
        // and a bare "pixel" gets the capitalised maker in front.
        ShadowBuild.setManufacturer("google")
        ShadowBuild.setModel("Google pixel")
        assertEquals("Google pixel", info.deviceName)
        ShadowBuild.setModel("pixel")
        assertEquals("Google pixel", info.deviceName)
        // orientation reflects the configuration at each read, so the switch to portrait shows at
        // once.
        RuntimeEnvironment.setQualifiers("port")
        assertEquals("portrait", info.orientation)
    }

    @Test
    fun decorViewOwnerKeepsActivityOwnersOrLendsItself() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val underActivity = FrameLayout(activity).also(activity::setContentView)
        // A ComponentActivity already owns its view tree, so the view keeps finding the activity
        // as its lifecycle owner.
        DecorViewOwner().attachOwners(underActivity, activity)
        assertSame(activity, underActivity.findViewTreeLifecycleOwner())

        // A plain Activity sets no view-tree owners, so the DecorViewOwner installs itself on the
        // view.
        val plain = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val owner = DecorViewOwner()
        val events = mutableListOf<Lifecycle.Event>()
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event -> events += event })
        val view = FrameLayout(plain)
        owner.attachOwners(view, plain)
        // ensureCreated restores saved state and drives the lifecycle to RESUMED through create,
        // start and resume, in that order.
        owner.ensureCreated()
        assertSame(owner, view.findViewTreeLifecycleOwner())
        assertSame(owner, view.findViewTreeSavedStateRegistryOwner())
        assertEquals(Lifecycle.State.RESUMED, owner.lifecycle.currentState)
        assertTrue(owner.savedStateRegistry.isRestored)
        assertEquals(listOf(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME), events)
    }

    @Test
    @Config(qualifiers = "440dpi")
    fun densityConvertsPxToDp() {
        // At 440 dpi the density is 2.75, so 45 px is 16.36 dp, kept as 16, and 11 px is exactly 4
        // dp.
        assertEquals(16, app.withDensity { toDp(45) })
        assertEquals(Rect(16, 0, 16, 4), app.withDensity { toDpRect(Rect(45, 0, 45, 11)) })
        assertEquals(Size(16, 4), FrameLayout(app).withViewDensity { toDpSize(Size(45, 11)) })
        // toDpBounds converts each side the same way, keeping the left, top, right, bottom order.
        assertEquals(Insets.of(16, 0, 4, 16), app.withDensity { toDpBounds(Insets.of(45, 0, 11, 45)) })
    }

    @Test
    @Config(shadows = [ComponentInfoFlagsPackageManager::class])
    fun packageManagerCompatFindsPackagesAndActivities() {
        val pm = app.packageManager
        assertEquals("app.lib", pm.getPackageInfoCompat("app.lib", 0).packageName)
        // An unknown package throws NameNotFoundException instead of returning null.
        assertTrue(runCatching { pm.getPackageInfoCompat("no.such.app", 0) }.exceptionOrNull() is PackageManager.NameNotFoundException)

        val intent = Intent("app.lib.SHOW")
        // With no activity registered for the action yet, resolution gives null.
        assertNull(pm.resolveActivityCompat(intent, 0))
        val component = ComponentName(app, "app.lib.ShowActivity")
        shadowOf(pm).addActivityIfNotPresent(component)
        shadowOf(pm).addIntentFilterForActivity(component, android.content.IntentFilter("app.lib.SHOW").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        assertEquals("app.lib.ShowActivity", pm.resolveActivityCompat(intent, 0)?.activityInfo?.name)
        val info: ActivityInfo = pm.getActivityInfoCompat(component, 0)
        assertEquals("app.lib.ShowActivity", info.name)
    }

    @Test
    fun urlOpenerStartsViewIntentsInNewTask() {
        val uri = Uri.parse("https://example.com/page")
        val opener = UrlOpener(app)
        opener.openInBrowser(uri)
        opener.openCustomTab(uri)
        // Each opener starts one ACTION_VIEW intent, and they are read back in order.
        repeat(2) {
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(uri, intent.data)
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity context
            // such as the application.
            assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        }
    }

    @Test
    fun stringAndNumberHelpers() {
        // As these cases show, slugify lower-cases the text, turns each run of other characters
        // into one hyphen and trims hyphens from the ends.
        assertEquals("hello-world", "Hello, World!".slugify())
        assertEquals("tab-and-crlf", "Tab\tand\r\nCRLF".slugify())
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("tr"))
        try {
            assertEquals("island-trip", "ISLAND TRIP".slugify())
        } finally {
            Locale.setDefault(locale)
        }
        // The double tolerance lies between 1e-7 and 1e-5, and the float one between 5e-5 and
        // 1e-3.
        assertTrue(1.0 approxEquals 1.0 + 1e-7)
        assertFalse(1.0 approxEquals 1.0 + 1e-5)
        assertTrue(1.0 approxNotEquals 1.0 + 1e-5)
        assertTrue(1f approxEquals 1.00005f)
        assertFalse(1f approxEquals 1.001f)
        // toLowerString gives the UUID's canonical string in lower case.
        assertEquals("0a1b2c3d-0000-0000-0000-00000000abcd", UUID.fromString("0A1B2C3D-0000-0000-0000-00000000ABCD").toLowerString())
    }
}
