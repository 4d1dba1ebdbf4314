/*
 * Runs a block with a Context-based DensityConverter as receiver, building a fresh converter for
 * each call.
 */
package app.util

import android.content.Context
import android.view.View

fun <R> Context.withDensity(densityBlock: DensityConverter.() -> R) =
  DensityConverter.ContextDensity(this).densityBlock()

fun <R> View.withViewDensity(densityBlock: DensityConverter.() -> R) =
  DensityConverter.ContextDensity(context).densityBlock()
