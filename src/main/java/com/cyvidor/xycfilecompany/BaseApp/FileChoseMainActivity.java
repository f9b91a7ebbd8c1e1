/*
 * Shows the app's home screen: a grid of conversion tools built from every ToolEnum constant, an
 * upload button that turns a picked Word, Excel or PowerPoint file into a PDF, and a side drawer
 * with feedback, update, agreement, privacy and exit entries. The upload button and each grid cell
 * pass through the same gate. Unless ViewAD.mIsGDT is set, a random draw may show an ad first, and
 * the action runs once the ad listener reports back. Picking then asks for storage permission
 * through YYPerUtils. Results go on either as an Intent extra to PdfViewActivity or through the
 * static DataUtil.mBitmapList for ToolShowBitmapListActivity.
 */
package com.cyvidor.xycfilecompany.BaseApp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypdflibrary.YYPdfSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.cyvidor.xycfilecompany.BaseAD.ViewAD;
import com.cyvidor.xycfilecompany.AD.BaseActivity;
import com.cyvidor.xycfilecompany.AD.ycffDevActivity001;
import com.cyvidor.xycfilecompany.FileTool.FileEnum.ToolEnum;
import com.cyvidor.xycfilecompany.FileTool.FileSDK.FileResultBean;
import com.cyvidor.xycfilecompany.FileTool.FileSDK.Tool_PdfSDK;
import com.cyvidor.xycfilecompany.FileTool.ToolShowBitmapListActivity;
import com.cyvidor.xycfilecompany.R;
import com.cyvidor.xycfilecompany.Util.ActivityUtil;
import com.cyvidor.xycfilecompany.Util.DataUtil;
import com.cyvidor.xycfilecompany.Util.DebugUtli;
import com.cyvidor.xycfilecompany.Util.LayoutDialogUtil;
import com.cyvidor.xycfilecompany.Util.PhoneUtil;
import com.cyvidor.xycfilecompany.Util.RandomUtil;

import java.util.List;

