/*
 * Wraps the list of step records; the list is null until setLogs is called, since the field has no
 * default.
 */
package com.joe.util.entity;

import java.util.List;

/**
 * 操作流水
 */
public class LogsData {

    private List<LogData> logs;//流水列表

    /* ************** Generate getters and setters ************** */
    public List<LogData> getLogs() {
        return logs;
    }

    public void setLogs(List<LogData> logs) {
        this.logs = logs;
    }
}
