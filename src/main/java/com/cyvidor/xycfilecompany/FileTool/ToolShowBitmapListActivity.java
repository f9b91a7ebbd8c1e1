/*
 * Shows the bitmaps held in DataUtil.mBitmapList in a grid, under a title taken from
 * DataUtil.mToolEnum. Both static values are only read here, so they must be filled before this
 * screen opens. Tapping a tile writes that bitmap to a PNG file in the app's internal files
 * directory and opens the file in the large image viewer.
 */
package com.cyvidor.xycfilecompany.FileTool;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.cyvidor.xycfilecompany.AD.BaseActivity;
import com.cyvidor.xycfilecompany.BaseApp.BaseApp;
import com.cyvidor.xycfilecompany.R;
import com.cyvidor.xycfilecompany.Util.DataUtil;
import com.cyvidor.xycfilecompany.FileTool.FileSDK.ToolBaseOfficUtils;
import com.cyvidor.xycfilecompany.Util.TimeUtils;

import java.io.File;

public class ToolShowBitmapListActivity extends BaseActivity {

    private static final String TAG = "ToolShowBitmapListActivity";
    TitleBarView mIdTitleBar;

    GridView mIdGridview;

    /**
     * The file the last tap wrote. The next tap removes it, so taps don't pile files up.
     */
    private File mTempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_basic_bitmaplist);
        initView();
        initTitle();

        // The adapter reads the static list on each call rather than copying it, so it always
        // shows the list's current contents.
        mIdGridview.setAdapter(new ImgAdapter());

    }


    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdGridview = (GridView) findViewById(R.id.id_gridview);

    }

    private void initTitle() {
        mIdTitleBar.setTitle(DataUtil.mToolEnum.getName());
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    private class ImgAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The count follows the static list's size, so an empty list gives an empty grid.
            return DataUtil.mBitmapList.size();
        }

        @Override
        public Object getItem(int i) {
            // getView looks each bitmap up by position, so no item object or stable ID is given
            // here.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            View imageView =  View.inflate(ToolShowBitmapListActivity.this, R.layout.item_pdf_png, null);
            ImageView mIdImg = (ImageView) imageView.findViewById(R.id.id_img);
            // Final, so the click handler below saves the bitmap bound to this position.
            final Bitmap bitmap = DataUtil.mBitmapList.get(position);
            mIdImg.setImageBitmap(bitmap);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        // The file sits in the app's internal files directory and is named by a
                        // new ID plus "temp.png". Any existing file with that name is deleted, so
                        // the new bitmap replaces it, and so is the last tap's file.
                        File mFile = new File(BaseApp.getContext().getFilesDir(), TimeUtils.createID() + "temp.png");
                        if (mTempFile != null) {
                            mTempFile.delete();
                        }
                        mTempFile = mFile;
                        if (mFile.exists()) {
                            mFile.delete();
                        }
                        File dirs = new File(mFile.getParent());
                        dirs.mkdirs();
                        mFile.createNewFile();
                        // The bitmap is written into the empty file just created, before the
                        // viewer opens it.
                        ToolBaseOfficUtils.saveBitmpToFile(bitmap, mFile);
                        // The viewer is given the saved file, not the in-memory bitmap, and the
                        // tapped view is passed as its anchor.
                        YYSDK.getInstance().showBigImg(ToolShowBitmapListActivity.this, mIdImg, mFile, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            return imageView;
        }
    }


}
