package com.brarevex.ge.http.retrofit;

import c.a.u;

import com.brarevex.ge.model.bean.AddExamBean;
import com.brarevex.ge.model.bean.ChannelBean;
import com.brarevex.ge.model.bean.ChannelDataBean;
import com.brarevex.ge.model.bean.ChannelDetailBean;
import com.brarevex.ge.model.bean.FeedBackListBean;
import com.brarevex.ge.model.bean.MonthMeetingBean;
import com.brarevex.ge.model.bean.MonthMeetingDetailBean;
import com.brarevex.ge.model.bean.NumByExamTypeBean;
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

    @POST("/riskTaskList/qryHiddenType")
    u<DangerResponse> iGetHiddenDangerData();

    @GET("/sysCommonConfig/qrySysDicByType")
    u<SysDicByTypeBean> getSysDicByType(@QueryMap Map<String, Object> map);

    @GET("/safetyExam/getIndustryMsg")
    u<SafeIndustryBean> getIndustryMsg(@Query("name") String name);

    @GET("/safetyExam/findExamNum")
    u<BaseRecord2> getTestTotalNum(@Query("industry") String industry, @Query("industrySub") String industrySub, @Query("govId") int govId);

    @POST("/safetyExam/addExam")
    u<BaseRecord2> addExam(@Body AddExamBean bean);

    @GET("/safetyExam/findExamRecord")
    u<SafeTestListBean> testRecord(@Query("page") int page, @Query("pageSize") int pageSize, @Query("enterName") String enterName,
                                   @Query("govId") int govId, @Query("examiner") String examiner, @Query("startDate") String startDate,
                                   @Query("endDate") String endDate, @Query("govName") String govName);

    @GET("/safetyExam/findEnterName")
    u<SafeEnterInfoBean> getEnterInfo(@Query("enterName") String enterName, @Query("govId") int govId);
    @GET("/safetyExam/findExam")
    u<SafePaperDetail> examDetail(@Query("scoreId") int scoreId);

    @GET("/safetyExam/findRecordDetail")
    u<SafeStudentBean> findRecordDetail(@Query("recordId") int recordId);

    @POST("/safetyExam/closeExam")
    u<BaseRecord> closeExam(@Query("recordId") int recordId);

    @POST("/safetyExam/deleteExam")
    u<BaseRecord> deleteExam(@Query("recordId") int recordId);

    @GET("/MobileLogin/findByUserIdwithPage")
    u<FeedBackListBean> getFeedBackListAndDetail(@Query("page") int page, @Query("pageSize") int pageSize, @Query("userId") int userId);

    @POST("/safetyExam/qrySafetyExamList")
    u<SafeTestStatisticsBean> getSafetyExamList(@QueryMap Map<String, Object> map);

    @POST("/safetyExam/qrySafetyExamFirstList")
    u<SafeTestStatisticsBean> getSafetyExamFirstList(@QueryMap Map<String, Object> map);

    @POST("/safetyExam/qrySafetyExamDetailList")
    u<SafeTestStatisticsBean> getSafetyExamDetailList(@QueryMap Map<String, Object> map);

    @POST("/safetyExam/qrySafetyExamDetailListDetail")
    u<SafeTestStatisticsBean> getSafetyExamDetailListDetail(@QueryMap Map<String, Object> map);

    @GET("/safetyExam/findRecordMsg")
    u<SafeTestDetailBean> findRecordMsg(@Query("recordId") int recordId);

    @GET("/safetyExam/calcQuizNumByExamType")
    u<NumByExamTypeBean> getNumByExamType(@QueryMap Map<String, Object> map);


    /**
     * 用户操作UGC
     */
    @GET("/Library/operationArticle")
    u<BaseRecord> channelOperation(
            @Query("aid") int aid,
            @Query("id") int id,
            @Query("type") int type,
            @Query("userId") int userId);

    @POST("/Library/findByCollswithPage")
    u<ChannelDataBean> getCollects(@Query("userId") int userId,
                                   @Query("page") int page,
                                   @Query("pageSize") int pageSize);

    @POST("/Library/findByCIdwithPage")
    u<ChannelDataBean> getChannelDatas(@Query("cid") int cId,
                                       @Query("page") int page,
                                       @Query("pageSize") int pageSize);

    @GET("/Library/findAqwkArticleById")
    u<ChannelDetailBean> getChannelDetail(@Query("id") int id);

    @GET("/Library/findLikeAndCollsById")
    u<ChannelDetailBean> getLikeAndColl(@Query("id") int id,
                                        @Query("userId") int userId);

    @GET("/Library/updateUserMyChannel")
    u<BaseRecord> updateMyChannel(@Query("userId") int userId,
                                  @Query("myChannel") String myChannel);

    @GET("/Library/findByEnterIdAqwkChannel")
    u<ChannelBean> getAllChannelTile(@Query("enterId") int enterId);

    @GET("/Library/findACMyByEnterId")
    u<ChannelBean> getMyChannelTile(@Query("enterId") int enterId,
                                    @Query("userId") int userId);

    @POST("/MobileLogin/insertUserFeedback")
    u<BaseRecord> sumbitFeedBack(@Query("attr") String attr,
                                 @Query("cate") int cate,
                                 @Query("content") String content,
                                 @Query("enterId") int enterId,
                                 @Query("userId") int userId,
                                 @Query("userName") String userName);
    @GET("/MobileLogin/sendResetPasswordCode")
    u<BaseRecord> getForgetPwdCode(@Query("phone") String phone);

    @POST("/MobileLogin/confirmCode")
    u<BaseRecord> verifyAndResetPwd(@Query("phone") String phone,
                                    @Query("code") String code);

    @POST("/specController/findRiskTaskByDayAndWeekApp")
    u<RiskControlListBean> getRiskTaskByDayAndWeekApp(@QueryMap Map<String, Object> map);

    @POST("/specController/findSpecTaskCountInfoApp")
    u<RiskControlStatisticsBean> getSpecTaskCountInfoApp(@QueryMap Map<String, Object> map);


    @POST("/specController/qryTwoManagerByEnter")
    u<RiskControlEnterpriseBean> getTwoManagerByEnter(@QueryMap Map<String, Object> map);

    @POST("/specController/qryTwoManagerByArea")
    u<RiskControlBean> getTwoManagerByArea(@QueryMap Map<String, Object> map);

    @POST("/specController/findWeekReportCountInfoApp")
    u<RiskControlStatisticsBean> getWeekReportCountInfoApp(@QueryMap Map<String, Object> map);

    @POST("/specController/findSpecHiddenCountInfo")
    u<RiskControlStatisticsBean> getSpecHiddenCountInfo(@QueryMap Map<String, Object> map);

    @POST("/specController/qrySpecDataList")
    u<SpecialDevicesBean> getSpecDataList(@QueryMap Map<String, Object> map);

    @POST("/specController/qrySpecDataDetailList")
    u<SpecialDeviceAreaBean> getSpecDataDetailList(@QueryMap Map<String, Object> map);

    @POST("/specController/qryWeekReportListApp")
    u<WeekInspectReportBean> getWeekReportListApp(@QueryMap Map<String, Object> map);

    @POST("/specController/qryDeviceByEnter")
    u<SpecialDeviceUnitBean> getDeviceByEnter(@QueryMap Map<String, Object> map);

    @POST("/specController/qryMonthMeetingList")
    u<MonthMeetingBean> getMonthMeetingList(@QueryMap Map<String, Object> map);

    @POST("/specController/qryDeviceDetail")
    u<SpecialDeviceInformationBean> getDeviceDetail(@QueryMap Map<String, Object> map);

    @POST("/specController/qryMonthMeetingDetail")
    u<MonthMeetingDetailBean> getMonthMeetingDetail(@QueryMap Map<String, Object> map);

    @POST("/specController/findSpecHiddenByEnter")
    u<FindStatisticHiddenRecord> getSpecHiddenByEnter(@QueryMap Map<String, Object> map);

    @POST("/specController/qryWeekReportDetail")
    u<WeekReportBean> getWeekReportDetail(@QueryMap Map<String, Object> map);
}
