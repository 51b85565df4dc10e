package com.joe.util.entity;

/**
 * 登录用户数据；应用只保存登录返回的对象，不读取其中的字段
 */
public class UserData {
}
