/*
 * Hosts a two-stage image picker: a thumbnail grid of device images, then a crop editor for the
 * chosen image, and finally returns the cropped file's path to the caller. Startup extras choose
 * the first stage. A media-store observer feeds a main-thread handler that reloads the grid,
 * LoadAlbumTask fills imagePaths, which the grid adapter shares, and a grid click calls
 * showEditor. The bottom button then runs CropSaveTask, which writes through the editor and
 * finishes with the path, while the close button and back key end the screen without a result.
 */
package com.belderix.iydcore.image.mgrcrop.album;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belderix.iydcore.image.mgrcrop.CropTempPath;
import com.belderix.iydcore.image.mgrcrop.editor.CropEditor;
import com.belderix.iydcore.image.mgrcrop.util.ImageLoader;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.ArrayList;

public class CropAlbumActivity extends IydBaseActivity {

    private LinearLayout bottomLayout;// 底部Layout
    private GridView albumGrid; //专辑gridview
    private ContentObserver mediaObserver;
    private TextView titleView;// 标题
    private View menuLine;// 线

    LinearLayout albumLayout;
    LinearLayout autoLayout;
    ImageButton closeButton;// 取消按钮
    Button autoButton;// 按钮
    FrameLayout editLayout; // 裁剪内容layout
    ProgressBar progressBar;// 进度条

    ThumbnailAdapter thumbnailAdapter;
    /**
     * Shared with thumbnailAdapter as the same list object, so LoadAlbumTask and showEditor change
     * the grid's data by mutating this list in place rather than replacing it.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();

    CropEditor editor = null;

    /** 画框【String】输出路径 **/
    String outputPath = "";

    /** 画框【String】 是否需要马上进入画框状态？ true：需要马上进入 **/
    String cropFlag = null;

    /** 画框【String】 截取哪一路径图片 **/
    String sourceFrom = "";

    /** 画框【Const】初始化模式 **/
    final int modeInit = 0;
    /** 画框【Const】初始化模式 ，专辑 **/
    final int modeAlbum = 1;
    /** 画框模式 **/
    final int modeEdit = 2;

    /**
     * Read by BottomButtonListener; showEditor sets it to modeEdit and showAlbum sets it to 0.
     */
    int currentMode = 0;

