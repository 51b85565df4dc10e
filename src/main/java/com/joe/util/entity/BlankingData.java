/*
 * Holds the blanking-stage record for one label: a batch number, a type letter, and seven checks
 * that each pair an int result with a photo and a note. The field comments tie each check to type
 * "a" or "b", but nothing here enforces that, because every setter accepts any value whatever the
 * type is. Results start at -1, outside the documented 1 and 2, so unanswered checks stay
 * recognisable, and strings start empty.
 */
package com.joe.util.entity;

/**
 * 下料数据
 */
public class BlankingData extends OperationData {
    private String batch = "";//批次号
    /**
     * Defaults to "a", so a new object describes the foam type until setType changes it; setType
     * takes any string.
     */
    private String type = "a";//类型: a为泡沫类型, b为数量类型

    /**
     * Together with curve and connected, this is one of the three checks the comments mark as
     * present in both "a" and "b".
     */
    private int material = -1;//物料是否正确:1为正确,2为错误, a有, b没有
    private String materialImg = "";//照片
    private String materialTip = "";//说明

    /**
     * Cut, spread, strength and label are marked as absent for type "b"; for that type they are
     * expected to keep their -1 default.
     */
    private int cut = -1;//切角顶部外皮对中是否正确:1为正确,2为错误, b没有
    private String cutImg = "";//照片
    private String cutTip = "";//说明

    private int curve = -1;//弧形位置是否正确:1为正确,2为错误, a有, b没有
    private String curveImg = "";//照片
    private String curveTip = "";//说明

    private int connected = -1;//泡沫与外衣是否连实:1为正确,2为错误, a有, b没有
    private String connectedImg = "";//照片
    private String connectedTip = "";//说明

    /**
     * Unlike the others, the spread and strength comments give no 1/2 meaning, yet they are ints
     * that start at -1 in the same way.
     */
    private int spread = -1;//装载和牵开环是否超出, b没有
    private String spreadImg = "";//照片
    private String spreadTip = "";//说明

    private int strength = -1;//加厚是否按标准强度料, b没有
    private String strengthImg = "";//照片
    private String strengthTip = "";//说明

    /**
     * The last of the seven checks; every group has its own Img and Tip fields that are set
     * independently of the result.
     */
    private int label = -1;//标签方向是枪口距标签距离合适: 1为正确,2为错误, b没有
    private String labelImg = "";//照片
    private String labelTip = "";//说明

    /* ************** Generate getters and setters ************** */
    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMaterial() {
        return material;
    }

    public void setMaterial(int material) {
        this.material = material;
    }

    public String getMaterialImg() {
        return materialImg;
    }

    public void setMaterialImg(String materialImg) {
        this.materialImg = materialImg;
    }

    public String getMaterialTip() {
        return materialTip;
    }

    public void setMaterialTip(String materialTip) {
        this.materialTip = materialTip;
    }

    public int getCut() {
        return cut;
    }

    public void setCut(int cut) {
        this.cut = cut;
    }

    public String getCutImg() {
        return cutImg;
    }

    public void setCutImg(String cutImg) {
        this.cutImg = cutImg;
    }

    public String getCutTip() {
        return cutTip;
    }

    public void setCutTip(String cutTip) {
        this.cutTip = cutTip;
    }

    public int getCurve() {
        return curve;
    }

    public void setCurve(int curve) {
        this.curve = curve;
    }

    public String getCurveImg() {
        return curveImg;
    }

    public void setCurveImg(String curveImg) {
        this.curveImg = curveImg;
    }

    public String getCurveTip() {
        return curveTip;
    }

    public void setCurveTip(String curveTip) {
        this.curveTip = curveTip;
    }

    public int getConnected() {
        return connected;
    }

    public void setConnected(int connected) {
        this.connected = connected;
    }

    public String getConnectedImg() {
        return connectedImg;
    }

    public void setConnectedImg(String connectedImg) {
        this.connectedImg = connectedImg;
    }

    public String getConnectedTip() {
        return connectedTip;
    }

    public void setConnectedTip(String connectedTip) {
        this.connectedTip = connectedTip;
    }

    public int getSpread() {
        return spread;
    }

    public void setSpread(int spread) {
        this.spread = spread;
    }

    public String getSpreadImg() {
        return spreadImg;
    }

    public void setSpreadImg(String spreadImg) {
        this.spreadImg = spreadImg;
    }

    public String getSpreadTip() {
        return spreadTip;
    }

    public void setSpreadTip(String spreadTip) {
        this.spreadTip = spreadTip;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public String getStrengthImg() {
        return strengthImg;
    }

    public void setStrengthImg(String strengthImg) {
        this.strengthImg = strengthImg;
    }

    public String getStrengthTip() {
        return strengthTip;
    }

    public void setStrengthTip(String strengthTip) {
        this.strengthTip = strengthTip;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public String getLabelImg() {
        return labelImg;
    }

    public void setLabelImg(String labelImg) {
        this.labelImg = labelImg;
    }

    public String getLabelTip() {
        return labelTip;
    }

    public void setLabelTip(String labelTip) {
        this.labelTip = labelTip;
    }
}
