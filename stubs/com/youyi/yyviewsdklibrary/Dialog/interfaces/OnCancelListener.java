// Stand-in for the view library's (com.youyi, not served) dialog listener.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnCancelListener {
    void onCancel();
}
