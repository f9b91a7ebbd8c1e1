/*
 * Lets the user build an ordered list of images in a three-column grid, pick an output folder, and
 * turn the images into one output file. The static mStringList holds the image paths, and the
 * adapter treats its last entry as the add tile. The setup code puts an empty string there, picks
 * go in at index 0, and deletes only touch the image tiles. onCreate seeds the list from the
 * "filePath" extra and onResume builds a new adapter over it. Drags reorder the list through
 * sortData. The start button drops the empty entries, creates a time-named file in the chosen
 * folder and passes both to convertImages. getTool, convertImages and showResult are the points a
 * subclass overrides to reuse this screen for another output format.
 */
package com.cyvidor.xycfilecompany.FileTool;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyTitleView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.cyvidor.xycfilecompany.AD.BaseActivity;
import com.cyvidor.xycfilecompany.BaseApp.OnBasicListener;
import com.cyvidor.xycfilecompany.FileTool.FileEnum.ToolEnum;
import com.cyvidor.xycfilecompany.FileTool.FileSDK.ToolPDFUtils;
import com.cyvidor.xycfilecompany.R;
import com.cyvidor.xycfilecompany.Util.LayoutDialogUtil;
import com.cyvidor.xycfilecompany.Util.MyIntent;
import com.cyvidor.xycfilecompany.Util.ProgressDialog;
import com.cyvidor.xycfilecompany.Util.TimeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ToolPng2PdfActivity extends BaseActivity implements View.OnClickListener {

    TitleBarView mIdTitleBar;
    SwipeMenuRecyclerView mIdSwipRecycleview;
    /**
     * Static, so the paths outlive this activity and are shared by every instance and subclass;
     * onCreate clears it only when a non-empty "filePath" extra arrives, otherwise the last
     * visit's list is shown again.
     */
    private static List<String> mStringList = new ArrayList<>();


    MyTitleView mIdFolderTitle;
    ImageView mIdDesAdd;
    ImageView mIdDesIcon;
    TextView mIdDesVallue;
    ImageView mIdDesDel;
    LinearLayout mIdDesLayout;
    RelativeLayout mIdFolderLayout;

    TextView mBtStart;


    /**
     * Null or "" means no folder is chosen, and the start button then refuses to run; it is set by
     * the folder picker and reset to "" by the delete button.
     */
    private String mDesFolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_png_2_pdf);
        initView();
        init();
        String filePath = this.getIntent().getStringExtra("filePath");

        // The incoming file comes first, then the "" placeholder that becomes the add tile. The
        // list is static, so entries from an earlier visit are dropped first.
        if (!TextUtils.isEmpty(filePath)) {
            mStringList.clear();
            mStringList.add(filePath);
            mStringList.add("");
        }

        Log.d("PngToPdfActivity00111", new Gson().toJson(mStringList));
        // Only the layout manager, spacing and drag listeners are set here; the adapter is
        // attached in onResume, which runs after onCreate.
        initRecycle();
    }

    private void init() {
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

    @Override
    public void onResume() {
        super.onResume();
        // Opening without an extra and with an empty list still leaves one entry, so the grid
        // shows the add tile.
        if (mStringList.size() == 0) {
            mStringList.add("");
        }
        Log.d("PngToPdfActivity002222", new Gson().toJson(mStringList));
        // A new adapter is built on every resume, so the grid is rebuilt from whatever the static
        // list holds at that moment.
        showListView();
    }

    private CommonAdapter<String> mCommonAdapter;

    private void showListView() {
        // The adapter wraps mStringList itself rather than a copy, so every change to the list
        // shows up once a notify call follows it.
        mCommonAdapter = new CommonAdapter<String>(ToolPng2PdfActivity.this, R.layout.item_png_to_pdf, mStringList) {
            @Override
            protected void convert(final ViewHolder holder, final String imgPath, final int position) {
                RelativeLayout mIdTopLayout = (RelativeLayout) holder.getView(R.id.id_top_layout);
                ImageView mIdAdd = (ImageView) holder.getView(R.id.id_add);
                final RoundedImageView mIdImg = (RoundedImageView) holder.getView(R.id.id_img);
                ImageView mImgSort = (ImageView) holder.getView(R.id.img_sort);


                // The tile type depends only on the position and not on the string; for ["a.png",
                // ""], position 0 is an image and position 1 is the add tile.
                if (position == mStringList.size() - 1) {

                    mIdTopLayout.setVisibility(View.GONE);
                    mIdAdd.setVisibility(View.VISIBLE);

                    mIdAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Storage permission is requested on every tap of the add tile, and
                            // the picker opens only when it is granted.
                            YYPerUtils.sdMIThree(ToolPng2PdfActivity.this, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                                @Override
                                public void result(boolean isGranted, String msg) {
                                    if (isGranted) {
                                        YYChoseSDK.getInstance(ToolPng2PdfActivity.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                            @Override
                                            public void onResult(ArrayList<Photo> photoList, boolean isOriginal) {
                                                // Inserting at index 0 keeps the placeholder last
                                                // and puts the newest pick first; picking "b.png"
                                                // into ["a.png", ""] gives ["b.png", "a.png", ""].
                                                mStringList.add(0, photoList.get(0).path);
                                                mCommonAdapter.notifyDataSetChanged();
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

                } else {
                    mIdTopLayout.setVisibility(View.VISIBLE);
                    mIdAdd.setVisibility(View.GONE);


                    // Glide loads the path in the background and sets the image when it is ready.
                    Glide.with(ToolPng2PdfActivity.this)
                            .load(imgPath)
                            .into(mIdImg);

                    mIdImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YYSDK.getInstance().showBigImg(ToolPng2PdfActivity.this, mIdImg, imgPath, false);
                        }
                    });

                    holder.setOnClickListener(R.id.img_del, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The bound position is stale after a drag, so use the current one
                            int currentPosition = holder.getAdapterPosition();
                            if (currentPosition >= 0 && currentPosition < mStringList.size()) {
                                mStringList.remove(currentPosition);
                            }
                            // A full refresh is needed because every later position shifts, and
                            // the add-tile check compares each position with the new size.
                            notifyDataSetChanged();
                        }
                    });


                    // Touching the sort handle starts a drag at once, without a long press;
                    // returning false leaves the event for other handlers.
                    mImgSort.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                mIdSwipRecycleview.startDrag(holder);
                            }
                            return false;
                        }
                    });


                }


            }
        };
        mIdSwipRecycleview.setAdapter(mCommonAdapter);
    }


    public void initRecycle() {
        // The grid has three columns; together with the 20-pixel decoration below, neighbouring
        // tiles end up 40 pixels apart.
        mIdSwipRecycleview.setLayoutManager(new GridLayoutManager(this, 3));
        MyItemDecoration mItemDecoration = new MyItemDecoration(20);

        mIdSwipRecycleview.addItemDecoration(mItemDecoration);

        // 侧滑菜单
        mIdSwipRecycleview.setItemViewSwipeEnabled(false); // 滑动删除。

        // 拖拽
        mIdSwipRecycleview.setLongPressDragEnabled(true);


        OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Positions are read from the holders when the callback runs, so they reflect any
                // earlier moves in the same drag.
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                // The add tile stays last: a drag from it or onto it moves nothing.
                if (fromPosition == mStringList.size() - 1 || toPosition == mStringList.size() - 1) {
                    return false;
                }

                // The entry moves to the target's place and the ones in between shift, as the
                // grid shows it.
                sortData(fromPosition, toPosition);

                // Returning true reports the move as accepted, so the dragged view keeps following
                // the finger to its new place.
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                int position = srcHolder.getAdapterPosition();
            }
        };

        // 监听拖拽，更新UI。
        mIdSwipRecycleview.setLongPressDragEnabled(true); // 拖拽排序。
        mIdSwipRecycleview.setOnItemMoveListener(mItemMoveListener); // 监听拖拽，更新UI。

        // 监听拖拽，更改条目的状态。
        mIdSwipRecycleview.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // When a drag ends, the full opacity and normal background come back; while
                // dragging, the tile is drawn at half opacity on a red background.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setAlpha(1);
                    viewHolder.itemView.findViewById(R.id.id_main_layout).setBackgroundResource(R.drawable.his_bottom);
                } else if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder.itemView.setAlpha(0.5f);
                    viewHolder.itemView.findViewById(R.id.id_main_layout).setBackgroundResource(R.drawable.his_bottom_red);
                }

            }
        });
    }


    /**
     * Called from onItemMove each time the dragged tile crosses another one, so the two positions
     * are usually neighbours.
     */
    public void sortData(int fromPosition, int toPosition) {
        try {
            // Any exception here, such as a -1 position, is only printed, so the list and the grid
            // stay as they were.
            // The entry moves to toPosition and the ones in between shift one place toward
            // fromPosition, as notifyItemMoved shows it.
            if (fromPosition < toPosition) {
                // For [a, b, c, d, ""] with from 0 and to 2, the sublist [a, b, c] rotates left to
                // [b, c, a]; the sublist writes through, giving [b, c, a, d, ""].
                Collections.rotate(mStringList.subList(fromPosition, toPosition + 1), -1);
            } else {
                // For from 2 and to 0 on [a, b, c, d, ""], the sublist [a, b, c] rotates right to
                // [c, a, b], so c lands at index 0.
                Collections.rotate(mStringList.subList(toPosition, fromPosition + 1), 1);
            }
            // Only the move is animated and the items are not rebound, so positions captured in
            // convert go stale, which is why delete reads getAdapterPosition.
            mCommonAdapter.notifyItemMoved(fromPosition, toPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds the layout's views and sends clicks from the folder add, folder delete and start
     * buttons to onClick.
     */
    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdSwipRecycleview = (SwipeMenuRecyclerView) findViewById(R.id.id_swip_recycleview);

        mIdFolderTitle = (MyTitleView) findViewById(R.id.id_folder_title);

        mIdDesAdd = (ImageView) findViewById(R.id.id_des_add);
        mIdDesIcon = (ImageView) findViewById(R.id.id_des_icon);
        mIdDesVallue = (TextView) findViewById(R.id.id_des_vallue);
        mIdDesDel = (ImageView) findViewById(R.id.id_des_del);

        mIdDesLayout = (LinearLayout) findViewById(R.id.id_des_layout);
        mIdFolderLayout = (RelativeLayout) findViewById(R.id.id_folder_layout);
        mBtStart = (TextView) findViewById(R.id.bt_start);

        mIdDesAdd.setOnClickListener(this);
        mIdDesDel.setOnClickListener(this);
        mBtStart.setOnClickListener(this);
    }

    /**
     * Puts the same pixel gap on all four sides of each tile; with 20, each grid edge gets 20 and
     * two neighbouring tiles get 40 between them.
     */
    public class MyItemDecoration extends RecyclerView.ItemDecoration {
        int space;

        public MyItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }


    /**
     * The tool this screen runs; ToolPng2GifActivity runs PNG_Gif on the same screen.
     */
    protected ToolEnum getTool() {
        return ToolEnum.PNG_PDF;
    }

    /**
     * Turns the images, in the shown order, into desFile; the listener may be called off the UI
     * thread.
     */
    protected void convertImages(File desFile, List<String> pathList, OnBasicListener onBasicListener) {
        ToolPDFUtils.getInstance().imagesToPdf(desFile, pathList, onBasicListener);
    }

    /**
     * Shows the made file's path, with a button that opens it.
     */
    protected void showResult(final String filePath) {
        // The success message from the conversion is shown as the file path; only the confirming
        // button opens it through MyIntent.openFile.
        LayoutDialogUtil.showSureDialog(ToolPng2PdfActivity.this, "操作成功", "文件路径如下：\n" + filePath, true, true, "返回", "打开文件", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isSure) {
                if (isSure) {
                    MyIntent.openFile(ToolPng2PdfActivity.this, filePath);
                }
            }
        }, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_start:

                // Without a folder there is nowhere to put the output file, so only a warning is
                // shown and no progress dialog appears.
                if (TextUtils.isEmpty(mDesFolder)) {
                    ToastUtil.warning("请先选择要保存到的目录");
                    return;
                }


                // The dialog is shown before any work starts; it is hidden either in the result
                // callback or in the catch below.
                ProgressDialog.getInstance().showProDialog(this, false, false, "执行中……", new ProgressDialog.OnCancelListener() {
                    @Override
                    public void result(boolean isCancel) {

                    }
                });

                try {

                    File mDesFile = null;
                    if (!TextUtils.isEmpty(mDesFolder)) {
                        // The name is the current time, then the tool's save flag, then the
                        // extension of the tool's output (".pdf", or ".gif" for the GIF tool).
                        // The folder check above means this branch always runs.
                        mDesFile = new File(mDesFolder, TimeUtils.getCurrentTime() + getTool().getSaveFlag() + "." + getTool().getDesFile().getEnds()[0]);
                        // The parent folders and an empty file are created only when the name is
                        // new; an existing file with the same name is passed on as it is.
                        if (!mDesFile.exists()) {
                            File dirs = new File(mDesFile.getParent());
                            dirs.mkdirs();
                            mDesFile.createNewFile();
                        }
                    }

                    // Empty strings are left out, which drops the add-tile placeholder and keeps
                    // the images in their grid order.
                    List<String> tempList = new ArrayList<>();
                    for (String path :
                            ToolPng2PdfActivity.mStringList) {
                        if (!TextUtils.isEmpty(path)) {
                            tempList.add(path);
                        }
                    }
                    Log.d("ToolPng2PdfActivity00", new Gson().toJson(tempList));
                    // The call goes through the overridable convertImages, so a subclass changes
                    // the output format without touching this flow.
                    convertImages(mDesFile, tempList, new OnBasicListener() {
                        @Override
                        public void result(boolean isSuccess, String msg) {
                            // The dialog and toast calls run on the UI thread. That is also where
                            // the progress dialog is hidden, on both outcomes.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ProgressDialog.getInstance().hide();
                                    if (isSuccess) {
                                        showResult(msg);
                                    } else {
                                        ToastUtil.err(msg);
                                    }
                                }
                            });
                        }
                    });

                } catch (Exception e) {
                    // Errors from creating the file or starting the conversion close the progress
                    // dialog and are shown.
                    e.printStackTrace();
                    ProgressDialog.getInstance().hide();
                    ToastUtil.err("操作失败：" + e.getMessage());
                }


                break;
            case R.id.id_des_add:

                // A picked folder is shown and swaps the add button for the folder row; a failed
                // or cancelled pick leaves the current choice as it is.
                YYPickSDK.getInstance(this).choseFolder(new YYPickSDK.OnFolderListener() {
                    @Override
                    public void result(boolean isSuccess, String msg, String path) {
                        if (isSuccess) {
                            mDesFolder = path;
                            mIdDesVallue.setText(mDesFolder);
                            mIdDesLayout.setVisibility(View.VISIBLE);
                            mIdDesAdd.setVisibility(View.GONE);

                        }
                    }
                });

                break;
            case R.id.id_des_del:
                // Clearing the folder makes the next start tap show the warning again until a new
                // folder is picked.
                mDesFolder = "";
                mIdDesVallue.setText("");
                mIdDesLayout.setVisibility(View.GONE);
                mIdDesAdd.setVisibility(View.VISIBLE);

                break;

        }
    }
}
