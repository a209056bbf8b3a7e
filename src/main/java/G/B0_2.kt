package G

/** material3 `TextFieldColors` under its renamed name. */
typealias B0_2 = androidx.compose.material3.TextFieldColors
