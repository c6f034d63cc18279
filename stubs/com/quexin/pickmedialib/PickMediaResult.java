// Stand-in for pickmedialib's pick result.
package com.quexin.pickmedialib;

import java.util.ArrayList;

public class PickMediaResult {
    private final boolean success;
    private final ArrayList<MediaModel> resultData;

    public PickMediaResult(boolean success, ArrayList<MediaModel> resultData) {
        this.success = success;
        this.resultData = resultData;
    }

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}
