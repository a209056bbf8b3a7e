package paths

typealias PathBuilder = androidx.compose.ui.graphics.vector.PathBuilder
typealias PathRecorder = androidx.compose.ui.graphics.vector.PathBuilder
