/*
 * Tests floats for equality within an absolute tolerance of 0.0001.
 */
package app.util

import kotlin.math.abs

private const val epsilon = 0.0001f

infix fun Float.approxEquals(other: Float): Boolean = abs(this - other) <= epsilon
