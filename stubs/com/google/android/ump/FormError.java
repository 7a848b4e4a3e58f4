// Stand-in for the consent SDK's form error: its code and message.
package com.google.android.ump;

public final class FormError {
    public final int errorCode;
    public final String message;

    public FormError(int code, String message) {
        errorCode = code;
        this.message = message;
    }
}