    /**
     * Same value that MediaChangeObserver sends and CropAlbumHandler matches as a literal.
     */
    private final int MSG_MEDIA_CHANGED = 22;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // One handler on the main looper serves both as the observer's callback handler and as the
        // message target, so both onChange and the album reload run on the UI thread.
        CropAlbumHandler mediaHandler = new CropAlbumHandler(CropAlbumActivity.this, Looper.getMainLooper());
        mediaObserver = new MediaChangeObserver(CropAlbumActivity.this,
                mediaHandler, mediaHandler);
        // Passing true for notifyForDescendants makes a change to any single image URI under the
        // external images collection trigger the observer too.
        getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true,
                mediaObserver); // 注册图片更新Observer

        // Extras are read before super.onCreate. Any key that is absent leaves its field null, and
        // getOutputPath and the cropFlag checks treat null like an absent value.
        final Bundle extras = this.getIntent().getExtras();
        if (extras != null) {// 画框【Input】允许传递的参数
            outputPath = extras.getString("output"); // 允许传递的参数
            // （画框输出路径）
            cropFlag = extras.getString("crop"); // 允许传递的参数
            // （true/false【专辑中的图片/缓存图片等】）
            sourceFrom = extras.getString("from"); // 允许传递的参数
            // （source文件路径）
        }

        super.onCreate(savedInstanceState);

        setContentView(com.belderix.iydcore.IydResources.LayoutIds.crop_album);

        titleView = (TextView) this.findViewById(com.belderix.iydcore.IydResources.ViewIds.title);
        bottomLayout = (LinearLayout) findViewById(com.belderix.iydcore.IydResources.ViewIds.LinearLayout02);
        progressBar = (ProgressBar) this
                .findViewById(com.belderix.iydcore.IydResources.ViewIds.progressbar);
        progressBar.setVisibility(View.GONE);
        albumGrid = (GridView) this
                .findViewById(com.belderix.iydcore.IydResources.ViewIds.myGrid);
        autoLayout = (LinearLayout) this
                .findViewById(com.belderix.iydcore.IydResources.ViewIds.layout_auto);
        autoButton = (Button) this
                .findViewById(com.belderix.iydcore.IydResources.ViewIds.btn_auto);
        closeButton = (ImageButton) this
                .findViewById(com.belderix.iydcore.IydResources.ViewIds.btn_close);
        albumLayout = (LinearLayout) this
                .findViewById(com.belderix.iydcore.IydResources.ViewIds.layout_album);
        editLayout = (FrameLayout) this
                .findViewById(com.belderix.iydcore.IydResources.ViewIds.image_edit);
        menuLine = this.findViewById(com.belderix.iydcore.IydResources.ViewIds.menu_line);

        closeButton.setImageDrawable(getResources().getDrawable(
                com.belderix.iydcore.IydResources.DrawableIds.bottom_close_up));
        closeButton
                .setBackgroundResource(com.belderix.iydcore.IydResources.DrawableIds.tab_button);
        autoButton
                .setBackgroundResource(com.belderix.iydcore.IydResources.DrawableIds.tab_button);
        titleView.setBackgroundResource(com.belderix.iydcore.IydResources.DrawableIds.title_layout_bg);
        bottomLayout.setBackgroundResource(com.belderix.iydcore.IydResources.DrawableIds.bottom_bg);// UI样式设置
        menuLine.setBackgroundResource(com.belderix.iydcore.IydResources.DrawableIds.menu_line);

        // The editor is created once here and reused by showEditor and CropSaveTask. The adapter
        // is given imagePaths itself, not a copy.
        editor = new CropEditor(this);
        thumbnailAdapter = new SelectableThumbnailAdapter(this, this, imagePaths);
        albumGrid.setAdapter(thumbnailAdapter);

        // 设置按钮监听
        autoButton.setOnClickListener(new BottomButtonListener(this));
        closeButton.setOnClickListener(new CancelClickListener(this));

        // Only the exact string "true" skips the grid. Posting the editor start to the main looper
        // defers it until after onCreate returns, so it runs on the fully built layout. Every
        // other value, including null, starts the album load.
        if (cropFlag != null && cropFlag.equals("true")) { // 直接画框
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new DelayedShowRunnable(this), 10);
        } else { // 进入专辑模式
            showAlbum();
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the content resolver from delivering changes to this activity
        // after it is destroyed.
        getContentResolver().unregisterContentObserver(mediaObserver);
        super.onDestroy();
    }

    /**
     * Runs the save off the UI thread; CropSaveTask reads outputPath and the editor, then finishes
     * the activity.
     */
    final void saveCrop() {
        new CropSaveTask(this).execute();
    }

    /**
     * Example: if the activity was started without an "output" extra, or with "", the crop is
     * written to a path from CropTempPath.buildTempPath; otherwise the caller's path is used as
     * is.
     */
    final String getOutputPath() {
        final String path;
        if (outputPath != null && outputPath.length() > 0) { // 允许传递的参数（画框输出路径）
            path = outputPath;
        } else { // 否则保存到temp文件夹中
            path = CropTempPath.buildTempPath();
        }
        return path;
    }

    /**
     * Shows the grid, hides the bottom button bar, then rescans images in the background. It is
     * called at startup, on media changes and from the bottom button.
     */
    final void showAlbum() {
        currentMode = 0;
        albumLayout.setVisibility(View.VISIBLE);
        autoLayout.setVisibility(View.GONE);
        new LoadAlbumTask(this).execute();
    }

    /**
     * Switches to the editor for path. It stops pending thumbnail loads and empties the shared
     * list before handing the path and the original extras to the editor.
     */
    final void showEditor(final String path) {
        currentMode = modeEdit;
        albumLayout.setVisibility(View.GONE);
        editLayout.setVisibility(View.VISIBLE);
        autoLayout.setVisibility(View.VISIBLE);
        ImageLoader.getInstance(CropAlbumActivity.this).stop();
        imagePaths.clear();
        editor.open(editLayout, path, this.getIntent().getExtras());
    }

    @Override
    public void onBackPressed() {
        // Finishing without setResult leaves the default RESULT_CANCELED for the caller.
        this.finish();
    }

    @Override
    public void finish() {
        // Thumbnail loading is stopped on every finish path, including save, cancel and back.
        super.finish();
        ImageLoader.getInstance(this).stop();
    }
}
