/*
 * Shows a finished image file and lets the user share or delete it. jump() stores the path both in
 * a static field and in the "imgPath" extra, then starts the screen. onCreate takes the path from
 * the extra, prints it and loads the picture with Glide. The title bar's menu handlers read the
 * same static field, so share and delete act on whatever path onCreate last set.
 */
package com.cyvidor.xycfilecompany.FileTool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.cyvidor.xycfilecompany.AD.BaseActivity;
import com.cyvidor.xycfilecompany.R;
import com.cyvidor.xycfilecompany.Util.ShareUtils;

import java.io.File;

//图片处理

public class ToolGifResultActivity extends BaseActivity {

    /**
     * The image path that jump() sets. onCreate reads it again from the Intent, which the system
     * keeps when it restores this screen in a new process.
     */
    private static String mImgPath;

    TitleBarView mIdTitleBar;
    ImageView mIdImg;
    TextView mIdResult;

    /**
     * Start this screen only through jump(); starting it directly leaves mImgPath null.
     */
    public static void jump(Context context, String imgPath) {
        mImgPath = imgPath;
        Intent intent = new Intent(context, ToolGifResultActivity.class);
        intent.putExtra("imgPath", imgPath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_git_result);
        // initView must run first: init attaches its listener to mIdTitleBar, which stays null
        // until findViewById fills it.
        initView();
        init();

        mImgPath = getIntent().getStringExtra("imgPath");
        mIdResult.setText("路径：\n" + mImgPath);
        // Skipping the memory cache and using no disk cache makes Glide decode the file again on
        // each load. A file rewritten under the same path then shows its current contents instead
        // of an earlier cached copy.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop();
        Glide.with(this).load(mImgPath).apply(options).into(mIdImg);

    }


    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                String[] menuList = new String[]{"分享文件", "删除文件"};
                // The popup's positions follow menuList, so position 0 shares the file and
                // position 1 deletes it.
                YYSDK.getInstance().showPopup(ToolGifResultActivity.this, menuList, null, v, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        switch (position) {
                            case 0:
                                ShareUtils.getInstance().shareFile(ToolGifResultActivity.this, mImgPath);
                                break;

                            case 1:
                                // Deletion waits for the confirm button. Cancel does nothing and
                                // keeps the screen open.
                                YYSDK.getInstance().showSure(ToolGifResultActivity.this, "温馨提示", "删除后，将无法恢复，您确定要删除吗？", "取消", "确定", true, true, new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        try {
                                            File gifFile = new File(mImgPath);
                                            if (gifFile.exists()) {
                                                // The boolean from delete() is not checked, and a
                                                // missing file is skipped without any message.
                                                gifFile.delete();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The screen closes after confirm in every case: when the
                                        // file was removed, when it was already missing, and when
                                        // the delete threw.
                                        finish();
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                break;
                        }
                    }
                });
            }
        });
    }


    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdImg = (ImageView) findViewById(R.id.id_img);
        mIdResult = (TextView) findViewById(R.id.id_result);
    }


}
