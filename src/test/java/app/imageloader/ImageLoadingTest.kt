/*
 * Exercises the image-loading helpers under Robolectric with native graphics, so real pixels can
 * be read. It covers drawable-to-bitmap conversion at a target size and scale, constant and
 * size-based hardware-bitmap policies, the single disk cache, and the ImageLoader's memory
 * trimming and connectivity tracking up to and after shutdown.
 */
package app.imageloader

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ShapeDrawable
import android.net.ConnectivityManager
import coil.annotation.ExperimentalCoilApi
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import java.io.File
import loader.ImageLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageLoadingTest {
    private val original = Size(Dimension.Undefined, Dimension.Undefined)
    private val px50 = Size(Dimension.Pixels(50), Dimension.Pixels(50))

    @Test
    fun drawableToBitmapReusesOrRedrawsAtComputedScale() {
        val bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
        val bitmapDrawable = BitmapDrawable(RuntimeEnvironment.getApplication().resources, bitmap)
        // A 50×50 bitmap drawable that already matches the request comes back as its own bitmap,
        // with no redraw.
        assertSame(bitmap, DrawableConverter.drawableToBitmap(bitmapDrawable, Bitmap.Config.ARGB_8888, px50, Scale.FIT, false))

        val red = ShapeDrawable().apply {
            intrinsicWidth = 100
            intrinsicHeight = 50
            paint.color = Color.RED
            setBounds(1, 2, 3, 4)
        }
        val fit = DrawableConverter.drawableToBitmap(red, Bitmap.Config.ARGB_8888, px50, Scale.FIT, false)
        // FIT takes the smaller ratio, min(50/100, 50/50) = 0.5, so 100×50 becomes 50×25.
        assertEquals(50 to 25, fit.width to fit.height)
        assertEquals(Color.RED, fit.getPixel(25, 12))
        // After drawing, the drawable's own bounds of (1, 2, 3, 4) are back in place.
        assertEquals(1, red.bounds.left)
        assertEquals(4, red.bounds.bottom)
        val fill = DrawableConverter.drawableToBitmap(red, Bitmap.Config.ARGB_8888, px50, Scale.FILL, false)
        // FILL takes the larger ratio, max(0.5, 1) = 1, so the size stays 100×50.
        assertEquals(100 to 50, fill.width to fill.height)

        val unsized = DrawableConverter.drawableToBitmap(ColorDrawable(Color.BLUE), Bitmap.Config.HARDWARE, original, Scale.FIT, true)
        // A ColorDrawable has no intrinsic size, so with undefined sides the bitmap defaults to
        // 512×512.
        assertEquals(512 to 512, unsized.width to unsized.height)
        // The requested HARDWARE config comes back as ARGB_8888.
        assertEquals(Bitmap.Config.ARGB_8888, unsized.config)
        assertEquals(Color.BLUE, unsized.getPixel(511, 511))
    }

    @Test
    fun hardwarePoliciesFollowConstantOrSize() {
        assertTrue(ConstantHardwarePolicy(true).isHardwareAllowedFor(px50))
        assertFalse(ConstantHardwarePolicy(false).isHardwareAllowed())

        val policy = SizeHardwarePolicy(object : Logger {
            override fun log(tag: String, priority: Int, message: String?, throwable: Throwable?) {}
            override val level = 0
        })
        val px = { n: Int -> Dimension.Pixels(n) }
        // The size policy allows hardware only when each defined side exceeds 100 px: 100×300 and
        // 300×100 fail, 101×300 passes, and undefined sides never block it.
        assertFalse(policy.isHardwareAllowedFor(Size(px(100), px(300))))
        assertTrue(policy.isHardwareAllowedFor(Size(px(101), px(300))))
        assertFalse(policy.isHardwareAllowedFor(Size(px(300), px(100))))
        assertTrue(policy.isHardwareAllowedFor(Size(Dimension.Undefined, px(101))))
        assertTrue(policy.isHardwareAllowedFor(original))
        assertTrue(policy.isHardwareAllowed())
    }

    @Test
    @OptIn(ExperimentalCoilApi::class)
    fun diskCacheIsOneInstanceInImageCacheDirectory() {
        val context = RuntimeEnvironment.getApplication()
        val cache = DiskCacheProvider.getDiskCache(context)

        // The cache lives in an image_cache folder under cacheDir, and repeat calls return the
        // same instance.
        assertEquals(File(context.cacheDir, "image_cache"), cache.directory.toFile())
        assertSame(cache, DiskCacheProvider.getDiskCache(context))
    }

    @Test
    fun loaderTrimsMemoryAndFollowsConnectivityUntilShutdown() {
        val app = RuntimeEnvironment.getApplication()
        val loader = ImageLoader(app, ImageOptions())
        repeat(4) { loader.memoryCache.put("$it", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) }
        // Each 10×10 ARGB_8888 bitmap is 400 bytes at 4 bytes per pixel, so the four fill 1600
        // bytes.
        val bitmapBytes = 10 * 10 * 4

        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
        // RUNNING_LOW is below TRIM_MEMORY_BACKGROUND, so the cache is halved to 800 bytes, which
        // is two bitmaps.
        assertEquals(2 * bitmapBytes, loader.memoryCache.size())
        app.onLowMemory()
        assertEquals(0, loader.memoryCache.size())

        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)!!
        val connectivity = shadowOf(connectivityManager)
        val network = connectivityManager.activeNetwork!!
        // Robolectric's connectivity shadow starts with an active network, so the loader starts
        // online.
        assertTrue(loader.callbacks.networkOnline)
        // Calls each registered network callback directly, as the system would on loss and return.
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        assertFalse(loader.callbacks.networkOnline)
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        assertTrue(loader.callbacks.networkOnline)

        loader.shutdown()
        assertTrue(runCatching { loader.ensureNotShutdown() }.exceptionOrNull() is IllegalStateException)
        // Shutdown also unregisters the network callback from the manager.
        assertTrue(connectivity.networkCallbacks.isEmpty())
        loader.memoryCache.put("kept", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
        // TRIM_MEMORY_COMPLETE would empty the cache, yet the 400 bytes put after shutdown stay,
        // so trim callbacks no longer reach the loader.
        assertEquals(bitmapBytes, loader.memoryCache.size())
    }
}
