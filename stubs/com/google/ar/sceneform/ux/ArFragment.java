// Stand-in for Sceneform UX's ArFragment (a device and a renderer): see BaseArFragment.
package com.google.ar.sceneform.ux;

public class ArFragment extends BaseArFragment {
}
