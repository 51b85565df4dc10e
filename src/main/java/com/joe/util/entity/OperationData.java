package com.joe.util.entity;

/**
 * 操作数据基类
 */
public class OperationData {
}
