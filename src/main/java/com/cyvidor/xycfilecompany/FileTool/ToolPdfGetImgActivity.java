/*
 * Lets the user swap single images inside a PDF and save the result as a new file. A source PDF is
 * either picked or passed in the "filePath" extra. It is read on a background thread into
 * MatchImgBean entries, which fill a grid through ImgAdapter. Each cell can take a replacement
 * picture, cropped to the original image's size and kept in replaceSet under that image's ID;
 * tapping a cell previews the shown bitmap at full size. The start button checks the inputs,
 * writes the output on a background thread and reports back on the UI thread, with mSrcPath,
 * mDesFolder, replaceSet and mImgAdapter carrying state between these steps.
 */
package com.cyvidor.xycfilecompany.FileTool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyGridView;
import com.youyi.yyviewsdklibrary.View.MyTitleView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.cyvidor.xycfilecompany.AD.BaseActivity;
import com.cyvidor.xycfilecompany.BaseApp.BaseApp;
import com.cyvidor.xycfilecompany.FileTool.Core.MatchImgBean;
import com.cyvidor.xycfilecompany.FileTool.FileEnum.ToolEnum;
import com.cyvidor.xycfilecompany.FileTool.FileSDK.FileResultBean;
import com.cyvidor.xycfilecompany.FileTool.FileSDK.Tool_PdfSDK;
import com.cyvidor.xycfilecompany.R;
import com.cyvidor.xycfilecompany.Util.DataUtil;
import com.cyvidor.xycfilecompany.FileTool.FileSDK.ToolBaseOfficUtils;
import com.cyvidor.xycfilecompany.Util.LayoutDialogUtil;
import com.cyvidor.xycfilecompany.Util.MyIntent;
import com.cyvidor.xycfilecompany.Util.ProgressDialog;
import com.cyvidor.xycfilecompany.Util.TimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//PDF批量替换图片

public class ToolPdfGetImgActivity extends BaseActivity implements View.OnClickListener {

    TitleBarView mIdTitleBar;
    ImageView mIdSrcAdd;
    ImageView mIdSrcIcon;
    TextView mIdSrcVallue;
    ImageView mIdSrcDel;
    LinearLayout mIdSrcLayout;
    MyTitleView mIdFolderTitle;
    ImageView mIdDesAdd;
    ImageView mIdDesIcon;
    TextView mIdDesVallue;
    ImageView mIdDesDel;
    LinearLayout mIdDesLayout;
    RelativeLayout mIdFolderLayout;
    TextView mIdEmptyText;
    LinearLayout mIdEmpty;
    MyGridView mIdGridview;
    TextView mBtStart;

    /**
     * An empty or null value means no source is chosen; showBitmap and the start button both test
     * it with TextUtils.isEmpty.
     */
    private String mSrcPath;
    /**
     * The folder is only remembered here. The output file inside it is made when the start button
     * runs.
     */
    private String mDesFolder;

