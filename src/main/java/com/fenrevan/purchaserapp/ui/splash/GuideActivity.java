/*
 * Shows the first-run guide: a three-image banner whose start button appears only on the last
 * page, under a modal notice dialog that links to the privacy and service agreements. initViews
 * builds the banner and then opens the dialog over it. Pressing start stores FirstTime as "0", the
 * value ADActivity checks to skip this screen on later launches, and then opens MainActivity.
 * Closing the dialog finishes the activity without storing that flag, so the guide comes back on
 * the next launch.
 */
package com.fenrevan.purchaserapp.ui.splash;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.chuangyelian.library_base.base_ac.BaseAc;
import com.chuangyelian.library_base.base_util.SpUtils;
import com.fenrevan.purchaserapp.Config;
import com.fenrevan.purchaserapp.MainActivity;
import com.fenrevan.purchaserapp.R;
import com.fenrevan.purchaserapp.databinding.ActivityGuideBinding;
import com.fenrevan.purchaserapp.utils.GlideUtil;
import com.fenrevan.purchaserapp.x5web.X5WebActivity;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.Arrays;
import java.util.List;

public class GuideActivity extends BaseAc<ActivityGuideBinding> {


    @Override
    public void initViews() {
        super.initViews();
        initViewPager();
        alertDialog();
    }


    private void initViewPager() {
        // There are three drawables, so page positions run from 0 to 2.
        List<Integer> list = Arrays.asList(
                R.drawable.init_img_01,
                R.drawable.init_img_02,
                R.drawable.init_img_04);
        viewBinding.banner.setAdapter(new BannerImageAdapter<Integer>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                // Each page loads its drawable resource id through the shared image loader.
                GlideUtil.getInstance().loadImage(holder.imageView, data);
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(this)).addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 2 is the last of the three pages. The button is hidden on every other
                // page, including when the user swipes back.
                if (position == 2) {
                    viewBinding.btnStart.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.btnStart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewBinding.btnStart.setOnClickListener(v -> {
            // Writing FirstTime is what ends the first-run flow, since ADActivity sends any launch
            // with an empty value here.
            SpUtils.encode(Config.FirstTime, "0");
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }


    private void alertDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // show comes first so that the AlertDialog has built its window before setContentView
        // replaces that window's content with the custom layout.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.pop_start_alert);
        window.setBackgroundDrawable(getResources().getDrawable(R.color.transparent, null));
        dialog.setCanceledOnTouchOutside(false);
        // Touches outside are ignored, and the listener consumes the release of the back key,
        // where the dialog would otherwise cancel. The dialog can therefore only be left through
        // its two buttons.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> (keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP));
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        spanStr.append(getResources().getString(R.string.pop_start_text));
        Intent intent = new Intent(this, X5WebActivity.class).putExtra("url", "https://api.shop.example/business/api/userLegalDeclaration").putExtra("name", "隐私协议");
        Intent intent1 = new Intent(this, X5WebActivity.class).putExtra("url", "https://api.shop.example/business/api/userServicesAgreement").putExtra("name", "服务协议");
        // Both link spans are placed by counting back from the end of pop_start_text. Characters
        // length-18 to length-12 open the privacy page and length-11 to length-1 open the service
        // page, so changing the end of that string moves what the links cover.
        spanStr.setSpan(clickableSpan(intent), spanStr.length() - 18, spanStr.length() - 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanStr.setSpan(clickableSpan(intent1), spanStr.length() - 11, spanStr.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView tv_close = window.findViewById(R.id.tv_close);
        TextView tv_content = window.findViewById(R.id.tv_content);
        TextView tv_confirm = window.findViewById(R.id.tv_confirm);
        tv_content.setText(spanStr);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_close.setOnClickListener(v -> {
            dialog.dismiss();
            // Closing also finishes the guide and leaves FirstTime unset.
            finish();
        });
        tv_confirm.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Returns a span that starts the given web-page intent when tapped and draws its text in
     * gold_cc with no underline.
     */
    private ClickableSpan clickableSpan(Intent intent) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.gold_cc));
                ds.setUnderlineText(false);
            }
        };
    }
}
