/*
 * AppException subtype with no added behaviour beyond the message check.
 */
package app.firebase.core;

public final class FirebaseAppException extends AppException {
    public FirebaseAppException(String message) {
        super(message);
    }
}
