/*
 * Holds a decor view owner, app info and the container; it is rebuilt on every resolution.
 */
package app.usecase

import app.inject.scope.Container
import app.util.AppInfo
import app.util.DecorViewOwner

class CaptureUseCase(val decorViewOwner: DecorViewOwner, val appInfo: AppInfo, val container: Container)
