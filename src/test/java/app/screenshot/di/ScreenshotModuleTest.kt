/*
 * Registers fixed objects for ScreenshotModule's outside dependencies in a fresh Container,
 * applies the module through a Binder, then resolves the classes it wires. The checks cover which
 * shared objects were passed in, which classes are rebuilt or kept, and how ResultData is chosen.
 * A second test checks the error for an unregistered class.
 */
package app.screenshot.di

import android.content.Context
import android.graphics.Rect
import app.capture.ScreenshotSaver
import app.capture.ScreenshotTaker
import app.data.ResultData
import app.decoder.ImageDecoder
import app.encoder.ImageEncoder
import app.filter.ImageFilter
import app.inject.definition.FactoryDefinition
import app.inject.definition.ParametersHolder
import app.inject.scope.Binder
import app.inject.scope.Container
import app.pipeline.ImagePipeline
import app.preview.PreviewController
import app.result.ResultHandler
import app.source.ResultProvider
import app.storage.FileStorage
import app.store.ResultStore
import app.usecase.CaptureUseCase
import app.util.AppInfo
import app.util.UrlOpener
import loader.ImageLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScreenshotModuleTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val container = Container()

    /**
     * Registers the value behind a factory that returns that same object on every resolution.
     */
    private fun <T : Any> Container.add(type: kotlin.reflect.KClass<T>, value: T) = register(type, FactoryDefinition { value })

    /**
     * Wraps the varargs in a ParametersHolder; with none, definitions receive an empty holder.
     */
    private inline fun <reified T : Any> resolve(vararg parameters: Any?) = container.resolve(T::class, ParametersHolder(*parameters))

    @Test
    fun moduleWiresGraphFromContainer() {
        val engine = object : CaptureEngine {
            // Declared var so the test can give the engine a result after wiring.
            override var result: ResultData? = null
            override fun viewportState() = Rect(0, 0, 10, 20)
        }
        val provided = ResultData()
        val loader = ImageLoader(context)
        val decoder = object : ImageDecoder {}
        val filter = object : ImageFilter {}
        val encoder = object : ImageEncoder {}
        container.add(Context::class, context)
        container.add(AppInfo::class, AppInfo(context))
        container.add(CaptureEngine::class, engine)
        container.add(ImageLoader::class, loader)
        container.add(ImageDecoder::class, decoder)
        container.add(ImageFilter::class, filter)
        container.add(ImageEncoder::class, encoder)
        container.add(ResultStore::class, object : ResultStore {})
        container.add(ResultProvider::class, ResultProvider { provided })
        // configure is a Binder extension declared inside the module, so it is only callable
        // within with(ScreenshotModule).
        with(ScreenshotModule) { Binder(container).configure() }

        val session = resolve<CaptureSession>()
        assertSame(engine, session.engine)
        // Classes that take a container receive this very container, which resolves itself.
        assertSame(container, session.captureUseCase.container)
        assertSame(container, session.fileStorage.container)
        val pipeline = resolve<ImagePipeline>()
        assertEquals(listOf(loader, decoder, filter, engine, encoder), listOf(pipeline.loader, pipeline.decoder, pipeline.filter, pipeline.engine, pipeline.encoder))
        assertSame(context, pipeline.viewportController.context)
        assertSame(engine, pipeline.viewportController.engine)
        assertSame(container, resolve<PreviewController>().container)
        assertSame(container, resolve<ScreenshotTaker>().container)
        assertSame(container, resolve<ScreenshotSaver>().container)
        assertSame(container, resolve<CaptureStore>().container)
        assertSame(context, resolve<UrlOpener>().context)
        // ScreenState copies the engine's viewportState at resolution.
        assertEquals(Rect(0, 0, 10, 20), resolve<app.state.ScreenState>().viewportState)
        assertSame(engine, resolve<ViewportStore>().viewportController.engine)
        // FileStorage and CaptureUseCase are built anew on each resolution.
        assertNotSame(resolve<FileStorage>(), resolve<FileStorage>())
        assertNotSame(resolve<CaptureUseCase>(), resolve<CaptureUseCase>())

        val block = {}
        // ResultHandler is kept after its first resolution: a later call with another block gets
        // the same handler, still holding the first block.
        val handler = resolve<ResultHandler>(block)
        assertSame(block, handler.block)
        assertSame(handler, resolve<ResultHandler>({}))

        // ResultData comes from the provider while the engine's result is null, and from the
        // engine once it has one.
        assertSame(provided, resolve<ResultData>())
        engine.result = ResultData()
        assertSame(engine.result, resolve<ResultData>())
    }

    @Test
    fun resolvingUnregisteredClassNamesIt() {
        val error = runCatching { resolve<ImageDecoder>() }.exceptionOrNull()
        // The error message names the missing class by its Java name.
        assertTrue(error?.message.orEmpty().contains("app.decoder.ImageDecoder"))
    }
}
