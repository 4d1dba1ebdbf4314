package app.inject.scope

/** What a module configures: the container it registers into. */
class Binder(val container: Container)
