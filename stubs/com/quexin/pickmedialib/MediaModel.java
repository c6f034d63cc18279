// Stand-in for pickmedialib's picked item.
package com.quexin.pickmedialib;

public class MediaModel {
    private final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    /** A file path for file Uris, else the Uri string. */
    public String getPath() {
        return path;
    }
}
