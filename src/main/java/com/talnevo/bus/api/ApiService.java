/*
 * Declares the app's HTTP API as a Retrofit service interface, with one method per server
 * endpoint. Retrofit builds the implementation at runtime. Each method returns an unexecuted Call,
 * which the caller must run with execute() or enqueue() before any request is sent. Form-encoded
 * POST methods send their @Field values in the request body, and GET methods put their @Query
 * values in the URL. All responses except the two weather calls are read into a BaseModel wrapper
 * whose type argument sets the payload class the converter fills.
 */
package com.talnevo.bus.api;

import com.talnevo.bus.model.ActiveLineDetail;
import com.talnevo.bus.model.ActiveLineListItem;
import com.talnevo.bus.model.AdvertDetail;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.BusSearchModel;
import com.talnevo.bus.model.CollectionInfo;
import com.talnevo.bus.model.GetSiteInfo;
import com.talnevo.bus.model.MessageClassifyBean;
import com.talnevo.bus.model.MessageTypeInfo;
import com.talnevo.bus.model.NotifyInfo;
import com.talnevo.bus.model.OrderDetailInfo;
import com.talnevo.bus.model.OrderListInfo;
import com.talnevo.bus.model.RealBusInfo;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.model.ScheduleDetail;
import com.talnevo.bus.model.ScheduleListItem;
import com.talnevo.bus.model.SiteInfo;
import com.talnevo.bus.model.StationInfo;
import com.talnevo.bus.model.StationLineBean;
import com.talnevo.bus.model.StationNameBean;
import com.talnevo.bus.model.StationNew;
import com.talnevo.bus.model.TicketInfo;
import com.talnevo.bus.model.TransferInfo;
import com.talnevo.bus.model.UnreadNotifyInfo;
import com.talnevo.bus.model.UpCarRemindBean;
import com.talnevo.bus.model.UserInfo;
import com.talnevo.bus.model.WeatherBean;
import com.talnevo.bus.model.WeatherModel;
import com.talnevo.bus.ui.real.chat.ChatInfo;
import com.talnevo.bus.ui.real.model.DeviceInfo;
import com.talnevo.bus.ui.real.model.LineBean;
import com.talnevo.bus.ui.remind.model.RemindInfo;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths without a leading slash, such as api/Login, are resolved relative to the Retrofit base
 * URL. Paths with one, such as /api/Dynamics or /api/Ticket/buyActiveLine, replace any path part
 * of the base URL and resolve from the host root. Several server paths are declared more than
 * once: submitChat, getSchedulesByDegreeIncludDown and getSates are overloads, and ticketPay and
 * ActiveLinePay both post to api/Ticket/pay with different fields. For overloads, Java picks the
 * method from the argument types, and that choice sets which fields are sent and which class the
 * reply is parsed into.
 */
public interface ApiService {

    //登陆
    @FormUrlEncoded
    @POST("api/Login")
    Call<BaseModel<UserInfo>> login(@Field("Phone") String number, @Field("Password") String pwd);

    //发送验证码
    @FormUrlEncoded
    @POST("api/Validate")
    Call<BaseModel<JSONObject>> validate(@Field("Type") int type, @Field("Phone") String number);

    //注册
    @FormUrlEncoded
    @POST("api/Register")
    Call<BaseModel<UserInfo>> register(@Field("Phone") String number, @Field("Password") String pwd, @Field("Code") String code);

    //重置密码
    @FormUrlEncoded
    @POST("api/ResetPwd")
    Call<BaseModel<String>> resetPwd(@Field("Phone") String number, @Field("Password") String pwd, @Field("Code") String code);

    //修改个人昵称
    @FormUrlEncoded
    @POST("api/MemName")
    Call<BaseModel> changeName(@Field("NickName") String name);

    //修改性别
    @FormUrlEncoded
    @POST("api/MemGender")
    Call<BaseModel> changeGender(@Field("Gender") int gender);

    //上传修改头像
    @Multipart
    @POST("api/MemHeadImg")
    Call<BaseModel<String>> uploadHeadImage(@Part MultipartBody.Part file);

    //获取天气信息
    @GET("api/Realtime/CityWeather")
    Call<WeatherModel> getWeather(@Query("city") String city);

    //修改密码
    @FormUrlEncoded
    @POST("api/ChangePwd")
    Call<BaseModel<String>> changePassword(@Field("OldPassword") String oldPwd, @Field("Password") String newPwd, @Field("ConfirmPassword") String confirmPwd);

    //获取消息
    @FormUrlEncoded
    @POST("api/Letter")
    Call<BaseModel<List<NotifyInfo>>> getNotifyList(@Field("Type") int Type, @Field("PageIndex") int pageIndex, @Field("PageSize") int pageSize);

