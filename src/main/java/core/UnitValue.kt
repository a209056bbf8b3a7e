package core

/** kotlin.Unit, as the compiled-form content lambdas return it. */
typealias UnitValue = Unit
