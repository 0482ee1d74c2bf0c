/*
 * A fragment that lets the user browse phone storage and an optional SD card, listing folders and
 * files with book, office or archive extensions, and mark files for import. Navigation goes
 * through browseDirectory (filtered) or browseDirectoryRecursive (unfiltered), which refill the
 * shared fileList and then call refreshFileList to sort it, hand it to the adapter, re-apply the
 * checked paths in bookPathSet, save the current path in Prefs and refresh the buttons. When
 * arguments are present, onCreateView posts an UnRarEvent, and onEventBackgroundThread runs a 7z
 * extraction command and posts an OpenPathRunnable to the main looper to show the output folder.
 * Back navigation uses currentPath, the storage-root label and the history flags to choose between
 * going up a level, showing the storage roots or finishing the activity.
 */
package com.belderix.iydfileimport;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hu.p7zip.ZipUtils;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;
import com.belderix.iydtools.utils.SystemFileOpener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MobileFileFragment extends IydBaseFragment {
    private ListView mListView;

    private TextView pathTextView;
    /**
     * Holds either a real filesystem path or the str_importbooks_storage label while the roots
     * screen is shown; handleBackPress and refreshFileList compare it against both.
     */
    private String currentPath;// 当前路径
    private List<ImportFile> fileList = new ArrayList<>();
    View view;
    private TextView backButton;// 返回上一层菜单
    ImportActivityFileAdapter fileAdapter;
    private Button selectButton;// 选择数目
    private Button importAllButton;// 全局按钮,动态切换文本
    private TextView selectCountView;// 计数
    private RelativeLayout importSelLayout;
    private String sdCardPath;// sd卡路径
    private String phoneStoragePath;// 手机内存路径
    /**
     * Bound to the main looper so that work started in the extraction handler can reach the views.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Reset to false at the start of each listing; when true, the scan loops return before
     * refreshFileList runs.
     */
    private boolean stopScan = false;
    String lastPath;
    String historyPath;
    String previousPath;// 上一步路径
    String restorePath;
    String savedPath;
    /**
     * Exit code of the last 7z command; only 0 is treated as success.
     */
    private int unzipResult;
    /**
     * When true, refreshFileList dismisses the loading dialog as its last step.
     */
    boolean dismissDialogPending = false;
    boolean restoreFromHistory = false;// 是否从历史路径恢复
    /**
     * Copied into restoreFromHistory after a successful extraction; onCreateView sets it to false
     * before posting the extraction event.
     */
    boolean keepHistory = false;
    /**
     * Shared with the adapter: refreshFileList re-applies these paths as checked, and
     * updateSelectionCount leaves out selected entries already in it.
     */
    Set<String> bookPathSet = new HashSet<>();// 存储选中的路径
    boolean isNetDisk = false;
    Set<String> netBookSet;
    Bundle bundle;

    /**
     * Matched by isNotBookFile as lowercase name suffixes without a dot, so "Novel.TXT" is
     * accepted because its lowercase form ends with "txt".
     */
    private String[] supportedExtensions = {"txt", "epub", "pdf", "umd", // 基本格式
            "zip", "rar", "7z", "gzip",// 压缩包
            "doc", "docx", "xls", "xlsx", "ppt", "pptx", "csv", // 其他文件
            "mobi"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once; on later calls it is detached from its old parent before
        // being returned, because a view can have only one parent.
        if (view == null) {
            view = inflater.inflate(R.layout.znimportfile, container, false);
        } else {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // getArguments and getString need an attached fragment, so all setup is skipped otherwise.
        if (isAdded()) {
            bundle = getArguments();
            // Arguments mean the fragment was opened to extract an archive. isNetDisk is read here
            // before initView runs, because initView chooses between net-disk mode and normal
            // browsing based on it.
            if (bundle != null) {
                IydLog.i("dxb", "bundle");
                IydLog.i("ddqq", "我是压缩文件，我走了这里5555");
                String inPath = bundle.getString("inpath");
                String outPath = bundle.getString("outpath");
                isNetDisk = bundle.getBoolean("isNetDisk");
                keepHistory = false;
                activity.showLoadingDialog(getString(R.string.str_zip), false);
                mEvent.post(new UnRarEvent(inPath, outPath));
            }
            // Must run before the update calls below, which use fileAdapter and the buttons that
            // initView sets up.
            initView();
            updateSelectionCount();
            updateSelectAllText();
            updateImportAllButton();
        }
        return view;
    }

    private void initView() {
        importSelLayout = view.findViewById(R.id.import_sel);
        selectButton = view.findViewById(R.id.import_select);
        mListView = view.findViewById(R.id.file_import_listview);
        selectCountView = view.findViewById(R.id.textNum);
        importAllButton = view.findViewById(R.id.import_all_btn);
        backButton = view.findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        pathTextView = view.findViewById(R.id.scan);
        importAllButton.setOnClickListener(new ImportAllClickListener(this));
        selectButton.setOnClickListener(new ImportClickListener(this));
        // sdCardPath is left as an empty string rather than null when no external SD path is
        // found; later checks compare it with "".
        sdCardPath = TextUtils.isEmpty(StoragePaths.getExternalSdPath(app)) ? "" : StoragePaths.getExternalSdPath(app);
        // 设置path为初始路径
        phoneStoragePath = Environment.getExternalStorageDirectory().getPath();
        IydLog.i("xxxx", "sdCardPath==" + sdCardPath + "initPath==" + phoneStoragePath);
        // A standard, non-custom channel uses FileClickHandler as its adapter; a custom channel
        // uses ImportActivityFileAdapter and handles row clicks through FileItemClickListener.
        if (ChannelUtils.isStandardChannel(activity) && !ChannelUtils.isCustomChannel(activity)) {
            // 默认adapter
            fileAdapter = new FileClickHandler(this, fileList, getActivity(), bookPathSet);
            mListView.setAdapter(fileAdapter);
        } else if (ChannelUtils.isCustomChannel(activity)) {
            fileAdapter = new ImportActivityFileAdapter(fileList, getActivity(), bookPathSet);
            mListView.setOnItemClickListener(new FileItemClickListener(this));
            mListView.setAdapter(fileAdapter);
        }
        // 初始化路径
        String path = Prefs.getString(SPKey.BOOK_PATH, "");
        IydLog.i("xxxx", "path===" + path);
        // In net-disk mode no directory is listed here; the checked paths come from the "netBook"
        // argument and the back button is hidden.
        if (isNetDisk) {// 表示是从网盘进入的
            netBookSet = (Set<String>) bundle.getSerializable("netBook");
            backButton.setVisibility(View.GONE);
        } else {
            if (!path.equals("")) {// 说明有已保存的路径
                // For the roots label, loadStorageRoots fills the list, and the following
                // browseDirectory call returns early because no file has that name, so the roots
                // stay shown.
                if (path.equals(getString(R.string.str_importbooks_storage))) {// 说明是首页路径
                    loadStorageRoots();
                }
                browseDirectory(path);
            } else {
                // Without an SD card the top level is phone storage itself; with one it is the
                // two-entry roots screen.
                if (TextUtils.isEmpty(sdCardPath)) {// 没有sd卡路径
                    browseDirectory(phoneStoragePath);
                } else {
                    loadStorageRoots();
                }
            }
        }
        IydLog.i("importlog", "走了吗mFileDataList==" + fileList.size());
        if (isNetDisk) {
            fileAdapter.addCheckedPaths(netBookSet);
        }
        backButton.setOnClickListener(new BackClickListener2(this));
    }

    // 写文件
    final void copyFile(String oldPath, String newPath) {
        new SystemFileOpener().copyFile(app, oldPath, newPath);
    }

    /**
     * 捕获返回按钮点击事件
     */
    public void handleBackPress() {
        if (isNetDisk) {// 表示是从网盘进入的
            getActivity().finish();
        } else {
            if ("".equals(sdCardPath)) {// 没有sd卡路径
                if (phoneStoragePath.equals(currentPath)) {
                    getActivity().finish();
                } else {
                    back();
                }
            } else {
                if (getString(R.string.str_importbooks_storage).equals(currentPath)) {
                    getActivity().finish();
                } else {
                    back();
                }
            }
        }
    }

    public void back() {
        // Resets the flag that onEventBackgroundThread sets to 1 just before running an
        // extraction.
        Prefs.putInt(SPKey.YESORNO, 0);
        try {
            // History mode: if previousPath already equals the parent of historyPath, only the
            // flag is cleared and nothing is listed. If lastPath equals historyPath, the parent of
            // lastPath is listed with filtering and the flag is cleared. Otherwise the parent of
            // historyPath is listed without filtering, and the flag stays set.
            if (restoreFromHistory) {// 说明是从历史路径进入的
                if (previousPath != null && previousPath.equals(parentPath(historyPath))) {
                    restoreFromHistory = false;
                } else {
                    if (lastPath != null && lastPath.equals(historyPath)) {
                        browseDirectory(parentPath(lastPath));
                        restoreFromHistory = false;
                    } else {
                        browseDirectoryRecursive(parentPath(historyPath));
                    }
                }
            } else {
                String path = parentPath(currentPath);// 获取上一页的路径地址
                // The parent is saved before listing; refreshFileList saves currentPath again if
                // the listing succeeds.
                Prefs.putString(SPKey.BOOK_PATH, path);// 更新路径
                dismissDialogPending = true;
                IydLog.i("dxb", "currentPath==" + currentPath);
                IydLog.i("dxb", "path==" + path);
                if (sdCardPath == null) {
                    browseDirectory(path);
                } else {
                    // Example: with phoneStoragePath "/storage/emulated/0", its parent is
                    // "/storage/emulated", so going back to that path shows the roots screen
                    // instead of a raw directory listing.
                    if (parentPath(phoneStoragePath).endsWith(path) || (parentPath(sdCardPath)).endsWith(path)) {// 说明是切换回存储首页
                        loadStorageRoots();
                    } else {
                        browseDirectory(path);
                    }
                }
            }
            // Runs after either branch. An exception in any step is logged and swallowed, so the
            // remaining updates and the click tracking are skipped.
            fileAdapter.notifyDataSetChanged();
            updateImportAllButton();
            updateSelectionCount();
            updateSelectAllText();
            EventTracker.trackActivityClick(getActivity(), getItemTag(view.getId()));
        } catch (Exception e) {
            IydLog.logVerbose("文件导入模块出错back");
        }
    }

    /**
     * 加载可用的存储根目录，sd卡和内置存储
     */

    private void loadStorageRoots() {
        // Builds exactly two fixed entries, the SD card first and phone storage second, and sets
        // currentPath to the roots label so that the back logic treats this screen as the top
        // level.
        fileList.clear();
        currentPath = getString(R.string.str_importbooks_storage);
        stopScan = false;
        // sd卡地址
        File sdCardFile = new File(sdCardPath);
        ImportFile sdCardInfo = new ImportFile();
        sdCardInfo.name = getString(R.string.str_importbooks_sdcard);
        sdCardInfo.path = sdCardFile.getPath();
        sdCardInfo.size = sdCardFile.length();
        sdCardInfo.lastModifyDate = sdCardFile.lastModified();
        sdCardInfo.isFile = !sdCardFile.isDirectory();
        sdCardInfo.isSelected = false;
        sdCardInfo.bookTag = 1;
        fileList.add(sdCardInfo);
        // 内置存储地址
        File phoneStorageFile = new File(phoneStoragePath);
        ImportFile phoneStorageInfo = new ImportFile();
        phoneStorageInfo.name = getString(R.string.str_importbooks_phone_storage);
        phoneStorageInfo.path = phoneStorageFile.getPath();
        phoneStorageInfo.size = phoneStorageFile.length();
        phoneStorageInfo.lastModifyDate = phoneStorageFile.lastModified();
        phoneStorageInfo.isFile = !phoneStorageFile.isDirectory();
        phoneStorageInfo.isSelected = false;
        phoneStorageInfo.bookTag = 1;
        fileList.add(phoneStorageInfo);
        refreshFileList();
    }

    /**
     * 更新选择的文件数量
     */
    final void updateSelectionCount() {
        // Shows the number of selected importable entries minus those whose path is already in
        // bookPathSet. For example, 5 selected with 2 already in the set shows 3, and 120
        // remaining shows "99+". The loop assumes getSelectedFiles has at least
        // countImportableSelected entries. The button stays enabled even when the shown count
        // drops to 0.
        if (fileAdapter.countImportableSelected() > 0) {// 说明文件夹下有文件
            selectButton.setEnabled(true);
            selectCountView.setVisibility(View.VISIBLE);
            int totalCount = fileAdapter.countImportableSelected();
            for (int i = 0; i < fileAdapter.countImportableSelected(); i++) {
                if (bookPathSet.contains(fileAdapter.getSelectedFiles().get(i).path)) {
                    totalCount--;
                }
            }
            if (totalCount > 99) {
                selectCountView.setText("99+");
            } else {
                selectCountView.setText(totalCount + "");
            }
        } else {// 说明文件夹下无文件
            selectButton.setEnabled(false);
            selectCountView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新全局按钮动态切换文本
     */
    public void updateImportAllButton() {
        // Unlike the other update methods, this one tolerates a null adapter. The button is
        // enabled while any importable entry is still unchecked.
        if (fileAdapter != null) {
            if (fileAdapter.hasUncheckedImportable()) {
                importAllButton.setEnabled(true);
            } else {
                importAllButton.setEnabled(false);
            }
        }
    }

    final void updateSelectAllText() {
        // Switches the label between deselect-all when everything is selected and select-all
        // otherwise.
        if (fileAdapter.hasAllSelected()) {// 说明全部选择
            importAllButton.setText(getString(R.string.del_all_select));
        } else {
            importAllButton.setText(getString(R.string.shelf_select));
        }
    }

    /**
     * 浏览指定目录
     */
    public void browseDirectory(String path) {
        // An empty path is ignored, and a path that does not exist returns before currentPath or
        // the list is touched, so the previous listing stays on screen. Directories are kept
        // unless isSkippedDirectory matches them; other entries are kept only when isNotBookFile
        // is false.
        if (!TextUtils.isEmpty(path)) {
            File wantPath = new File(path);
            IydLog.i("dxb", "file.exists99()==走的是这里吧" + wantPath.exists());
            if (!wantPath.exists()) {
                IydLog.i("dxb", "file.exists()==" + wantPath.exists());
                return;
            } else {// 说明已经进入到存在的文件夹里面
                stopScan = false;
                currentPath = path;// 记录当前进入的路径
                IydLog.i("dxb", "currentPath==" + currentPath);
            }
            fileList.clear();
            if (wantPath.isDirectory()) {
                activity.showLoadingDialog(getString(R.string.str_common_get_data), false);
                dismissDialogPending = true;
                File[] files = wantPath.listFiles();
                // listFiles gives null for a directory it cannot read; the dialog is dismissed and
                // the method returns without calling refreshFileList.
                if (files == null) {
                    activity.dismissLoadingDialog();
                    return;
                }
                for (File file : files) {
                    if (file != null) {
                        if (stopScan) {
                            return;
                        }
                        if (file.isDirectory() && !isSkippedDirectory(file.getName()))
                            addFileItem(file);
                        else if (!isNotBookFile(file.getName())) {
                            addFileItem(file);
                        }
                    }
                }
            } else {
                // A path to a plain file lists just that one file.
                addFileItem(wantPath);
            }
            refreshFileList();
        }
    }

    private void refreshFileList() {
        IydLog.i("importlog", "Thread.currentThread()" + Thread.currentThread().getName());
        List<ImportFile> result = com.belderix.iydcore.utils.ImportFileSorter.sortImportFiles(fileList);
        // Long paths are shortened to their last segment. For example,
        // "/storage/emulated/0/Books/Novels/Fantasy" (40 characters) is shown as
        // "/storage/....../Fantasy".
        if (currentPath.length() > 28) {
            int index = currentPath.lastIndexOf("/");
            String lastSegment = currentPath.substring(index);
            pathTextView.setText("/storage/......" + lastSegment);
        } else {
            // 切换显示的路径，起到提示作用
            pathTextView.setText(currentPath);
        }
        fileAdapter.updateFiles(result);
        IydLog.i("dddddd", "bookPathSet===" + bookPathSet.size());
        // Must follow updateFiles, because every new entry is created with isSelected false and
        // only this call restores the checks.
        fileAdapter.addCheckedPaths(bookPathSet);
        // Net-disk browsing is not saved, so it does not replace the normal start location.
        if (!isNetDisk) {
            Prefs.putString(SPKey.BOOK_PATH, currentPath);
        }
        // The back button is disabled at the same top level that handleBackPress uses to finish
        // the activity.
        if (sdCardPath.equals("")) {
            if (phoneStoragePath.equals(currentPath)) {
                backButton.setEnabled(false);
            } else {
                backButton.setEnabled(true);
            }
        } else {
            if (getString(R.string.str_importbooks_storage).equals(currentPath)) {// 说明是首页
                backButton.setEnabled(false);
            } else {
                backButton.setEnabled(true);
            }
        }
        updateImportAllButton();
        updateSelectionCount();
        updateSelectAllText();
        if (dismissDialogPending) {
            activity.dismissLoadingDialog();
        }
    }

    /**
     * 浏览指定目录，不按文件类型过滤
     */
    public void browseDirectoryRecursive(String path) {
        if (!TextUtils.isEmpty(path)) {
            File wantPath = new File(path);
            previousPath = wantPath.getPath();
            IydLog.i("xxxx", "file.exists99()==" + wantPath.exists());
            if (!wantPath.exists()) {
                IydLog.i("xxxx", "file.exists()==" + wantPath.exists());
                return;
            } else {// 说明已经进入到存在的文件夹里面
                stopScan = false;
                currentPath = path;// 记录当前进入的路径
                IydLog.i("xxxx", "currentPath==" + currentPath);
            }
            fileList.clear();
            if (wantPath.isDirectory()) {
                activity.showLoadingDialog(getString(R.string.str_common_get_data), false);
                dismissDialogPending = true;
                File[] files = wantPath.listFiles();
                if (files == null) {
                    activity.dismissLoadingDialog();
                    return;
                }
                for (File file : files) {
                    if (file != null) {
                        if (stopScan) {
                            return;
                        }
                        addFileItem(file);
                    }
                }
            } else {
                addFileItem(wantPath);
            }
            refreshFileList();
        }
    }

    /**
     * Skips empty names, names ending in ".iyd" or "BeldeRix2", and names starting with
     * ".android".
     */
    private boolean isSkippedDirectory(String fileName) {
        return TextUtils.isEmpty(fileName) || fileName.endsWith(".iyd") || fileName.endsWith("BeldeRix2")
                || fileName.startsWith(".android");

    }

    /**
     * Anything that is not a directory is marked as a file. Every entry starts unselected with
     * bookTag 1, and selection is restored later through addCheckedPaths.
     */
    private void addFileItem(File file) {
        ImportFile info = new ImportFile();
        info.name = file.getName();
        info.path = file.getPath();
        info.size = file.length();
        info.lastModifyDate = file.lastModified();
        info.isFile = !file.isDirectory();
        info.isSelected = false;
        info.bookTag = 1;
        fileList.add(info);
    }

    /**
     * Returns false as soon as the lowercase name ends with any supported extension. An empty or
     * null name counts as not a book.
     */
    final boolean isNotBookFile(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            int len = supportedExtensions.length;
            for (int i = 0; i < len; i++) {
                if (fileName.toLowerCase().endsWith(supportedExtensions[i])) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    // 返回上一级路径名称
    private String parentPath(String _path) {
        String path = _path;
        if (TextUtils.isEmpty(_path)) {
            path = Environment.getExternalStorageState();
        } else if (_path.length() > 1) {
            int lastIndex = _path.lastIndexOf("/");
            if (lastIndex < 2) {
                path = "/";
            } else {
                path = _path.substring(0, lastIndex);
            }
        }
        return path;
    }

    /**
     * The unqualified ImportFileSorter here is the same-package class, not the iydcore one used by
     * refreshFileList. fileList is reordered in place, a null order leaves it unchanged, and
     * checked paths are not re-applied afterwards.
     */
    public void sortFileList(int num) {
        try {
            List<ImportFile> order = new ImportFileSorter(fileList).getOrderList(num);
            if (order != null) {
                fileList.clear();
                fileList.addAll(order);
                IydLog.i("importlog", "mFileDataList===" + fileList.size());
                fileAdapter.updateFiles(fileList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 解压
     */
    public void onEventBackgroundThread(UnRarEvent evt) {
        IydLog.i("xxll", "UnRARAction走了灭");
        // Ignores events while the fragment is detached or the event is invalid. An empty input or
        // output path only dismisses the loading dialog.
        if (isAdded() && evt.isValid()) {
            IydLog.i("xxll", "UnRARAction走了灭111");
            String inpath = evt.inPath;
            String outpath = evt.outPath;
            if (TextUtils.isEmpty(inpath) || TextUtils.isEmpty(outpath)) {
                activity.dismissLoadingDialog();
                return;
            }
            // 命令行参数以单引号包裹，路径中不能含有单引号
            if (inpath.indexOf('\'') >= 0 || outpath.indexOf('\'') >= 0) {
                activity.dismissLoadingDialog();
                ToastUtil.showShortToast(app, getString(R.string.str_rar_fail));
                return;
            }
            // For example, input "/sdcard/a.zip" with output "/sdcard/a" builds "7z x
            // '/sdcard/a.zip' '-o/sdcard/a' -aos ". The -aos switch tells 7-Zip to skip files that
            // already exist in the output folder.
            StringBuilder sbCmd = new StringBuilder();
            sbCmd.append("7z x ");
            sbCmd.append("'" + inpath + "' ");
            IydLog.i("xxll", "inpath==" + inpath);
            sbCmd.append("'-o" + outpath + "' ");
            sbCmd.append("-aos ");
            IydLog.i("xxll", "outpath==" + outpath);
            IydLog.i("xxll", "sbCmd.toString()==" + sbCmd.toString());
            // The command can run only when the p7zip library file exists and is readable;
            // otherwise the plugin is downloaded instead.
            File zipFile = new File(StoragePaths.getLibP7zipSoPath());
            if (zipFile.exists() && zipFile.canRead()) {
                Prefs.putInt(SPKey.YESORNO, 1);
                unzipResult = ZipUtils.executeCommand(sbCmd.toString());
                IydLog.i("xxll", "ret==" + unzipResult);
                // On success, restoreFromHistory takes the value of keepHistory, and the output
                // folder is opened through the main-looper handler so that the listing and views
                // are updated on the main thread.
                if (unzipResult == 0) {
                    activity.dismissLoadingDialog();
                    IydLog.i("dxb", "daozhe1");
                    if (keepHistory) {
                        restoreFromHistory = true;
                    } else {
                        restoreFromHistory = false;
                    }
                    mainHandler.post(new OpenPathRunnable(MobileFileFragment.this, outpath));
                    ToastUtil.showShortToast(app, getString(R.string.str_rar_sucess));
                } else {
                    activity.dismissLoadingDialog();
                    ToastUtil.showShortToast(app, getString(R.string.str_rar_fail));
                }
            } else {
                // 解压插件不存在时下载
                String rarPath = StoragePaths.getLibP7zipZipPath();// 文件下载路径
                IydLog.i("importlog", "rarPath===" + rarPath);
                String rarUrl = "https://files.example/M01/5D/B5/p4YBAFcqnROAJdgmAAdS46GJgBg237/libp7zip.zip";
                app.getSettingsManager().download(rarUrl, getClass(), "解压插件", new ZipDownloadCallback(MobileFileFragment.this, rarPath, false, "解压插件", rarPath, evt));
            }
        }
    }

    /**
     * 刷新适配器中的路径集合
     */
    public void updateBookPathSet(Set<String> bookPathSet) {
        if (fileAdapter != null) {
            fileAdapter.addCheckedPaths(bookPathSet);
        }
    }

    // 把选中的书传递给结果界面
    public void sendSelectionToResult() {
        // The host activity must be an IydFileImportResultActivity, or the cast throws; the shared
        // bookPathSet is passed with index 0.
        IydFileImportResultActivity activity = (IydFileImportResultActivity) getActivity();
        activity.updateFragmentFiles(0, bookPathSet);
    }

}