    //获取最近购票信息
    @FormUrlEncoded
    @POST("api/LatelyTicket")
    Call<BaseModel<TicketInfo>> getLastTicket(@Field("PageIndex") int pageIndex, @Field("PageSize") int pageSize);


    //获取用户票券
    @FormUrlEncoded
    @POST("api/Ticket")
    Call<BaseModel<List<TicketInfo>>> getTicketList(@Field("PageIndex") int pageIndex, @Field("PageSize") int pageSize);
    
    
    //根据距离获取站点列表(不在线)
    @FormUrlEncoded
    @POST("api/Degree/getsites")
    Call<BaseModel<List<SiteInfo>>> getSites(@Field("Latitude") double lat, @Field("Longitude") double lng);



    //下单(不在线)
    @FormUrlEncoded
    @POST("api/Ticket/buy")
    Call<BaseModel<String>> getTickekOrderId(@Field("ScheduleId") String lineID, @Field("UpStaionId") int upStaionId, @Field("DownStaionId") int downStaionId, @Field("TicketType") int ticketType);

    //报名

    @FormUrlEncoded
    @POST("api/SignUp")
    Call<BaseModel<String>> signUp(@Field("ScheduleId") String scheduleId);


    //取消订单
    @FormUrlEncoded
    @POST("api/Order/cancel")
    Call<BaseModel<String>> orderCancel(@Field("OrderNumber") String orderNumber);

    //支付
    @FormUrlEncoded
    @POST("api/Ticket/pay")
    Call<BaseModel<String>> ticketPay(@Field("OrderNumber") String orderNumber, @Field("Method") int payType);

    //获取班车列表
    @FormUrlEncoded
    @POST("api/Schedule")
    Call<BaseModel<List<ScheduleListItem>>> getScheduleList(@Field("Category") int Category);

    //获取班车详情
    @POST("api/Schedule/{id}")
    Call<BaseModel<ScheduleDetail>> getScheduleDetailByid(@Path("id") String id);

    //获取开通地区
    @POST("api/OpenArea")
    Call<BaseModel<List<RegionInfo>>> getOpenArea();

    //判断地区是否开通
    @FormUrlEncoded
    @POST("api/CheckAreaIsOpen")
    Call<BaseModel<RegionInfo>> isAreaOpen(@Field("CityName") String areaName);

    //获取订单列表
    @FormUrlEncoded
    @POST("api/Order")
    Call<BaseModel<List<OrderListInfo>>> getOrderList(@Field("State") int state, @Field("PageIndex") int pageIndex
            , @Field("PageSize") int pageSize);

    //获取订单详情
    @POST("api/Order/{orderId}")
    Call<BaseModel<OrderDetailInfo>> getOrderDetail(@Path("orderId") String orderId);


    //提交意见反馈
    @FormUrlEncoded
    @POST("api/Feedback")
    Call<BaseModel<String>> SubmitFeedBack(@Field("Content") String content);


    //获取消息类型
    @GET("api/Letter/MessageType")
    Call<BaseModel<List<MessageTypeInfo>>> getMessageType();

    //按消息类型获取消息列表
    @GET("api/Letter/LetterByMessageTypeId")
    Call<BaseModel<List<MessageClassifyBean>>> getMessageList(@Query("id") String messageTypeId);


    //获取广告
    @FormUrlEncoded
    @POST("api/Adverts")
    Call<BaseModel<List<AdvertDetail>>> getAdverts(@Field("AreaId") String areaId, @Field("Type") int type);


    //获取包车附件列表
    @FormUrlEncoded
    @POST("api/Demand")
    Call<BaseModel<JSONObject>> getDemand(@Field("StartingStation") String startStation, @Field("TerminalStation") String endStation
            , @Field("StartTime") long startTime, @Field("EndTime") long endTime, @Field("RouteType") int RouteType);

    //提交包车意向
    @FormUrlEncoded
    @POST("api/Chartered")
    Call<BaseModel<JSONObject>> submitChartered(@FieldMap Map<String, String> map);


    /**
     * Sends AreaId as a query string and parses the reply into the same BusSearchModel list type
     * that getRealList returns for a keyword. If areaId is null, Retrofit leaves the parameter out
     * of the URL instead of sending an empty value.
     */
    @GET("api/Realtime/alllist")
    Call<BaseModel<List<BusSearchModel>>> getAllList(@Query("AreaId") String areaId);

    //获取用户搜藏列表
    @GET("api/MemFavorite")
    Call<BaseModel<List<CollectionInfo>>> collectionList(@Query("PageIndex") int pageIndex,
                                                         @Query("PageSize") int pageSize,
                                                         @Query("AccessToken") String accessToken);

