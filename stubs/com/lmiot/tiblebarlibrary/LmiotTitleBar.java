// Stand-in for the title bar library (com.lmiot, not served): a back button, the title and a menu
// button, as the view library's TitleBarView stand-in draws them.
package com.lmiot.tiblebarlibrary;

import android.content.Context;
import android.util.AttributeSet;

import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class LmiotTitleBar extends TitleBarView {
    public LmiotTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    public interface onItemClickListener extends TitleBarView.onItemClickListener {
    }
}
