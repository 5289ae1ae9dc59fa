// Stand-in for ARCore's Trackable (a device): something found in the world that a hit can land on.
package com.google.ar.core;

public interface Trackable {
}
