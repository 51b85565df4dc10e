/*
 * Holds the signing-and-stamping record: one clarity check with a result, a photo and a note, plus
 * a creator id. The result starts at -1 and the strings start empty.
 */
package com.joe.util.entity;

/**
 * 签章过程数据
 */
public class SignData extends OperationData {

    private int ok = -1;//签字，盖章是否清晰: 1是 2否
    private String okImg = "";//照片
    private String okTip = "";//说明

    /**
     * Named createId, as in InstallData, rather than creatorId as in AppearanceData.
     */
    private String createId = "";//创建人id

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

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }
}
