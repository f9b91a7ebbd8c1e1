/*
 * Screen that runs one file tool chosen elsewhere through the static DataUtil.mToolEnum. The user
 * picks a source file, or it arrives in the "filePath" intent extra, and picks a target folder
 * only when the tool needs one. Start then runs ToolSDK.resloveTool on a background thread and
 * handles the FileResultBean on the UI thread. Depending on the result kind, it shows a dialog for
 * a file or image, or hands bitmaps or text to the next screen through DataUtil statics.
 * DataUtil.mToolEnum must be set before this activity starts.
 */
package com.cyvidor.xycfilecompany.FileTool;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyTitleView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.cyvidor.xycfilecompany.AD.BaseActivity;
import com.cyvidor.xycfilecompany.FileTool.FileSDK.FileResultBean;
import com.cyvidor.xycfilecompany.FileTool.FileSDK.ToolSDK;
import com.cyvidor.xycfilecompany.R;
import com.cyvidor.xycfilecompany.Util.ActivityUtil;
import com.cyvidor.xycfilecompany.Util.DataUtil;
import com.cyvidor.xycfilecompany.Util.LayoutDialogUtil;
import com.cyvidor.xycfilecompany.Util.MyIntent;
import com.cyvidor.xycfilecompany.Util.ProgressDialog;

import java.util.List;

