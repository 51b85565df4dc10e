package com.joe.util.entity;

/**
 * 单条操作流水
 */
public class LogData {

    private String step = "";//工序

    /* ************** Generate getters and setters ************** */
    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
