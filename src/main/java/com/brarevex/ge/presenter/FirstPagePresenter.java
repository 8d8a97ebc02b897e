/*
 * Drives the first page: loads the user's app menu and header figures, caches hidden-danger data,
 * prepares the industry kind list before opening a target screen, and shows the current weather.
 * Volley NetClient requests handle the menu, header and kinds calls, Retrofit HttpUtil with RxJava
 * handles the danger data, and the HeWeather library handles weather. Results are either pushed to
 * FirstPageIView or written to SPUtil under fixed keys. Some of those keys are read back here: the
 * weather time, location id and weather JSON act as a 30-minute cache for loadWeather.
 */
package com.brarevex.ge.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.brarevex.ge.base.BaseApplication;
import com.brarevex.ge.http.retrofit.HttpUtil;
import com.brarevex.ge.http.retrofit.RxUtils;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.iview.FirstPageIView;
import com.brarevex.ge.model.bean.WeatherBean;
import com.brarevex.ge.model.response.AppMenuRecord;
import com.brarevex.ge.model.response.DangerResponse;
import com.brarevex.ge.model.response.FindHeadDataRecord;
import com.brarevex.ge.model.response.KindsRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.sp.HiddenDangerSp;

import interfaces.heweather.com.interfacesmodule.bean.basic.Basic;
import interfaces.heweather.com.interfacesmodule.bean.weather.now.Now;
import interfaces.heweather.com.interfacesmodule.bean.weather.now.NowBase;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.ArrayList;
import java.util.List;

public class FirstPagePresenter implements BasePresenter {
    public static final String TAG = "FirstPagePresenter";
    private FirstPageIView iView;

    public FirstPagePresenter(FirstPageIView iView) {
        this.iView = iView;
    }


    /**
     * The view hears back only after a non-empty menu has been saved.
     */
    public void findAppMenu(String userId) {
        BaseInput<AppMenuRecord> input = AppMenuRecord.Input.buildInput(userId);
        NetClient.request(new ObjectRequest<>(false, input, response -> {
            onAppMenuLoaded(response);
        }, volleyError -> {

        }));
    }

    /**
     * deptId and status are passed through unchanged; the view is called only when the reply has
     * code 1 and a non-null object.
     */
    public void findHeadData(String userId, String deptId, String status) {
        BaseInput<FindHeadDataRecord> input = FindHeadDataRecord.Input.buildInput(userId, deptId, status);
        NetClient.request(new ObjectRequest<>(false, input, response -> {
            onHeadDataLoaded(response);
        }, volleyError -> {

        }));
    }

    private void onHeadDataLoaded(FindHeadDataRecord response) {
        if(response.getCode() == 1 && response.getObject() != null){
            iView.findHeadData(response.getObject());
        }
    }

