/*
 * Holds the self-check record for one label: a closed check and a repaired-before-shipping check,
 * each with an int result, a photo and a note. The repair group also carries a free-text fixType.
 * Results start at -1, which is neither 1 nor 2, and strings start empty.
 */
package com.joe.util.entity;

/**
 * 自检数据
 */
public class CheckData extends OperationData {

    private int ok = -1;//是否关闭: 1是 2否
    private String okImg = "";//照片
    private String okTip = "";//说明

    /**
     * fixType is an unvalidated string; the code does not tie it to the fix result, so it can be
     * set whatever fix holds.
     */
    private String fixType = "";//修复具体类型
    private int fix = -1;//是否修复后出货: 1是 2否
    private String fixImg = "";//照片
    /**
     * This note field is named fixTips, plural, so its accessors are getFixTips and setFixTips.
     */
    private String fixTips = "";//说明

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

    public String getFixType() {
        return fixType;
    }

    public void setFixType(String fixType) {
        this.fixType = fixType;
    }

    public int getFix() {
        return fix;
    }

    public void setFix(int fix) {
        this.fix = fix;
    }

    public String getFixImg() {
        return fixImg;
    }

    public void setFixImg(String fixImg) {
        this.fixImg = fixImg;
    }

    public String getFixTips() {
        return fixTips;
    }

    public void setFixTips(String fixTips) {
        this.fixTips = fixTips;
    }
}
