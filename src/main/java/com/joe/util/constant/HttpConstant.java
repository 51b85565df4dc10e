package com.joe.util.constant;

/**
 * 网络地址
 */
public class HttpConstant {

    /**
     * 登录接口
     */
    public static final String URL_LOGIN = "http://api.labels.example/mark/login/index";

    /**
     * 提交图片接口
     */
    public static final String URL_UPLOAD_IMAGE = "http://api.labels.example/mark/upload/image";

    /**
     * 获取下一步工序接口
     */
    public static final String URL_LABEL_STEP = "http://api.labels.example/mark/label/step";

    /**
     * id查询标签接口
     */
    public static final String URL_LABEL_ID = "http://api.labels.example/mark/label/id";

    /**
     * 获取首页统计数量
     */
    public static final String URL_LABEL_INDEX = "http://api.labels.example/mark/label/index";

    /**
     * 检查版本更新
     */
    public static final String URL_CHECK_UPDATE = "http://api.labels.example/mark/api/update";

}
