package variance

enum class VarianceKind {
    INV,
    IN,
    OUT,
}
