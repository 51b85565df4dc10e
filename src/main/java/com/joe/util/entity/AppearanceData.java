/*
 * Holds the appearance-inspection record for one label: four checks, each with an int result, a
 * photo string and a note string, plus the creator id and creation time. Every result starts at
 * -1, which is neither 1 nor 2, so an unanswered check can be told apart from a recorded answer,
 * and every string starts empty rather than null. It extends OperationData and is one of the stage
 * records gathered in LabelInfo.
 */
package com.joe.util.entity;

/**
 * 标签外观过程数据
 */
public class AppearanceData extends OperationData {

    private String labelId = "";//标签id

    /**
     * The ok, flash, outside and loading groups share one shape; their setters store any int
     * unchanged, so keeping results to -1, 1 or 2 is up to the caller.
     */
    private int ok = -1;//孔径正确且平滑: 1是 2否
    /**
     * Img and Tip strings can be set to null by their setters, which replaces the empty default;
     * readers cannot assume a non-null value after a set.
     */
    private String okImg = "";//照片
    private String okTip = "";//说明

    private int flash = -1;//不能有毛边(飞边)和小突起: 1是 2否
    private String flashImg = "";//照片
    private String flashTip = "";//说明

    private int outside = -1;//字体，外观，外皮(内衣)清洁: 1是 2否
    private String outsideImg = "";//照片
    private String outsideTip = "";//说明

    private int loading = -1;//装载记录完整、无缺页、无印花: 1是 2否
    private String loadingImg = "";//照片
    private String loadingTip = "";//说明

    private String creatorId = "";//创建人id
    /**
     * Stored as an int that starts at 0, so 0 means no time has been recorded; the setter performs
     * no conversion.
     */
    private int createTime = 0;//创建时间

    /* ************** Generate getters and setters ************** */
    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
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

    public int getFlash() {
        return flash;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public String getFlashImg() {
        return flashImg;
    }

    public void setFlashImg(String flashImg) {
        this.flashImg = flashImg;
    }

    public String getFlashTip() {
        return flashTip;
    }

    public void setFlashTip(String flashTip) {
        this.flashTip = flashTip;
    }

    public int getOutside() {
        return outside;
    }

    public void setOutside(int outside) {
        this.outside = outside;
    }

    public String getOutsideImg() {
        return outsideImg;
    }

    public void setOutsideImg(String outsideImg) {
        this.outsideImg = outsideImg;
    }

    public String getOutsideTip() {
        return outsideTip;
    }

    public void setOutsideTip(String outsideTip) {
        this.outsideTip = outsideTip;
    }

    public int getLoading() {
        return loading;
    }

    public void setLoading(int loading) {
        this.loading = loading;
    }

    public String getLoadingImg() {
        return loadingImg;
    }

    public void setLoadingImg(String loadingImg) {
        this.loadingImg = loadingImg;
    }

    public String getLoadingTip() {
        return loadingTip;
    }

    public void setLoadingTip(String loadingTip) {
        this.loadingTip = loadingTip;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }
}
