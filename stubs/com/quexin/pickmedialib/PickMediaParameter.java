// Stand-in for pickmedialib's pick options: pictures, and how many may be picked.
package com.quexin.pickmedialib;

public class PickMediaParameter {
    boolean picture;
    int max = 1;

    public PickMediaParameter picture() {
        picture = true;
        return this;
    }

    public PickMediaParameter max(int max) {
        this.max = max;
        return this;
    }
}
