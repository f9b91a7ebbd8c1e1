/*
 * Builds a screen in code, with no layout file: a vertical LinearLayout holding a title bar and
 * one text view that lists the ad settings read from ViewAD. The text is composed once in
 * onCreate, so a value that changes while the screen is open shows only after the screen is opened
 * again.
 */
package com.cyvidor.xycfilecompany.AD;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvidor.xycfilecompany.BaseAD.ViewAD;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * Developer screen (debug builds): shows the ad type and ids that ViewAD has stored.
 */
public class ycffDevActivity001 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        // Vertical, so the title bar, which is added first, sits above the text.
        layout.setOrientation(LinearLayout.VERTICAL);
        TitleBarView titleBar = new TitleBarView(this, null);
        titleBar.setTitle("开发者");
        // Only the back button acts, and it just closes this screen; menu and title taps do
        // nothing.
        titleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
            }

            @Override
            public void onTitleClick(View view) {
            }
        });
        TextView textView = new TextView(this);
        // The padding is in pixels, not dp, so its size on screen depends on the display density.
        textView.setPadding(24, 24, 24, 24);
        // mIsGDT is read straight from a static field, while every other value goes through a
        // getter that takes this context; the five reward ids of each network are joined by
        // full-width commas on one line.
        textView.setText("adType：" + ViewAD.getADType(this)
                + "\nmIsGDT：" + ViewAD.mIsGDT
                + "\nT_APPID：" + ViewAD.getT_APPID(this)
                + "\nT_SPLASH_ID：" + ViewAD.getT_SPLASH_ID(this)
                + "\nT_REWARD_VIDEO_ID1-5：" + ViewAD.getT_REWARD_VIDEO_ID1(this) + "，" + ViewAD.getT_REWARD_VIDEO_ID2(this)
                + "，" + ViewAD.getT_REWARD_VIDEO_ID3(this) + "，" + ViewAD.getT_REWARD_VIDEO_ID4(this) + "，" + ViewAD.getT_REWARD_VIDEO_ID5(this)
                + "\nG_APPID：" + ViewAD.getG_APPID(this)
                + "\nG_SPLASH_ID：" + ViewAD.getG_SPLASH_ID(this)
                + "\nG_REWARD_VIDEO_ID1-5：" + ViewAD.getG_REWARD_VIDEO_ID1(this) + "，" + ViewAD.getG_REWARD_VIDEO_ID2(this)
                + "，" + ViewAD.getG_REWARD_VIDEO_ID3(this) + "，" + ViewAD.getG_REWARD_VIDEO_ID4(this) + "，" + ViewAD.getG_REWARD_VIDEO_ID5(this));
        layout.addView(titleBar);
        layout.addView(textView);
        setContentView(layout);
    }
}
