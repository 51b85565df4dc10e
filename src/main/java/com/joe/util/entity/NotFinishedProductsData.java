/*
 * Holds the semi-finished-product record for one label: a label id, a mould number, and six checks
 * that each pair an int result with a photo and a note. Results start at -1, which is neither 1
 * nor 2, so an unanswered check is recognisable, and strings start empty. Setters store values as
 * given, with no range check.
 */
package com.joe.util.entity;

/**
 * 半成品
 */
public class NotFinishedProductsData extends OperationData {
    private String labelId = "";//标签id
    /**
     * modelNo is text, separate from the model check below; the code does not link the two.
     */
    private String modelNo = "";//模具号
    /**
     * The model, clean, paint, mount, install and hole groups all follow the same result/Img/Tip
     * pattern.
     */
    private int model = -1;//是否模具生产的: 1是 2否
    private String modelImg = "";//照片
    private String modelTip = "";//说明

    private int clean = -1;//外壳是否清洁: 1是 2否
    private String cleanImg = "";//照片
    private String cleanTip = "";//说明

    private int paint = -1;//上漆外壳是否均匀: 1是 2否
    private String paintImg = "";//照片
    private String paintTip = "";//说明

    private int mount = -1;//挂架是否已取下: 1是 2否
    private String mountImg = "";//照片
    private String mountTip = "";//说明

    /**
     * This install check is distinct from the InstallData stage; it is only a field of this
     * semi-finished record.
     */
    private int install = -1;//注气筒/安全阀安装在环孔对正地方: 1是 2否
    private String installImg = "";//照片
    private String installTip = "";//说明

    private int hole = -1;//吊环孔是否有刷红油: 1是 2否
    private String holeImg = "";//照片
    private String holeTip = "";//说明

    /* ************** Generate getters and setters ************** */
    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public String getModelImg() {
        return modelImg;
    }

    public void setModelImg(String modelImg) {
        this.modelImg = modelImg;
    }

    public String getModelTip() {
        return modelTip;
    }

    public void setModelTip(String modelTip) {
        this.modelTip = modelTip;
    }

    public int getClean() {
        return clean;
    }

    public void setClean(int clean) {
        this.clean = clean;
    }

    public String getCleanImg() {
        return cleanImg;
    }

    public void setCleanImg(String cleanImg) {
        this.cleanImg = cleanImg;
    }

    public String getCleanTip() {
        return cleanTip;
    }

    public void setCleanTip(String cleanTip) {
        this.cleanTip = cleanTip;
    }

    public int getPaint() {
        return paint;
    }

    public void setPaint(int paint) {
        this.paint = paint;
    }

    public String getPaintImg() {
        return paintImg;
    }

    public void setPaintImg(String paintImg) {
        this.paintImg = paintImg;
    }

    public String getPaintTip() {
        return paintTip;
    }

    public void setPaintTip(String paintTip) {
        this.paintTip = paintTip;
    }

    public int getMount() {
        return mount;
    }

    public void setMount(int mount) {
        this.mount = mount;
    }

    public String getMountImg() {
        return mountImg;
    }

    public void setMountImg(String mountImg) {
        this.mountImg = mountImg;
    }

    public String getMountTip() {
        return mountTip;
    }

    public void setMountTip(String mountTip) {
        this.mountTip = mountTip;
    }

    public int getInstall() {
        return install;
    }

    public void setInstall(int install) {
        this.install = install;
    }

    public String getInstallImg() {
        return installImg;
    }

    public void setInstallImg(String installImg) {
        this.installImg = installImg;
    }

    public String getInstallTip() {
        return installTip;
    }

    public void setInstallTip(String installTip) {
        this.installTip = installTip;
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
}
