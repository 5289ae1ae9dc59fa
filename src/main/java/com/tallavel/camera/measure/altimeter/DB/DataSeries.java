package com.tallavel.camera.measure.altimeter.DB;

import java.util.ArrayList;
import java.util.List;

/**
 * The readings of one measuring session, in order.
 */
public class DataSeries {

    private final List<Integer> data = new ArrayList<>();

    public void add(Integer value) {
        data.add(value);
    }
}
