// Stand-in for the view library's (com.youyi, not served) section title.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTitleView extends TextView {
    public MyTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
