/*
 * Declares the app's HTTP calls as a Retrofit interface whose methods each return an RxJava
 * Observable, so a request goes out only when a caller subscribes. Paths come from UrlConstant and
 * resolve against the base URL of the Retrofit instance that builds this interface, while
 * downloadFile takes a full URL. Parameters travel three ways: @Query appends to the URL even on
 * POST, @Field sends a form body, and @Body sends a caller-built body. Every call except
 * downloadFile parses its reply into the app's Response wrapper.
 */
package com.renrobex.woneng.api

import com.renrobex.woneng.mvp.model.bean.AppVersion
import com.renrobex.woneng.mvp.model.bean.BannerBean
import com.renrobex.woneng.mvp.model.bean.CategoryBean
import com.renrobex.woneng.mvp.model.bean.CityDataBean
import com.renrobex.woneng.mvp.model.bean.CodeImgBean
import com.renrobex.woneng.mvp.model.bean.ELECTYBean
import com.renrobex.woneng.mvp.model.bean.LoadStatisticsBean
import com.renrobex.woneng.mvp.model.bean.PushMessageBean
import com.renrobex.woneng.mvp.model.bean.RTktjBean
import com.renrobex.woneng.mvp.model.bean.RUserData
import com.renrobex.woneng.mvp.model.bean.ServiceBean
import com.renrobex.woneng.mvp.model.bean.UserDataBean
import com.renrobex.woneng.net.Response
import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 描述: retrofit 接口
 **/
interface ApiService {
    /**
     * @GET get请求
     * @Streaming okhttp用于控制是否一次性读取body 避免大文件OOM
     * @Url 方法GET或HEAD所使用的URL。 此值会覆盖创建Retrofit实例时配置的基本URL。
     */
    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Observable<ResponseBody>

    /**
     * A path without a leading slash, like this one, resolves relative to the base URL's path,
     * while a path starting with / replaces everything after the host.
     */
    @GET(UrlConstant.APP_VERSION)
    fun getAppVersion(): Observable<Response<AppVersion>>


    @GET(UrlConstant.CAPTCHA_IMAGE)
    fun getCaptchaImage(): Observable<Response<CodeImgBean>>

    /**
     * All arguments go into the query string and the POST body stays empty.
     */
    @POST(UrlConstant.RDATAPERMISSION)
    fun rGetDataPermission(@Query("pageType") pageType: String,
    @Query("userId") userId:String):Observable<Response<List<CityDataBean>>>

    /**
     * The caller must put the credentials into requestBody as JSON text, and the declared
     * Content-type header sets the media type sent with it.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST(UrlConstant.LOGIN)
    fun loginAction(@Body requestBody: RequestBody
                    ): Observable<Response<UserDataBean>>

    /**
     * Same endpoint as loginAction, but the credentials travel as a form body under username and
     * password, and the reply is parsed into RUserData.
     */
    @FormUrlEncoded
    @POST(UrlConstant.LOGIN)
    fun rLoginAction(@Field("username")username:String,
                    @Field("password")password:String
    ): Observable<Response<RUserData>>

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST(UrlConstant.LOGIN_OUT)
    fun loginOutAction(@Body requestBody: RequestBody): Observable<Response<UserDataBean>>


    @FormUrlEncoded
    @POST(UrlConstant.MODIFYPWD)
    fun updatePassword(@Field("oldPwd") oldPwd: String,
                       @Field("newPwd") newPwd: String): Observable<Response<String>>

    @POST(UrlConstant.BANNER)
    fun getBanner(): Observable<Response<MutableList<BannerBean>>>

    @POST(UrlConstant.SERVICEINFO)
    fun getServiceInfo() : Observable<Response<List<ServiceBean>>>


    @POST(UrlConstant.GETCATEGORY)
    fun getCategoryList() : Observable<Response<List<CategoryBean>>>

    @POST(UrlConstant.NEWCONSULTCLASSIFY)
    fun getNewConsultclassify() : Observable<Response<MutableList<CategoryBean>>>

    /**
     * Every argument is always sent, so an empty title still appears in the query as title= with
     * no value.
     */
    @POST(UrlConstant.CONSULTLIST)
    fun getConsultListByCategory(@Query("classifyId") classifyId: String,
                                 @Query("pageNum") pageNum : Int,
                                 @Query("pageSize") pageSize : Int,
                                 @Query("title") title: String) : Observable<Response<List<CategoryBean>>>

    @POST(UrlConstant.MESSAGEPUSHDETAIL)
    fun getMessagePushDetail(@Query("id") id: Int) : Observable<Response<PushMessageBean>>

    /**
     * userId is an Int here but a String in rGetDataPermission, and both become text in the query
     * string.
     */
    @POST(UrlConstant.MESSAGEPUSHLIST)
    fun getMessagePushList(@Query("userId") userId : Int,
                           @Query("pageNum") pageNum : Int,
                           @Query("pageSize") pageSize : Int) : Observable<Response<MutableList<PushMessageBean>>>

    @POST(UrlConstant.QUERYLOADSTATISTICS)
    fun queryLoadStatistics(@Query("startTime") startTime: String,
                               @Query("endTime") endTime: String,
                               @Query("extId") extId: String,
                               @Query("type") type: String
                            ) : Observable<Response<LoadStatisticsBean>>

    @POST(UrlConstant.QUERYLEADERSHIP)
    fun queryLeaderShip(@Query("startTime") startTime: String,
                        @Query("endTime") endTime: String,
                        @Query("sysId") sysId: String,
                        @Query("extId") extId: String
    ) : Observable<Response<LoadStatisticsBean>>

    @POST(UrlConstant.RTIAOKONGTONGJI)
    fun rGetTiaoKongTongJiData(@Query("startTime") startTime: String,
                        @Query("endTime") endTime: String,
                        @Query("sysId") sysId: String,
                        @Query("extId") extId: String,
                        @Query("type") type: String
    ) : Observable<Response<RTktjBean>>

    /**
     * This endpoint's page parameter is named pageNo, not the pageNum used by the consult and
     * message lists.
     */
    @POST(UrlConstant.RQUERYELECTY)
    fun rqueryElect(@Query("startTime") startTime: String,
        @Query("endTime") endTime: String,
       @Query("extId")  extId: String,
        @Query("type") type: String,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ) : Observable<Response<ELECTYBean>>



    @FormUrlEncoded
    @POST(UrlConstant.REGISTER)
    fun register(@Field("username") username: String,
                  @Field("password") password: String,
                 @Field("code") code: String
    ): Observable<Response<String>>


}
