// Stand-in for the permission library's (com.youyi, not served) answer.
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean isSuccess, String noPermissions);
}
