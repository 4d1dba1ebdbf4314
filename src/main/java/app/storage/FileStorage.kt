/*
 * Holds the resolving container; the module builds a new one per resolution.
 */
package app.storage

import app.inject.scope.Container

class FileStorage(val container: Container)
