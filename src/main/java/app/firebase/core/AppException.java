/*
 * Checked exception base whose constructor rejects a null or empty detail message through
 * Preconditions.
 */
package app.firebase.core;

import com.google.android.gms.common.internal.Preconditions;

public class AppException extends Exception {
    public AppException(String message) {
        super(message);
        Preconditions.checkNotEmpty(message, "Detail message must not be empty");
    }
}
