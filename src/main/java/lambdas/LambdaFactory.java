package lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** rememberComposableLambda(key, tracked = true, block) in the compiled call form that drops tracked. */
public final class LambdaFactory {
    private LambdaFactory() {
    }

    public static ComposableLambda create(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
