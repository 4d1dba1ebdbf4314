package app.util

/**
 * This generic sealed class provides a way to hold a value in _two_ possible states (one for
 * a `Success` value, another for a `Failure` value). Instances of this class can be used in a `when`
 * expression, unlike [kotlin.Result], because it's a sealed class.
 *
 * A `Success` instance holds a `value`, a `Failure` instance holds a `reason`.
 */
sealed class Result<out Success, out Failure> {
  /**
   * Holding Nothing as the failure type lets a Success fit any Result with a matching value type.
   */
  data class Success<out Success>(val value: Success) : Result<Success, Nothing>()
  data class Failure<out Failure>(val reason: Failure) : Result<Nothing, Failure>()
}
