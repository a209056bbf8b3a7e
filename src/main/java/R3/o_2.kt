package R3

/** `Unit` (a is its instance). */
object o_2 {
    @JvmField
    val a: Unit = Unit
}
