package com.joe.util.entity;

/**
 * 项目下的标签id
 */
public class LabelIDData {

    private String id = "";//标签id

    /* ************** Generate getters and setters ************** */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
