// Stand-in for Sceneform's FrameTime (a renderer): handed to onUpdate with each frame.
package com.google.ar.sceneform;

public class FrameTime {
}
