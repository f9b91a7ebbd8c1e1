// Stand-in for the view library's (com.youyi, not served) menu listener.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
