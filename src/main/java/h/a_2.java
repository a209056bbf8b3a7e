/*
 * j0 returns one shared a_2, created on its first call under the class lock, and each a_2 owns its
 * own b_2 in j.
 */
package h;

public final class a_2 extends TaskExecutor {

    public static volatile a_2 k;

    public final b_2 j = new b_2();

    // Lazily created, double-checked singleton.
    public static a_2 j0() {
        if (k != null) return k;
        synchronized (a_2.class) {
            if (k == null) {
                k = new a_2();
            }
            return k;
        }
    }
}
