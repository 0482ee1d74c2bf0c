/*
 * Shows one remote directory of a net disk and drives the download of chosen files. onCreate binds
 * NetDiskDownloaderService and asks DiskFileLoader for the listing. The reply's data is read from
 * incomingBundle when a BookListEvent arrives; that handler marks files already on the shelf,
 * refills fileList in place and re-sorts it. Selection lives in FileListAdapter, and startImport
 * hands the selected idle files to the service. The service's ImportFileEvents then update each
 * row until no download is running, when the selection is cleared and the buttons come back.
 * activeInstance points at the open screen for other screens, and onDestroy clears it only if it
 * still points here.
 */
package com.belderix.iydnetdisk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.fileimport.ImportSelectedResultEvent;
import com.belderix.iydcore.event.importfile.BookListEvent;
import com.belderix.iydcore.event.importfile.ImportFileEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydnetdisk.util.NetDiskConfig;
import com.belderix.iydnetdisk.util.NetworkUtil;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.control.pull.PullToRefreshListView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Files of one net disk, one directory at a time. Selected files are downloaded by
 * NetDiskDownloaderService and imported onto the shelf; files already on the shelf open directly.
 * The intent carries a "diskFileList" bundle with "currentPath" and "diskIndex".
 */
public class IydNetDiskFileListActivity extends IydBaseActivity {
    /** The open file list, for the screens started from it (help, unbind). */
    static IydNetDiskFileListActivity activeInstance;

    /**
     * Sent to the downloader as netDiskIndex; DISK_BAIDU when the intent gives none.
     */
    int diskIndex;
    /**
     * Remote directory on screen, also shown in the header row; it changes only when a listing
     * reply names another filepath.
     */
    String currentPath;
    /** Local folder the downloads of this disk go to; used as a plain prefix. */
    String baiduDownloadPath;
    /** Data of the last listing reply. */
    Bundle incomingBundle;
    /**
     * Cleared when startImport hands files to the downloader, and set again once no listed file
     * has status 0 or 1.
     */
    boolean downloadFinished = true;
    NetDiskDownloaderService downloaderService;

    PullToRefreshListView fileListView;
    FileListAdapter fileAdapter;
    ImageView closeImage;
    ImageView rightImage;
    Button selectAllButton;
    Button orderButton;
    Button importButton;
    private TextView pathHeader;

