/*
 * Gives the app one shared entry point to its HTTP API. A lazily created singleton holds a
 * DatasApi implementation that Retrofit generates from the client configured in RetrofitHelper.
 * Each public method forwards its arguments unchanged, in the same order, to the same-named
 * DatasApi method and returns that Single; getHiddenDangerData is the one exception, calling
 * iGetHiddenDangerData. Callers take the Single, usually add threading through RxUtils, and
 * subscribe. Under the RxJava2 call adapter nothing goes over the network until subscription, and
 * each subscription sends a new request.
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

public class HttpUtil {

    /**
     * Volatile so a thread that skips the lock in getInstance cannot see a reference to an object
     * whose constructor has not finished setting mDatasApi.
     */
    private static volatile HttpUtil sInstance;
    /**
     * Set once in the constructor and only read afterwards; every instance method depends on it.
     */
    private DatasApi mDatasApi;

    /**
     * Private so getInstance is the only way in. Building the first HttpUtil also calls
     * RetrofitHelper.getInstance(), so the OkHttp client and Retrofit object are created during
     * that first call, on whatever thread makes it.
     */
    private HttpUtil() {
        //实例化DatasApi接口
        mDatasApi = RetrofitHelper.getInstance().getRetrofit().create(DatasApi.class);
    }

    public static HttpUtil getInstance() {
        // Double-checked locking: the outer check avoids taking the lock once the instance exists,
        // and the inner check stops two threads that both saw null from each creating one.
        if (null == sInstance) {
            synchronized (HttpUtil.class) {
                if (null == sInstance) {
                    sInstance = new HttpUtil();
                }
            }
        }
        return sInstance;
    }

    //考试通道瓦片
    public Single<ChannelBean> getAllChannelTile(int enterId) {
        // Returns a cold Single: calling this method alone sends nothing, and subscribing twice
        // sends the request twice; the same holds for every method below.
        return mDatasApi.getAllChannelTile(enterId);
    }

    //考试通道瓦片
    public Single<ChannelBean> getMyChannelTile(int enterId,int userId) {
        return mDatasApi.getMyChannelTile(enterId,userId);
    }

    //编辑“我的”通道
    public Single<BaseRecord> updateMyChannel(int userid, String channelid) {
        // channelid is a String here, while the other channel ids in this class are ints; it goes
        // through as given.
        return mDatasApi.updateMyChannel(userid, channelid);
    }

    //通道详情
    public Single<ChannelDetailBean> getChannelDetail(int channelId) {
        return mDatasApi.getChannelDetail(channelId);
    }

    //考试题目列表
    public Single<ChannelDataBean> getChannelDatas(int channelid, int pageno, int pagesize) {
        // pageno and pagesize go straight through with no range check or default, so zero or
        // negative values are sent as they are.
        return mDatasApi.getChannelDatas(channelid, pageno, pagesize);
    }

    //考试题点赞收藏
    public Single<ChannelDetailBean> getLikeAndColl(int articleId, int userId) {
        return mDatasApi.getLikeAndColl(articleId, userId);
    }

    /**
     * Pages by pageNo and pageSize like getChannelDatas and returns the same ChannelDataBean type.
     */
    public Single<ChannelDataBean> getCollects(int userid,int pageNo,int pageSize) {
        return mDatasApi.getCollects(userid,pageNo,pageSize);
    }

    //考试题点赞收藏
    public Single<BaseRecord> channelOperation(int articleId,int id,int type,int userId) {
        // Four positional ints (articleId, id, type, userId), so swapping two of them
        // still compiles and sends the wrong values.
        return mDatasApi.channelOperation(articleId,id,type, userId);
    }

    //考试总次数
    public Single<BaseRecord2> getTestTotalNum(String industry,String industrySub,int govId) {
        // No null or empty check is made on industry or industrySub, while govId as an int must
        // always carry a value.
        return mDatasApi.getTestTotalNum(industry,industrySub, govId);
    }

    //企业详情
    public Single<SafeEnterInfoBean> getEnterInfo(String enterName, int govId) {
        return mDatasApi.getEnterInfo(enterName, govId);
    }


    // 所属行业及危化品经营许可证
    public Single<SafeIndustryBean> getIndustryMsg(String name) {
        return mDatasApi.getIndustryMsg(name);
    }

    //生成试卷
    public Single<SafePaperDetail> examDetail(int id) {
        return mDatasApi.examDetail(id);
    }

    /**
     * The whole AddExamBean is handed over; its wire form depends on the DatasApi declaration and
     * the Gson converter registered in RetrofitHelper.
     */
    public Single<BaseRecord2> addExam(AddExamBean param) {
        return mDatasApi.addExam(param);
    }

    // 考试记录详情
    public Single<SafeStudentBean> findRecordDetail(int id) {
        return mDatasApi.findRecordDetail(id);
    }

    //重新考试
    public Single<SafeTestDetailBean> findRecordMsg(int id) {
        return mDatasApi.findRecordMsg(id);
    }

    //考试记录删除
    public Single<BaseRecord> deleteExam(int id) {
        return mDatasApi.deleteExam(id);
    }

    //关闭考试
    public Single<BaseRecord> closeExam(int id) {
        return mDatasApi.closeExam(id);
    }

    // 考试记录
    public Single<SafeTestListBean> testRecord(int page, int pageSize, String enterName, int govId,
                                          String examiner, String startDate,
                                          String endDate, String govName) {
        // Eight positional parameters, five of them Strings (enterName, examiner, startDate,
        // endDate, govName), forwarded in exactly this order; swapping two Strings compiles and
        // sends the wrong filter. The dates are plain Strings, so their format is not checked
        // here.
        return mDatasApi.testRecord(page, pageSize, enterName, govId, examiner, startDate, endDate, govName);
    }

    //回复反馈
    public Single<FeedBackListBean> getFeedBackListAndDetail(int page, int pageSize, int userId) {
        return mDatasApi.getFeedBackListAndDetail(page, pageSize, userId);
    }

    //提交反馈
    public Single<BaseRecord> sumbitFeedBack(String attr, int cate, String content, int enterId, int userId, String userName) {
        // attr, content and userName are Strings and cate, enterId and userId are ints; none of
        // them is validated in this method.
        return mDatasApi.sumbitFeedBack(attr, cate, content, enterId, userId, userName);
    }

    // 公共数据字典
    public Single<SysDicByTypeBean> getSysDicByType(Map<String, Object> map) {
        // Most methods from here on take a Map<String, Object> that is passed as is, so neither
        // key names nor value types are checked by the compiler.
        return mDatasApi.getSysDicByType(map);
    }

    public Single<NumByExamTypeBean> getNumByExamType(Map<String, Object> map) {
        return mDatasApi.getNumByExamType(map);
    }

    // 获取一般考试 学习考试 培训考试树形图
    public Single<SafeTestStatisticsBean> getSafetyExamList(Map<String, Object> map) {
        // getSafetyExamList and the three methods after it all return SafeTestStatisticsBean; only
        // the method called tells which endpoint produced the result.
        return mDatasApi.getSafetyExamList(map);
    }
    // 获取首页每一级level的安全培训考试一览表
    public Single<SafeTestStatisticsBean> getSafetyExamFirstList(Map<String, Object> map) {
        return mDatasApi.getSafetyExamFirstList(map);
    }
    // 获取考试详细信息一览表
    public Single<SafeTestStatisticsBean> getSafetyExamDetailList(Map<String, Object> map) {
        return mDatasApi.getSafetyExamDetailList(map);
    }
    // 安全培训考试一览表(详情)
    public Single<SafeTestStatisticsBean> getSafetyExamDetailListDetail(Map<String, Object> map) {
        return mDatasApi.getSafetyExamDetailListDetail(map);
    }

    // 特种设备行政区域统计数据
    public Single<SpecialDevicesBean> getSpecDataList(Map<String, Object> map) {
        return mDatasApi.getSpecDataList(map);
    }

    // 特种设备所属区域统计信息
    public Single<SpecialDeviceAreaBean> getSpecDataDetailList(Map<String, Object> map) {
        return mDatasApi.getSpecDataDetailList(map);
    }

    //根据企业id获取企业下所有隐患
    public Single<FindStatisticHiddenRecord> getSpecHiddenByEnter(Map<String, Object> map) {
        return mDatasApi.getSpecHiddenByEnter(map);
    }

    //隐患问题统计
    public Single<RiskControlStatisticsBean> getSpecHiddenCountInfo(Map<String, Object> map) {
        // getSpecHiddenCountInfo, getWeekReportCountInfoApp and getSpecTaskCountInfoApp all share
        // RiskControlStatisticsBean as their result type.
        return mDatasApi.getSpecHiddenCountInfo(map);
    }

    //风险管控首页数据统计
    public Single<RiskControlStatisticsBean> getWeekReportCountInfoApp(Map<String, Object> map) {
        return mDatasApi.getWeekReportCountInfoApp(map);
    }

    //风险管控统计周报
    public Single<WeekInspectReportBean >getWeekReportListApp(Map<String, Object> map) {
        // The result type WeekInspectReportBean is imported from the presenter package, not from
        // model.bean like its neighbours.
        return mDatasApi.getWeekReportListApp(map);
    }

    //风险管控统计周报
    public Single<WeekReportBean> getWeekReportDetail(Map<String, Object> map) {
        return mDatasApi.getWeekReportDetail(map);
    }

    //提交周排查报告意见和签名
    public Single<BaseRecord> saveWeekReport(ReportDetailBean bean) {
        // Sends a whole ReportDetailBean and gets back a BaseRecord rather than an updated report.
        return mDatasApi.saveWeekReport(bean);
    }

    public Single<RiskControlStatisticsBean> getSpecTaskCountInfoApp(Map<String, Object> map) {
        return mDatasApi.getSpecTaskCountInfoApp(map);
    }

    //获取二管单位
    public Single<SpecialDeviceUnitBean> getDeviceByEnter(Map<String, Object> map) {
        return mDatasApi.getDeviceByEnter(map);
    }

    //获取设备详情
    public Single<SpecialDeviceInformationBean> getDeviceDetail(Map<String, Object> map) {
        return mDatasApi.getDeviceDetail(map);
    }

    //获取忘记密码
    public Single<BaseRecord> getForgetPwdCode(String phone) {
        // phone is not checked here; an empty or malformed value is forwarded unchanged.
        return mDatasApi.getForgetPwdCode(phone);
    }

    //验证并重置密码
    public Single<BaseRecord> verifyAndResetPwd(String phone, String code) {
        // Only phone and code are sent; this signature has no parameter for a new password.
        return mDatasApi.verifyAndResetPwd(phone, code);
    }
    //风险管控首页数据统计
    public Single<RiskControlListBean> getRiskTaskByDayAndWeekApp(Map<String, Object> map) {
        return mDatasApi.getRiskTaskByDayAndWeekApp(map);
    }

    public Single<MonthMeetingBean>getMonthMeetingList(Map<String, Object> map) {
        return mDatasApi.getMonthMeetingList(map);
    }

    public Single<MonthMeetingDetailBean> getMonthMeetingDetail(Map<String, Object> map) {
        return mDatasApi.getMonthMeetingDetail(map);
    }

    /**
     * Takes the nested ObjectBean type of MonthMeetingDetailBean rather than the outer bean.
     */
    public Single<BaseRecord> saveMonthMeeting(MonthMeetingDetailBean.ObjectBean bean) {
        return mDatasApi.saveMonthMeeting(bean);
    }

    public Single<RiskControlEnterpriseBean> getTwoManagerByEnter(Map<String, Object> map) {
        return mDatasApi.getTwoManagerByEnter(map);
    }

    public Single<RiskControlBean> getTwoManagerByArea(Map<String, Object> map) {
        return mDatasApi.getTwoManagerByArea(map);
    }

    public Single<DangerResponse> getHiddenDangerData() {
        // The only method here with no parameters, and the only one whose name differs from the
        // DatasApi method it calls.
        return mDatasApi.iGetHiddenDangerData();
    }
}
