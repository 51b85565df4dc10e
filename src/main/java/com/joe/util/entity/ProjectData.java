/*
 * Plain holder for a project's id and title. Both start as empty strings rather than null, so a
 * field that was never set reads as empty text.
 */
package com.joe.util.entity;

/**
 * 项目数据
 */
public class ProjectData {

    private String project_id = "";//项目id
    private String title = "";//项目名称

    /* ************** Generate getters and setters ************** */
    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
