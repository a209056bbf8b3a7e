package modifier

import androidx.compose.ui.Modifier

/** The empty Modifier (Modifier.Companion). */
val ModifierCompanion: Modifier = Modifier
