package e4

typealias a_2 = () -> Unit
typealias d_2 = (Nothing) -> Any?
typealias f_2 = (Any?, Any?) -> Any?