public class ToolBasicActivity extends BaseActivity implements View.OnClickListener {
    TitleBarView mIdTitleBar;
    ImageView mIdSrcAdd;
    ImageView mIdSrcIcon;
    TextView mIdSrcVallue;
    ImageView mIdSrcDel;
    LinearLayout mIdSrcLayout;
    MyTitleView mIdFolderTitle;
    ImageView mIdDesAdd;
    ImageView mIdDesIcon;
    TextView mIdDesVallue;
    ImageView mIdDesDel;
    LinearLayout mIdDesLayout;
    RelativeLayout mIdFolderLayout;
    TextView mBtStart;
    /**
     * An empty or null value means no file has been chosen, and Start checks for that with
     * TextUtils.isEmpty.
     */
    private String mSrcPath;
    /**
     * Stays null when the tool needs no folder or none was picked. It is passed to the tool as is.
     */
    private String mDesFolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_base_file);

        // Runs first because every view field used below is assigned there.
        initView();
        initTitle();
        // The target-folder section is shown only for tools that write to a folder. The same flag
        // decides whether Start requires one.
        if (DataUtil.mToolEnum.isNeedSaveFolder()) {
            mIdFolderTitle.setVisibility(View.VISIBLE);
            mIdFolderLayout.setVisibility(View.VISIBLE);
        } else {
            mIdFolderTitle.setVisibility(View.GONE);
            mIdFolderLayout.setVisibility(View.GONE);
        }
        Glide.with(this).load(DataUtil.mToolEnum.getSrcFile().getImg()).into(mIdSrcIcon);

        String path = getIntent().getStringExtra("filePath");
        // A preset path fills the source slot the same way a successful pick does: the path row is
        // shown and the add button hidden.
        if (!TextUtils.isEmpty(path)) {
            mSrcPath = path;
            mIdSrcVallue.setText(path);
            mIdSrcLayout.setVisibility(View.VISIBLE);
            mIdSrcAdd.setVisibility(View.GONE);
        }
    }

    private void initTitle() {
        mIdTitleBar.setTitle(DataUtil.mToolEnum.getName());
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

            }
        });
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdSrcAdd = (ImageView) findViewById(R.id.id_src_add);
        mIdSrcIcon = (ImageView) findViewById(R.id.id_src_icon);
        mIdSrcVallue = (TextView) findViewById(R.id.id_src_vallue);
        mIdSrcDel = (ImageView) findViewById(R.id.id_src_del);
        mIdSrcLayout = (LinearLayout) findViewById(R.id.id_src_layout);
        mIdFolderTitle = (MyTitleView) findViewById(R.id.id_folder_title);
        mIdDesAdd = (ImageView) findViewById(R.id.id_des_add);
        mIdDesIcon = (ImageView) findViewById(R.id.id_des_icon);
        mIdDesVallue = (TextView) findViewById(R.id.id_des_vallue);
        mIdDesDel = (ImageView) findViewById(R.id.id_des_del);
        mIdDesLayout = (LinearLayout) findViewById(R.id.id_des_layout);
        mIdFolderLayout = (RelativeLayout) findViewById(R.id.id_folder_layout);
        mBtStart = (TextView) findViewById(R.id.bt_start);

        mIdSrcAdd.setOnClickListener(this);
        mIdSrcDel.setOnClickListener(this);
        mIdDesAdd.setOnClickListener(this);
        mIdDesDel.setOnClickListener(this);
        mBtStart.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_src_add:
                // Opens the picker limited to the tool's source extensions. Only the first
                // returned path is used, and a failed pick changes nothing.
                YYPickSDK.getInstance(this).choseFileList(1, false, new YYPickSDK.OnPickListener() {
                    @Override
                    public void result(boolean isSuccess, String logStr, List<String> list) {
                        if (isSuccess) {
                            mSrcPath = list.get(0);
                            mIdSrcVallue.setText(mSrcPath);
                            mIdSrcLayout.setVisibility(View.VISIBLE);
                            mIdSrcAdd.setVisibility(View.GONE);
                        }
                    }
                }, DataUtil.mToolEnum.getSrcFile().getEnds());
                break;
            case R.id.id_src_del:
                // Clearing to an empty string makes Start reject the run until a new file is
                // picked.
                mSrcPath = "";
                mIdSrcVallue.setText(mSrcPath);
                mIdSrcLayout.setVisibility(View.GONE);
                mIdSrcAdd.setVisibility(View.VISIBLE);
                break;
            case R.id.id_des_add:
                // On success, stores the chosen folder and swaps the add button for the path row.
                YYPickSDK.getInstance(this).choseFolder(new YYPickSDK.OnFolderListener() {
                    @Override
                    public void result(boolean isSuccess, String logStr, String path) {
                        if (isSuccess) {
                            mDesFolder = path;
                            mIdDesVallue.setText(mDesFolder);
                            mIdDesLayout.setVisibility(View.VISIBLE);
                            mIdDesAdd.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case R.id.id_des_del:
                // Clearing to an empty string makes Start reject the run again for tools that need
                // a folder.
                mDesFolder = "";
                mIdDesVallue.setText(mDesFolder);
                mIdDesLayout.setVisibility(View.GONE);
                mIdDesAdd.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_start:
                if (TextUtils.isEmpty(mSrcPath)) {
                    ToastUtil.warning("请先选择要转换的文件");
                    return;
                }
                if (DataUtil.mToolEnum.isNeedSaveFolder() && TextUtils.isEmpty(mDesFolder)) {
                    ToastUtil.warning("请先选择要保存到的目录");
                    return;
                }
                // Clears results from any earlier run, so the next screen never shows stale
                // bitmaps or text.
                DataUtil.mBitmapList = null;
                DataUtil.mText = "";
                // Shows a progress dialog for the length of the run. It is hidden as the first
                // step of the UI-thread callback, whatever the outcome.
                ProgressDialog.getInstance().showProDialog(this, false, false,
                        "执行中……", new ProgressDialog.OnCancelListener() {
                            @Override
                            public void result(boolean isSuccess) {
                            }
                        });

                // The tool runs off the main thread so the UI stays responsive. Its result is
                // posted back with runOnUiThread because dialogs, toasts and activity changes must
                // happen on the main thread.
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The last two arguments are passed as empty strings.
                        final FileResultBean fileResultBean = ToolSDK.getInstance().resloveTool(DataUtil.mToolEnum, mSrcPath, mDesFolder, "", "");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialog.getInstance().hide();
                                // A null result gets a generic error toast. A non-success result
                                // shows the tool's own message.
                                if (fileResultBean != null) {
                                    if (fileResultBean.isSuccess) {
                                        ToastUtil.success(fileResultBean.getResultMsg());
                                        switch (fileResultBean.getResultEnum()) {
                                            case file:
                                                // Shows the output path. When the dialog's listener
                                                // reports true, the file is opened with that same
                                                // path.
                                                LayoutDialogUtil.showSureDialog(ToolBasicActivity.this, "操作成功", "文件路径如下：\n" + fileResultBean.getValue(),
                                                        true, true, "返回",
                                                        "打开文件",
                                                        new LayoutDialogUtil.OnResultClickListener() {
                                                            @Override
                                                            public void result(boolean isSuccess) {
                                                                if (isSuccess) {
                                                                    MyIntent.openFile(ToolBasicActivity.this, fileResultBean.getValue());
                                                                }
                                                            }
                                                        }, false);
                                                break;
                                            case png:
                                                LayoutDialogUtil.getInstance().showImgDialog(ToolBasicActivity.this, fileResultBean.getValue());
                                                break;
                                            // A null list and an empty list get the same warning
                                            // and leave this screen open. Only a non-empty list
                                            // moves on to the bitmap screen.
                                            case bitmapList:
                                                DataUtil.mBitmapList = fileResultBean.getBitmapList();
                                                if (DataUtil.mBitmapList == null) {
                                                    ToastUtil.warning("图片数量为0！");
                                                } else {
                                                    if (DataUtil.mBitmapList.size() == 0) {
                                                        ToastUtil.warning("图片数量为0！");
                                                    } else {
                                                        ActivityUtil.skipActivity(ToolBasicActivity.this, ToolShowBitmapListActivity.class);
                                                        // Finishing removes this screen from the back stack,
                                                        // so going back from the result screen skips it.
                                                        finish();
                                                    }
                                                }
                                                break;
                                            case text:
                                                // The text screen reads DataUtil.mText when it
                                                // resumes, so the value must be stored before it is
                                                // launched.
                                                DataUtil.mText = fileResultBean.getValue();
                                                if (TextUtils.isEmpty(DataUtil.mText)) {
                                                    ToastUtil.warning("文字为空！");
                                                } else {
                                                    ActivityUtil.skipActivity(ToolBasicActivity.this, ToolBasicGetTextActivity.class);
                                                    finish();
                                                }
                                                break;
                                        }
                                    } else {
                                        ToastUtil.err(fileResultBean.getResultMsg());
                                    }
                                } else {
                                    ToastUtil.err("操作失败！");
                                }
                            }
                        });
                    }
                });
                break;
        }
    }
}