    /**
     * The same list object the adapter receives in initView, so it is always cleared and refilled,
     * never replaced.
     */
    private List<ImportFile> fileList = new ArrayList<ImportFile>();
    /** Listed files keyed by their local save path, filled by the listing thread. */
    private Map<String, ImportFile> downloadedBooks = new TreeMap<String, ImportFile>();
    /**
     * Bound to the main looper; it is given to the loader for replies and runs the delayed
     * no-network and refresh runnables on the UI thread.
     */
    private Handler listHandler;
    private DownloadServiceConnection serviceConnection;
    /**
     * Rule last passed to sortBy and applied again to every new listing.
     */
    private int sortRule = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netdisk_file_list_activity_layout);
        activeInstance = this;
        // A missing bundle falls back to the defaults below: the root path "/" and the Baidu disk.
        Bundle extras = getIntent().getBundleExtra("diskFileList");
        if (extras == null) {
            extras = new Bundle();
        }
        currentPath = extras.getString("currentPath", "/");
        diskIndex = extras.getInt("diskIndex", NetworkUtil.DISK_BAIDU);
        // File names are appended to this directly, so it must end with a separator; rootPath
        // already ends with one.
        baiduDownloadPath = NetDiskConfig.rootPath + "baidu/";
        // Must exist before loadDirectory below posts to it.
        listHandler = new FileListHandler(this, Looper.getMainLooper());
        initView();
        serviceConnection = new DownloadServiceConnection(this);
        // The connection object is kept so onDestroy unbinds the same one.
        bindService(new Intent(this, NetDiskDownloaderService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        loadDirectory(currentPath);
    }

    private void initView() {
        closeImage = (ImageView) findViewById(R.id.disk_close_layout);
        rightImage = (ImageView) findViewById(R.id.netdisk_right);
        selectAllButton = (Button) findViewById(R.id.disk_select_all);
        orderButton = (Button) findViewById(R.id.disk_order);
        importButton = (Button) findViewById(R.id.disk_import_select);
        fileListView = (PullToRefreshListView) findViewById(R.id.diskFileListview);
        // The first row is the current path; ItemClickListener shifts positions by one for it.
        pathHeader = new TextView(this);
        pathHeader.setPadding(24, 16, 24, 16);
        pathHeader.setText(currentPath);
        ListView listView = fileListView.getRefreshableView();
        // The header is not selectable (false), so a tap on the path row does nothing.
        listView.addHeaderView(pathHeader, null, false);
        fileAdapter = new FileListAdapter(this, this, fileList);
        fileListView.setAdapter(fileAdapter);
        fileListView.setOnItemClickListener(new ItemClickListener(this));
        fileListView.setOnRefreshListener(new RefreshListener(this));

        putItemTag(R.id.image_button_back_dir, "netdisk_back_dir");
        putItemTag(R.id.disk_close_layout, "netdisk_close");
        putItemTag(R.id.disk_import_select, "netdisk_import_select");
        putItemTag(R.id.netdisk_right, "netdisk_more");
        putItemTag(R.id.disk_order, "netdisk_order");
        putItemTag(R.id.disk_select_all, "netdisk_select_all");

        findViewById(R.id.image_button_back_dir).setOnClickListener(new BackDirClickListener(this));
        closeImage.setOnClickListener(new CloseClickListener(this));
        rightImage.setOnClickListener(new MoreButtonListener(this));
        selectAllButton.setOnClickListener(new SelectAllClickListener(this));
        orderButton.setOnClickListener(new OrderClickListener(this));
        importButton.setOnClickListener(new ImportClickListener(this));
        // Nothing is selected at start, so the import button begins disabled with a count of 0.
        updateImportButton(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A file list opened later may already have replaced the static reference, so it is
        // cleared only while it still points to this screen.
        if (activeInstance == this) {
            activeInstance = null;
        }
        unbindService(serviceConnection);
    }

    /** The folder above a remote path; the root stays the root. */
    final String getParentPath(String path) {
        // Null, "" and "/" all give the root.
        if (path == null || path.length() <= 1) {
            return "/";
        }
        int index = path.lastIndexOf('/');
        // "/apps/Belderix/books" gives "/apps/Belderix"; "/apps" has its only slash at index 0 and
        // gives "/".
        return index <= 0 ? "/" : path.substring(0, index);
    }

    /**
     * Asks for the listing of a directory; the reply arrives through FileListHandler. With no
     * network the loader only shows a toast, so the pull state is ended here.
     */
    final void loadDirectory(String path) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            listHandler.postDelayed(new NoNetworkRunnable(this), 500);
        }
        // The loader is handed downloadedBooks to fill and listHandler for its reply; the list on
        // screen changes only when the matching BookListEvent arrives.
        DiskFileLoader.loadBaiduFiles(getApplication(), path, listHandler, downloadedBooks);
    }

    final void refreshFileList() {
        loadDirectory(currentPath);
    }

    /**
     * Tag 0 is the listing's own request, answered by GetNetDiskBookAction; tag 1 carries the net-disk
     * books on the shelf, which mark the listed files already imported.
     */
    public void onEventMainThread(BookListEvent event) {
        // A failed event leaves the loading dialog and the list as they are.
        if (!event.isSuccess()) {
            return;
        }
        dismissLoadingDialog();
        // Scheduled before the early return below, so it runs even when the listing is missing.
        listHandler.postDelayed(new RefreshDelayedRunnable(this), 300);
        Bundle data = incomingBundle;
        // No reply yet, or a reply without fileinfoList, only shows a toast and leaves the list
        // unchanged.
        Serializable listing = data == null ? null : data.getSerializable("fileinfoList");
        if (listing == null) {
            ToastUtil.showShortToast(getApplication(), getString(R.string.str_net_disk_obtain_book_error));
            return;
        }
        @SuppressWarnings("unchecked")
        List<ImportFile> files = (List<ImportFile>) listing;
        String path = data.getString("filepath");
        // A null filepath keeps currentPath and the current selection.
        if (path != null && !path.equals(currentPath)) {
            // Another folder: the selection of the old one no longer applies.
            fileAdapter.cancelAll();
            currentPath = path;
        }
        pathHeader.setText(currentPath);
        // Shelf books are matched by exact local path.
        Set<String> shelfPaths = new HashSet<String>();
        if (event.books != null) {
            for (Book book : event.books) {
                shelfPaths.add(book.getFilePath());
            }
        }
        for (ImportFile file : files) {
            if (file.isFile) {
                // For example, a listed "a.txt" is marked imported when a shelf book's path equals
                // baiduDownloadPath + "a.txt". Folders keep whatever isImport they had.
                file.isImport = shelfPaths.contains(baiduDownloadPath + file.name);
            }
        }
        // Cleared and refilled in place because the adapter holds this list; sortBy then applies
        // the current rule and hands it to the adapter.
        fileList.clear();
        fileList.addAll(files);
        sortBy(sortRule);
    }

    /** Progress (1001), queued (1003) and failure (1002) of a download, for the row of its file. */
    public void onEventMainThread(ImportFileEvent event) {
        ImportFile from = event.importFile;
        if (from == null) {
            return;
        }
        for (ImportFile file : fileList) {
            // Rows are matched by remote path, so an event whose file has a null path changes no
            // row.
            if (from.path != null && from.path.equals(file.path)) {
                file.downloadStatus = from.downloadStatus;
                file.progress = from.progress;
                // A failed download also unticks its row, so it is not counted as selected.
                if (event.fromIndex == 1002) {
                    file.isSelected = false;
                }
            }
        }
        if (event.fromIndex == 1002) {
            ToastUtil.showShortToast(getApplication(), getString(R.string.str_net_disk_download_error));
        }
        // 1003 only queues a file and never ends the batch. Any other event ends it once no row is
        // in status 0 or 1: the selection is cleared, select-all and sort are enabled again, and
        // the import count goes back to 0.
        if (event.fromIndex != 1003 && !hasRunningDownloads()) {
            downloadFinished = true;
            fileAdapter.cancelAll();
            enableButton(selectAllButton);
            enableButton(orderButton);
            updateImportButton(0);
        }
        // Rows are redrawn after every event, even when no row matched.
        fileAdapter.notifyDataSetChanged();
    }

    /** A finished download was imported: the shelf marks are read again. */
    public void onEventMainThread(ImportSelectedResultEvent event) {
        mEvent.post(new BookListEvent());
    }

    public void onEventMainThread(RefreshEvent event) {
        refreshFileList();
    }

    private boolean hasRunningDownloads() {
        for (ImportFile file : fileList) {
            // Status 0 is set by startImport when a file is handed over; -1 is the idle status
            // startImport requires.
            if (file.downloadStatus == 0 || file.downloadStatus == 1) {
                return true;
            }
        }
        return false;
    }

    final void updateImportButton(int selectedCount) {
        // With 3 selected, the import label is followed by "(3)" and the button is enabled; with 0
        // it is disabled.
        importButton.setText(getString(R.string.str_net_disk_import_select) + "(" + selectedCount + ")");
        if (selectedCount > 0) {
            enableButton(importButton);
        } else {
            disableButton(importButton);
        }
    }

    final void enableButton(View button) {
        button.setEnabled(true);
    }

    final void disableButton(View button) {
        button.setEnabled(false);
    }

    /**
     * Hands the selected files that are not downloading yet to the downloader, keyed by remote
     * path as the service expects.
     */
    final void startImport() {
        // Keyed by remote path, so a file selected twice is sent only once.
        TreeMap<String, ImportFile> toDownload = new TreeMap<String, ImportFile>();
        for (ImportFile file : fileAdapter.getSelectedFiles().values()) {
            // Only idle (-1) files not already on the shelf are sent; other selected files stay
            // ticked but are skipped.
            if (file.downloadStatus == -1 && !file.isImport) {
                toDownload.put(file.path, file);
            }
        }
        // When nothing is left to send, downloadFinished and the buttons stay as they were.
        if (toDownload.isEmpty()) {
            return;
        }
        downloadFinished = false;
        for (ImportFile file : toDownload.values()) {
            // Marked 0 before the service starts, so hasRunningDownloads counts these files and a
            // second tap skips them.
            file.downloadStatus = 0;
        }
        // The local folder is created before the service is asked to write into it.
        File dir = new File(baiduDownloadPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Intent intent = new Intent(this, NetDiskDownloaderService.class);
        intent.putExtra("netDiskIndex", diskIndex);
        // TreeMap is Serializable, so the whole map travels in the intent as one extra.
        intent.putExtra("downloadListData", toDownload);
        startService(intent);
        fileAdapter.notifyDataSetChanged();
    }

    /** Baidu rows: a folder is opened, a file ticked or unticked. */
    final void onItemClicked(View view, int index) {
        // A folder tap only requests its listing. When the reply arrives with a different path,
        // the handler clears the old selection.
        ImportFile file = (ImportFile) fileAdapter.getItem(index);
        if (!file.isFile) {
            loadDirectory(file.path);
        } else {
            fileAdapter.toggleSelection(view, index);
        }
    }

    final void onItemChecked(View view, int index) {
        fileAdapter.toggleSelection(view, index);
    }

    final void onItemLongClicked(View view, int index) {
        fileAdapter.toggleSelection(view, index);
    }

    /**
     * Folders stay ahead of files. Rule 0 sorts by name, 1 by time ascending, 2 by time
     * descending.
     */
    final void sortBy(final int ruleIndex) {
        sortRule = ruleIndex;
        // Collections.sort is stable, so items that compare equal keep their previous order.
        Collections.sort(fileList, new Comparator<ImportFile>() {
            @Override
            public int compare(ImportFile a, ImportFile b) {
                if (a.isFile != b.isFile) {
                    // Folders (isFile false) come first: a folder compared with a file gives -1.
                    return a.isFile ? 1 : -1;
                }
                if (ruleIndex == 1) {
                    // The times are compared explicitly rather than subtracted, so a difference
                    // between long values cannot overflow the int result.
                    return a.lastModifyDate < b.lastModifyDate ? -1 : (a.lastModifyDate == b.lastModifyDate ? 0 : 1);
                }
                if (ruleIndex == 2) {
                    return a.lastModifyDate > b.lastModifyDate ? -1 : (a.lastModifyDate == b.lastModifyDate ? 0 : 1);
                }
                // String.valueOf turns a null name into "null", so it sorts as that text instead
                // of throwing.
                return String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name));
            }
        });
        // The adapter is given the sorted list again so its rows follow the new order.
        fileAdapter.setFiles(fileList);
    }
}
