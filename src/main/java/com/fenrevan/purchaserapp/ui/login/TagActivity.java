/*
 * Lets the user pick tags in four groups (age, gender, identity, interest) and submits the choice.
 * initViews loads the tag options from the server into four LabelsView widgets and wires up the
 * submit button. A failed load shows the empty state, and onRetryBtnClick repeats the load.
 * Submitting reads back the selected items and posts their names.
 */
package com.fenrevan.purchaserapp.ui.login;

import android.view.View;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.donkingliang.labels.LabelsView;
import com.fenrevan.purchaserapp.base_http.ErrorInfo;
import com.fenrevan.purchaserapp.base_http.OnError;
import com.fenrevan.purchaserapp.databinding.ActivityTagBinding;
import com.fenrevan.purchaserapp.http.DGApi;
import com.fenrevan.purchaserapp.models.TagBean;
import com.hjq.toast.ToastUtils;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import rxhttp.wrapper.param.RxHttp;

public class TagActivity extends BaseAc<ActivityTagBinding> {


    @Override
    public void initViews() {
        super.initViews();

        initTag();
        viewBinding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTag();
            }
        });

    }

    /**
     * Sends the chosen labels of the four groups, then closes the page; a refusal shows the server's message.
     */
    private void createTag() {
        RxHttp.postJson(DGApi.createTag)
                .add("ages", selectedNames(viewBinding.labelAge))
                .add("sexs", selectedNames(viewBinding.labelGender))
                .add("identitys", selectedNames(viewBinding.labelIdentity))
                .add("names", selectedNames(viewBinding.labelInterest))
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> finish(), (OnError) error -> ToastUtils.show(error.getErrorMsg()));
    }

    /**
     * Reads the data objects behind the selected labels, which initTag set as TagDTO items, and
     * keeps only their names. With nothing selected, the list is empty rather than null and is
     * still sent.
     */
    private static List<String> selectedNames(LabelsView labels) {
        List<String> names = new ArrayList<>();
        for (TagBean.TagDTO tag : labels.<TagBean.TagDTO>getSelectLabelDatas()) {
            names.add(tag.getName());
        }
        return names;
    }

    private void initTag() {

        // observeOn moves results to the main thread before they touch the views, and
        // doOnSubscribe shows the loading state as soon as the request is subscribed.
        RxHttp.get(DGApi.getTag).asResponse(TagBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading())
                .to(RxLife.to(this))
                .subscribe(
                        //请求成功
                        tagBean -> {

                            showSuccess();
                            // Each group displays the name of its TagDTO items; the data objects
                            // stay attached, so selectedNames can read them back.
                            viewBinding.labelAge.setLabels(tagBean.getAges(), (label, position, data) -> data.getName());
                            viewBinding.labelGender.setLabels(tagBean.getSexs(), (label, position, data) -> data.getName());
                            viewBinding.labelIdentity.setLabels(tagBean.getIdentitys(), (label, position, data) -> data.getName());
                            viewBinding.labelInterest.setLabels(tagBean.getNames(), (label, position, data) -> data.getName());

                        }, new OnError() {//请求失败
                            @Override
                            public void onError(ErrorInfo error) {
                                showEmpty();
                            }
                        });

    }

    @Override
    public void onRetryBtnClick() {
        super.onRetryBtnClick();
        // Each retry sends a fresh request and, on success, replaces the labels of all four
        // groups.
        initTag();
    }
}
