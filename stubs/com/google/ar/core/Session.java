// Stand-in for ARCore's Session (a device). Two static settings drive the simulated device: where
// it points on the floor, and whether ARCore counts as installed.
package com.google.ar.core;

import android.content.Context;

import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException;

public class Session {
    private static Pose pointedAt = Pose.makeTranslation(0, 0, 0);
    private static boolean arcoreInstalled = true;

    /** Points the device at this point of the floor (the floor lies at its height); null points it nowhere. */
    public static void simulatePointAt(Pose target) {
        pointedAt = target;
    }

    /** false makes every new Session fail as on a phone without ARCore. */
    public static void simulateArcoreInstalled(boolean installed) {
        arcoreInstalled = installed;
    }

    public Session(Context context) throws UnavailableArcoreNotInstalledException {
        if (!arcoreInstalled) {
            throw new UnavailableArcoreNotInstalledException();
        }
    }

    public void configure(Config config) {
    }

    public Frame update() {
        return new Frame(pointedAt);
    }
}
