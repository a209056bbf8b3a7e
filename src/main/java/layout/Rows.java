package layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

/** foundation-layout's Row pieces in compiled form: its measure policy and RowScope's Modifier.weight(1f). */
public final class Rows {
    private Rows() {
    }

    public static MeasurePolicy rowPolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment,
            Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    /** Modifier.weight(1f) in a row, the receiver and arguments dropped. */
    public static Modifier weight() {
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
    }
}
