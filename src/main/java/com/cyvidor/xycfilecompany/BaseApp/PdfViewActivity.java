/*
 * Shows a PDF in a YYPDFView, using the path from the "filePath" Intent extra, and titles the
 * screen with the file's name. The title bar's back button closes the screen, and the menu button
 * shares the same file through the system chooser.
 */
package com.cyvidor.xycfilecompany.BaseApp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import com.youyi.yypdflibrary.View.YYPDFView;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.cyvidor.xycfilecompany.AD.BaseActivity;
import com.cyvidor.xycfilecompany.R;

import java.io.File;

public class PdfViewActivity extends BaseActivity {


    TitleBarView mIdTitleBar;
    YYPDFView mPdfView;

    private String mFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        initView();

        // The path is used three ways: to render the PDF, to get the title from File.getName, and
        // later to share from the menu.
        mFilePath = getIntent().getStringExtra("filePath");
        reslovePDf(mFilePath);
        File file = new File(mFilePath);
        mIdTitleBar.setTitle(file.getName());
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                shareFile(PdfViewActivity.this,mFilePath);
            }

            @Override
            public void onTitleClick(View view) {

            }
        });

    }


    /**
     * @param context
     * @param filePath 文件路径
     */
    private void shareFile(Context context, String filePath){
        if (TextUtils.isEmpty(filePath)){
            ToastUtil.err("分享失败！");
            return;
        }
        File file = new File(filePath);
        Uri uri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider",
                    new File(filePath));
        }
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        share_intent.putExtra(Intent.EXTRA_STREAM, uri);
        share_intent.setType("*/*");//此处可发送多种文件
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only when the context is the application. This screen passes itself, so
        // the flag is skipped here.
        if (context instanceof BaseApp) {
            share_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(Intent.createChooser(share_intent, "分享到"));

    }


    /**
     * 解析PDF
     *
     * @param filePath
     */
    private void reslovePDf(String filePath) {

        // Both listener callbacks are empty, so load failures, page counts and page changes are
        // not reported on this screen.
        mPdfView.intiPdf(filePath, true, new YYPDFView.OnPdfListenreer() {
            @Override
            public void result(boolean success, String msg, int count) {

            }

            @Override
            public void onPageChagne(int page, int size) {

            }
        });
    }
    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mPdfView = (YYPDFView) findViewById(R.id.pdfView);
    }
}
