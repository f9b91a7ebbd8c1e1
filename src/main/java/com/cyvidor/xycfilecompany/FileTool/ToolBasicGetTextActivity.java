/*
 * Shows the text a tool produced, taken from the static DataUtil.mText, in an editable field under
 * a title taken from DataUtil.mToolEnum. The title bar's menu action copies the field's trimmed
 * content to the system clipboard. Because onResume reloads DataUtil.mText, any edits in the field
 * are replaced each time the screen resumes.
 */
package com.cyvidor.xycfilecompany.FileTool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.cyvidor.xycfilecompany.R;
import com.cyvidor.xycfilecompany.Util.DataUtil;
import com.cyvidor.xycfilecompany.Util.StateBarUtil;

public class ToolBasicGetTextActivity extends AppCompatActivity {

    TitleBarView mIdTitleBar;
    EditText mIdResult;
    ScrollView mIdResultLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_offic_basic_get_text);

        // Must run before the title bar and result field are used below.
        initView();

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
                // Copies what is in the field now, including any edits, with surrounding
                // whitespace removed.
                String str=mIdResult.getText().toString().trim();
                setCopyText(ToolBasicGetTextActivity.this, str);
                // Shown even if copying failed, because setCopyText handles its own exceptions.
                ToastUtil.success("复制成功！");
            }
        });

        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this, mIdTitleBar);
    }

    /**
     * Puts the text on the clipboard as plain text. Any exception is printed and otherwise
     * ignored.
     */
    public void setCopyText(Context context, String replayContent) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", replayContent);

            clipboardManager.setPrimaryClip(clipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the field always shows the latest
        // DataUtil.mText.
        mIdResult.setText(DataUtil.mText);
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdResult = (EditText) findViewById(R.id.id_result);
        mIdResultLayout = (ScrollView) findViewById(R.id.id_result_layout);
    }
}
