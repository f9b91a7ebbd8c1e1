/*
 * Lets the user pick one source file and a destination folder, enter a search word and a
 * replacement word, then runs the tool chosen in the shared static DataUtil.mToolEnum on a
 * background thread. onCreate finds the views, sets the title from that enum and may prefill the
 * source from the "filePath" intent extra. onClick keeps mSrcPath and mDesFolder in step with
 * whether the add button or the filled row is shown. The start button checks all four inputs in
 * order, shows a progress dialog, calls ToolSDK, and back on the UI thread hides the dialog and
 * reports the FileResultBean.
 */
package com.cyvidor.xycfilecompany.FileTool;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyTitleView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.cyvidor.xycfilecompany.AD.BaseActivity;
import com.cyvidor.xycfilecompany.FileTool.FileSDK.FileResultBean;
import com.cyvidor.xycfilecompany.FileTool.FileSDK.ToolSDK;
import com.cyvidor.xycfilecompany.R;
import com.cyvidor.xycfilecompany.Util.DataUtil;
import com.cyvidor.xycfilecompany.Util.LayoutDialogUtil;
import com.cyvidor.xycfilecompany.Util.MyIntent;
import com.cyvidor.xycfilecompany.Util.ProgressDialog;

import java.util.List;

public class ToolPdfGetTextActivity extends BaseActivity implements View.OnClickListener {
    TitleBarView mIdTitleBar;
    ImageView mIdSrcAdd;
    ImageView mIdSrcIcon;
    TextView mIdSrcVallue;
    ImageView mIdSrcDel;
    LinearLayout mIdSrcLayout;
    EditText mEditSrc;
    EditText mEditDes;
    MyTitleView mIdFolderTitle;
    ImageView mIdDesAdd;
    ImageView mIdDesIcon;
    TextView mIdDesVallue;
    ImageView mIdDesDel;
    LinearLayout mIdDesLayout;
    RelativeLayout mIdFolderLayout;
    TextView mBtStart;
    /**
     * Path of the chosen source file; null until picked or passed in, and set to an empty string
     * by the delete button, so every check uses TextUtils.isEmpty to cover both.
     */
    private String mSrcPath;
    /**
     * Destination folder from the folder picker, with the same null or empty convention as
     * mSrcPath.
     */
    private String mDesFolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_pdf_get_text);
        initView();
        initTitle();

        // A missing or empty extra leaves the source unselected, so the add button stays visible
        // and the filled row stays in its layout state.
        String filePath = getIntent().getStringExtra("filePath");
        if (!TextUtils.isEmpty(filePath)) {
            mSrcPath = filePath;
            mIdSrcVallue.setText(mSrcPath);
            mIdSrcLayout.setVisibility(View.VISIBLE);
            mIdSrcAdd.setVisibility(View.GONE);
        }
    }

    /**
     * The title here, the file extensions offered by the picker and the work done on start all
     * come from the same DataUtil.mToolEnum, which must be set before this activity starts.
     */
    private void initTitle() {
        mIdTitleBar.setTitle(DataUtil.mToolEnum.getName());
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                ToolPdfGetTextActivity.this.finish();
            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    /**
     * Must run before initTitle and the extra handling in onCreate, since both use fields assigned
     * here. Only the two add buttons, the two delete buttons and the start button get this
     * activity as click listener, matching the cases in onClick.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdSrcAdd = findViewById(R.id.id_src_add);
        mIdSrcIcon = findViewById(R.id.id_src_icon);
        mIdSrcVallue = findViewById(R.id.id_src_vallue);
        mIdSrcDel = findViewById(R.id.id_src_del);
        mIdSrcLayout = findViewById(R.id.id_src_layout);
        mEditSrc = findViewById(R.id.edit_src);
        mEditDes = findViewById(R.id.edit_des);
        mIdFolderTitle = findViewById(R.id.id_folder_title);
        mIdDesAdd = findViewById(R.id.id_des_add);
        mIdDesIcon = findViewById(R.id.id_des_icon);
        mIdDesVallue = findViewById(R.id.id_des_vallue);
        mIdDesDel = findViewById(R.id.id_des_del);
        mIdDesLayout = findViewById(R.id.id_des_layout);
        mIdFolderLayout = findViewById(R.id.id_folder_layout);
        mBtStart = findViewById(R.id.bt_start);

        mIdSrcAdd.setOnClickListener(this);
        mIdSrcDel.setOnClickListener(this);
        mIdDesAdd.setOnClickListener(this);
        mIdDesDel.setOnClickListener(this);
        mBtStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The picker is asked for one file, limited to the source extensions of the current
            // tool; on success only the first path is kept and the filled row replaces the add
            // button, while a failed pick changes nothing.
            case R.id.id_src_add:
                //选择文件
                YYPickSDK.getInstance(this).choseFileList(1, false, new YYPickSDK.OnPickListener() {
                    @Override
                    public void result(boolean isSuccess, String message, List<String> resultList) {
                        if (isSuccess) {
                            mSrcPath = resultList.get(0);
                            mIdSrcVallue.setText(mSrcPath);
                            mIdSrcLayout.setVisibility(View.VISIBLE);
                            mIdSrcAdd.setVisibility(View.GONE);
                        }
                    }
                }, DataUtil.mToolEnum.getSrcFile().getEnds());
                break;
            // Clearing sets the path to an empty string rather than null; the start button's
            // isEmpty check treats both as unset.
            case R.id.id_src_del:
                mSrcPath = "";
                mIdSrcVallue.setText("");
                mIdSrcLayout.setVisibility(View.GONE);
                mIdSrcAdd.setVisibility(View.VISIBLE);
                break;
            // The folder picker result is handled like the file picker: only a successful result
            // updates mDesFolder and swaps the add button for the filled row.
            case R.id.id_des_add:
                YYPickSDK.getInstance(this).choseFolder(new YYPickSDK.OnFolderListener() {
                    @Override
                    public void result(boolean isSuccess, String message, String path) {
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
                mDesFolder = "";
                mIdDesVallue.setText("");
                mIdDesLayout.setVisibility(View.GONE);
                mIdDesAdd.setVisibility(View.VISIBLE);
                break;
            // Checks run in the order source, folder, keyword, replacement, and the first empty
            // one shows a warning toast and returns before any work starts. Both words are trimmed
            // first, so input of only spaces counts as empty.
            case R.id.bt_start:
                //开始
                if (TextUtils.isEmpty(mSrcPath)) {
                    ToastUtil.warning("请先选择要转换的文件");
                    return;
                }

                if (TextUtils.isEmpty(mDesFolder)) {
                    ToastUtil.warning("请先选择要保存到的目录");
                    return;
                }

                final String keyWord = mEditSrc.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtil.warning("请先输入要替换的文字");
                    return;
                }

                final String replaceWord = mEditDes.getText().toString().trim();
                if (TextUtils.isEmpty(replaceWord)) {
                    ToastUtil.warning("请先输入替换后的文字");
                    return;
                }

                // Resets the shared static DataUtil fields mBitmapList and mText before the tool
                // runs.
                DataUtil.mBitmapList = null;
                DataUtil.mText = "";
                // Its cancel listener does nothing; the dialog closes through hide() in the
                // UI-thread callback below.
                ProgressDialog.getInstance().showProDialog(ToolPdfGetTextActivity.this, false, false, "执行中……", new ProgressDialog.OnCancelListener() {
                    @Override
                    public void result(boolean isCancel) {

                    }
                });

                // The tool runs off the main thread. keyWord and replaceWord are final locals
                // captured at click time, while mSrcPath and mDesFolder are read from the fields
                // when the task runs.
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        final FileResultBean fileResultBean = ToolSDK.getInstance().resloveTool(DataUtil.mToolEnum, mSrcPath, mDesFolder, keyWord, replaceWord);
                        // Dialogs and toasts must be shown on the main thread, so the result is
                        // handled through runOnUiThread, hiding the progress dialog first.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialog.getInstance().hide();
                                // A null bean is reported with a generic error toast; a bean whose
                                // isSuccess is false shows its own result message instead.
                                if (null != fileResultBean) {
                                    if (fileResultBean.isSuccess) {
                                        //成功
                                        ToastUtil.success(fileResultBean.getResultMsg());
                                        // Only the file result kind gets a follow-up dialog; every
                                        // other kind ends after the success toast.
                                        switch (fileResultBean.getResultEnum()) {
                                            case file:
                                                // getValue holds the output file path, shown in the
                                                // message and passed to MyIntent.openFile when the
                                                // listener receives true.
                                                LayoutDialogUtil.showSureDialog(ToolPdfGetTextActivity.this, "操作成功", "文件路径如下：\n" + fileResultBean.getValue(), true, true, "返回", "打开文件", new LayoutDialogUtil.OnResultClickListener() {
                                                    @Override
                                                    public void result(boolean isCancel) {
                                                        if (isCancel) {
                                                            MyIntent.openFile(ToolPdfGetTextActivity.this, fileResultBean.getValue());
                                                        }
                                                    }
                                                }, false);
                                                break;
                                            default:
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
            default:
                break;
        }
    }
}
