package app.util

import kotlin.math.abs

/**
 * Absolute and inclusive tolerance; with NaN both approxEquals and approxNotEquals are false.
 */
private const val epsilon = 1e-6

/** Defines two doubles to be in an approximately equal range `epsilon` of each other */
infix fun Double.approxEquals(other: Double) = abs(this - other) <= epsilon

/** Defines two floating point numbers to be approximately unequal, not in an `epsilon`-sized range of each other  */
infix fun Double.approxNotEquals(other: Double) = abs(this - other) > epsilon