    //获取动态列表
    @GET("/api/Dynamics")
    Call<BaseModel<List<ChatInfo>>> getChatList(@Query("PageIndex") int pageIndex,
                                                @Query("PageSize") int pageSize);

    /**
     * Reads pages of the same ChatInfo type as getChatList, but from /api/MemDynamics. submitChat
     * posts to that same path, and only the HTTP method tells the two apart. The leading slash
     * makes the path resolve from the host root, not under the base URL's path.
     */
    @GET("/api/MemDynamics")
    Call<BaseModel<List<ChatInfo>>> getMineChatList(@Query("PageIndex") int pageIndex,
                                                @Query("PageSize") int pageSize);

    //获取活动专车列表
    @POST("api/ActiveLine")
    Call<BaseModel<List<ActiveLineListItem>>> getActiveLine();

    //活动专车详情
    @POST("api/ActiveLine/{id}")
    Call<BaseModel<ActiveLineDetail>> getActiveLineDetailById(@Path("id") int activeId);

    //下单活动专车(不在线)
    @FormUrlEncoded
    @POST("/api/Ticket/buyActiveLine")
    Call<BaseModel<String>> getActiveOrderId(@Field("ScheduleId") String scheduleId, @Field("UpStaionId") int upStationId
            , @Field("Count") int count);

    //支付活动专车(不在线)
    @FormUrlEncoded
    @POST("api/Ticket/pay")
    Call<BaseModel<String>> ActiveLinePay(@Field("ScheduleId") String scheduleId, @Field("UpStaionId") int upStationId,
                                          @Field("Date") long date);


    //发动态和评论
    @FormUrlEncoded
    @POST("/api/Dynamics/comment")
    Call<BaseModel<String>> comment(@Field("Id") String id, @Field("BeUserId") String userId, @Field("content") String content);

    //发布动态
    @Multipart
    @POST("/api/MemDynamics")
    Call<BaseModel<String>> submitChat(@Query("StationId") int staionId, @Query("content") String content, @PartMap Map<String, RequestBody> map);

    //发布动态
    @FormUrlEncoded
    @POST("/api/MemDynamics")
    Call<BaseModel<String>> submitChat(@Field("StationId") int staionId, @Field("content") String content);


    //获取站点信息(在线)
    @FormUrlEncoded
    @POST("api/Degree/getschedules")
    Call<BaseModel<List<StationInfo>>> getschedules(@Field("Latitude") double lat, @Field("Longitude") double lng, @Field("sign") String sign);

    //在线查找实时班车
    @GET("api/Realtime/info")
    Call<BaseModel<RealBusInfo>> getRealInfo(@Query("LineId") String LineId, @Query("UdType") int UdType);

    /**
     * Takes the same LineId and UdType arguments and the same RealBusInfo payload as getRealInfo
     * and LinePointsInfos. Only the server path differs, so which RealBusInfo fields come back
     * filled depends on the endpoint chosen here, not on this signature.
     */
    @GET("api/Realtime/LinePoints")
    Call<BaseModel<RealBusInfo>> getRealLinePoints(@Query("LineId") String LineId, @Query("UdType") int UdType);



    //点赞
    @FormUrlEncoded
    @POST("/api/Dynamics/like")
    Call<BaseModel<String>> praise(@Field("Id") String id);

    //获取未读消息条数
    @GET("api/Letter")
    Call<BaseModel<UnreadNotifyInfo>> getUnreadNotify(@Query("AccessToken") String accessToken);

    //提交提醒参数
    @FormUrlEncoded
    @POST("api/Remind/SaveByOn")
    Call<BaseModel<String>> submitRemind(@FieldMap Map<String, String> map);



    /**
     * Unlike submitRemind, which sends a caller-built FieldMap to SaveByOn, this sends three fixed
     * form fields. The strings "DeviceId", "Siteid" and "UdType" are the keys the server receives,
     * so Java parameter names can be renamed but those strings must keep their exact spelling and
     * case. A null deviceId or staionId field is dropped from the body by Retrofit, not sent as
     * empty.
     */
    @FormUrlEncoded
    @POST("api/Remind/SaveByOff")
    Call<BaseModel<String>> SubmitRemindDown(@Field("DeviceId") String deviceId, @Field("Siteid") String staionId
                                         , @Field("UdType") int UdType);


    //上车提醒列表
    @GET("api/Remind/GetListByOnSingle")
    Call<BaseModel<List<UpCarRemindBean>>> getSingle(@Query("LineId") String lineId, @Query("UdType") int UdType
            , @Query("AccessToken") String accessToken);


