package s;

import androidx.compose.foundation.layout.Arrangement;

/** Arrangement (a) and its End (b), Top (c) and SpaceBetween (f). */
public final class j_2 {
    public static final Arrangement a = Arrangement.INSTANCE;
    public static final Arrangement.Horizontal b = Arrangement.INSTANCE.getEnd();
    public static final Arrangement.Vertical c = Arrangement.INSTANCE.getTop();
    public static final Arrangement.HorizontalOrVertical f = Arrangement.INSTANCE.getSpaceBetween();

    private j_2() {
    }
}