public class FileChoseMainActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "FileChoseMainActivity";
    TitleBarView mIdTitleBar;
    LinearLayout mBtUpload;
    GridView mIdGridview;
    ImageView mIdLogo;
    LinearLayout mIdBtQuetion;
    TextView mIdVersion;
    LinearLayout mIdBtUpdate;
    LinearLayout mIdServer;
    View mIdServerLine;
    LinearLayout mIdPrivate;
    TextView mIdBtExit;
    LinearLayout mIdLeft;
    DrawerLayout mIdDrawlayout;
    private ToolEnum mToolEnumNow;
    /**
     * Shared by the agreement and privacy branches of onClick, each of which overwrites it with a
     * fresh Intent before starting H5Activity.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_chose_main);
        // initView must run before anything touches the view fields (such as mIdVersion just
        // below), because they stay null until findViewById fills them.
        initView();

        mIdVersion.setText("当前版本：" + PhoneUtil.getAPPVersion());

        //退出
        if (!DebugUtli.isDebugVersion(BaseApp.getContext())){
            //不是DEBUG模式  签名校验失败则退出
            if (!YYSDK.getInstance().isRightSign(SignEnum.cyvidor)){
                // The signature test runs only outside debug builds. If SignEnum.cyvidor does not
                // match, BaseApp's exit is called.
                BaseApp.getInstance().exit();
            }
        }



        // The title bar's back button opens the side drawer from the start edge instead of leaving
        // the screen, and the menu and title taps do nothing.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                mIdDrawlayout.openDrawer(Gravity.START);
            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });

        // Clears the first-launch flag if it is still set, so it reads false on every later
        // launch.
        initFirstData();//初始化第一次数据

        showListView();
        // In debug builds only, a long press on the version text opens the developer screen;
        // release builds attach no long-click listener.
        if (DebugUtli.isDebugVersion(BaseApp.getContext())){
            //Debug模式
            mIdVersion.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ActivityUtil.skipActivity(FileChoseMainActivity.this,ycffDevActivity001.class);
                    return true;
                }
            });
        }

    }

    /**
     * Builds one grid cell per ToolEnum constant, in declaration order, so adding a constant adds
     * a cell with no other change here.
     */
    private void showListView() {
        ToolEnum[]mListTool = ToolEnum.values();
        ToolAdapter adapter = new ToolAdapter(mListTool);
        mIdGridview.setAdapter(adapter);
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mBtUpload = (LinearLayout) findViewById(R.id.bt_upload);
        mIdGridview = (GridView) findViewById(R.id.id_gridview);
        mIdLogo = (ImageView) findViewById(R.id.id_logo);
        mIdBtQuetion = (LinearLayout) findViewById(R.id.id_bt_quetion);
        mIdVersion = (TextView) findViewById(R.id.id_version);
        mIdBtUpdate = (LinearLayout) findViewById(R.id.id_bt_update);
        mIdServer = (LinearLayout) findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = (LinearLayout) findViewById(R.id.id_private);
        mIdBtExit = (TextView) findViewById(R.id.id_bt_exit);
        mIdLeft = (LinearLayout) findViewById(R.id.id_left);
        mIdDrawlayout = (DrawerLayout) findViewById(R.id.id_drawlayout);


        // Every drawer entry and the upload button share this activity's onClick, which tells them
        // apart by view id.
        mBtUpload.setOnClickListener(this);
        mIdBtQuetion.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);
        mBtUploadLayout = (RelativeLayout) findViewById(R.id.bt_upload_layout);
    }

    private RelativeLayout mBtUploadLayout;




    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_upload:
                // When ViewAD.mIsGDT is set, no ad is shown. Otherwise an ad is shown only when the
                // random draw from 1 to 5 returns 2.
                if (ViewAD.mIsGDT){
                    allChose();
                }else {
                    // allChose runs on every path. With a draw of 2 it runs from the ad listener
                    // whatever its success flag; with any other draw it runs at once. For example,
                    // a draw of 4 skips the ad.
                    int showAd = RandomUtil.getRandomNum(1, 5);
                    if (showAd == 2){
                        ViewAD.getInstance().showAD(this, false, new ViewAD.OnADFinishListener() {
                            @Override
                            public void result(boolean issuccess) {
                                allChose();
                            }
                        });

                    }else {
                        allChose();
                    }

                }

                break;
            case R.id.id_bt_exit:
                // The exit dialog calls BaseApp's exit only when the confirm button reports true,
                // so cancelling leaves the app open.
                LayoutDialogUtil.showSureDialog(FileChoseMainActivity.this, "温馨提示", "您是否要退出APP?", true, true,
                        "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean issuccess) {
                                if (issuccess) {
                                    BaseApp.getInstance().exit();
                                }
                            }
                        }, false);
                break;
            case R.id.id_bt_quetion:

                // Confirming the feedback dialog opens a mail draft through sendMail; cancelling
                // does nothing.
                LayoutDialogUtil.showSureDialog(FileChoseMainActivity.this, "问题反馈", "如果您在使用中遇到任何问题，可以通过发邮件到以下邮箱：\nfeedback@mail.example\n反馈问题或提出好的建议", true, true,
                        "取消", "现在发邮件", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean issuccess) {
                                if (issuccess) {
                                    sendMail();
                                }
                            }
                        }, false);
                break;
            case R.id.id_bt_update:
                //更新
                ToastUtil.info("已经是最新版本！");
                break;
            case R.id.id_server:
                // H5Activity reads the "title" and "url" extras, and the page URL is ViewAD.HOST
                // plus a fixed path.
                mIntent = new Intent(FileChoseMainActivity.this, H5Activity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ViewAD.HOST + "/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_private:
                mIntent = new Intent(FileChoseMainActivity.this, H5Activity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ViewAD.HOST + "/private.html");
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 全部选择文件
     */
    private void allChose() {
        // Picking starts only after the permission callback reports success. A denial ends the
        // flow silently, and noPermissions is not used.
        YYPerUtils.sdThree(FileChoseMainActivity.this, "本地存储权限申请目的：\n读取本地文件、文件分享、文件保存", new OnPerListener() {
            @Override
            public void result(boolean isSuccess, String noPermissions) {
                if (isSuccess) {
                    //成功
                    chosefile();
                }
            }
        });
    }

    private void chosefile() {
        YYPickSDK sdk = YYPickSDK.getInstance(FileChoseMainActivity.this);
        // Limits the pick to one file and passes the office extensions as varargs filters, so
        // list.get(0) is the only selected path.
        sdk.choseFileList(1, false, new YYPickSDK.OnPickListener() {
            @Override
            public void result(boolean success, String msg, List<String> list) {
                if (success) {
                    String filePath = list.get(0);
                    //转换
                    LoadingDialog.show(FileChoseMainActivity.this, LoadingDialog.DialogType.CENTER, false, "转换中……");
                    YYPdfSDK.getInstance().officeToPdf(FileChoseMainActivity.this, filePath, new YYPdfSDK.OnPdfListener() {
                        @Override
                        public void result(boolean isScuess, String resultPath) {
                            LoadingDialog.hidden();
                            if (isScuess) {
                                ToastUtil.success("转换成功！");
                                Intent intent = new Intent(FileChoseMainActivity.this, PdfViewActivity.class);
                                intent.putExtra("filePath", resultPath);
                                startActivity(intent);
                            } else {
                                // On failure the second callback argument holds the message shown
                                // to the user, not a path.
                                ToastUtil.err(resultPath);
                            }
                        }
                    });

                }
            }
        }, "doc", "docx", "xls", "xlsx", "ppt", "pptx");
    }


    /**
     * Only PDF_Bitmaps is handled inline here. Every other tool opens the activity its constant
     * returns from getCls().
     */
    private void chose(ToolEnum toolEnum){

        switch (toolEnum){
            case PDF_Bitmaps:

                //选择PDF文件
                YYPerUtils.sdThree(FileChoseMainActivity.this, "本地存储权限申请目的：\n读取本地文件、文件分享、文件保存", new OnPerListener() {
                    @Override
                    public void result(boolean isSuccess, String noPermissions) {
                        if (isSuccess) {
                            // Restricts the picker to "pdf" and one file, the same way chosefile
                            // does for office formats.
                            YYPickSDK.getInstance(FileChoseMainActivity.this).choseFile("pdf", 1, false, new YYPickSDK.OnPickListener() {
                                @Override
                                public void result(boolean success, String msg, List<String> list) {
                                    if (success){
                                        //选择成功
                                        final String filePath = list.get(0);
                                        //转换图片
                                        LoadingDialog.show(FileChoseMainActivity.this, LoadingDialog.DialogType.CENTER, false, "转换中……");

                                        // Runs pdfToBitmaps off the UI thread so rendering every
                                        // page does not block the screen while the loading dialog
                                        // shows.
                                        BackgroundExecutor.execute(new Runnable() {
                                            @Override
                                            public void run() {

                                                try {
                                                    Tool_PdfSDK sdk = Tool_PdfSDK.getInstance();
                                                    final FileResultBean fileResultBean = sdk.pdfToBitmaps(filePath);
                                                    // Hiding the dialog, showing toasts and starting the
                                                    // next activity must happen on the UI thread, so the
                                                    // result is posted back through runOnUiThread.
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {

                                                            LoadingDialog.hidden();
                                                            if (fileResultBean.isSuccess){
                                                                ToastUtil.success("转换成功！");
                                                                // The bitmaps travel to ToolShowBitmapListActivity
                                                                // through this static field, not an Intent extra. A
                                                                // null list and an empty list both end in the same
                                                                // warning, and only a list with at least one bitmap
                                                                // opens the next screen.
                                                                DataUtil.mBitmapList = fileResultBean.getBitmapList();


                                                                if (DataUtil.mBitmapList == null){
                                                                    ToastUtil.warning("图片数量为0！");
                                                                }else if (DataUtil.mBitmapList.size() == 0){
                                                                    ToastUtil.warning("图片数量为0！");
                                                                }else {
                                                                    ActivityUtil.skipActivity(FileChoseMainActivity.this,ToolShowBitmapListActivity.class);
                                                                }


                                                            }else {
                                                                ToastUtil.err("转换失败！");
                                                            }
                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    // An exception from the SDK call is only printed;
                                                    // nothing in this catch hides the dialog or tells
                                                    // the user.
                                                    e.printStackTrace();
                                                }
                                            }
                                        });


                                    }
                                }
                            });

                        }
                    }
                });
                break;
            default:
                ActivityUtil.skipActivity(FileChoseMainActivity.this,toolEnum.getCls());
                break;


        }



    }

    /**
     * Feeds the grid straight from the ToolEnum array; each cell's click listener captures its own
     * constant.
     */
    private class ToolAdapter extends BaseAdapter{
        private ToolEnum[] mList;

        public ToolAdapter(ToolEnum[] list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.length;
        }

        @Override
        public Object getItem(int i) {
            // getItem and getItemId return placeholders, since each cell takes its data from mList
            // by position inside getView.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A new row is inflated on every call; the recycled view argument is ignored.
            View toolView = View.inflate(FileChoseMainActivity.this,R.layout.item_file_tool,null);

            ImageView mIdImgSrc = toolView.findViewById(R.id.id_img_src);
            ImageView mIdImgDes = toolView.findViewById(R.id.id_img_des);
            TextView mIdName = toolView.findViewById(R.id.id_name);
            TextView mIdDetail = toolView.findViewById(R.id.id_detail);

            final ToolEnum anEnum = mList[i];


            // Glide loads the source and target icons each constant provides into the two image
            // views.
            Glide.with(FileChoseMainActivity.this).load(anEnum.getSrcIcon()).into(mIdImgSrc);
            Glide.with(FileChoseMainActivity.this).load(anEnum.getDesIcon()).into(mIdImgDes);
            mIdName.setText(anEnum.getName());
            mIdDetail.setText(anEnum.getDetail());




            toolView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the tapped tool in the shared DataUtil.mToolEnum before any ad or
                    // choice runs, so it is set even when an ad is shown first.
                    DataUtil.mToolEnum = anEnum;
                    if (ViewAD.mIsGDT){
                        chose(anEnum);
                    }else {
                        //随机显示广告
                        int showAd = RandomUtil.getRandomNum(1, 5);
                        if (showAd == 2){
                            ViewAD.getInstance().showAD(FileChoseMainActivity.this, false, new ViewAD.OnADFinishListener() {
                                @Override
                                public void result(boolean issuccess) {
                                    chose(anEnum);
                                }
                            });

                        }else {
                            chose(anEnum);
                        }


                    }
                }
            });


            return toolView;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void initFirstData() {
        // The flag is read only to decide whether to clear it; its value drives nothing else on
        // this screen.
        boolean fisrtData = DataUtil.getFisrtData(BaseApp.getContext());
        if (fisrtData) {
            DataUtil.setFisrtData(BaseApp.getContext(), false);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Builds a mail draft whose body lists the phone brand, model, Android version and the value
     * from PhoneUtil.getIMEI, with the app version appended to the subject.
     */
    private void sendMail() {
        try {
            // ACTION_SENDTO with a mailto: URI limits the chooser to mail apps.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            String phoneInfo = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" +
                    getString(R.string.pdn) + PhoneUtil.getModel() + "\n" + "【手机版本】" +
                    ": Android" + PhoneUtil.getSystemVersion() + "\n"
                    + "【用户信息】:" + PhoneUtil.getIMEI(BaseApp.getContext()) + "\n" + getString(R.string.qsn);
            Uri data = Uri.parse("mailto:feedback@mail.example");
            intent.setData(data);
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + PhoneUtil.getAPPVersion());
            intent.putExtra(Intent.EXTRA_TEXT, phoneInfo);
            startActivity(intent);
        } catch (Exception e) {
            // startActivity throws ActivityNotFoundException when no app handles the mailto:
            // intent; the catch turns that into a warning toast.
            YYSDK.toast(YYSDK.YToastEnum.warn,getString(R.string.pnsp));
            e.printStackTrace();
        }
    }
}
