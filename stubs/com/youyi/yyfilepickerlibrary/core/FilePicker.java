// Stand-in for the file picker library's (com.youyi, not served) picking screen starter: the
// chosen paths come back to the activity's onActivityResult under RESULT_PATHS.
package com.youyi.yyfilepickerlibrary.core;

import android.app.Activity;
import android.content.Intent;

public class FilePicker {
    public static final String RESULT_PATHS = "paths";
    private final Activity mActivity;
    private String[] mFileTypes;
    private int mRequestCode;

    private FilePicker(Activity activity) {
        mActivity = activity;
    }

    public static FilePicker from(Activity activity) {
        return new FilePicker(activity);
    }

    public FilePicker chooseForBrowser() {
        return this;
    }

    public FilePicker setMaxCount(int maxCount) {
        return this;
    }

    public FilePicker setFileTypes(String[] fileTypes) {
        mFileTypes = fileTypes;
        return this;
    }

    public FilePicker requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public void start() {
        Intent intent = new Intent(mActivity, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.FILE_TYPES, mFileTypes);
        mActivity.startActivityForResult(intent, mRequestCode);
    }
}
