package components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import kotlin.jvm.functions.Function1;

/** AndroidView(factory, modifier, update) in compiled form; a null update is the default (no-op) one. */
public final class AndroidViewComponent {
    private AndroidViewComponent() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void view(Function1 factory, Modifier modifier, Function1 update, Composer composer, int changed) {
        AndroidView_androidKt.AndroidView(factory, modifier, update, composer, changed, update == null ? 4 : 0);
    }
}
