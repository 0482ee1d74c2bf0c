/*
 * Hosts a two-page import screen: page 0 is a fragment fed with the file types passed by the
 * caller, and page 1 is a folder browser. The browser can instead be opened directly from a bundle
 * for a local folder or for a net-disk file. onCreate picks the starting page and records it in
 * the BOOK_WHERE preference. Listeners and fragments move between modes through the shared
 * currentMode field, and the back key reads that field and the preference to decide whether to
 * close, delegate or leave the search overlay. Event-bus callbacks report import results and react
 * to plugin download events by installing, opening the plugin screen or offering a download.
 */
package com.belderix.iydfileimport;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.event.fileimport.ImportEmptyEvent;
import com.belderix.iydcore.event.fileimport.ImportSelectedResultEvent;
import com.belderix.iydcore.event.fileimport.SearchByTypeStartEvent;
import com.belderix.iydcore.event.g.ShelfCancelEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.DownLoadWpsDialog;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.event.PluginOpenEvent;
import com.belderix.iydtools.event.WpsDownloadEvent;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.Md5Utils;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class IydFileImportResultActivity extends IydBaseActivity {
    /**
     * List of import files; none of the methods here reads or fills it.
     */
    private List<ImportFile> importFiles = new ArrayList<ImportFile>();
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    ZNImportFileFragment znFragment;
    MobileFileFragment mobileFragment;
    SearchFragment searchFragment;
    ImageView localImportButton;
    LinearLayout importLayout;
    Button smartSelectButton;
    Button folderButton;
    LinearLayout lineLayout;
    TextView firstTab, secondTab;
    ImageView searchButton;
    FrameLayout container;
    /**
     * Screen mode read by onKeyDown: 0 closes on back, 1 lets the folder browser handle back, and
     * 2 means the search overlay is showing; other classes holding this activity change it.
     */
    int currentMode = 0;
    private RelativeLayout importSelLayout;
    private TextView titleView;
    private ImageView homeButton;
    ViewPager viewPager;
    /**
     * Pager pages in fixed order, index 0 the type-based fragment and index 1 the folder browser;
     * updateFragmentFiles and every setCurrentItem call rely on this order.
     */
    private List<Fragment> list;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Set from the launching bundle; when true, the tabs, search button and import bar are hidden
     * and the title shows the file name.
     */
    private boolean isNetDisk = false;
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_import_result);
        // Pans rather than resizes for the keyboard and keeps it hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initView();
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // A bundle means the caller wants the folder browser (page 1); without one the screen
        // starts on the type-based page 0.
        if (bundle != null) {
            IydLog.i("dxb", "IydFileImportResultActivity");
            applyBundle(bundle);
        } else {
            Prefs.putInt(SPKey.BOOK_WHERE, 0);
            importLayout.setVisibility(View.VISIBLE);
            fragmentManager = getSupportFragmentManager();
            smartSelectButton.setSelected(true);
            folderButton.setSelected(false);
            firstTab.setEnabled(true);
            secondTab.setEnabled(false);
            viewPager.setCurrentItem(0);
            passSearchTypes();
        }
        // Listeners must be bound before the click below, or performClick would find no listener
        // and the search page would not open.
        bindListeners();
        if ("search_by_key".equals(intent.getStringExtra("search_way"))) {
            searchButton.performClick(); // the browse screen's search: the search page runs search_key
        }
    }

    private void applyBundle(Bundle bundle) {
        // A missing key yields false, so a bundle without isNetDisk is treated as a local folder.
        isNetDisk = bundle.getBoolean("isNetDisk");
        fileName = bundle.getString("filename");
        if (isNetDisk) {
            titleView.setText(fileName);
            searchButton.setVisibility(View.GONE);
            lineLayout.setVisibility(View.GONE);
            importLayout.setVisibility(View.GONE);
        } else {
            // Records the folder page as the current place, so leaving search returns to page 1.
            Prefs.putInt(SPKey.BOOK_WHERE, 1);
            importLayout.setVisibility(View.VISIBLE);
            smartSelectButton.setSelected(false);
            folderButton.setSelected(true);
            firstTab.setEnabled(false);
            secondTab.setEnabled(true);
            ArrayList<String> types = new ArrayList<String>();
            types.add("txt");
            types.add("pdf");
            types.add("epub");
            types.add("mobi");
            types.add("umd");
            types.add("doc");
            types.add("docx");
            types.add("xls");
            types.add("xlsx");
            types.add("ppt");
            types.add("pptx");
            types.add("csv");
            // Starts a search over these twelve extensions; the net-disk branch skips it because
            // it browses one named file.
            mEvent.post(new SearchByTypeStartEvent(types));
        }
        fragmentManager = getSupportFragmentManager();
        IydLog.i("ddqq", "我是压缩文件，我走了这里334444");
        // The whole launching bundle becomes the browser's arguments, so the browser sees
        // isNetDisk and filename as well; the arguments must be in place before the pager attaches
        // the fragment.
        mobileFragment.setArguments(bundle);
        viewPager.setCurrentItem(1);
    }

    private void bindListeners() {
        smartSelectButton.setOnClickListener(new LocalTabClickListener(this));
        folderButton.setOnClickListener(new WhereTabClickListener(this));
        searchButton.setOnClickListener(new OpenSearchClickListener(this));
    }

    private void initView() {
        // The loading dialog shown here stays up until a folder listing arrives through
        // updateFragmentFiles or an import event dismisses it.
        localImportButton = (ImageView) findViewById(R.id.book_local_import);
        smartSelectButton = (Button) findViewById(R.id.select_zhineng);
        homeButton = (ImageView) findViewById(R.id.import_home_btn);
        container = (FrameLayout) findViewById(R.id.contanirr);
        folderButton = (Button) findViewById(R.id.import_wenjianjia);
        ImageView closeButton = (ImageView) findViewById(R.id.close_layout);
        searchButton = (ImageView) findViewById(R.id.book_shelf_search);
        searchButton.setVisibility(View.VISIBLE);
        firstTab = (TextView) findViewById(R.id.line1);
        secondTab = (TextView) findViewById(R.id.line2);
        lineLayout = (LinearLayout) findViewById(R.id.line_layout);
        importSelLayout = (RelativeLayout) findViewById(R.id.import_sel);
        titleView = (TextView) findViewById(R.id.file_import_result_title);
        importLayout = (LinearLayout) findViewById(R.id.file_import);
        viewPager = (ViewPager) findViewById(R.id.contanir);
        list = new ArrayList<Fragment>();
        znFragment = new ZNImportFileFragment();
        list.add(znFragment);
        mobileFragment = new MobileFileFragment();
        list.add(mobileFragment);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), list);
        pagerAdapter.setFragments(list);
        viewPager.setAdapter(pagerAdapter);
        // Page changes go to a listener holding this activity, which can update currentMode and
        // the tab state.
        viewPager.setOnPageChangeListener(new ResultPageChangeListener(this));
        this.showLoadingDialog("正在扫描，请稍候。。。", false, true);
        putItemTag(Integer.valueOf(R.id.book_local_import), "book_local_import_more_order");
        putItemTag(Integer.valueOf(R.id.select_zhineng), "select_zhineng");
        putItemTag(Integer.valueOf(R.id.close_layout), "IydFileImportResultActivity_close_layout");
        putItemTag(Integer.valueOf(R.id.book_shelf_search), "book_shelf_search");
        homeButton.setOnClickListener(new BackClickListener(this));
        localImportButton.setOnClickListener(new OrderClickListener(this));
        closeButton.setOnClickListener(new ConfirmClickListener(this));
    }

    private void passSearchTypes() {
        Intent intent = getIntent();
        Bundle args = new Bundle();
        // Copies the caller's search_type list to page 0; if the extra is absent, the stored list
        // is null.
        args.putStringArrayList("search_type", intent.getStringArrayListExtra("search_type"));
        znFragment.setArguments(args);
    }

    /**
     * Dismisses the scan dialog and shows a toast that depends on the failure count: with no
     * failures only the success count is shown, otherwise both counts. ShelfCancelEvent is then
     * posted.
     */
    public void onEventMainThread(ImportSelectedResultEvent event) {
        this.dismissLoadingDialog();
        if (event.failCount == 0) {
            ToastUtil.showShortToast(mApp, getString(R.string.str_importbooks_all_import) + " " + event.successCount+
                    getString(R.string.str_importbooks_all_import2));
        } else {
            ToastUtil.showShortToast(mApp, event.failCount + " "+ getString(R.string.str_importbooks_all_import3) +" " + event.successCount+
                    getString(R.string.str_importbooks_all_import2));
        }
        mEvent.post(new ShelfCancelEvent());
    }

    /**
     * Called when the scan finds nothing to import: the dialog is closed and a not-found message
     * shown.
     */
    public void onEventMainThread(ImportEmptyEvent event) {
        this.dismissLoadingDialog();
        ToastUtil.showShortToast(mApp, getString(R.string.str_importbooks_notfind_book));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted again on destroy, so listeners hear a ShelfCancelEvent even when no import
        // finished.
        mEvent.post(new ShelfCancelEvent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starting at true means a back press in a mode other than 0, 1 or 2 is consumed with no
        // action.
        boolean result = true;
        // Filter or sort value handed back to the restored page; 2 is used when none is stored.
        int bookType = Prefs.getInt(SPKey.LOCAL_BOOK, 2);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Relies on fragmentManager being set in onCreate on both paths; only the mode 2
            // branch commits this transaction.
            fragmentTransaction = fragmentManager.beginTransaction();
            if (currentMode == 1) {
                // Before the browser is attached, back closes the screen; once it is attached, the
                // browser handles back itself.
                if (mobileFragment.isAdded()) {
                    mobileFragment.handleBackPress();
                } else {
                    finish();
                }
            } else if (currentMode == 0) {
                finish();
            } else if (currentMode == 2) {
                lineLayout.setVisibility(View.VISIBLE);
                importLayout.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                // The page to restore after search: 0 goes to page 0 with currentMode 0, and 1
                // goes to page 1 with currentMode 1. Any other value leaves currentMode at 2 with
                // the views shown again.
                int where = Prefs.getInt(SPKey.BOOK_WHERE, 0);
                fragmentTransaction.remove(searchFragment);
                container.setVisibility(View.GONE);
                // Dropping the reference lets a later search create a fresh fragment; the removal
                // itself takes effect at the commit below.
                searchFragment = null;
                if (where == 0) {
                    currentMode = 0;
                    znFragment.filterByType(bookType);
                    viewPager.setCurrentItem(0);
                } else if (where == 1) {
                    currentMode = 1;
                    mobileFragment.sortFileList(bookType);
                    viewPager.setCurrentItem(1);
                }
                fragmentTransaction.commit();
                this.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Called with a pager index and the set of book paths. Index 1 ends the scan dialog and
     * refreshes the browser's paths and its import-all button. Any other index is cast to the page
     * 0 type, so only 0 and 1 are valid.
     */
    public void updateFragmentFiles(int position, Set<String> bookPathSet) {
        if (position == 1) {
            this.dismissLoadingDialog();
            ((MobileFileFragment) list.get(position)).updateBookPathSet(bookPathSet);
            ((MobileFileFragment) list.get(position)).updateImportAllButton();
        } else {
            ((ZNImportFileFragment) list.get(position)).restoreSelection(bookPathSet);
        }
    }

    public void onEventMainThread(WpsDownloadEvent event) {
        // Reacts only to successful events raised by this activity class, so other screens'
        // download events are ignored.
        if (!event.isFailed() && getThisClass().equals(event.mClsFrom)) {
            IydLog.i("Caojx", "event.mClsFrom22=" + event.mClsFrom);
            // The plugin package is kept in the download directory under the MD5 of its source
            // link plus .apk; the code below checks the same name with a .iydCache suffix.
            String pluginLocalPath = StoragePaths.getDownloadDir() + Md5Utils.md5String("http://hoplink.ksosoft.com/tt32w3") + ".apk";
            if (new File(pluginLocalPath).exists()) {
                Intent getIntent ;
                // From Android 7.0 a file Uri can no longer be shared with another app, so a
                // content Uri from this channel's FileProvider authority is used instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    getIntent = new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(mApp, ChannelInfo.getChannelSource() + ".amuse.provider", new File(pluginLocalPath)));
                    // Android 7.0 及以上通过 FileProvider 授予读取安装包的权限
                    getIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    // Before 7.0 a plain file Uri with the package-archive MIME type starts the
                    // installer; NEW_TASK lets it run outside this task.
                    getIntent = new Intent(Intent.ACTION_VIEW);
                    getIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getIntent.setDataAndType(Uri.fromFile(new File(pluginLocalPath)), "application/vnd.android.package-archive");
                }
                startActivity(getIntent);
            } else if (mApp.getSettingsManager().isRequesting("DownLoadWpsPlugin_id")) {
                IydLog.i("PluginCentric", "IydFileImportResultActivity:WPS插件下载中");
                mEvent.post(new PluginOpenEvent(getThisClass()));
            } else {
                // A cache file without the final package means a paused download, which is also
                // resumed from the plugin screen.
                String pluginLocalPathCache = StoragePaths.getDownloadDir() + Md5Utils.md5String("http://hoplink.ksosoft.com/tt32w3") + ".apk" + ".iydCache";
                if (new File(pluginLocalPathCache).exists()) {
                    IydLog.i("PluginCentric", "IydFileImportResultActivity:WPS插件暂停中，点击打开插件中心");
                    mEvent.post(new PluginOpenEvent(getThisClass()));
                } else {
                    // Neither a package nor a partial download exists, so the user is offered a
                    // fresh download.
                    new DownLoadWpsDialog(this).show();
                }
            }
        }
    }
}
