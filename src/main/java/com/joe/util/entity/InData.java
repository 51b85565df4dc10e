/*
 * Holds the warehousing-stage record: a ring number, a planned time kept as text, and one quality
 * check with a photo and a note. The result starts at -1 and the strings start empty.
 */
package com.joe.util.entity;

/**
 * 入库过程数据
 */
public class InData extends OperationData {

    private String ringNo = "";//环号
    /**
     * Stored as a plain string; no parsing or format check happens here.
     */
    private String planTime = "";//预计入库时间

    private int ok = -1;//成品品质合格: 1是 2否
    private String okImg = "";//照片
    private String okTip = "";//说明

    /* ************** Generate getters and setters ************** */
    public String getRingNo() {
        return ringNo;
    }

    public void setRingNo(String ringNo) {
        this.ringNo = ringNo;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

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
