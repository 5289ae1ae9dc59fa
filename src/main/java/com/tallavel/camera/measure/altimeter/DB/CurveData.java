package com.tallavel.camera.measure.altimeter.DB;

import java.util.ArrayList;
import java.util.List;

/**
 * The noise curve: the latest whole reading and every reading so far.
 */
public class CurveData {

    private int value;

    private final List<Integer> values = new ArrayList<>();

    public void setValue(int value) {
        this.value = value;
    }

    public void addValue(Integer value) {
        values.add(value);
    }
}
