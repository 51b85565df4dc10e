package com.joe.util.entity;

/**
 * 标签基本信息
 */
public class LabelData {

    private String id = "";//标签id

    /* ************** Generate getters and setters ************** */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
