/*
 * Supplies a Handler bound to a given Looper whose messages are asynchronous where the platform
 * allows it, and falls back to an ordinary Handler otherwise.
 */
package h;

import java.util.concurrent.Executors;

public final class b_2 extends TaskExecutor {

    public volatile android.os.Handler k;
    public final Object j = new Object();

    public b_2() {
        Executors.newFixedThreadPool(4, r -> new Thread(r, "arch_disk_io"));
    }

    public static android.os.Handler j0(android.os.Looper looper) {
        if (android.os.Build.VERSION.SDK_INT >= 28) return android.os.Handler.createAsync(looper);
        // Before API 28 the async Handler constructor is hidden, so it is reached by reflection.
        try {
            Class<?>[] types = {android.os.Looper.class, android.os.Handler.Callback.class, boolean.class};
            // The null callback and true select the constructor overload whose last argument marks
            // the Handler as async.
            Object[] args = {looper, null, true};
            return (android.os.Handler) android.os.Handler.class
                    .getDeclaredConstructor(types).newInstance(args);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            // A reflective failure yields a plain Handler on the same Looper, which works but
            // without async messages.
            return new android.os.Handler(looper);
        } catch (java.lang.reflect.InvocationTargetException e) {
            return new android.os.Handler(looper);
        }
    }

}
