/*
 * Maps each of the three variance values to its protobuf counterpart; because the when is
 * exhaustive, it needs no else branch.
 */
package variance

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.types.Variance

fun Variance.toVariance(): ProtoBuf.TypeParameter.Variance {
    return when (this) {
        Variance.INVARIANT -> ProtoBuf.TypeParameter.Variance.INV
        Variance.IN_VARIANCE -> ProtoBuf.TypeParameter.Variance.IN
        Variance.OUT_VARIANCE -> ProtoBuf.TypeParameter.Variance.OUT
    }
}
