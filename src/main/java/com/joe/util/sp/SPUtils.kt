/*
 * Stores the login account and password in the private "config" SharedPreferences through one
 * shared object. init must run before any getter or setter, or the lateinit fields throw on
 * access.
 */
package com.joe.util.sp

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

/**
 * Sp存储工具类
 */
object SPUtils {

    private lateinit var preferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    /**
     * 初始化
     */
    @SuppressLint("CommitPrefEdits")
    fun init(context: Context) {
        preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        editor = preferences.edit()
    }

    /**
     * 登录账号
     */
    private const val LOGIN_ACCOUNT = "LOGIN_ACCOUNT"

    /**
     * A missing account returns the default empty string.
     */
    fun getLoginAccount(): String = preferences.getString(LOGIN_ACCOUNT, "")!!

    fun setLoginAccount(string: String): Boolean {
        editor.putString(LOGIN_ACCOUNT, string)
        // Every setter reuses the single editor created in init and commits synchronously,
        // returning whether the write succeeded.
        return editor.commit()
    }

    /**
     * 登录密码
     */
    private const val LOGIN_PASSWORD = "LOGIN_PASSWORD"

    fun getLoginPassword(): String = preferences.getString(LOGIN_PASSWORD, "")!!

    fun setLoginPassword(string: String): Boolean {
        editor.putString(LOGIN_PASSWORD, string)
        return editor.commit()
    }

}
