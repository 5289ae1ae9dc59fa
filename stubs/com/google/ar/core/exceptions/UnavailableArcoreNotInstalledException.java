// Stand-in for ARCore's UnavailableArcoreNotInstalledException (a device): ARCore is not installed.
package com.google.ar.core.exceptions;

public class UnavailableArcoreNotInstalledException extends UnavailableException {
    public UnavailableArcoreNotInstalledException() {
        super("ARCore is not installed");
    }
}
