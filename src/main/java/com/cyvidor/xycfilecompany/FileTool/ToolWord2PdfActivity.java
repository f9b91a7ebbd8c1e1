/*
 * Converts one chosen Word document to PDF and offers to share the result. onCreate binds the
 * views, registers on the default EventBus and passes a callback to YYPerUtils.sd: a true result
 * opens the file picker, and a false one closes the screen. The picked path goes to
 * YYPdfSDK.officeToPdf, and on success a WordPdfResultBean is posted. onMessageEvent receives it
 * on the main thread and shows a dialog with the path and a share choice. Registration in onCreate
 * is paired with unregistering in onDestroy.
 */
package com.cyvidor.xycfilecompany.FileTool;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.youyi.yyfilepickerlibrary.core.FilePicker;
import com.youyi.yypdflibrary.YYPdfSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.cyvidor.xycfilecompany.AD.BaseActivity;
import com.cyvidor.xycfilecompany.FileTool.Core.WordPdfResultBean;
import com.cyvidor.xycfilecompany.R;
import com.cyvidor.xycfilecompany.Util.LayoutDialogUtil;
import com.cyvidor.xycfilecompany.Util.StateBarUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToolWord2PdfActivity extends BaseActivity {

    private static final String TAG = "ImgActivity";
    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_empty)
    TextView mIdEmpty;
    /**
     * onActivityResult checks for this code, so results for other requests are ignored.
     */
    final int REQUESTCODE_FROM_ACTIVITY = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_word_2_pdf);
        // Must run before StateBarUtil.setPadding and setTitle, which both use mIdTitleBar; until
        // binding, that field is null.
        ButterKnife.bind(this);
        //沉浸式
        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this, mIdTitleBar);
        // Registers before the picker can return, so the conversion event always has a subscriber.
        EventBus.getDefault().register(this);
        setTitle();
        YYPerUtils.sd(new OnPerListener() {
            @Override
            public void result(boolean result, String msg) {
                if (result) {
                    choseWord();
                } else {
                    finish();
                }
            }
        });
    }

    private void choseWord() {
        // Allows a single doc or docx file.
        FilePicker.from(ToolWord2PdfActivity.this)
                .chooseForBrowser()
                .setMaxCount(1)
                .setFileTypes(new String[]{"doc", "docx"})
                .requestCode(REQUESTCODE_FROM_ACTIVITY)
                .start();
    }

    /**
     * The picked Word file is turned into a PDF; its path is posted to onMessageEvent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing intent or another request code skips the conversion.
        if (requestCode == REQUESTCODE_FROM_ACTIVITY && resultCode == RESULT_OK && data != null) {
            // Only the first path is used, which matches setMaxCount(1) in choseWord.
            List<String> list = data.getStringArrayListExtra(FilePicker.RESULT_PATHS);
            YYPdfSDK.getInstance().officeToPdf(this, list.get(0), new YYPdfSDK.OnPdfListener() {
                @Override
                public void result(boolean isScuess, String resultPath) {
                    if (isScuess) {
                        // The dialog is shown in onMessageEvent rather than here; that handler's
                        // MAIN thread mode runs it on the UI thread whatever thread this callback
                        // uses.
                        EventBus.getDefault().post(new WordPdfResultBean(resultPath));
                    } else {
                        // On failure the second argument is shown as error text rather than used
                        // as a path.
                        ToastUtil.err(resultPath);
                    }
                }
            });
        }
    }

    /**
     * 接受结果
     *
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WordPdfResultBean result) {
        final String imgPath = result.getMsg();
        LayoutDialogUtil.showSureDialog(ToolWord2PdfActivity.this, "合并成功", "PDF文件已经保存在以下地址：\n" + imgPath, true, true, "确定", "分享文件",
                new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean confirm) {
                        // Only a true answer shares the file; any other answer does nothing
                        // further here.
                        if (confirm) {
                            //分享文件
                            if (TextUtils.isEmpty(imgPath)) {
                                ToastUtil.err("分享失败！");
                            } else {
                                File file = new File(imgPath);
                                Uri imageUri = Uri.fromFile(file);
                                // From Android N on, passing a file URI to another app throws
                                // FileUriExposedException, so a FileProvider content URI is built
                                // instead; its authority, package name plus ".fileprovider", must
                                // match the provider declared in the manifest.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    imageUri = FileProvider.getUriForFile(ToolWord2PdfActivity.this, getPackageName() + ".fileprovider", new File(imgPath));
                                }
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                // The wildcard type lets any app that accepts files appear in the
                                // chooser.
                                shareIntent.setType("*/*");
                                startActivity(Intent.createChooser(shareIntent, "分享"));
                            }
                        }
                    }
                }, false);
    }

    /**
     * 设置标题
     */
    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                // The menu button reopens the picker, so another document can be converted without
                // leaving the screen.
                choseWord();
            }

            @Override
            public void onTitleClick(View v) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the destroyed activity and lets the bus release
        // its reference to it.
        EventBus.getDefault().unregister(this);
    }
}
