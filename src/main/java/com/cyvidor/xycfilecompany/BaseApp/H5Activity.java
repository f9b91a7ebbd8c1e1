/*
 * Shows a web page in an in-app WebView, with the title and URL taken from the "title" and "url"
 * Intent extras. A full-screen loading dialog appears before the load and is hidden when the
 * WebViewClient reports the page finished. Links tapped on the page load in the same WebView.
 */
package com.cyvidor.xycfilecompany.BaseApp;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.cyvidor.xycfilecompany.AD.BaseActivity;
import com.cyvidor.xycfilecompany.R;
import com.cyvidor.xycfilecompany.Util.StateBarUtil;

public class H5Activity extends BaseActivity{

    TitleBarView mIdTitleBar;
    private String mUrl;
    WebView mWebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_view);
        initView();
        // Makes the status bar immersive, then pads the title bar so its content does not sit
        // under the status bar.
        StateBarUtil.immersive(this);//沉浸式
        StateBarUtil.setPadding(this, mIdTitleBar);//填充

        String title = getIntent().getStringExtra("title");
        mUrl= getIntent().getStringExtra("url");
        mIdTitleBar.setTitle(title);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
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



        LoadingDialog.show(H5Activity.this, LoadingDialog.DialogType.FULL,true);
        // Turns on JavaScript for the loaded pages.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            // Returning true after loadUrl keeps each navigation inside this WebView instead of
            // handing it to an external browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在当前WebView中打开链接
                view.loadUrl(url);
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Called for each finished page, so the loading dialog shown before the first load
                // is hidden here.
                LoadingDialog.hidden();
            }
        });

        mWebView.loadUrl(mUrl);




    }

    private void initView(){
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mWebView = (WebView) findViewById(R.id.webView);
    }



}
