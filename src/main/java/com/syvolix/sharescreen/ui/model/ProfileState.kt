package com.syvolix.sharescreen.ui.model

/**
 * 定义 “我的” 页面的几种状态
 */
enum class ProfileState {
    /** 未登录 (显示登录/注册入口) */
    GUEST,
    /** 已登录但资料不全 (显示完善资料引导) */
    INCOMPLETE,
    /** 已登录且资料完整 (显示详细资料和功能二级页) */
    COMPLETE
}