    /**
     * Stays null until a PDF with at least one image has loaded. The start button reaches the
     * image list through it.
     */
    private ImgAdapter mImgAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_get_img);
        // initView runs first because initTitle and the "filePath" handling below use the views it
        // looks up.
        initView();
        initTitle();


        // A caller can preselect the PDF through the "filePath" extra, whose images then fill the
        // grid as after a pick through id_src_add.
        String filePath = getIntent().getStringExtra("filePath");
        if (!TextUtils.isEmpty(filePath)) {
            mSrcPath = filePath;
            mIdSrcVallue.setText(filePath);
            mIdSrcLayout.setVisibility(View.VISIBLE);
            mIdSrcAdd.setVisibility(View.GONE);
            showBitmap();

        }

    }

    private void initTitle() {
        // The title text comes from the shared DataUtil.mToolEnum, not from this class.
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

            }
        });
    }


    private void showBitmap() {
        // With no source, the empty message is shown and nothing is loaded.
        if (TextUtils.isEmpty(mSrcPath)) {
            mIdEmpty.setVisibility(View.VISIBLE);
            mIdEmptyText.setText("请先选择PDF文件");
            return;
        }
        // Reading the PDF's images happens off the UI thread. Only the finished list is handed
        // back through runOnUiThread, because views may be touched only on the main thread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<MatchImgBean> imgList = Tool_PdfSDK.getInstance().getAllImgaData(mSrcPath);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Replacements chosen for the previous PDF don't belong to this one.
                        replaceSet.clear();
                        // A PDF with no images shows the empty message instead of a grid.
                        if (imgList.size() == 0) {
                            mIdEmpty.setVisibility(View.VISIBLE);
                            mIdEmptyText.setText("此PDF没有图片可替换");
                        } else {
                            mIdEmpty.setVisibility(View.GONE);
                            // Each loaded file gets a new adapter.
                            mImgAdapter = new ImgAdapter(imgList);
                            // Setting the new adapter redraws the grid, and every cell starts with
                            // its original image because replaceSet was just cleared.
                            mIdGridview.setAdapter(mImgAdapter);

                        }
                    }
                });
            }
        });

    }


    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdSrcAdd = (ImageView) findViewById(R.id.id_src_add);
        mIdSrcIcon = (ImageView) findViewById(R.id.id_src_icon);
        mIdSrcVallue = (TextView) findViewById(R.id.id_src_vallue);
        mIdSrcDel = (ImageView) findViewById(R.id.id_src_del);
        mIdSrcLayout = (LinearLayout) findViewById(R.id.id_src_layout);
        mIdFolderTitle = (MyTitleView) findViewById(R.id.id_folder_title);
        mIdDesAdd = (ImageView) findViewById(R.id.id_des_add);
        mIdDesIcon = (ImageView) findViewById(R.id.id_des_icon);
        mIdDesVallue = (TextView) findViewById(R.id.id_des_vallue);
        mIdDesDel = (ImageView) findViewById(R.id.id_des_del);
        mIdDesLayout = (LinearLayout) findViewById(R.id.id_des_layout);
        mIdFolderLayout = (RelativeLayout) findViewById(R.id.id_folder_layout);
        mIdEmptyText = (TextView) findViewById(R.id.id_empty_text);
        mIdEmpty = (LinearLayout) findViewById(R.id.id_empty);
        mIdGridview = (MyGridView) findViewById(R.id.id_gridview);

        mBtStart = (TextView) findViewById(R.id.bt_start);

        // All five clickable views share onClick, which tells them apart by view ID.
        mIdSrcAdd.setOnClickListener(ToolPdfGetImgActivity.this);
        mIdSrcDel.setOnClickListener(ToolPdfGetImgActivity.this);
        mIdDesAdd.setOnClickListener(ToolPdfGetImgActivity.this);
        mIdDesDel.setOnClickListener(ToolPdfGetImgActivity.this);
        mBtStart.setOnClickListener(ToolPdfGetImgActivity.this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The file picker is limited to the extensions of the current tool's source type. On
            // success, only the first returned path becomes the source, and the grid is reloaded
            // from it.
            case R.id.id_src_add:
                //选择源文件
                YYPickSDK.getInstance(this).choseFileList(1,false, new YYPickSDK.OnPickListener() {
                    @Override
                    public void result(boolean isSuccess, String msg, List<String> pathList) {
                        if (isSuccess) {
                            mSrcPath = pathList.get(0);
                            mIdSrcVallue.setText(mSrcPath);
                            mIdSrcLayout.setVisibility(View.VISIBLE);
                            mIdSrcAdd.setVisibility(View.GONE);
                            showBitmap();

                        }
                    }
                }, DataUtil.mToolEnum.getSrcFile().getEnds());
                break;
            case R.id.id_src_del:
                // Clearing the source brings the add button back. showBitmap then finds the empty
                // path and shows the "choose a PDF" message.
                mSrcPath = "";
                mIdSrcVallue.setText("");
                mIdSrcLayout.setVisibility(View.GONE);
                mIdSrcAdd.setVisibility(View.VISIBLE);
                showBitmap();
                break;
            case R.id.id_des_add:
                YYPickSDK.getInstance(this).choseFolder(new YYPickSDK.OnFolderListener() {
                    @Override
                    public void result(boolean isSuccess, String msg, String path) {
                        if (isSuccess) {
                            // A chosen folder hides the add button and shows the path with its
                            // delete icon, mirroring the source row.
                            mDesFolder = path;
                            mIdDesVallue.setText(mDesFolder);
                            mIdDesLayout.setVisibility(View.VISIBLE);
                            mIdDesAdd.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case R.id.id_des_del:
                mDesFolder = "";
                mIdDesVallue.setText("");
                mIdDesLayout.setVisibility(View.GONE);
                mIdDesAdd.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_start:
                // The checks run in this order: source, folder, loaded adapter, non-empty list, at
                // least one replacement. The first one that fails shows a warning toast and
                // returns before any dialog or thread starts.
                if (TextUtils.isEmpty(mSrcPath)) {
                    ToastUtil.warning("请先选择要转换的文件");
                    return;
                }
                if (TextUtils.isEmpty(mDesFolder)) {
                    ToastUtil.warning("请先选择要保存到的目录");
                    return;
                }

                if (mImgAdapter == null) {
                    ToastUtil.warning("暂无图片可替换");
                    return;
                }

                final List<MatchImgBean> bitmapList = mImgAdapter.getList();
                if (bitmapList == null) {
                    ToastUtil.warning("暂无图片可替换");
                    return;
                }
                if (bitmapList.size()==0) {
                    ToastUtil.warning("暂无图片可替换");
                    return;
                }

                // replaceSet is the only record of chosen replacements, so an empty map means
                // there is nothing to write.
                if (replaceSet.size() == 0) {
                    ToastUtil.warning("请先选择替换一张图片");
                    return;
                }

                DataUtil.mBitmapList = null;
                DataUtil.mText = "";
                // The dialog is hidden on the UI thread after repalceImg returns, or after making
                // the output file fails.
                ProgressDialog.getInstance().showProDialog(this, false, false, "执行中……", new ProgressDialog.OnCancelListener() {
                    @Override
                    public void result(boolean isCancel) {

                    }
                });
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Everything from making the output file to calling the SDK runs off the
                        // UI thread, and each outcome posts back to hide the progress dialog.
                        try {
                            File srcFile = new File(mSrcPath);
                            // The base name is the text before the first dot of the source file's
                            // name. For example, "report.v2.pdf" gives "report".
                            String fileName = srcFile.getName().split("\\.")[0];
                            // The extension comes from the first entry in the replace-image tool's
                            // destination type, not from the source file.
                            String desFormat = ToolEnum.PDF_Replace_Img.getDesFile().getEnds()[0];
                            File desFile = null;
                            if (!TextUtils.isEmpty(mDesFolder)) {
                                // The output name is the base name, then the tool's save flag,
                                // then a dot and the extension. For example, a flag "_x" with
                                // extension "pdf" would turn "report.v2.pdf" into "report_x.pdf".
                                desFile = new File(mDesFolder, fileName + ToolEnum.PDF_Replace_Img.getSaveFlag() + "." + desFormat);
                                // An existing file of that name is left in place. Otherwise the
                                // parent folders are made first so that createNewFile has a folder
                                // to create the file in.
                                if (!desFile.exists()) {
                                    File mk = new File(desFile.getParent());
                                    mk.mkdirs();

                                    desFile.createNewFile();
                                }
                            }


                            // desFile is set at this point because an empty mDesFolder already
                            // returned in the checks. The SDK receives the source path, the output
                            // path and the map from image ID to cropped bitmap.
                            final FileResultBean fileResultBean = Tool_PdfSDK.getInstance().repalceImg(mSrcPath, desFile.getAbsolutePath(), replaceSet);


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The dialog is hidden before any result is shown, on success
                                    // and on failure alike.
                                    ProgressDialog.getInstance().hide();
                                    // A null result gets a generic failure toast. A result with
                                    // isSuccess false shows the SDK's own message.
                                    if (fileResultBean != null) {
                                        if (fileResultBean.isSuccess) {
                                            ToastUtil.success(fileResultBean.getResultMsg());
                                            // Only a file-type result offers the dialog with the
                                            // saved path and an open button. Any other type ends
                                            // after the success toast.
                                            switch (fileResultBean.getResultEnum()) {
                                                case file:
                                                    LayoutDialogUtil.showSureDialog(ToolPdfGetImgActivity.this, "操作成功", "文件路径如下：\n" + fileResultBean.getValue(), true, true, "返回", "打开文件", new LayoutDialogUtil.OnResultClickListener() {
                                                        @Override
                                                        public void result(boolean openOrClose) {
                                                            // A true value opens the file at the path the result
                                                            // carries.
                                                            if (openOrClose) {
                                                                MyIntent.openFile(ToolPdfGetImgActivity.this, fileResultBean.getValue());
                                                            }
                                                        }
                                                    }, false);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        } else {
                                            ToastUtil.err(fileResultBean.getResultMsg());
                                        }
                                    } else {
                                        ToastUtil.err("操作失败！");
                                    }
                                }
                            });
                        } catch (final IOException e) {
                            e.printStackTrace();
                            // An IOException anywhere in the try block hides the dialog and shows
                            // the exception's message.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ProgressDialog.getInstance().hide();
                                    ToastUtil.err("操作失败：" + e.getMessage());
                                }
                            });
                        }


                    }
                });

                break;
        }
    }

    /**
     * Maps a PDF image's ID to the bitmap that will replace it. It is cleared on each PDF load,
     * filled by the crop callback and emptied per entry by a cell's delete icon. getView reads it
     * to choose what each cell shows, and the start button hands it to the SDK.
     */
    Map<String, Bitmap> replaceSet = new HashMap<>();

    /**
     * The file the last tap on an image wrote. The next tap removes it, so taps don't pile files
     * up.
     */
    private File mTempFile;

    /**
     * One grid cell per MatchImgBean. getItem returns null and getItemId returns 0, so the list is
     * reached only through getList().
     */
    private class ImgAdapter extends BaseAdapter {

        private List<MatchImgBean> mList;

        public ImgAdapter(List<MatchImgBean> mList) {
            this.mList = mList;
        }

        public List<MatchImgBean> getList() {
            return mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call, and convertView is not reused. Each redraw
            // therefore rebuilds every visible cell from the bean data.
            View inflate = View.inflate(ToolPdfGetImgActivity.this, R.layout.item_pdf_png_replace, null);
            final ImageView id_img = (ImageView) inflate.findViewById(R.id.id_img);
            ImageView id_replac = (ImageView) inflate.findViewById(R.id.id_replac);
            ImageView id_del = (ImageView) inflate.findViewById(R.id.id_del);

            final MatchImgBean matchImgBean = mList.get(position);
            byte[] imageArray = matchImgBean.getImageByte();
            // The original bytes are decoded again on each getView. This bitmap backs the cell
            // when no replacement exists and is also used by the tap preview.
            final Bitmap bitmap = BitmapFactory.decodeByteArray(imageArray, 0, imageArray.length);
            // The image ID links this cell to its entry in replaceSet.
            final String imgID = matchImgBean.getImgID();

            //已选好替换图片
            if (replaceSet.containsKey(imgID)) {
                // When a replacement exists, the cell shows it together with the delete icon.
                // Tapping that icon drops the entry and redraws, so the original image returns.
                Bitmap pngBitmap = replaceSet.get(imgID);

                id_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        replaceSet.remove(imgID);
                        notifyDataSetChanged();
                    }
                });

                id_del.setVisibility(View.VISIBLE);
                id_img.setImageBitmap(pngBitmap);
            } else {
                id_del.setVisibility(View.GONE);
                id_img.setImageBitmap(bitmap);
            }

            id_replac.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Replacing goes through a chain of callbacks: storage permission first, then
                    // a single photo pick, then a crop sized to this PDF image. The chain stops
                    // quietly if permission is refused or the pick is cancelled.
                    YYPerUtils.sdMIThree(ToolPdfGetImgActivity.this, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                        @Override
                        public void result(boolean isSuccess, String reason) {
                            if (isSuccess) {

                                YYChoseSDK.getInstance(ToolPdfGetImgActivity.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                    @Override
                                    public void onResult(ArrayList<Photo> photos, boolean isTake) {
                                        // Only the first returned photo is used.
                                        String path = photos.get(0).path;
                                        // The crop target is the PDF image's width and height cast
                                        // to int, which cuts off any fraction. For example, 120.7
                                        // by 80.2 becomes 120 by 80.
                                        YYCutSDK.getInstance(ToolPdfGetImgActivity.this).cutBySize(path, true, (int) matchImgBean.getImgWidth(), (int) matchImgBean.getImgHeight(), new YYCutSDK.OnYYCutListener() {
                                            @Override
                                            public void result(boolean isSuccess, String msg, Bitmap bitmap) {
                                                // A successful crop is stored under the PDF image's
                                                // ID, which overwrites any earlier choice for the
                                                // same image. The grid then redraws to show it.
                                                if (isSuccess) {
                                                    replaceSet.put(imgID, bitmap);
                                                    notifyDataSetChanged();
                                                }
                                            }
                                        });

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });

                            }
                        }
                    });


                }
            });

            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A tap writes the shown bitmap (the replacement if one was chosen, else
                        // the original) as PNG to a new file in the app files folder, in place of
                        // the last tap's file. The big-image viewer opens that file.
                        File image_crop_out_img = new File(BaseApp.getContext().getFilesDir(), TimeUtils.createID() + "temp" + ".png");
                        // The previous preview file is removed before this one replaces it in
                        // mTempFile, so at most one preview file from these taps stays behind.
                        if (mTempFile != null) {
                            mTempFile.delete();
                        }
                        mTempFile = image_crop_out_img;
                        // The name is new on each tap, so this delete only clears a name collision
                        // before createNewFile.
                        if (image_crop_out_img.exists()) {
                            image_crop_out_img.delete();
                        }

                        File mk = new File(image_crop_out_img.getParent());
                        mk.mkdirs();
                        image_crop_out_img.createNewFile();

                        // The preview shows the same bitmap as the cell: the replacement if one is
                        // chosen, otherwise the decoded original.
                        if (replaceSet.containsKey(imgID)) {
                            ToolBaseOfficUtils.saveBitmpToFile(replaceSet.get(imgID), image_crop_out_img);
                        } else {
                            ToolBaseOfficUtils.saveBitmpToFile(bitmap, image_crop_out_img);
                        }

                        // The cell's image view and the PNG file are handed to the SDK's full-size
                        // viewer. Any failure along the way is printed, and no preview opens.
                        YYSDK.getInstance().showBigImg(ToolPdfGetImgActivity.this, id_img, image_crop_out_img, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            return inflate;
        }
    }


    /**
     * Encodes a bitmap as PNG into a byte array. PNG is lossless, so the quality value 100 has no
     * effect on the output.
     */
    private byte[] bitmapToByte(Bitmap bitmap) {
        final ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        return os.toByteArray();
    }

}
