// Stand-in for ARCore's UnavailableSdkTooOldException (a device): the app's ARCore SDK is too old.
package com.google.ar.core.exceptions;

public class UnavailableSdkTooOldException extends UnavailableException {
    public UnavailableSdkTooOldException() {
        super("the app's ARCore SDK is too old");
    }
}
