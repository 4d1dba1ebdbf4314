package app.inject.module

import app.inject.scope.Binder

/** A set of registrations, applied to a binder's container. */
interface InjectionModule {
    fun Binder.configure()
}