    private void onAppMenuLoaded(AppMenuRecord response) {
        if(response != null && response.getCode() == 1 && response.getObject() != null && response.getObject().size()>0){
            // Menu names are joined with a comma before each name except the first, so menus A, B,
            // C give "A,B,C". The string is saved to user_app_menu before findAppMenuData runs, so
            // the view can read it there.
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < response.getObject().size(); i++) {
                if(i != 0){
                    stringBuffer.append(",");
                }
                stringBuffer.append(response.getObject().get(i).getMenuName());
            }
            SPUtil.put("user_app_menu", stringBuffer.toString());
            iView.findAppMenuData();
        }
    }

    /**
     * Code 1 stores the whole response as JSON through HiddenDangerSp without notifying any view;
     * any other code, or a failure, is only shown as a toast.
     */
    public void getHiddenDanger(){
        HttpUtil.getInstance().getHiddenDangerData()
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DangerResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }

                    @Override
                    public void onSuccess(@NonNull DangerResponse response) {
                        if (response.code == 1) {
                            // Exceptions thrown while saving are caught and printed so they do not
                            // escape onSuccess into the RxJava chain.
                            try {
                                HiddenDangerSp dangerSp = new HiddenDangerSp();
                                dangerSp.save(GsonUtil.getGson().toJson(response));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            DebugUtil.toast(response.message);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * Fills the kind list in SPUtil, then calls loadData to open targetClass. Emergency
     * departments use list_kind, taken from industryMax when it is present or else fetched from
     * the server. Others use list_kind_min, taken from industryMin, else regMainIndustriesMin,
     * else an empty list. With no user info it returns before showing the dialog; once shown, the
     * dialog is dismissed on each path, including both request callbacks.
     */
    public void loadKind(LoadingDialog loadingDialog, Class targetClass, String tab, String title) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if(userInfo==null) return;
        loadingDialog.show();
        if(userInfo.isEmergencyDept == 1){
            if(!TextUtils.isEmpty(userInfo.industryMax)){
                loadingDialog.dismiss();
                List<String> list = new ArrayList<>();
                // A value "a,b" becomes ["a","b"] and is stored as a JSON array string.
                String[] split = userInfo.industryMax.split(",");
                for (String s:
                        split) {
                    list.add(s);
                }
                SPUtil.put("list_kind", GsonUtil.getGson().toJson(list));
                loadData(targetClass, tab, title);
            }else {
                BaseInput<KindsRecord> input = KindsRecord.Input.buildInput();
                NetClient.request(new ObjectRequest<>(false, input, response -> {
                    onKindsLoaded(loadingDialog, targetClass, tab, title, response);
                }, volleyError -> {
                    onKindsError(loadingDialog, targetClass, tab, title, volleyError);
                }));
            }
        }else {
            loadingDialog.dismiss();
            List<String> list = new ArrayList<>();
            if(!TextUtils.isEmpty(userInfo.industryMin)){
                String[] split = userInfo.industryMin.split(",");
                for (String s:
                        split) {
                    list.add(s);
                }
            }else if(!TextUtils.isEmpty(userInfo.regMainIndustriesMin)){
                String[] split = userInfo.regMainIndustriesMin.split(",");
                for (String s:
                        split) {
                    list.add(s);
                }
            }
            SPUtil.put("list_kind_min", GsonUtil.getGson().toJson(list));
            loadData(targetClass, tab, title);
        }
    }

    private void onKindsLoaded(LoadingDialog loadingDialog, Class targetClass, String tab, String title, KindsRecord response){
        loadingDialog.dismiss();
        // Here the code is compared as the string "1". On "1" the server's industry names replace
        // list_kind, even when that list is empty; any other reply leaves the stored value
        // untouched, and navigation goes ahead either way.
        if(response!=null && "1".equals(response.getCode())){
            List<String> list = new ArrayList<>();
            if(response.getObject()!=null && response.getObject().size()>0){
                for (KindsRecord.IndustryBean indus:
                     response.getObject()) {
                    list.add(indus.getIndustryName());
                }
            }
            SPUtil.put("list_kind", GsonUtil.getGson().toJson(list));
        }
        loadData(targetClass, tab, title);
    }

    /**
     * A failed kinds request still opens the target screen, using whatever list_kind was already
     * stored.
     */
    private void onKindsError(LoadingDialog loadingDialog, Class targetClass, String tab, String title, VolleyError error){
        loadingDialog.dismiss();
        loadData(targetClass, tab, title);
    }

    /**
     * User info is read again here; navigation needs a non-empty areaCode, otherwise the view gets
     * the area error message instead.
     */
    private void loadData(Class targetClass, String tab, String title){
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if(userInfo!=null && !TextUtils.isEmpty(userInfo.areaCode)){
            iView.toData(userInfo.areaCode, targetClass, tab, title);
        }else {
            iView.toAreaError("当期区域暂无数据录入~");
        }
    }

    private boolean shouldLoad(){
        long lastTime = SPUtil.getLong("user_location_weather_time");
        long curTime = System.currentTimeMillis();
        // 30*60*1000 is 1,800,000 ms, so weather older than 30 minutes, or a stored time of -1,
        // makes this return true.
        if(lastTime == -1|| curTime - lastTime > 30*60*1000){
            return true;
        }
        return false;
    }

    public void loadWeather() {

        // A fresh cache is used only when the stored weather JSON is non-empty; otherwise control
        // falls through to a network load, even within the 30 minutes.
        if(!shouldLoad()){
            String weather = SPUtil.getString("user_location_weather");
            if(!TextUtils.isEmpty(weather)){
                iView.freshWeather(GsonUtil.getGson().fromJson(weather, WeatherBean.class));
                return;
            }
        }
        String locationNum = SPUtil.getString("user_location_num");
        // Without a saved location id the call passes no location argument; once setWeather has
        // stored a cid, later loads request that id.
        if(TextUtils.isEmpty(locationNum)){
            HeWeather.getWeatherNow(BaseApplication.getContext(),
                    new HeWeather.OnResultWeatherNowBeanListener() {
                        @Override
                        public void onError(Throwable throwable) {
                            DebugUtil.logTest("getWeatherNow", "onError: ");
                        }
                        @Override
                        public void onSuccess(List<Now> dataObject) {
                            DebugUtil.logTest("getWeatherNow", "onSuccess: " + new Gson().toJson(dataObject));
                            setWeather(dataObject);
                        }
                    });
        }else {
            HeWeather.getWeatherNow(BaseApplication.getContext(), locationNum, new HeWeather.OnResultWeatherNowBeanListener() {
                @Override
                public void onError(Throwable throwable) {
                    DebugUtil.logTest("getWeatherNow", "onError: ");
                }
                @Override
                public void onSuccess(List<Now> dataObject) {
                    DebugUtil.logTest("getWeatherNow", "onSuccess: " + new Gson().toJson(dataObject));
                    setWeather(dataObject);
                }
            });
        }
    }

    /**
     * Takes the first Now entry, adds ℃ to the temperature, and saves the time, location name,
     * location id and WeatherBean JSON before pushing the bean to the view. These keys feed
     * shouldLoad and loadWeather on the next call.
     */
    private void setWeather(List<Now> dataObject){
        if(dataObject == null || dataObject.get(0) == null) return;
        Now now = dataObject.get(0);
        Basic basic = now.getBasic();
        NowBase nowBase = now.getNow();
        String weatherWd = nowBase.getTmp()+"℃";
        String weatherTxtD = nowBase.getCond_txt();
        WeatherBean weather = new WeatherBean(weatherTxtD, weatherWd, basic.getLocation());
        SPUtil.put("user_location_weather_time", System.currentTimeMillis());
        SPUtil.put("user_location", basic.getLocation());
        SPUtil.put("user_location_num", basic.getCid());
        SPUtil.put("user_location_weather", GsonUtil.getGson().toJson(weather));
        iView.freshWeather(weather);
    }

    @Override
    public void detachView() {

    }
}
