/*
 * Retrofit service interface declaring the app's HTTP endpoints for hidden-danger types, safety
 * exams, a content library with channels and collections, user feedback, password reset, special
 * devices, weekly reports and monthly meetings. Each method returns an RxJava Single that emits
 * one converted response body or an error, and the request is sent only when the Single is
 * subscribed. Paths begin with a slash, so Retrofit resolves them against the host of the
 * configured base URL and drops any path that URL carries. Most filters travel as query
 * parameters; only three methods send a request body.
 */
package com.brarevex.ge.http.retrofit;

import io.reactivex.Single;

import com.brarevex.ge.model.bean.AddExamBean;
import com.brarevex.ge.model.bean.ChannelBean;
import com.brarevex.ge.model.bean.ChannelDataBean;
import com.brarevex.ge.model.bean.ChannelDetailBean;
import com.brarevex.ge.model.bean.FeedBackListBean;
import com.brarevex.ge.model.bean.MonthMeetingBean;
import com.brarevex.ge.model.bean.MonthMeetingDetailBean;
import com.brarevex.ge.model.bean.NumByExamTypeBean;
import com.brarevex.ge.model.bean.ReportDetailBean;
import com.brarevex.ge.model.bean.RiskControlBean;
import com.brarevex.ge.model.bean.RiskControlEnterpriseBean;
import com.brarevex.ge.model.bean.RiskControlListBean;
import com.brarevex.ge.model.bean.RiskControlStatisticsBean;
import com.brarevex.ge.model.bean.SafeEnterInfoBean;
import com.brarevex.ge.model.bean.SafeIndustryBean;
import com.brarevex.ge.model.bean.SafePaperDetail;
import com.brarevex.ge.model.bean.SafeStudentBean;
import com.brarevex.ge.model.bean.SafeTestDetailBean;
import com.brarevex.ge.model.bean.SafeTestListBean;
import com.brarevex.ge.model.bean.SafeTestStatisticsBean;
import com.brarevex.ge.model.bean.SpecialDeviceAreaBean;
import com.brarevex.ge.model.bean.SpecialDeviceInformationBean;
import com.brarevex.ge.model.bean.SpecialDeviceUnitBean;
import com.brarevex.ge.model.bean.SpecialDevicesBean;
import com.brarevex.ge.model.bean.SysDicByTypeBean;
import com.brarevex.ge.model.bean.WeekReportBean;
import com.brarevex.ge.model.response.BaseRecord;
import com.brarevex.ge.model.response.BaseRecord2;
import com.brarevex.ge.model.response.DangerResponse;
import com.brarevex.ge.model.response.FindStatisticHiddenRecord;
import com.brarevex.ge.presenter.WeekInspectReportBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface DatasApi {

    /**
     * Takes no arguments; as a POST with no body parameter, Retrofit sends an empty request body.
     */
    @POST("/riskTaskList/qryHiddenType")
    Single<DangerResponse> iGetHiddenDangerData();

    /**
     * Each map entry becomes one query parameter. Retrofit rejects a null key or value with
     * IllegalArgumentException, so callers must leave out unset filters instead of mapping them to
     * null.
     */
    @GET("/sysCommonConfig/qrySysDicByType")
    Single<SysDicByTypeBean> getSysDicByType(@QueryMap Map<String, Object> map);

    @GET("/safetyExam/getIndustryMsg")
    Single<SafeIndustryBean> getIndustryMsg(@Query("name") String name);

    /**
     * The int govId is always sent, while a null industry or industrySub is left out of the query
     * string.
     */
    @GET("/safetyExam/findExamNum")
    Single<BaseRecord2> getTestTotalNum(@Query("industry") String industry, @Query("industrySub") String industrySub, @Query("govId") int govId);

    /**
     * The bean is serialized as the request body by the converter registered with Retrofit.
     */
    @POST("/safetyExam/addExam")
    Single<BaseRecord2> addExam(@Body AddExamBean bean);

    /**
     * Paged record search: page and pageSize are always sent, and any null text filter or date is
     * omitted rather than sent empty.
     */
    @GET("/safetyExam/findExamRecord")
    Single<SafeTestListBean> testRecord(@Query("page") int page, @Query("pageSize") int pageSize, @Query("enterName") String enterName,
                                   @Query("govId") int govId, @Query("examiner") String examiner, @Query("startDate") String startDate,
                                   @Query("endDate") String endDate, @Query("govName") String govName);

    @GET("/safetyExam/findEnterName")
    Single<SafeEnterInfoBean> getEnterInfo(@Query("enterName") String enterName, @Query("govId") int govId);
    /**
     * Looks up by score id, while findRecordDetail and findRecordMsg look up by record id; the two
     * ids are separate parameters.
     */
    @GET("/safetyExam/findExam")
    Single<SafePaperDetail> examDetail(@Query("scoreId") int scoreId);

    @GET("/safetyExam/findRecordDetail")
    Single<SafeStudentBean> findRecordDetail(@Query("recordId") int recordId);

    /**
     * Closing and deleting both post only the record id on the query string, with an empty body.
     */
    @POST("/safetyExam/closeExam")
    Single<BaseRecord> closeExam(@Query("recordId") int recordId);

    @POST("/safetyExam/deleteExam")
    Single<BaseRecord> deleteExam(@Query("recordId") int recordId);

    @GET("/MobileLogin/findByUserIdwithPage")
    Single<FeedBackListBean> getFeedBackListAndDetail(@Query("page") int page, @Query("pageSize") int pageSize, @Query("userId") int userId);

    /**
     * These four statistics endpoints share one response type and the same map-of-filters rule,
     * and differ only in path.
     */
    @POST("/safetyExam/qrySafetyExamList")
    Single<SafeTestStatisticsBean> getSafetyExamList(@QueryMap Map<String, Object> map);

    @POST("/safetyExam/qrySafetyExamFirstList")
    Single<SafeTestStatisticsBean> getSafetyExamFirstList(@QueryMap Map<String, Object> map);

    @POST("/safetyExam/qrySafetyExamDetailList")
    Single<SafeTestStatisticsBean> getSafetyExamDetailList(@QueryMap Map<String, Object> map);

    @POST("/safetyExam/qrySafetyExamDetailListDetail")
    Single<SafeTestStatisticsBean> getSafetyExamDetailListDetail(@QueryMap Map<String, Object> map);

    @GET("/safetyExam/findRecordMsg")
    Single<SafeTestDetailBean> findRecordMsg(@Query("recordId") int recordId);

    @GET("/safetyExam/calcQuizNumByExamType")
    Single<NumByExamTypeBean> getNumByExamType(@QueryMap Map<String, Object> map);


    /**
     * 用户操作UGC
     */
    @GET("/Library/operationArticle")
    Single<BaseRecord> channelOperation(
            @Query("aid") int aid,
            @Query("id") int id,
            @Query("type") int type,
            @Query("userId") int userId);

    /**
     * Collections and channel articles are both paged by page and pageSize; the first filters by
     * user id, the second by channel id.
     */
    @POST("/Library/findByCollswithPage")
    Single<ChannelDataBean> getCollects(@Query("userId") int userId,
                                   @Query("page") int page,
                                   @Query("pageSize") int pageSize);

    @POST("/Library/findByCIdwithPage")
    Single<ChannelDataBean> getChannelDatas(@Query("cid") int cId,
                                       @Query("page") int page,
                                       @Query("pageSize") int pageSize);

    @GET("/Library/findAqwkArticleById")
    Single<ChannelDetailBean> getChannelDetail(@Query("id") int id);

    /**
     * Returns the same detail type as getChannelDetail but also takes the user id.
     */
    @GET("/Library/findLikeAndCollsById")
    Single<ChannelDetailBean> getLikeAndColl(@Query("id") int id,
                                        @Query("userId") int userId);

    /**
     * The channel selection is passed as one string in the myChannel query parameter, in whatever
     * format the caller builds.
     */
    @GET("/Library/updateUserMyChannel")
    Single<BaseRecord> updateMyChannel(@Query("userId") int userId,
                                  @Query("myChannel") String myChannel);

    @GET("/Library/findByEnterIdAqwkChannel")
    Single<ChannelBean> getAllChannelTile(@Query("enterId") int enterId);

    @GET("/Library/findACMyByEnterId")
    Single<ChannelBean> getMyChannelTile(@Query("enterId") int enterId,
                                    @Query("userId") int userId);

    /**
     * All six fields, including the free-text content, go on the query string of the POST rather
     * than in a body, so long content lengthens the URL.
     */
    @POST("/MobileLogin/insertUserFeedback")
    Single<BaseRecord> sumbitFeedBack(@Query("attr") String attr,
                                 @Query("cate") int cate,
                                 @Query("content") String content,
                                 @Query("enterId") int enterId,
                                 @Query("userId") int userId,
                                 @Query("userName") String userName);
    /**
     * Requesting the reset code is a GET keyed only by phone; confirmCode then posts the same
     * phone with the received code.
     */
    @GET("/MobileLogin/sendResetPasswordCode")
    Single<BaseRecord> getForgetPwdCode(@Query("phone") String phone);

    @POST("/MobileLogin/confirmCode")
    Single<BaseRecord> verifyAndResetPwd(@Query("phone") String phone,
                                    @Query("code") String code);

    /**
     * From here through getWeekReportDetail, every endpoint takes a filter map under the same
     * no-null rule as getSysDicByType. Several of them share RiskControlStatisticsBean as their
     * response type.
     */
    @POST("/specController/findRiskTaskByDayAndWeekApp")
    Single<RiskControlListBean> getRiskTaskByDayAndWeekApp(@QueryMap Map<String, Object> map);

    @POST("/specController/findSpecTaskCountInfoApp")
    Single<RiskControlStatisticsBean> getSpecTaskCountInfoApp(@QueryMap Map<String, Object> map);


    @POST("/specController/qryTwoManagerByEnter")
    Single<RiskControlEnterpriseBean> getTwoManagerByEnter(@QueryMap Map<String, Object> map);

    @POST("/specController/qryTwoManagerByArea")
    Single<RiskControlBean> getTwoManagerByArea(@QueryMap Map<String, Object> map);

    @POST("/specController/findWeekReportCountInfoApp")
    Single<RiskControlStatisticsBean> getWeekReportCountInfoApp(@QueryMap Map<String, Object> map);

    @POST("/specController/findSpecHiddenCountInfo")
    Single<RiskControlStatisticsBean> getSpecHiddenCountInfo(@QueryMap Map<String, Object> map);

    @POST("/specController/qrySpecDataList")
    Single<SpecialDevicesBean> getSpecDataList(@QueryMap Map<String, Object> map);

    @POST("/specController/qrySpecDataDetailList")
    Single<SpecialDeviceAreaBean> getSpecDataDetailList(@QueryMap Map<String, Object> map);

    @POST("/specController/qryWeekReportListApp")
    Single<WeekInspectReportBean> getWeekReportListApp(@QueryMap Map<String, Object> map);

    @POST("/specController/qryDeviceByEnter")
    Single<SpecialDeviceUnitBean> getDeviceByEnter(@QueryMap Map<String, Object> map);

    @POST("/specController/qryMonthMeetingList")
    Single<MonthMeetingBean> getMonthMeetingList(@QueryMap Map<String, Object> map);

    @POST("/specController/qryDeviceDetail")
    Single<SpecialDeviceInformationBean> getDeviceDetail(@QueryMap Map<String, Object> map);

    /**
     * The response type nests ObjectBean, the same type that saveMonthMeeting sends as its body.
     */
    @POST("/specController/qryMonthMeetingDetail")
    Single<MonthMeetingDetailBean> getMonthMeetingDetail(@QueryMap Map<String, Object> map);

    @POST("/specController/findSpecHiddenByEnter")
    Single<FindStatisticHiddenRecord> getSpecHiddenByEnter(@QueryMap Map<String, Object> map);

    @POST("/specController/qryWeekReportDetail")
    Single<WeekReportBean> getWeekReportDetail(@QueryMap Map<String, Object> map);

    /**
     * The two save methods are the only ones in this group that send a body; each bean is
     * serialized by the registered converter.
     */
    @POST("/specController/saveWeekReport")
    Single<BaseRecord> saveWeekReport(@Body ReportDetailBean bean);

    @POST("/specController/saveMonthMeeting")
    Single<BaseRecord> saveMonthMeeting(@Body MonthMeetingDetailBean.ObjectBean bean);
}
