package base

/** kotlin.Unit; `UnitValue.instance` is the Unit object itself. */
object UnitValue {
    @JvmField val instance: Unit = Unit
}
