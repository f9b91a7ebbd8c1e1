// Stand-in for the view library's (com.youyi, not served) title bar: a back button, the title and
// a menu button.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {
    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mMenu;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#1E88E5"));
        setGravity(Gravity.CENTER_VERTICAL);
        mBack = addText(context, "返回", 0);
        mTitle = addText(context, "", 1);
        mMenu = addText(context, "菜单", 0);
    }

    private TextView addText(Context context, String text, int weight) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(24, 24, 24, 24);
        addView(textView, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return textView;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(final onItemClickListener listener) {
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBackClick(v);
            }
        });
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTitleClick(v);
            }
        });
        mMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMenuClick(v);
            }
        });
    }

    public interface onItemClickListener {
        void onBackClick(View view);

        void onMenuClick(View view);

        void onTitleClick(View view);
    }
}
