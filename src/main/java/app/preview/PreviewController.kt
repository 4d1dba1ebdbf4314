/*
 * Holds the resolving container and a state holder, both given by the module.
 */
package app.preview

import app.inject.scope.Container
import app.state.StateHolder

class PreviewController(val container: Container, val stateHolder: StateHolder)
