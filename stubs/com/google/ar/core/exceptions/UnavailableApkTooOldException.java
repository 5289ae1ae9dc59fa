// Stand-in for ARCore's UnavailableApkTooOldException (a device): ARCore is too old.
package com.google.ar.core.exceptions;

public class UnavailableApkTooOldException extends UnavailableException {
    public UnavailableApkTooOldException() {
        super("ARCore is too old");
    }
}
