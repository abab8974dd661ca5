/*
 * Lets the signed-in user edit nickname, sex, birthday and avatar, prefilled from the user record
 * cached in SpUtils under Config.userInfo. Picking a photo goes through onActivityResult into
 * upDataFile, which fetches upload credentials, posts the file as a form to the returned host and
 * only then sets the shared avatar field to host plus "/" plus key. Tapping save checks the four
 * inputs and calls uploadInfo, which sends whatever avatar holds at that moment. On success it
 * rewrites the cached values and record, posts a RefreshLoginInfo event and closes the screen.
 * Because avatar changes asynchronously, saving before an upload completes sends the previous
 * avatar.
 */
package com.fenrevan.purchaserapp.ui.home.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chuangyelian.library_base.base_ac.BaseAc;
import com.chuangyelian.library_base.base_util.LogUtils;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.databinding.ActivitySaveUserInfoBinding;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.ChatOSSBean;
import com.fenrevan.purchaserapp.models.EventBusBean;
import com.fenrevan.purchaserapp.models.UserInfoBean;
import com.fenrevan.purchaserapp.utils.GlideUtil;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class SaveUserInfoActivity extends BaseAc<ActivitySaveUserInfoBinding> {
    /**
     * Avatar URL or path sent on save; it starts empty, is seeded from the cached record and is
     * replaced only after a file upload succeeds, and save refuses to send while it is still
     * empty.
     */
    private String avatar = "";
    /**
     * Cached user record; it is null when nothing is stored, in which case no fields are prefilled
     * and a successful save creates a new one.
     */
    private UserInfoBean userInfoBean;

    @Override
    public void initViews() {
        super.initViews();
        viewBinding.include9.back.setOnClickListener(view -> finish());
        viewBinding.include9.title.setText("个人信息");
        viewBinding.include9.title.setVisibility(View.VISIBLE);
        viewBinding.include9.tvEdit.setText("保存");
        viewBinding.include9.tvEdit.setVisibility(View.VISIBLE);
        userInfoBean = SpUtils.decodeParcelable(Config.userInfo, UserInfoBean.class);

        // Any avatar containing "http", such as a host/key value stored by an earlier save here,
        // loads unchanged.
        if (userInfoBean != null && userInfoBean.getAvatar().contains("http")) {
            GlideUtil.getInstance().loadImage(viewBinding.ivUserPic, userInfoBean.getAvatar());
        } else if (userInfoBean != null) {
            // relative avatar paths are served from the image storage host
            GlideUtil.getInstance().loadImage(viewBinding.ivUserPic, "https://media-store.example" + userInfoBean.getAvatar());
        }
        if (userInfoBean != null) {
            viewBinding.etUserName.setText(userInfoBean.getNickname());
            // Sex is kept as the string "1" or "2"; any other value leaves both buttons unchecked,
            // so save will ask for a choice.
            if (userInfoBean.getSex().equals("1")) {
                viewBinding.rb1.setChecked(true);
            } else if (userInfoBean.getSex().equals("2")) {
                viewBinding.rb2.setChecked(true);
            }
            // Seeding avatar from the cache lets the user save other changes without picking a new
            // photo.
            avatar = userInfoBean.getAvatar();
            viewBinding.tvBirthday.setText(userInfoBean.getBirthday());
        }
        viewBinding.tvBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("泽库");
                // The picker writes the chosen date, formatted by getTime, into tvBirthday, and
                // save reads that same text back.
                TimePickerView timePickerView = new TimePickerBuilder(SaveUserInfoActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        viewBinding.tvBirthday.setText(getTime(date));
                    }
                }).setSubmitColor(0xFF000000).setCancelColor(0xFF000000)
                        //标题背景颜色
                        .setTitleBgColor(0xFFFFFFFF)
                        .setContentTextSize(14)
                        .build();
                timePickerView.show();
            }
        });
        viewBinding.ivUserPic.setOnClickListener(view -> getPhoto());
        viewBinding.textView28.setOnClickListener(view -> getPhoto());
        viewBinding.include9.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (name, sex, birthday, avatar); only the first failure shows
                // a toast, and nothing is sent unless all pass.
                if (TextUtils.isEmpty(viewBinding.etUserName.getText())) {
                    ToastUtils.show("请填写用户名");
                } else if (!viewBinding.rb1.isChecked() && !viewBinding.rb2.isChecked()) {
                    ToastUtils.show("请选择性别");
                } else if (TextUtils.isEmpty(viewBinding.tvBirthday.getText())) {
                    ToastUtils.show("请选择生日");
                } else if (avatar.equals("")) {
                    ToastUtils.show("请选择头像");
                } else {
                    uploadInfo();
                }

            }
        });

    }

    /**
     * Posts to getNewImg after a successful save and ignores both the response and any error.
     */
    public void getNewImg() {
        RxHttp.postJson(DGApi.getNewImg)
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                }, (OnError) throwable -> {

                });
    }


    /**
     * Formats with zero padding, so 5 March 1990 becomes "1990-03-05", the exact text later sent
     * as birthday.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Sends sex as "1" when rb1 is checked and otherwise "2"; validation has already ensured one
     * of the two is checked.
     */
    private void uploadInfo() {
        RxHttp.postJson(DGApi.uploadInfo)
                .add("nickname", viewBinding.etUserName.getText().toString())
                .add("avatar", avatar)
                .add("birthday", viewBinding.tvBirthday.getText().toString())
                .add("sex", viewBinding.rb1.isChecked() ? "1" : "2")
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    // Only after the server accepts the save are the saved values cached
                    // locally and broadcast, and then the screen closes.
                    SpUtils.encode(Config.nickName, viewBinding.etUserName.getText().toString());
                    SpUtils.encode(Config.picPath, avatar);
                    // Creating a record when none was cached makes sure the saved values still
                    // reach Config.userInfo.
                    if (userInfoBean == null) {
                        userInfoBean = new UserInfoBean();
                    }
                    userInfoBean.setNickname(viewBinding.etUserName.getText().toString());
                    userInfoBean.setSex(viewBinding.rb1.isChecked() ? "1" : "2");
                    userInfoBean.setBirthday(viewBinding.tvBirthday.getText().toString());
                    userInfoBean.setAvatar(avatar);
                    SpUtils.encodeParcelable(Config.userInfo, userInfoBean);
                    getNewImg();
                    EventBus.getDefault().post(new EventBusBean.RefreshLoginInfo(viewBinding.etUserName.getText().toString(), avatar));
                    // The screen closes only on success; on failure the server's error message is
                    // shown and the form keeps its values.
                    finish();
                }, (OnError) throwable -> ToastUtils.show(throwable.getErrorMsg()));

    }

    /**
     * Opens a single-pick image gallery with camera, circular free-style crop and compression at
     * quality 80; the result comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void getPhoto() {
        PictureSelector.create(SaveUserInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideUtil.getInstance())// 外部传入图片加载引擎，必传项
                .isWithVideoImage(true)//是否显示视频图片
                .maxSelectNum(1)
                .imageSpanCount(3)
                .isReturnEmpty(false)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isEnableCrop(true)
                .circleDimmedLayer(true)
                .freeStyleCropEnabled(true)
                .setCropDimmedColor(R.color.black)
                .showCropGrid(false)
                .showCropFrame(false)
                .isCamera(true)
                .isZoomAnim(true)
                .isCompress(true)
                .compressQuality(80)
                .synOrAsy(true)
                .isPreviewEggs(false)
                .minimumCompressSize(100)///小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code is ignored, leaving the preview and avatar
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // Prefers the compressed copy and falls back to the original path when none was
            // produced; the preview changes at once, before the upload succeeds.
            if (list.get(0).getCompressPath() != null) {
                imageFile = new File(list.get(0).getCompressPath());
                GlideUtil.getInstance().loadImage(viewBinding.ivUserPic, list.get(0).getCompressPath());
                upDataFile(imageFile);
            } else {
                imageFile = new File(list.get(0).getPath());
                GlideUtil.getInstance().loadImage(viewBinding.ivUserPic, list.get(0).getPath());
                upDataFile(imageFile);
            }
        }
    }

    /**
     * Last picked file; it is set in onActivityResult and also passed straight to upDataFile.
     */
    File imageFile;

    /**
     * The file type is the text after the last dot of the path, so ".../IMG_01.jpg" gives "jpg"; a
     * path without a dot yields the whole path.
     */
    public void upDataFile(File file) {

        String address = file.getPath();
        String[] spilts = address.split("\\.");
        String type = spilts[spilts.length - 1];

        // The credential response supplies host, key, policy, signature, callback and access key
        // id, and flatMap starts the form post only after it arrives.
        RxHttp.get(DGApi.getOssToken)
                .add("type", type)
                .asResponse(ChatOSSBean.class)
                .flatMap(chatOSSBean -> {
                    LogUtils.e(new Gson().toJson(chatOSSBean));
                    LogUtils.e("头像地址" + chatOSSBean.getHost() + "/" + chatOSSBean.getKey());
                    // The raw response is kept with no converter, and retry(3) re-sends only this
                    // form post up to three more times; the credential request is not retried, and
                    // a final failure reaches the toast below.
                    return RxHttp.postForm(chatOSSBean.getHost())
                            .setNoneConverter()
                            .add("key", chatOSSBean.getKey())
                            .add("callback", chatOSSBean.getCallback())
                            .add("policy", chatOSSBean.getPolicy())
                            .add("OSSAccessKeyId", chatOSSBean.getOSSAccessKeyId())
                            .add("success_action_status", "200")
                            .add("signature", chatOSSBean.getSignature())
                            .addFile("file", file)
                            .asString()
                            .retry(3)
                            // avatar points at the new key only once the file POST has succeeded.
                            .doOnNext(s -> avatar = chatOSSBean.getHost() + "/" + chatOSSBean.getKey());
                })
                .to(RxLife.toMain(this))
                .subscribe(s -> {

                }, (OnError) throwable -> ToastUtils.show(throwable.getErrorMsg()));

    }

}
