/*
 * Declares the Retrofit endpoints the app calls for accounts, pets, pet plans, feeding and
 * drinking data, devices, sharing, notifications, advertisements and third-party sign-in. Each
 * method is the Java form of a Kotlin suspend function: Retrofit supplies the trailing
 * Continuation, and the returned Object is either the result or the coroutine suspension marker.
 * Callers build each RequestBody themselves, so the fields a request needs are decided at the call
 * site, not here. Most calls are parsed into a ResponseResult wrapping the named model, while
 * getAppConfig and uploadFileByPut return the raw ResponseBody. Under Retrofit's suspend support,
 * a non-2xx status or a network failure reaches the caller as a thrown exception, not as a
 * ResponseResult.
 */
package com.mibetro.hiigge.data;

import com.mibetro.hiigge.base.data.BaseRetrofitService;
import com.mibetro.hiigge.base.data.ResponseResult;
import com.mibetro.hiigge.base.data.model.OtaInfo;
import com.mibetro.hiigge.base.data.model.PetFoodCloud;
import com.mibetro.hiigge.data.local.DBAccountUserInfo;
import com.mibetro.hiigge.data.local.DBPet;
import com.mibetro.hiigge.data.local.DBPetDeviceRelation;
import com.mibetro.hiigge.data.local.PetDrink;
import com.mibetro.hiigge.data.local.PetFeed;
import com.mibetro.hiigge.data.local.FendaNo;
import com.mibetro.hiigge.data.model.Advertisement;
import com.mibetro.hiigge.data.model.CompleteFendaNoList;
import com.mibetro.hiigge.data.model.DeviceShareInfo;
import com.mibetro.hiigge.data.model.DeviceToken;
import com.mibetro.hiigge.data.model.FeedBackResult;
import com.mibetro.hiigge.data.model.GrowthPercent;
import com.mibetro.hiigge.data.model.NotificationWrap;
import com.mibetro.hiigge.data.model.OneDayFendaNo;
import com.mibetro.hiigge.data.model.FendaNoCountList;
import com.mibetro.hiigge.data.model.FendaNoTemplate;
import com.mibetro.hiigge.data.model.FendaNoTemplateList;
import com.mibetro.hiigge.data.model.PetWeightHistory;
import com.mibetro.hiigge.data.network.PictureInfo;
import com.mibetro.hiigge.data.network.Common3rdAccountBind;
import com.mibetro.hiigge.data.network.LastPetWeight;
import com.mibetro.hiigge.data.network.PetGrowthAlbum;
import com.mibetro.hiigge.data.network.PushSwitch;
import com.mibetro.hiigge.data.network.SharerInfo;
import com.mibetro.hiigge.data.network.UploadAvatarToken;
import com.mibetro.hiigge.data.network.UserOauthList;
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo;
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkData;
import com.mibetro.hiigge.ui.component.home.drink.model.ThirtyDaysDataList;
import com.mibetro.hiigge.ui.component.home.drink.model.ValidResultList;
import com.mibetro.midrive.base.model.UserToken;

import chart.data.FeedSummary;
import chart.data.ChartData;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 接口类
 */
public interface HiiggeService extends BaseRetrofitService {
    // 获取头像的上传Token
    @POST("/hiiggePetApi/getPetAvatarUploadToken")
    Object getPetAvatarToken(@Body RequestBody paramsObj, Continuation<? super ResponseResult<UploadAvatarToken>> continuation);

    // 上传宠物头像回调至服务器
    @POST("/hiiggePetApi/updatePetAvatarInfo")
    Object upLoadPetAvatar(@Body RequestBody paramsObj, Continuation<? super ResponseResult<String>> continuation);

    // 创建宠物计划
    @POST("/hiiggeFendaNoApi/createFendaNo")
    Object createFendaNo(@Body RequestBody paramsObj, Continuation<? super ResponseResult<FendaNoTemplate>> continuation);

