package variance

import types.Variance

fun Variance.toVariance(): VarianceKind {
    // The when is exhaustive, so a new Variance constant fails compilation here.
    return when (this) {
        Variance.INVARIANT -> VarianceKind.INV
        Variance.IN_VARIANCE -> VarianceKind.IN
        Variance.OUT_VARIANCE -> VarianceKind.OUT
    }
}
