/*
 * Backs the create, edit, take and report screens: it uploads media files, submits form maps as
 * JSON bodies, and fetches report reasons, hot cities and extra services. A file upload takes two
 * chained requests, first fetching signed upload parameters and then posting the file straight to
 * the returned host. Each uploaded media id is accumulated in a shared builder that later uploads
 * extend. The error handlers of the upload and most submit calls reset that builder. Every result
 * or error message is pushed into a public LiveData for the observing screen, on the main thread
 * via RxLife.toMain.
 */
package com.fenrevan.purchaserapp.ui.srdz.customization.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.ChatOSSBean;
import com.fenrevan.purchaserapp.models.HotAreaBean;
import com.fenrevan.purchaserapp.models.OtherService;
import com.fenrevan.purchaserapp.models.ReportConBean;
import com.hjq.toast.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.ScopeViewModel;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class TreasureViewModel extends ScopeViewModel {
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    public MutableLiveData<String> errorPublishLiveData = new MutableLiveData<>();
    public MutableLiveData<String> takeOrderErrorLiveData = new MutableLiveData<>();
    public MutableLiveData<String> picSuccessLiveData = new MutableLiveData<>();
    public MutableLiveData<String> publishLiveData = new MutableLiveData<>();
    public MutableLiveData<String> takeOrderLiveData = new MutableLiveData<>();
    public MutableLiveData<String> reportLivaData = new MutableLiveData<>();
    public MutableLiveData<List<HotAreaBean>> hotAreaLiveData = new MutableLiveData<>();
    public MutableLiveData<List<OtherService>> serviceLiveData = new MutableLiveData<>();
    public MutableLiveData<List<ReportConBean>> reportConLivaData = new MutableLiveData<>();

    /**
     * Comma-terminated list of uploaded media ids, for example "11,12," after two uploads. It
     * stays null until the first upload, and failure handlers set it back to null so the next
     * upload starts empty.
     */
    public StringBuilder stringBuffer;

    public TreasureViewModel(Application application) {
        super(application);
    }

    //上传图片视频文件
    public void upDataFile(File file) {
        // Created lazily so that consecutive uploads append to one builder instead of replacing
        // it.
        if (stringBuffer == null) {
            stringBuffer = new StringBuilder();
        }
        // The type sent to the server is the text after the last dot in the path, e.g. "clip.mp4"
        // gives "mp4". A path with no dot sends the whole path.
        String[] fileSuffix = file.getPath().split("\\.");
        RxHttp.get(DGApi.getOssToken)
                .add("type", fileSuffix[fileSuffix.length - 1])
                .asResponse(ChatOSSBean.class)
                .flatMap(chatOSSBean -> {
                    // The id is appended before the file transfer runs, so a failed transfer would
                    // leave it behind; the error handler clears the builder for that reason.
                    stringBuffer.append(chatOSSBean.getMediaId()).append(",");
                    // The upload goes to the host named in the token response, as a multipart form
                    // carrying the signed fields. setNoneConverter keeps the raw reply as a string
                    // instead of parsing it as the app's response wrapper.
                    return RxHttp.postForm(chatOSSBean.getHost())
                            .setNoneConverter()
                            .add("key", chatOSSBean.getKey())
                            .add("callback", chatOSSBean.getCallback())
                            .add("policy", chatOSSBean.getPolicy())
                            .add("OSSAccessKeyId", chatOSSBean.getOSSAccessKeyId())
                            .add("success_action_status", "200")
                            .add("signature", chatOSSBean.getSignature())
                            .addFile("file", file)
                            .asString();
                })
                .to(RxLife.toMain(this))
                .subscribe(s -> picSuccessLiveData.postValue(stringBuffer.toString()), (OnError) error -> {
                    // setValue is allowed here because RxLife.toMain delivers the error on the
                    // main thread.
                    stringBuffer = null;
                    errorLiveData.setValue(error.getErrorMsg());
                });
    }

    //发布定宝
    public void publishTreasure(HashMap<String, Object> hashMap) {
        // Every map entry becomes a top-level JSON field.
        RxHttp.postJson(DGApi.publishTreasure)
                .addAll(hashMap)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> publishLiveData.postValue(s), (OnError) error -> {
                    stringBuffer = null;
                    errorPublishLiveData.setValue(error.getErrorMsg());
                });
    }

    //接定宝
    public void takeOrder(HashMap<String, Object> hashMap) {
        // On failure the user sees a toast, and the message is also posted for the screen to react
        // to.
        RxHttp.postJson(DGApi.takeOrder)
                .addAll(hashMap)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> takeOrderLiveData.postValue(s), (OnError) error -> {
                    stringBuffer = null;
                    ToastUtils.show(error.getErrorMsg());
                    takeOrderErrorLiveData.setValue(error.getErrorMsg());
                });
    }

    //提交举报
    public void addReport(HashMap<String, Object> hashMap) {
        // Failures show a toast and leave reportLivaData untouched.
        RxHttp.postJson(DGApi.addReport)
                .addAll(hashMap)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> reportLivaData.postValue(s), (OnError) error -> ToastUtils.show(error.getErrorMsg()));
    }

    //获取举报条件
    public void getReportCon() {
        RxHttp.postJson(DGApi.reportCondition)
                .asResponseList(ReportConBean.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> reportConLivaData.postValue(s), (OnError) error -> ToastUtils.show(error.getErrorMsg()));
    }

    //编辑定宝
    public void editTreasure(HashMap<String, Object> hashMap) {
        // Shares publishLiveData and errorPublishLiveData with the publish and add calls, so one
        // observer handles all of them.
        RxHttp.postJson(DGApi.editTreasure)
                .addAll(hashMap)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> publishLiveData.postValue(s), (OnError) error -> {
                    stringBuffer = null;
                    errorPublishLiveData.setValue(error.getErrorMsg());
                });
    }

    //增加定宝
    public void addTreasure(HashMap<String, Object> hashMap) {
        // Calls the same endpoint as publishTreasure and reports to the same LiveData fields.
        RxHttp.postJson(DGApi.publishTreasure)
                .addAll(hashMap)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> publishLiveData.postValue(s), (OnError) error -> {
                    stringBuffer = null;
                    errorPublishLiveData.setValue(error.getErrorMsg());
                });
    }

    //增加扫荡定制数据
    public void publishSrdz(HashMap<String, Object> hashMap) {
        // Submits to the demand endpoint, but its results and errors land in the same fields as
        // the treasure calls.
        RxHttp.postJson(DGApi.publishDemand)
                .addAll(hashMap)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> publishLiveData.postValue(s), (OnError) error -> {
                    stringBuffer = null;
                    errorPublishLiveData.setValue(error.getErrorMsg());
                });
    }

    //编辑扫荡定制
    public void editSrdz(HashMap<String, Object> hashMap) {
        // Unlike the other submit calls, its error goes to errorLiveData, the channel that upload
        // failures also use.
        RxHttp.postJson(DGApi.publishEditDemand)
                .addAll(hashMap)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> publishLiveData.postValue(s), (OnError) error -> {
                    stringBuffer = null;
                    errorLiveData.setValue(error.getErrorMsg());
                });
    }

    //获取热门城市
    public void getHostCity() {
        // Errors are swallowed, so on failure hotAreaLiveData keeps its previous value or stays
        // unset.
        RxHttp.postJson(DGApi.getHotArea)
                .asResponseList(HotAreaBean.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> hotAreaLiveData.postValue(result), error -> {
                });
    }

    //获取扫荡定制其他服务
    public void getService() {
        // Failures are ignored as in getHostCity, leaving serviceLiveData unchanged.
        RxHttp.postJson(DGApi.getSrdzService)
                .asResponseList(OtherService.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> serviceLiveData.postValue(result), throwable -> {
                });
    }
}
