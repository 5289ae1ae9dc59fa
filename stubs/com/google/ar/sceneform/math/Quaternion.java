// Stand-in for Sceneform's Quaternion (a renderer's maths): a rotation, computed for real.
package com.google.ar.sceneform.math;

public class Quaternion {
    public final float x;
    public final float y;
    public final float z;
    public final float w;

    public Quaternion(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    /** The rotation that turns the z axis to forward, with the y axis as near to up as it can be. */
    public static Quaternion lookRotation(Vector3 forward, Vector3 up) {
        Vector3 f = forward.normalized();
        Vector3 r = cross(up, f).normalized();
        Vector3 u = cross(f, r);
        // rotation matrix with the columns r, u, f, turned into a quaternion
        float trace = r.x + u.y + f.z;
        float s;
        if (trace > 0) {
            s = (float) Math.sqrt(trace + 1) * 2;
            return new Quaternion((u.z - f.y) / s, (f.x - r.z) / s, (r.y - u.x) / s, s / 4);
        } else if (r.x > u.y && r.x > f.z) {
            s = (float) Math.sqrt(1 + r.x - u.y - f.z) * 2;
            return new Quaternion(s / 4, (u.x + r.y) / s, (f.x + r.z) / s, (u.z - f.y) / s);
        } else if (u.y > f.z) {
            s = (float) Math.sqrt(1 + u.y - r.x - f.z) * 2;
            return new Quaternion((u.x + r.y) / s, s / 4, (f.y + u.z) / s, (f.x - r.z) / s);
        }
        s = (float) Math.sqrt(1 + f.z - r.x - u.y) * 2;
        return new Quaternion((f.x + r.z) / s, (f.y + u.z) / s, s / 4, (r.y - u.x) / s);
    }

    private static Vector3 cross(Vector3 a, Vector3 b) {
        return new Vector3(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
    }
}
