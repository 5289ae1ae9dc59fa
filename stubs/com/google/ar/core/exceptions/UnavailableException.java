// Stand-in for ARCore's UnavailableException (a device): an AR session could not be made.
package com.google.ar.core.exceptions;

public class UnavailableException extends Exception {
    public UnavailableException(String message) {
        super(message);
    }
}