    // 删除宠物计划
    @POST("/hiiggeFendaNoApi/deletePetPlans")
    Object deletePetPlans(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    // 更新宠物计划
    @POST("/hiiggeFendaNoApi/updateFendaNo")
    Object updateFendaNo(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    // 根据条件查找（多个）宠物计划
    @POST("/hiiggeFendaNoApi/searchOneDayFendaNo")
    Object searchFendaNo(@Body RequestBody paramsObj, Continuation<? super ResponseResult<OneDayFendaNo>> continuation);

    // 根据计划id获取计划详情
    @POST("/hiiggeFendaNoApi/getFendaNoInfo")
    Object getFendaNoInfo(@Body RequestBody paramsObj, Continuation<? super ResponseResult<FendaNo>> continuation);

    // 获取推荐的计划列表
    @POST("/hiiggeFendaNoApi/getRecommendFendaNoTemplateList")
    Object getRecommendFendaNoTemplateList(@Body RequestBody paramsObj, Continuation<? super ResponseResult<FendaNoTemplateList>> continuation);

    // 完成宠物任务计划
    @POST("/hiiggeFendaNoApi/completeFendaNo")
    Object completeFendaNo(@Body RequestBody paramsObj, Continuation<? super ResponseResult<FendaNo>> continuation);

    // 获取已经完成的宠物计划列表
    @POST("/hiiggeFendaNoApi/getCompletedFendaNoList")
    Object getCompletedFendaNoList(@Body RequestBody paramsObj, Continuation<? super ResponseResult<CompleteFendaNoList>> continuation);

    // 获取已经完成的宠物计划数量
    @POST("/hiiggeFendaNoApi/getCompletedFendaNoCount")
    Object getCompletedFendaNoCount(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Integer>> continuation);

    /**
     * Paths that begin with "/" are resolved from the host root, so any path segment in the
     * configured base URL is dropped for this and every other slash-prefixed endpoint. The result
     * is parsed into a list of DBPet.
     */
    @POST("/hiiggePetApi/searchPetByUserId")
    Object getPetList(@Body RequestBody paramsObj, Continuation<? super ResponseResult<List<DBPet>>> continuation);

    /**
     * Returns a single DBPet, unlike getPetList, which returns a list of the same type.
     */
    @POST("/hiiggePetApi/searchPetByPetId")
    Object searchPetByPetId(@Body RequestBody paramsObj, Continuation<? super ResponseResult<DBPet>> continuation);

    /**
     * The V5 sync is parsed as a Boolean, while synUserConfigIntl below posts to V4 and declares
     * its data as a plain Object, so that caller gets no typed model.
     */
    @POST("/accountApi/V5/synUserConfig")
    Object synUserConfig(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    /**
     * Because the declared type is Object, the converter has no model to map into, and the caller
     * must inspect whatever value it produces.
     */
    @POST("/accountApi/V4/synUserConfig")
    Object synUserConfigIntl(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Object>> continuation);

    /**
     * The String in the result is passed back as the server sent it and is not parsed further
     * here.
     */
    @POST("/accountApi/V3/sendUserVerifyCode")
    Object sendUserVerifyCode(@Body RequestBody paramsObj, Continuation<? super ResponseResult<String>> continuation);

    /**
     * Returns a UserToken, the same type as every login call further down.
     */
    @POST("/accountApi/V5/registerWithMobileRapidAuthV2")
    Object registerWithMobileRapidAuth(@Body RequestBody paramsObj, Continuation<? super ResponseResult<UserToken>> continuation);

    /**
     * Reports the accepted agreement version, and only a Boolean comes back.
     */
    @POST("/accountApi/V2/updateUserAgreementVersion")
    Object updateUserAgreementVersion(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path. For
     * a base URL whose path is /api/, this call goes to /api/accountApi/updateUserInfo, while
     * updateUserInfo below goes to /accountApi/V2/updateUserInfo.
     */
    @POST("accountApi/updateUserInfo")
    Object updateUserInfoV1(@Body RequestBody paramsObj, Continuation<? super ResponseResult<DBAccountUserInfo>> continuation);

    /**
     * Like updateUserInfoV1, this parses the reply into DBAccountUserInfo, so the caller gets an
     * account record back rather than only a success flag.
     */
    @POST("/accountApi/V2/updateUserInfo")
    Object updateUserInfo(@Body RequestBody paramsObj, Continuation<? super ResponseResult<DBAccountUserInfo>> continuation);

    /**
     * The password change reports only a Boolean.
     */
    @POST("/accountApi/V3/changePwd")
    Object changePwd(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    // 获取足迹列表
    @POST("/hiiggeFendaNoApi/getAllFendaNoList")
    Object getAllFendaNoList(@Body RequestBody paramsObj, Continuation<? super ResponseResult<CompleteFendaNoList>> continuation);

    // 获取足迹存在记录数量
    @POST("/hiiggeFendaNoApi/getCalendarFendaNoCount")
    Object getCalendarFendaNoCount(@Body RequestBody paramsObj, Continuation<? super ResponseResult<FendaNoCountList>> continuation);

    /**
     * Returns only a Boolean, so a caller that needs the pet's new state must fetch it again, for
     * example with searchPetByPetId.
     */
    @POST("/hiiggePetApi/updatePetInfoByPetId")
    Object updatePetInfo(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    /**
     * 获取反馈附件的上传信息
     */
    @POST("/accountApi/V2/getFeedbackAttachmentUploadInfoV3")
    Object getFeedbackAttachmentUploadInfo(@Body RequestBody paramsObj, Continuation<? super ResponseResult<List<FeedBackResult>>> continuation);

    // 按视图获取喂食数据
    @POST("/hiiggeDataApi/getPetFeederDataByView")
    Object getFeedData(@Body RequestBody paramsObj, Continuation<? super ResponseResult<FeedSummary>> continuation);

    // 获取7天数据
    @POST("/hiiggeDataApi/getDataForRegularity")
    Object getSevenDaysFeedData(@Body RequestBody paramsObj, Continuation<? super ResponseResult<ChartData>> continuation);

    /**
     * Posts to the same endpoint as getOneDayDataDetail further down, which parses into PetDrink
     * instead of PetFeed. The server picks the records from the body, but the method called picks
     * the parse type, so the body must request feeding data when this method is used.
     */
    @POST("/hiiggeDataApi/getOneDayDataDetail")
    Object getFeedOneDayDataDetail(@Body RequestBody paramsObj, Continuation<? super ResponseResult<List<PetFeed>>> continuation);

    /**
     * The summary types being queried come from the body, and the reply is parsed into
     * ValidResultList.
     */
    @POST("/hiiggeDataApi/queryMultiValidMarkWithSummaryTypes")
    Object queryMultiValidMarkWithSummaryTypes(@Body RequestBody paramsObj, Continuation<? super ResponseResult<ValidResultList>> continuation);

    /**
     * Growth percentile curve data is parsed into GrowthPercent.
     */
    @POST("/hiiggeDataApi/getGrowthPercentileCurveData")
    Object getGrowthPercentileCurveData(@Body RequestBody paramsObj, Continuation<? super ResponseResult<GrowthPercent>> continuation);

    // 获取宠物食物信息
    @POST("/hiiggeFeederApi/getPetFoodInfo")
    Object getPetFoodInfo(@Body RequestBody paramsObj, Continuation<? super ResponseResult<PetFoodCloud>> continuation);

    // 补充宠物食物信息
    @POST("/hiiggeFeederApi/addPetFoodInfo")
    Object addPetFoodInfo(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    // 更新宠物食物信息
    @POST("/hiiggeFeederApi/updatePetFoodInfo")
    Object updatePetFoodInfo(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    // 获取所有宠物体重历史
    @POST("/hiiggePetApi/getAllPetWeightHistoryByPetId")
    Object getAllPetWeightHistoryByPetId(@Body RequestBody paramsObj, Continuation<? super ResponseResult<PetWeightHistory>> continuation);

    // 上传宠物成长相册
    @POST("/hiiggePetApi/insertPetGrowthAlbum")
    Object uploadPetGrowthAlbum(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    // 获取宠物所有相册
    @POST("/hiiggePetApi/getPetGrowthAlbumByPetId")
    Object getPetGrowthAlbumByPetId(@Body RequestBody paramsObj, Continuation<? super ResponseResult<PetGrowthAlbum>> continuation);

    // 获取相册的上传Token
    @POST("/hiiggePetApi/getPetGrowthAlbumUploadToken")
    Object getPetGrowthAlbumUploadToken(@Body RequestBody paramsObj, Continuation<? super ResponseResult<List<PictureInfo>>> continuation);

    /**
     * The path is the album update endpoint, so what gets removed depends entirely on the body the
     * caller builds, and only a Boolean comes back.
     */
    @POST("/hiiggePetApi/updatePetGrowthAlbum")
    Object deletePetPicture(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    /**
     * Posts to the V4 accountNotifyRead path, whereas the method named accountNotifyRead below
     * posts to the unversioned updateNotifyStatus.
     */
    @POST("/accountApi/V4/accountNotifyRead")
    Object accountNotifyAllRead(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    /**
     * This is the V4 deletion by id list. deleteAccountNotify below posts to the unversioned path,
     * and both return a Boolean.
     */
    @POST("/accountApi/V4/deleteAccountNotifyByIdList")
    Object deleteAccountNotifyV4(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    /**
     * The method name matches the V4 path used by accountNotifyAllRead, but this method sends to
     * updateNotifyStatus.
     */
    @POST("/accountApi/updateNotifyStatus")
    Object accountNotifyRead(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    /**
     * Both this and getAccountNotifyList parse into NotificationWrap, although they hit different
     * endpoints and versions.
     */
    @POST("/accountApi/getUnreadAccountNotify")
    Object getUnreadAccountNotify(@Body RequestBody paramsObj, Continuation<? super ResponseResult<NotificationWrap>> continuation);

    /**
     * Shares its result type with getUnreadAccountNotify, so one parsing path at the call site can
     * handle both replies.
     */
    @POST("/accountApi/V4/getAccountNotifyList")
    Object getAccountNotifyList(@Body RequestBody paramsObj, Continuation<? super ResponseResult<NotificationWrap>> continuation);

    /**
     * This is the unversioned counterpart of deleteAccountNotifyV4 above.
     */
    @POST("/accountApi/deleteAccountNotifyByIdList")
    Object deleteAccountNotify(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    /**
     * Returns only the unread count as an Integer, without fetching the notifications themselves.
     */
    @POST("/accountApi/getUnreadAccountNotifyCount")
    Object getAccountNotifyUnreadCount(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Integer>> continuation);

    /**
     * This call, getAvatarUploadTokenByQiNiu and getPetAvatarToken all parse into
     * UploadAvatarToken, though each posts to a different endpoint.
     */
    @POST("/accountApi/V3/getFaceImageUploadPresignedUrl")
    Object getFaceImageUploadPresignedUrl(@Body RequestBody paramsObj, Continuation<? super ResponseResult<UploadAvatarToken>> continuation);

    /**
     * The upload described by this token is reported back through avatarFileQiNiuUploaded, which
     * posts to faceImageUploaded.
     */
    @POST("/accountApi/V3/getFaceImageUploadInfoV2")
    Object getAvatarUploadTokenByQiNiu(@Body RequestBody paramsObj, Continuation<? super ResponseResult<UploadAvatarToken>> continuation);

    /**
     * The String result is the server's reply text, returned unparsed.
     */
    @POST("/accountApi/V3/faceImageUploaded")
    Object avatarFileQiNiuUploaded(@Body RequestBody paramsObj, Continuation<? super ResponseResult<String>> continuation);

    /**
     * Submitting feedback returns a String result.
     */
    @POST("/accountApi/V2/addAccountFeedBackV2")
    Object addAccountFeedBackV2(@Body RequestBody paramsObj, Continuation<? super ResponseResult<String>> continuation);

    /**
     * Both this and getFeedbackAttachmentUploadInfo sit under the V2 prefix and return a list of
     * FeedBackResult, but that method posts to the V3-named path.
     */
    @POST("/accountApi/V2/getFeedbackAttachmentUploadUrlV2")
    Object getFeedbackAttachmentUploadUrl(@Body RequestBody paramsObj, Continuation<? super ResponseResult<List<FeedBackResult>>> continuation);

    /**
     * Only a Boolean comes back, and the DeviceToken model is not involved in this call.
     */
    @POST("/accountApi/V2/updateDeviceToken")
    Object reportDeviceToken(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    @GET
    @Streaming
    Object getAppConfig(@Url String url, Continuation<? super ResponseBody> continuation);

    // 获取单日饮水数据详情
    @POST("/hiiggeDataApi/getOneDayDataDetail")
    Object getOneDayDataDetail(@Body RequestBody paramsObj, Continuation<? super ResponseResult<List<PetDrink>>> continuation);

    // 获取宠物关联设备
    @POST("/hiiggePetApi/getRelationByPetId")
    Object getRelationByPetId(@Body RequestBody paramsObj, Continuation<? super ResponseResult<List<DBPetDeviceRelation>>> continuation);

    /**
     * This device update sits under householdDefenseApi, and only a Boolean comes back.
     */
    @POST("/householdDefenseApi/updateDeviceDetail")
    Object updateDeviceDetail(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    /**
     * Both this and createPetDeviceRelation return only a Boolean, so current links are read back
     * with getRelationByPetId or getRelationByDeviceId.
     */
    @POST("/hiiggePetApi/deletePetDeviceRelation")
    Object deletePetDeviceRelation(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    /**
     * This is the counterpart of deletePetDeviceRelation, and it does not return the created
     * relation.
     */
    @POST("/hiiggePetApi/createPetDeviceRelation")
    Object createPetDeviceRelation(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    @POST("/baseServiceApi/V2/getTs")
    Object getServerTimestamp(Continuation<? super ResponseResult<Long>> continuation);

    /**
     * The reply to this phone report is parsed as a Long.
     */
    @POST("/baseServiceApi/V2/apr")
    Object reportPhoneDeviceInfo(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Long>> continuation);

    /**
     * Returns a configuration file address as a String. getAppConfig takes a full URL of this kind
     * and can then stream the file.
     */
    @POST("/baseServiceApi/V2/getDeviceConfFileUrl")
    Object getConfFileUrl(@Body RequestBody paramsObj, Continuation<? super ResponseResult<String>> continuation);

    /**
     * Both this call and checkNewAppVersion parse into OtaInfo, so one model describes ROM updates
     * and app updates.
     */
    @POST("/versionApi/V3/checkNewRomFromApp")
    Object checkNewRomFromApp(@Body RequestBody paramsObj, Continuation<? super ResponseResult<OtaInfo>> continuation);

    /**
     * The app check uses the V2 path, while the ROM check above uses V3.
     */
    @POST("/versionApi/V2/checkNewAppVersion")
    Object checkNewAppVersion(@Body RequestBody paramsObj, Continuation<? super ResponseResult<OtaInfo>> continuation);

    // 完成家庭设备分享
    @POST("/AnonaSharedApi/completeHomeDeviceShared")
    Object completeHomeDeviceShared(@Body RequestBody paramsObj, Continuation<? super ResponseResult<SharerInfo>> continuation);

    // 家庭设备分享：the users the account's devices are shared with
    @POST("/AnonaSharedApi/getHomeDeviceSharedList")
    Object getHomeDeviceSharedList(@Body RequestBody paramsObj, Continuation<? super ResponseResult<DeviceShareInfo>> continuation);

    /**
     * Writes the share list and returns only a Boolean, while getHomeDeviceSharedList reads the
     * list back as DeviceShareInfo.
     */
    @POST("/AnonaSharedApi/setHomeDeviceSharedList")
    Object setHomeDeviceSharedList(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    /**
     * Removing a share reports only a Boolean.
     */
    @POST("/AnonaSharedApi/removeHomeDeviceShared")
    Object removeHomeDeviceShared(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    /**
     * Returns the latest two weight records in one LastPetWeight, which is enough for a comparison
     * without paging the history.
     */
    @POST("/hiiggePetApi/getLastTwoPetWeightHistoryByPetId")
    Object getCompareLastPetWeight(@Body RequestBody paramsObj, Continuation<? super ResponseResult<LastPetWeight>> continuation);

    /**
     * Parses into the same PetWeightHistory as getAllPetWeightHistoryByPetId, but here the body
     * chooses the page.
     */
    @POST("/hiiggePetApi/getPetWeightHistoryByPage")
    Object getPetWeightHistory(@Body RequestBody paramsObj, Continuation<? super ResponseResult<PetWeightHistory>> continuation);

    /**
     * Removes one weight record by id, while deletePetWeightByIds below takes several ids, and
     * both report a Boolean.
     */
    @POST("/hiiggePetApi/deletePetWeightById")
    Object deletePetWeightById(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    /**
     * This is the batch form of deletePetWeightById.
     */
    @POST("/hiiggePetApi/deletePetWeightByIds")
    Object deletePetWeightByIds(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    /**
     * Drinking data by view is parsed into DrinkData, just as getFeedData parses feeding data into
     * FeedSummary.
     */
    @POST("/hiiggeDataApi/getDrinkWaterDataByView")
    Object getDrinkWaterData(@Body RequestBody paramsObj, Continuation<? super ResponseResult<DrinkData>> continuation);

    /**
     * Posts to the same endpoint as getSevenDaysFeedData, which parses into ChartData. Here the
     * reply becomes ThirtyDaysDataList, so the body must request data matching that type.
     */
    @POST("/hiiggeDataApi/getDataForRegularity")
    Object getThirtyDaysDrinkWaterData(@Body RequestBody paramsObj, Continuation<? super ResponseResult<ThirtyDaysDataList>> continuation);

    /**
     * Looks up links from the device side and returns the same DBPetDeviceRelation list as
     * getRelationByPetId.
     */
    @POST("/hiiggePetApi/getRelationByDeviceId")
    Object getRelationByDeviceId(@Body RequestBody paramsObj, Continuation<? super ResponseResult<List<DBPetDeviceRelation>>> continuation);

    /**
     * The location comes from the body, and the reply is a list of Advertisement.
     */
    @POST("/hiiggeAdvertisementApi/getAdvertisementByLocation")
    Object getAdvertisementByLocation(@Body RequestBody paramsObj, Continuation<? super ResponseResult<List<Advertisement>>> continuation);

    /**
     * Returns the target address as a String and uses a different service prefix from
     * getAdvertisementByLocation.
     */
    @POST("/advertisementApiV2/getAdvertisementTargetURL")
    Object getAdvertisementUrlById(@Body RequestBody paramsObj, Continuation<? super ResponseResult<String>> continuation);

    /**
     * The static header is added to every request made through this method. The caller supplies
     * the full URL, which replaces the base URL, and the body is sent unchanged with PUT. The
     * reply stays a raw ResponseBody.
     */
    @Headers("X-ignore-server-policy:true")
    @PUT
    Object uploadFileByPut(@Url String url, @Body RequestBody body, Continuation<? super ResponseBody> continuation);

    /**
     * Returns only a Boolean, so the new pet becomes visible only after reloading, for example
     * with getPetList.
     */
    @POST("/hiiggePetApi/insertPet")
    Object addPet(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    /**
     * Deleting a pet reports only a Boolean.
     */
    @POST("/hiiggePetApi/deletePetByPetId")
    Object deletePetByPetId(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    /**
     * Parses into a list of DeviceTypeInfo, and the path uses a prefix unlike the other device
     * calls.
     */
    @POST("/hiigge/device/api/getDeviceList")
    Object getDeviceList(@Body RequestBody paramsObj, Continuation<? super ResponseResult<List<DeviceTypeInfo>>> continuation);

    /** 获取用户的设备 */
    @POST("/householdDefenseApi/getDevicesForUser")
    Object getDevicesForUser(@Body RequestBody paramsObj, Continuation<? super ResponseResult<DeviceToken>> continuation);

    /**
     * 获取用户的三方授权的列表
     */
    @POST("/accountApi/channel/userOAuthList")
    Object getUserOauthList(@Body RequestBody paramsObj, Continuation<? super ResponseResult<UserOauthList>> continuation);

    /**
     * 推送开关列表
     */
    @POST("/accountUserSwitchApi/getAccountUserPushSwitchV2")
    Object getAccountUserPushSwitch(@Body RequestBody paramsObj, Continuation<? super ResponseResult<List<PushSwitch>>> continuation);

    /**
     * 修改推送开关
     */
    @POST("/accountUserSwitchApi/updateAccountUserPushSwitchV2")
    Object setAccountUserPushSwitch(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    /**
     * Every bind call parses into Common3rdAccountBind, every login call into UserToken and every
     * unbind call into Boolean. The wechat and douyin calls use the channelV2 prefix, while the
     * facebook and google calls use channel.
     */
    @POST("/accountApi/channelV2/wechatBind")
    Object wechatBind(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Common3rdAccountBind>> continuation);

    /**
     * Unbinding reports only a Boolean, and the linked accounts can be listed again with
     * getUserOauthList.
     */
    @POST("/accountApi/channelV2/wechatUnbind")
    Object unBindWeChat(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    /**
     * Login returns a UserToken, the same type as registerWithMobileRapidAuth.
     */
    @POST("/accountApi/channelV2/wechatLogin")
    Object wechatLogin(@Body RequestBody paramsObj, Continuation<? super ResponseResult<UserToken>> continuation);

    /**
     * Follows the same bind pattern as wechatBind under channelV2.
     */
    @POST("/accountApi/channelV2/douyinBind")
    Object douyinBind(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Common3rdAccountBind>> continuation);

    /**
     * Like wechatLogin, this login yields a UserToken.
     */
    @POST("/accountApi/channelV2/douyinLogin")
    Object douyinLogin(@Body RequestBody paramsObj, Continuation<? super ResponseResult<UserToken>> continuation);

    /**
     * This unbind also returns a Boolean.
     */
    @POST("/accountApi/channelV2/douyinUnbind")
    Object unBindDouyin(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    /**
     * Uses the older channel prefix instead of channelV2.
     */
    @POST("/accountApi/channel/facebookBind")
    Object facebookBind(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Common3rdAccountBind>> continuation);

    /**
     * Under the channel prefix, this login also yields a UserToken.
     */
    @POST("/accountApi/channel/facebookLogin")
    Object facebookLogin(@Body RequestBody paramsObj, Continuation<? super ResponseResult<UserToken>> continuation);

    /**
     * Returns a Boolean, like the other unbind calls.
     */
    @POST("/accountApi/channel/facebookUnbind")
    Object unBindFacebook(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    /**
     * Sits under the channel prefix and parses into Common3rdAccountBind.
     */
    @POST("/accountApi/channel/googleBind")
    Object googleBind(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Common3rdAccountBind>> continuation);

    /**
     * This login also yields a UserToken.
     */
    @POST("/accountApi/channel/googleLogin")
    Object googleLogin(@Body RequestBody paramsObj, Continuation<? super ResponseResult<UserToken>> continuation);

    /**
     * The last unbind call, which also returns a Boolean.
     */
    @POST("/accountApi/channel/googleUnbind")
    Object unBindGoogle(@Body RequestBody paramsObj, Continuation<? super ResponseResult<Boolean>> continuation);

    /**
     * The result is the router's UID, as the text the server sends.
     */
    @POST("/householdDefenseApi/getNasRouterTutkUID")
    Object getNasRouterTutkUID(@Body RequestBody paramsObj, Continuation<? super ResponseResult<String>> continuation);

    /**
     * Parses into DeviceToken, the same type as getDevicesForUser, though it posts to
     * getDeviceAction.
     */
    @POST("/householdDefenseApi/getDeviceAction")
    Object getDeviceAction(@Body RequestBody paramsObj, Continuation<? super ResponseResult<DeviceToken>> continuation);
}
