/*
 * Supplies ResultData; the module falls back to it while the engine has no result.
 */
package app.source

import app.data.ResultData

fun interface ResultProvider {
    fun provide(): ResultData
}
