/*
 * Holds the finished-product record for one label: a label id and seven checks that each pair an
 * int result with a photo and a note. Results start at -1, which is neither of the documented 1
 * and 2, so unanswered checks stay recognisable, and strings start empty. Setters store values
 * unchanged, and the stage is held in LabelInfo alongside the others.
 */
package com.joe.util.entity;

/**
 * 成品
 */
public class TheFinishedProductsData extends OperationData {
    private String labelId = "";//标签id
    /**
     * Several of these checks read as fault questions, for example whether there is a leak, so for
     * those 1 (yes) means the fault was found.
     */
    private int water = -1;//装载气囊有否漏水: 1是 2否
    private String waterImg = "";//照片
    private String waterTip = "";//说明

    private int crack = -1;//漆层是否烂去完:(有否裂纹或毛边) 1是 2否
    private String crackImg = "";//照片
    private String crackTip = "";//说明

    private int outside = -1;//丝绸表面是否清洁,无污迹: 1是 2否
    private String outsideImg = "";//照片
    private String outsideTip = "";//说明

    /**
     * The hole group has the same name as a check in NotFinishedProductsData, but the two are
     * separate fields in separate stage objects.
     */
    private int hole = -1;//气管,吊环孔是否有红油: 1是 2否
    private String holeImg = "";//照片
    private String holeTip = "";//说明

    /**
     * The appearance group here is a single check inside the finished-product record, kept apart
     * from the AppearanceData stage.
     */
    private int appearance = -1;//标签内,外皮(内衣)外观是否合格(有污迹等): 1是 2否
    private String appearanceImg = "";//照片
    private String appearanceTip = "";//说明

    /**
     * The loose and smooth groups complete the seven checks and follow the same result/Img/Tip
     * pattern.
     */
    private int loose = -1;//拉掉钢丝绳,是否有松动现象: 1是 2否
    private String looseImg = "";//照片
    private String looseTip = "";//说明

    private int smooth = -1;//观察防爆阀是否丝滑动: 1是 2否
    private String smoothImg = "";//照片
    private String smoothTip = "";//说明

    /* ************** Generate getters and setters ************** */
    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public int getWater() {
        return water;
    }

    public void setWater(int water) {
        this.water = water;
    }

    public String getWaterImg() {
        return waterImg;
    }

    public void setWaterImg(String waterImg) {
        this.waterImg = waterImg;
    }

    public String getWaterTip() {
        return waterTip;
    }

    public void setWaterTip(String waterTip) {
        this.waterTip = waterTip;
    }

    public int getCrack() {
        return crack;
    }

    public void setCrack(int crack) {
        this.crack = crack;
    }

    public String getCrackImg() {
        return crackImg;
    }

    public void setCrackImg(String crackImg) {
        this.crackImg = crackImg;
    }

    public String getCrackTip() {
        return crackTip;
    }

    public void setCrackTip(String crackTip) {
        this.crackTip = crackTip;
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

    public int getHole() {
        return hole;
    }

    public void setHole(int hole) {
        this.hole = hole;
    }

    public String getHoleImg() {
        return holeImg;
    }

    public void setHoleImg(String holeImg) {
        this.holeImg = holeImg;
    }

    public String getHoleTip() {
        return holeTip;
    }

    public void setHoleTip(String holeTip) {
        this.holeTip = holeTip;
    }

    public int getAppearance() {
        return appearance;
    }

    public void setAppearance(int appearance) {
        this.appearance = appearance;
    }

    public String getAppearanceImg() {
        return appearanceImg;
    }

    public void setAppearanceImg(String appearanceImg) {
        this.appearanceImg = appearanceImg;
    }

    public String getAppearanceTip() {
        return appearanceTip;
    }

    public void setAppearanceTip(String appearanceTip) {
        this.appearanceTip = appearanceTip;
    }

    public int getLoose() {
        return loose;
    }

    public void setLoose(int loose) {
        this.loose = loose;
    }

    public String getLooseImg() {
        return looseImg;
    }

    public void setLooseImg(String looseImg) {
        this.looseImg = looseImg;
    }

    public String getLooseTip() {
        return looseTip;
    }

    public void setLooseTip(String looseTip) {
        this.looseTip = looseTip;
    }

    public int getSmooth() {
        return smooth;
    }

    public void setSmooth(int smooth) {
        this.smooth = smooth;
    }

    public String getSmoothImg() {
        return smoothImg;
    }

    public void setSmoothImg(String smoothImg) {
        this.smoothImg = smoothImg;
    }

    public String getSmoothTip() {
        return smoothTip;
    }

    public void setSmoothTip(String smoothTip) {
        this.smoothTip = smoothTip;
    }
}
