/*
 * Groups every record for one label: the label itself, its operation log, and one object per
 * processing stage. It only holds references through plain getters and setters and performs no
 * logic. Unlike the stage classes, none of these fields is initialised, so each one is null until
 * it is set, and callers must check a stage before reading its fields.
 */
package com.joe.util.entity;

/**
 * 标签信息类
 */
public class LabelInfo {

    /**
     * LabelData and LogsData are held like the stage objects, as references that start null.
     */
    private LabelData labelData;//标签信息
    private LogsData logsData;//操作流水
    /**
     * The nine stage fields are independent; setting one neither creates nor clears any other.
     */
    private BlankingData blankingData;//下料
    private NotFinishedProductsData notFinishedProductsData;//半成品
    private TheFinishedProductsData theFinishedProductsData;//成品
    private AppearanceData appearanceData;//外观
    private SignData signData;//签章
    private WaterData waterData;//水检
    private InData inData;//入库
    private InstallData installData;//安装
    private CheckData checkData;//检测

    /* ************** Generate getters and setters ************** */
    public LabelData getLabelData() {
        return labelData;
    }

    public void setLabelData(LabelData labelData) {
        this.labelData = labelData;
    }

    public LogsData getLogsData() {
        return logsData;
    }

    public void setLogsData(LogsData logsData) {
        this.logsData = logsData;
    }

    public BlankingData getBlankingData() {
        return blankingData;
    }

    public void setBlankingData(BlankingData blankingData) {
        this.blankingData = blankingData;
    }

    public NotFinishedProductsData getNotFinishedProductsData() {
        return notFinishedProductsData;
    }

    public void setNotFinishedProductsData(NotFinishedProductsData notFinishedProductsData) {
        this.notFinishedProductsData = notFinishedProductsData;
    }

    public TheFinishedProductsData getTheFinishedProductsData() {
        return theFinishedProductsData;
    }

    public void setTheFinishedProductsData(TheFinishedProductsData theFinishedProductsData) {
        this.theFinishedProductsData = theFinishedProductsData;
    }

    public AppearanceData getAppearanceData() {
        return appearanceData;
    }

    public void setAppearanceData(AppearanceData appearanceData) {
        this.appearanceData = appearanceData;
    }

    public SignData getSignData() {
        return signData;
    }

    public void setSignData(SignData signData) {
        this.signData = signData;
    }

    public WaterData getWaterData() {
        return waterData;
    }

    public void setWaterData(WaterData waterData) {
        this.waterData = waterData;
    }

    public InData getInData() {
        return inData;
    }

    public void setInData(InData inData) {
        this.inData = inData;
    }

    public InstallData getInstallData() {
        return installData;
    }

    public void setInstallData(InstallData installData) {
        this.installData = installData;
    }

    public CheckData getCheckData() {
        return checkData;
    }

    public void setCheckData(CheckData checkData) {
        this.checkData = checkData;
    }
}
