/*
 * Holds the server address, the endpoint paths referenced by ApiService's annotations, and the
 * local download folder. The paths are compile-time constants, so they can be used inside
 * annotations. HOST_URL and the storage paths are plain vals, computed once when the object is
 * first accessed.
 */
package com.renrobex.woneng.api

import android.os.Environment
import java.io.File

object UrlConstant {
    //基础url
    const val BASE_URL = "https://203.0.113.10:8888"
    // The server actually used: the system property woneng.baseUrl points it at another machine.
    val HOST_URL: String = System.getProperty("woneng.baseUrl") ?: BASE_URL
    const val APP_VERSION = "version"

    const val LOGIN = "/api/api/login"//获取appUser
    const val LOGIN_OUT = "logout"//退出登录

    const val QUERYLOADSTATISTICS = "/api/api/equipmentMana/loadStatistics/queryLoadStatistics"
    const val REGISTER = "/api/api/register"//注册
    const val  RDATAPERMISSION="api/api/sys/sysDataPermission/selectDataPermission"//应用数据权限查询
    const val QUERYLEADERSHIP = "/api/api/equipmentMana/leadershipKanban/queryLeadershipKanban"//领导看板
    const val RTIAOKONGTONGJI = " /api/api/equipmentMana/RegulationStatistics/queryRegulationStatistics"//调控统计
    const val RQUERYELECTY = "/api/api/equipmentMana/electricitySubsidy/queryElectricitySubsidy"//电力辅助服务应用
    const val  PAGESIZE=20

    const val CAPTCHA_IMAGE = "/api/api/captcha/captchaImage"//获取验证码

    const val MODIFYPWD = "modifyPwd"//修改密码
    const val BANNER = "/api/api/cms/slideshow/list"//获取app首页Banner
    const val SERVICEINFO = "/api/api/cms/serviceClause/getServiceClauseInfo"//获取服务与条款
    const val GETCATEGORY = "/api/api/cms/consult/getConsultClassify"//获取资讯列表一级标题
    const val NEWCONSULTCLASSIFY = "/api/api/cms/consult/getNewConsultClassify"//获取咨询列表一级标题新
    const val CONSULTLIST = "/api/api/cms/consult/list"//获取资讯列表里的item
    const val MESSAGEPUSHDETAIL = "/api/message/messagePush/queryMessageDetail"//推送消息详情
    const val MESSAGEPUSHLIST = "/api/message/messagePush/list"//推送消息列表

    /**
     * 下载保存路径
     */
    val ROOT_PATH : String
    val DOWNLOAD_APK_PATH : String
    var APK_NAME : String
        private set

    /**
     * Runs on first access to UrlConstant. ROOT_PATH must be set before DOWNLOAD_APK_PATH, which
     * is built from it, and APK_NAME can only be changed inside this object.
     */
    init {
        APK_NAME = "code.png"
        ROOT_PATH = Environment.getExternalStorageDirectory().toString() + File.separator
        DOWNLOAD_APK_PATH = (ROOT_PATH + File.separator + "imgPath")
    }
}
