package b

/** The back-press dispatcher under its compiled name (ViewModelActionRef's function-reference target). */
typealias B_2 = androidx.activity.OnBackPressedDispatcher
