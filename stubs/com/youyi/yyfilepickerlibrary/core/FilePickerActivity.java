// Stand-in for the file picker library's (com.youyi, not served) picking screen: lists the files
// of the asked types and answers the chosen one.
package com.youyi.yyfilepickerlibrary.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;

import java.util.ArrayList;
import java.util.List;

public class FilePickerActivity extends Activity {
    static final String FILE_TYPES = "fileTypes";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YYPickSDK.getInstance(this).choseFileList(1, false, new YYPickSDK.OnPickListener() {
            @Override
            public void result(boolean success, String msg, List<String> list) {
                if (success) {
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra(FilePicker.RESULT_PATHS, new ArrayList<>(list)));
                }
                finish();
            }
        }, getIntent().getStringArrayExtra(FILE_TYPES));
    }
}
