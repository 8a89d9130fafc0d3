// Stand-in for the TedPicker library's settings (com.gun0912.tedpicker): how many images the
// picker must return at least and at most.
package com.gun0912.tedpicker;

public class Config {

    int selectionMin = 0;
    int selectionLimit = Integer.MAX_VALUE;
    boolean flashOn;

    public void setSelectionMin(int selectionMin) {
        this.selectionMin = selectionMin;
    }

    public void setSelectionLimit(int selectionLimit) {
        this.selectionLimit = selectionLimit;
    }

    /** Kept for the camera; the system camera app that takes the picture decides on the flash. */
    public void setFlashOn(boolean flashOn) {
        this.flashOn = flashOn;
    }
}