    //下车提醒列表
    @GET("api/Remind/ArriveByOff")
    Call<BaseModel<DeviceInfo>> arriveByOff(@Query("LineId") String lineId, @Query("UdType") int UdType
            ,@Query("StationPointId") String stationPointId);

    //搜藏
    @FormUrlEncoded
    @POST("api/MemFavorite")
    Call<BaseModel<String>> collection(@Field("LineId") String lineId, @Field("LineType") int LineType,
                                       @Field("AccessToken") String token);

    //不在线地图站点查询
    @FormUrlEncoded
    @POST("api/Degree/GetSchedulesByDegreeIncludDown")
    Call<BaseModel<List<StationNew>>> getSchedulesByDegreeIncludDown(@Field("Latitude") double lat, @Field("Longitude") double lng, @Field("sign") String sign);

    //在线地图站点查询
    @FormUrlEncoded
    @POST("api/Degree/GetSchedulesByDegreeIncludDown")
    Call<BaseModel<List<StationNew>>> getSchedulesByDegreeIncludDown(@Field("LineId") String LineId, @Field("UdType") int UdType, @Field("Latitude") double lat, @Field("Longitude") double lng, @Field("sign") String sign);


//获取提醒列表
    @GET("api/Remind/GetListByOn")
    Call<BaseModel<List<RemindInfo>>> remindList(@Query("PageIndex") int pageIndex, @Query("PageSize") int pageSize);

    //取消
    @FormUrlEncoded
    @POST("api/Remind/DeleteByOn")
    Call<BaseModel<String>> remindDel(@Field("Id") String ids);

    //启用
    @FormUrlEncoded
    @POST("api/Remind/SetEnableByOn")
    Call<BaseModel<String>> remindEnable(@Field("Id") String ids);


    /**
     * Both station names go into the URL as query parameters. Retrofit percent-encodes them, so
     * names with spaces or non-ASCII characters need no manual encoding. The reply is parsed as a
     * list of TransferInfo.
     */
    @GET("api/Realtime/GetLineStationSearches")
    Call<BaseModel<List<TransferInfo>>> GetLineStationSearches(@Query("beginStation") String beginStation,
                                                         @Query("endStation") String endStation);


    //根据输入查询站点线路
    @GET("api/Realtime/GetSates")
    Call<BaseModel<List<GetSiteInfo>>> getSates(@Query("name") String name, @Query("areaId") int areaId);

    /**
     * Calls the same GetSates endpoint as the overload above but sends no areaId and parses the
     * same kind of reply into StationNameBean instead of GetSiteInfo. Passing only a name selects
     * this overload, so which model class you get depends on the argument count.
     */
    @GET("api/Realtime/GetSates")
    Call<BaseModel<List<StationNameBean>>> getSates(@Query("name") String name);

    //经过站点的线路
    @GET("api/Realtime/GoBySiteLineList")
    Call<BaseModel<List<StationLineBean>>> getGoBySiteLineList(@Query("Name") String name);



    //实时查询线路返回站点数据
    @GET("api/Realtime/LinePointsInfos")
    Call<BaseModel<RealBusInfo>> LinePointsInfos(@Query("LineId") String lineId, @Query("UdType") int udType);

    /**
     * The line number is sent as the string query value "Name", and UdType is sent beside it. The
     * reply is parsed as a single RealBusInfo, like the LineId-based realtime calls, so callers
     * can reuse the same handling for search results.
     */
    @GET("api/Realtime/so")
    Call<BaseModel<RealBusInfo>> searchByLineNumber(@Query("Name") String lineNumber, @Query("UdType") int udType);


    //查询其他路线
    @GET("api/Realtime/otherline")
    Call<BaseModel<List<LineBean>>> getOterLine(@Query("LineId") String LineId, @Query("StationPointId") String StationPointId, @Query("UdType") int UdType);

    /**
     * Searches by the Keyword query parameter and returns BusSearchModel items, the same type
     * getAllList uses for an area. A null KeyWord leaves the parameter out entirely.
     */
    @GET("api/Realtime/list")
    Call<BaseModel<List<BusSearchModel>>> getRealList(@Query("Keyword") String KeyWord);

    /**
     * Unlike the rest of the interface, this path has no api/ prefix and the reply is parsed
     * straight into WeatherBean with no BaseModel wrapper. The path is still resolved against the
     * base URL of the Retrofit instance that created this service, so reaching a different host
     * needs a Retrofit instance built with that host. The caller supplies the output and ak values
     * on every call.
     */
    @GET("telematics/v3/weather")
    Call<WeatherBean> getWeatherInfo(@Query("location") String city,@Query("output") String output,@Query("ak") String ak);

}
