// Stand-in for ARCore's Config (a device): the simulated device has nothing to set up, so the
// settings are taken and not used.
package com.google.ar.core;

public class Config {
    public enum PlaneFindingMode { HORIZONTAL_AND_VERTICAL }

    public enum LightEstimationMode { ENVIRONMENTAL_HDR }

    public enum FocusMode { AUTO }

    public enum UpdateMode { LATEST_CAMERA_IMAGE }

    public Config(Session session) {
    }

    public void setPlaneFindingMode(PlaneFindingMode mode) {
    }

    public void setLightEstimationMode(LightEstimationMode mode) {
    }

    public void setFocusMode(FocusMode mode) {
    }

    public void setUpdateMode(UpdateMode mode) {
    }
}
