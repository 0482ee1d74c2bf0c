/*
 * Lists candidate book files for import. A path comes either from an extraction run or from a
 * keyword search whose result arrives as an event. scanPath and onEventMainThread fill the shared
 * fileList, which the adapter shows, and then refresh the button states. The two event handlers
 * are the entry points for results: search matches are sorted by a stored preference, and archive
 * extraction runs a 7z command and then scans the output folder. The selection count, the
 * import-all button and the select-all label are all derived from the adapter, so they must be
 * refreshed after the list changes.
 */
package com.belderix.iydfileimport;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hu.p7zip.ZipUtils;
import com.belderix.iydcore.event.fileimport.SearchByKeyResultEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;
import com.belderix.iydtools.utils.SystemFileOpener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchFragment extends IydBaseFragment {
    private RelativeLayout importSelLayout;
    Button importSelectButton;
    Button importAllButton;
    TextView scanText;
    /**
     * The concrete adapter is chosen in initView by a channel check, and only one of the two
     * branches also installs an item click listener.
     */
    ImportFileAdapter adapter;
    // views
    private ListView fileListView;
    private LinearLayout searchLayout;
    private TextView notFindBook;
    private TextView notFindBooks;
    private ImageView noBookImage;
    TextView numText;
    // data
    List<ImportFile> fileList = new ArrayList<ImportFile>();
    /**
     * Checked on every loop pass in scanPath; setting it to true makes the current scan return
     * before its list refresh is posted.
     */
    private boolean stopScan = false;
    /**
     * Bound to the main looper so that work started from the background event handler can reach
     * the views.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the exit code of the last 7z run; zero is treated as success.
     */
    private int unrarResult;
    private String currentPath;
    String searchKeyword;
    String pendingPath;
    /**
     * Matched as plain suffixes after lowercasing, with no leading dot.
     */
    private String[] bookExtensions = {"txt", "epub", "pdf", "umd", "zip", "rar", "doc",
            "docx", "xls", "xlsx", "ppt", "pptx", "csv", "mobi"};
    boolean searchCancelled = false;
    /**
     * 搜索==================================================================================================
     */
    EditText searchEditText;
    ImageButton searchCloseButton;
    private ImageButton searchButton;

    View view;
    /**
     * Paths counted as already imported; onEventMainThread replaces this set with the one carried
     * by the search event.
     */
    Set<String> selectedPaths = new HashSet<String>();
    /**
     * Posted to mainHandler after a scan finishes so the list redraws on the main thread.
     */
    Runnable refreshRunnable = new FileListRefreshRunnable(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across calls; on reuse it is first detached from its old
        // parent, since a view cannot be added to a second parent.
        if (view == null) {
            view = inflater.inflate(R.layout.znimportfile, container, false);
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
        // The views must be bound before the listeners, and the adapter must exist before the
        // count and the button are refreshed.
        initView();
        bindListeners();
        updateSelectedCount();
        refreshImportButton();
        // A keyword passed in the launching intent starts a search at once by simulating a click
        // on the search button.
        searchKeyword = activity.getIntent().getStringExtra("search_key");
        if (searchKeyword != null) {
            searchEditText.setText(searchKeyword);
            searchButton.performClick();
        }
        return view;
    }

    /**
     * The import-all button is enabled only while the adapter reports at least one file that is
     * not yet imported.
     */
    final void refreshImportButton() {
        if (adapter.hasUnimportedFile()) {
            importAllButton.setEnabled(true);
        } else {
            importAllButton.setEnabled(false);
        }
    }

    private void bindListeners() {
        searchButton.setOnClickListener(new SearchButtonClickListener(this));
        importAllButton.setOnClickListener(new ImportAllClickListener(this));
        importSelectButton.setOnClickListener(new SearchImportAllListener(this));
        searchCloseButton.setOnClickListener(new SearchClearClickListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Each findViewById result is cast to its widget type; the tags registered below map view ids
     * to name strings through the base class.
     */
    private void initView() {
        importSelLayout = (RelativeLayout) view.findViewById(R.id.import_sel);
        importAllButton = (Button) view.findViewById(R.id.import_all_btn);
        searchCloseButton = (ImageButton) view.findViewById(R.id.search_close);
        searchButton = (ImageButton) view.findViewById(R.id.search_button);
        importSelectButton = (Button) view.findViewById(R.id.import_select);
        searchEditText = (EditText) view.findViewById(R.id.search_et);

        fileListView = (ListView) view.findViewById(R.id.file_import_listview);
        searchLayout = (LinearLayout) view.findViewById(R.id.lin_search);
        searchLayout.setVisibility(View.VISIBLE);
        scanText = (TextView) view.findViewById(R.id.scan);
        scanText.setVisibility(View.GONE);
        numText = (TextView) view.findViewById(R.id.textNum);
        notFindBook = (TextView) view.findViewById(R.id.not_find_book);
        notFindBooks = (TextView) view.findViewById(R.id.not_find_books);
        noBookImage = (ImageView) view.findViewById(R.id.no_book);

        putItemTag(R.id.import_sel, "import_sel");
        putItemTag(R.id.import_select, "import_select");
        putItemTag(R.id.file_import_listview, "file_import_listview");
        putItemTag(R.id.import_all_btn, "import_all_btn");
        putItemTag(R.id.not_find_book, "not_find_book");
        putItemTag(R.id.not_find_books, "not_find_books");
        putItemTag(R.id.import_sel, "import_sel");
        putItemTag(R.id.search_close, "search_close");
        putItemTag(R.id.search_button, "search_button");

        // 初始化Adapter

        if (ChannelUtils.isNotAnJianChannel(activity)) {
            // This adapter receives the fragment itself, so it can call back into it, for example
            // to update the counts.
            adapter = new SearchFileAdapter(this, fileList, getContext(), selectedPaths);
            fileListView.setAdapter(adapter);
        } else if (ChannelUtils.isAnJianChannel(activity)) {
            adapter = new ImportFileAdapter(fileList, getContext(), selectedPaths);
            fileListView.setOnItemClickListener(new SearchItemClickListener(this));
            fileListView.setAdapter(adapter);
        }
    }

    final void showMessage(String title, String msg) {
        SystemFileOpener opener = new SystemFileOpener();
        opener.open(app, title, msg);
    }

    /**
     * An empty or missing path does nothing; otherwise the list is cleared and rebuilt from the
     * direct children of a directory, with no recursion, or from the single file given.
     */
    public void scanPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            File newPath = new File(path);
            if (newPath.exists()) {
                // The stop flag is reset and the path remembered before the list is cleared and
                // the loading dialog shown.
                stopScan = false;
                currentPath = path;
                fileList.clear();
                activity.showLoadingDialog(getString(R.string.str_common_get_data), false);
                if (newPath.isDirectory()) {
                    File[] files = newPath.listFiles();
                    // listFiles returns null when the directory cannot be read; the dialog is
                    // dismissed so it does not stay up.
                    if (files == null) {
                        activity.dismissLoadingDialog();
                        return;
                    }
                    for (File file : files) {
                        if (file != null) {
                            if (file.isFile()) {
                                // Any plain file in the folder enables import-all, even one later
                                // rejected by the extension check.
                                importAllButton.setEnabled(true);
                            }
                            if (stopScan) {
                                return;
                            }
                            // Subfolders are kept unless their name marks them as skipped; files
                            // are kept only if their name ends with a known extension.
                            if (file.isDirectory()
                                    && !isSkippedFolder(file.getName())) {
                                addFileItem(file);
                            } else if (!isNotBookFile(file.getName())) {
                                addFileItem(file);
                            }
                        }
                    }
                } else {
                    addFileItem(newPath);
                }
                // Only the redraw is posted to the main thread; the list itself is filled on the
                // calling thread.
                mainHandler.post(refreshRunnable);
            }
        }
    }

    /**
     * Returns true for empty names and for names with no listed suffix; "Notes.TXT" lowercases to
     * "notes.txt", ends with "txt" and returns false.
     */
    final boolean isNotBookFile(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return true;
        }
        for (String ext : bookExtensions) {
            if (filename.toLowerCase().endsWith(ext))
                return false;
        }
        return true;
    }

    /**
     * Names ending in ".iyd" or "BeldeRix2", names starting with ".android", and empty names are
     * all excluded from a scan.
     */
    private boolean isSkippedFolder(String name) {
        return TextUtils.isEmpty(name)
                || name.endsWith(".iyd")
                || name.endsWith("BeldeRix2")
                || name.startsWith(".android");
    }

    /**
     * Captures size and modification time when the entry is added; a directory is stored with
     * isFile false and starts unselected.
     */
    private void addFileItem(File file) {
        ImportFile fileItem = new ImportFile();
        fileItem.name = file.getName();
        fileItem.path = file.getPath();
        fileItem.size = file.length();
        fileItem.lastModifyDate = file.lastModified();
        fileItem.isFile = !file.isDirectory();
        fileItem.isSelected = false;
        fileItem.bookTag = 1;
        fileList.add(fileItem);
    }

    /**
     * The import-selection button and the counter badge are shown only while at least one
     * importable file is selected.
     */
    final void updateSelectedCount() {
        if (adapter.countImportableSelected() > 0) {
            importSelectButton.setEnabled(true);
            numText.setVisibility(View.VISIBLE);
            // Starts from the selected count and subtracts each selected file whose path is
            // already in selectedPaths.
            int count = adapter.countImportableSelected();
            // files already in the imported set are not counted
            for (int i = 0; i < adapter.countImportableSelected(); i++) {
                if (selectedPaths.contains(adapter.getSelectedFiles().get(i).path)) {
                    count--;
                }
            }
            // The badge is capped: a count of 120 shows "99+", while 42 shows "42".
            if (count > 99) {
                numText.setText("99+");
            } else {
                numText.setText(count + "");
            }
        } else {
            importSelectButton.setEnabled(false);
            numText.setVisibility(View.GONE);
        }
    }

    /**
     * The import-all button toggles its label between deselect-all and select-all according to the
     * adapter state.
     */
    final void updateSelectAllText() {
        if (adapter.isAllSelected()) {
            importAllButton.setText(getString(R.string.del_all_select));
        } else {
            importAllButton.setText(getString(R.string.shelf_select));
        }
    }

    /**
     * Handles a keyword search result and updates views, so it runs on the main thread; the first
     * step dismisses the loading dialog.
     */
    public void onEventMainThread(SearchByKeyResultEvent event) {
        activity.dismissLoadingDialog();
        scanText.setVisibility(View.VISIBLE);
        List<ImportFile> fileList = event.fileList;
        // The event's set replaces the field before the result is used, so the duplicate check and
        // the adapter both see the event's paths.
        selectedPaths = event.selectedPaths;
        scanText.setText(getString(R.string.str_sousuo_import1)
                + fileList.size()
                + getString(R.string.str_sousuo_import2));
        // A non-empty result hides the empty-state views and replaces the list; an empty result
        // shows them and disables import-all.
        if (fileList != null && fileList.size() != 0) {
            notFindBook.setVisibility(View.GONE);
            notFindBooks.setVisibility(View.GONE);
            noBookImage.setVisibility(View.GONE);
            ToastUtil.showShortToast(app, getString(R.string.str_saomiao_import1) + fileList.size() + getString(R.string.str_saomiao_import2));
            this.fileList.clear();
            this.fileList.addAll(fileList);
            int listSize = this.fileList.size();
            for (int i = 0; i < listSize; i++) {
                ImportFile file = this.fileList.get(i);
                if (file != null) {
                    file.bookTag = 1;
                }
            }
            // The sort order comes from preferences and defaults to 2 when nothing is stored.
            int type = Prefs.getInt(SPKey.LOCAL_BOOK, 2);
            ImportFileSorter sorter = new ImportFileSorter(this.fileList);

            // A null sorted list leaves the unsorted copy in place.
            List<ImportFile> typelist = sorter.getOrderList(type);
            if (typelist != null) {
                this.fileList.clear();
                this.fileList.addAll(typelist);
            }

            // After the files are set, the already-imported paths are passed on so the adapter can
            // mark those rows.
            adapter.setFiles(this.fileList);
            adapter.addImportedPaths(selectedPaths);
            refreshImportButton();
        } else {
            // Tapping the "not found" text is handled by a dedicated click listener.
            notFindBook.setVisibility(View.VISIBLE);
            notFindBooks.setVisibility(View.VISIBLE);
            noBookImage.setVisibility(View.VISIBLE);
            notFindBook.setOnClickListener(new SearchResultClickListener(this));
            importAllButton.setEnabled(false);
        }
    }

    /**
     * Re-sorts the current list in place with the given order type and hands it back to the
     * adapter.
     */
    public void filterByType(int type) {
        ImportFileSorter sorter = new ImportFileSorter(fileList);
        IydLog.i("xielei", "mFileDataListtype===" + fileList.size());
        List<ImportFile> typelist = sorter.getOrderList(type);
        IydLog.i("xielei", "type===" + type);
        IydLog.i("xielei", "typelllll===" + typelist.size());
        if (typelist != null) {
            fileList.clear();
            fileList.addAll(typelist);
            IydLog.i("xielei", "mFileDataList===" + fileList.size());
        }
        adapter.setFiles(fileList);
    }

    /**
     * Runs off the main thread because the 7z command blocks; without both paths nothing happens.
     */
    public void onEventBackgroundThread(UnRarEvent event) {
        IydLog.i("xxll", "UnRARAction走了灭");
        if (event.shouldHandle()) {
            IydLog.i("xxll", "UnRARAction走了灭111");
            String inPath = event.inPath;
            String outPath = event.outPath;
            if (TextUtils.isEmpty(inPath) || TextUtils.isEmpty(outPath)) {
                return;
            }
            // Builds a command of the form: 7z x 'in' '-oout' -aos, where -o sets the output
            // folder and -aos skips files that already exist there.
            StringBuilder sbCmd = new StringBuilder();
            sbCmd.append("7z x ");
            sbCmd.append(quoteArg(inPath) + " ");// inPath
            IydLog.i("xxll", "inpath==" + inPath);
            sbCmd.append(quoteArg("-o" + outPath) + " ");// outPath
            sbCmd.append("-aos ");
            IydLog.i("xxll", "outpath==" + outPath);
            IydLog.i("xxll", "sbCmd.toString()==" + sbCmd.toString());

            // The command runs only if the native 7z library file exists and is readable.
            File file = new File(StoragePaths.getLibP7zipSoPath());

            if (file.exists() && file.canRead()) {
                unrarResult = ZipUtils.executeCommand(sbCmd.toString());
                IydLog.i("xxll", "ret==" + unrarResult);
                // On success the output folder is scanned, so the extracted books appear in the
                // list.
                if (unrarResult == 0) {
                    activity.dismissLoadingDialog();
                    mainHandler.post(new Runnable() { public void run() { scanPath(outPath); } }); // the scan touches views: run it on the main thread
                    ToastUtil.showShortToast(app, getString(R.string.str_rar_sucess));
                } else {
                    activity.dismissLoadingDialog();
                    ToastUtil.showShortToast(app, getString(R.string.str_rar_fail));
                }
            } else {
                // the 7z plugin is missing, download it first
                String rarPath = StoragePaths.getLibP7zipZipPath();
                // Without the library, it is downloaded first, and the original event travels with
                // the callback so extraction can resume afterwards.
                IydLog.i("xielei", "rarPath===" + rarPath);
                app.getSettingsManager().download("https://files.example/M01/5D/B5/p4YBAFcqnROAJdgmAAdS46GJgBg237/libp7zip.zip",
                        getClass(), "解压插件",
                        new UnrarCallback(this, rarPath, false,
                                ("解压插件"), rarPath, event));

            }
        }
    }

    /**
     * Both fragment slots of the host activity receive the current imported-path set; the host
     * must be an IydFileImportResultActivity or the cast fails.
     */
    public void notifyResultActivity() {
        ((IydFileImportResultActivity) getActivity()).updateFragmentFiles(1, selectedPaths);
        ((IydFileImportResultActivity) getActivity()).updateFragmentFiles(0, selectedPaths);
    }

    /**
     * Wraps the value in single quotes for a shell and writes each inner quote as '\'' so the
     * quoting is not broken: it's becomes 'it'\''s'.
     */
    private static String quoteArg(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }
}
