// Stand-in for Sceneform's HitTestResult (a renderer): what a touch on the scene met; the stand-in
// has no touches on the scene.
package com.google.ar.sceneform;

public class HitTestResult {
}
