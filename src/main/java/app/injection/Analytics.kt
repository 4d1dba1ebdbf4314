package app.injection

/** The analytics instance that the factories provide. */
interface Analytics
