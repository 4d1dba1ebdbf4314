/*
 * Registers the screenshot feature's object graph on the binder's container, with one definition
 * per type. Each definition's lambda builds its object by resolving dependencies from the same
 * container, passing a fresh ParametersHolder() with no arguments. configure only hands these
 * lambdas to register, so a type may depend on one registered further down, as CaptureSession does
 * on CaptureUseCase. ResultHandler is the single SingleDefinition here, and it alone reads the
 * parameters given by whoever resolves it.
 */
package app.screenshot.di

import android.content.Context
import app.capture.ScreenshotSaver
import app.capture.ScreenshotTaker
import app.data.ResultData
import app.decoder.ImageDecoder
import app.encoder.ImageEncoder
import app.filter.ImageFilter
import app.inject.definition.FactoryDefinition
import app.inject.definition.ParametersHolder
import app.inject.definition.SingleDefinition
import app.inject.module.InjectionModule
import app.inject.scope.Binder
import app.inject.scope.Container
import loader.ImageLoader
import app.pipeline.ImagePipeline
import app.preview.PreviewController
import app.result.ResultHandler
import app.source.ResultProvider
import app.state.ScreenState
import app.state.StateHolder
import app.storage.EmptyCache
import app.storage.FileStorage
import app.store.ResultStore
import app.usecase.CaptureUseCase
import app.util.AppInfo
import app.util.DecorViewOwner
import app.util.UrlOpener

/** Registers the screenshot feature's dependencies in the binder's container. */
object ScreenshotModule : InjectionModule {
    override fun Binder.configure() {
        // CaptureStore, FileStorage and CaptureUseCase receive the container object itself.
        // PreviewController, ScreenshotTaker and ScreenshotSaver instead get whatever is resolved
        // for Container::class.
        container.register(CaptureStore::class, FactoryDefinition { CaptureStore(container) })

        container.register(DecorViewOwner::class, FactoryDefinition { DecorViewOwner() })

        container.register(
            PreviewController::class,
            FactoryDefinition {
                // The Container argument comes from resolving Container::class, so it is whatever
                // that key is bound to, not necessarily this container object.
                PreviewController(
                    container.resolve(Container::class, ParametersHolder()),
                    container.resolve(StateHolder::class, ParametersHolder()),
                )
            },
        )

        container.register(
            ScreenshotTaker::class,
            FactoryDefinition { ScreenshotTaker(container.resolve(Container::class, ParametersHolder())) },
        )

        container.register(
            ScreenshotSaver::class,
            FactoryDefinition { ScreenshotSaver(container.resolve(Container::class, ParametersHolder())) },
        )

        container.register(
            ScreenshotWriter::class,
            FactoryDefinition { ScreenshotWriter(container.resolve(StateHolder::class, ParametersHolder())) },
        )

        // PreviewController, ScreenshotWriter and ScreenState each obtain their StateHolder by
        // resolving this key, which goes through this definition's lambda.
        container.register(StateHolder::class, FactoryDefinition { StateHolder() })

        container.register(
            ScreenState::class,
            FactoryDefinition {
                // viewportState() is called on the resolved CaptureEngine at the moment
                // ScreenState is built, so the state passed in is whatever the engine returns
                // then.
                ScreenState(
                    container.resolve(StateHolder::class, ParametersHolder()),
                    container.resolve(CaptureEngine::class, ParametersHolder()).viewportState(),
                )
            },
        )

        container.register(
            ViewportController::class,
            FactoryDefinition {
                ViewportController(
                    container.resolve(Context::class, ParametersHolder()),
                    container.resolve(CaptureEngine::class, ParametersHolder()),
                )
            },
        )

        container.register(
            CaptureSession::class,
            FactoryDefinition {
                // The CaptureUseCase argument resolves against the definition registered just
                // below, which works because this resolve runs only when the lambda is invoked.
                CaptureSession(
                    container.resolve(CaptureEngine::class, ParametersHolder()),
                    container.resolve(FileStorage::class, ParametersHolder()),
                    container.resolve(ScreenshotWriter::class, ParametersHolder()),
                    container.resolve(CaptureUseCase::class, ParametersHolder()),
                )
            },
        )

        container.register(
            CaptureUseCase::class,
            FactoryDefinition {
                CaptureUseCase(
                    container.resolve(DecorViewOwner::class, ParametersHolder()),
                    container.resolve(AppInfo::class, ParametersHolder()),
                    container,
                )
            },
        )

        container.register(EmptyCache::class, FactoryDefinition { EmptyCache() })

        container.register(FileStorage::class, FactoryDefinition { FileStorage(container) })

        container.register(
            ImagePipeline::class,
            FactoryDefinition {
                // Building one ImagePipeline resolves CaptureEngine twice: once directly and once
                // inside the ViewportController definition it also resolves.
                ImagePipeline(
                    container.resolve(ImageLoader::class, ParametersHolder()),
                    container.resolve(ImageDecoder::class, ParametersHolder()),
                    container.resolve(ImageFilter::class, ParametersHolder()),
                    container.resolve(CaptureEngine::class, ParametersHolder()),
                    container.resolve(ImageEncoder::class, ParametersHolder()),
                    container.resolve(ViewportController::class, ParametersHolder()),
                )
            },
        )

        container.register(
            UrlOpener::class,
            FactoryDefinition { UrlOpener(container.resolve(Context::class, ParametersHolder())) },
        )

        // The ViewportController passed in is produced by the definition above, which needs
        // Context and CaptureEngine from the container.
        container.register(
            ViewportStore::class,
            FactoryDefinition { ViewportStore(container.resolve(ViewportController::class, ParametersHolder())) },
        )

        container.register(
            ResultHandler::class,
            SingleDefinition {
                // The lambda's argument supplies the block, and first() requires that the caller
                // resolving ResultHandler pass at least one parameter. For example, a resolve with
                // an empty ParametersHolder has no element for first() to return.
                ResultHandler(
                    container.resolve(ScreenshotSaver::class, ParametersHolder()),
                    container.resolve(ResultStore::class, ParametersHolder()),
                    block = it.first(),
                )
            },
        )

        // ResultProvider is resolved and asked to provide() only when the engine's result is null.
        // For example, with a non-null result the provider is never looked up.
        container.register(
            ResultData::class,
            FactoryDefinition {
                // Falls back to the provider when the engine holds no result.
                container.resolve(CaptureEngine::class, ParametersHolder()).result
                    ?: container.resolve(ResultProvider::class, ParametersHolder()).provide()
            },
        )
    }
}
