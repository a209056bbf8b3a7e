/*
 * Gives package paths a local name for Compose's vector PathBuilder.
 */
package paths

typealias PathBuilder = androidx.compose.ui.graphics.vector.PathBuilder
