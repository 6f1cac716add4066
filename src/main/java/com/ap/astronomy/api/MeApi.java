package com.ap.astronomy.api;

import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.entity.CooperateEntity;
import com.ap.astronomy.entity.MessageResult;
import com.ap.astronomy.entity.MyActivityEntity;
import com.ap.astronomy.entity.ScEntity;
import com.ap.astronomy.entity.YhEntity;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Endpoints for the current user's lists and profile changes.
 */
public interface MeApi {


    /**
     * 我的活动
     * @param data
     * @return
     */
    @POST("api/v1.user/myActivity")
    Flowable<HttpResult<MyActivityEntity>> myActivity(@Body String data);

    /**
     * 收藏
     * @param data
     * @return
     */
    @POST("api/v1.user/myCollect")
    Flowable<HttpResult<ScEntity>> sc(@Body String data);

    /**
     * 优惠
     * @param data
     * @return
     */
    @POST("api/v1.user/myCoupon")
    Flowable<HttpResult<YhEntity>> yh(@Body String data);

    /**
     * 消息列表
     * @param data
     * @return
     */
    @POST("api/v1.user/message")
    Flowable<HttpResult<MessageResult>> messageList(@Body String data);

    /**
     * 绑定邮箱
     * @param data
     * @return
     */
    @POST("api/v1.user/email")
    Flowable<HttpResult> bindEmail(@Body String data);

    /**
     * 修改用户名
     * @param data
     * @return
     */
    @POST("api/v1.user/update")
    Flowable<HttpResult> upDateName(@Body String data);

    /**
     * 修改头像
     * @param data
     * @return
     */
    @POST("api/v1.user/updateHeadimg")
    Flowable<HttpResult> upDateImage(@Body RequestBody data);

    /**
     * 获取合作类型
     * @param data
     * @return
     */
    @POST("api/v1.home/getCooperateType")
    Flowable<HttpResult<CooperateEntity>> getCooperateType(@Body String data);

    /**
     * 模式真实缓存将真实存起来
     * @param data
     * @return
     */
    @POST("api/v1.user/changeMode")
    Flowable<HttpResult> changeMode(@Body String data);

    /**
     * 申请合作
     * @param data
     * @return
     */
    @POST("api/v1.home/apply")
    Flowable<HttpResult> applyCooperate(@Body String data);


}
