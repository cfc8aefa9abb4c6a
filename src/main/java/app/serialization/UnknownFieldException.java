/*
 * Serialization error for an unrecognised field, built either from a field index or from a
 * ready-made message.
 */
package app.serialization;

public class UnknownFieldException extends SerializationException {
    public UnknownFieldException(int index) {
        super(com.google.android.gms.internal.measurement.a_2.h(index, "An unknown field for index "));
    }

    public UnknownFieldException(String message) {
        super(message);
    }
}
