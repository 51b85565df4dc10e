/*
 * Holds the water-test record: one leak check with a result, a photo and a note. The result starts
 * at -1, outside the documented 1 and 2, and the strings start empty.
 */
package com.joe.util.entity;

/**
 * 水检过程数据
 */
public class WaterData extends OperationData {

    /**
     * As the comment asks whether it leaks, 1 (yes) records a leak.
     */
    private int ok = -1;//气囊是否漏水: 1是 2否
    private String okImg = "";//照片
    private String okTip = "";//说明

    /* ************** Generate getters and setters ************** */
    public int getOk() {
        return ok;
    }

    public void setOk(int ok) {
        this.ok = ok;
    }

    public String getOkImg() {
        return okImg;
    }

    public void setOkImg(String okImg) {
        this.okImg = okImg;
    }

    public String getOkTip() {
        return okTip;
    }

    public void setOkTip(String okTip) {
        this.okTip = okTip;
    }
}
