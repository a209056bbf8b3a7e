/*
 * AppException subtype that only inherits the non-empty message requirement.
 */
package app.firebase.core;

public final class FirebaseOptionsException extends AppException {
    public FirebaseOptionsException(String message) {
        super(message);
    }
}
