/*
 * Lets the user browse device storage and choose e-book files to import. onCreate first builds the
 * list and its filter and navigation header, then picks a starting view: two root entries when a
 * separate SD card path exists, otherwise an immediate scan of primary storage. Scans and root
 * loads rebuild importFiles in place and post updateRunnable through a main-looper handler to
 * redraw. Header and button clicks go to listener classes that hold this activity. Import outcomes
 * arrive as onEventMainThread events that close the loading dialog, show a toast and, after a
 * selected import, reset selection and buttons.
 */
package com.belderix.iydfileimport;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.event.g.ShelfCancelEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class IydFileImportActivity extends IydBaseActivity {
    private Button selectButton;
    private Button selectAllButton;
    EditText searchEditText;
    ImageButton backDirectoryButton;
    CheckBox txtCheckBox, pdfCheckBox, epubCheckBox, mobiCheckBox, umdCheckBox;
    TextView fileDirectoryText;

    /**
     * Cleared and refilled in place, never reassigned. This is the same list given to the
     * adapter's constructor in initView.
     */
    ArrayList<ImportFile> importFiles = new ArrayList<>();
    ImportActivityFileAdapter importAdapter;

    String externalStoragePath;
    /**
     * currentDirectory holds a real path after scanDirectory but a display label after
     * loadRootEntries.
     */
    String sdcardPath, currentDirectory;
    private String[] supportedExtensions = {"txt", "epub", "pdf", "umd", "mobi"};
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reset to false at the start of every scan and root load, and read once per entry inside the
     * scan loop.
     */
    boolean scanCancelled = false;
    /**
     * Handed to the adapter's constructor; nothing else in this class reads or writes it.
     */
    private Set<String> selectedPaths = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_import_body);
        initView();
        setupStorage();
    }

    private void initView() {
        ListView fileListView = (ListView) findViewById(R.id.file_import_listview);
        selectButton = (Button) findViewById(R.id.import_select_btn);
        selectAllButton = (Button) findViewById(R.id.select_all_btn);
        ImageView closeView = (ImageView) findViewById(R.id.close_layout);

        putItemTag(R.id.import_select_btn, "IydFileImportActivity_import_select_btn");
        putItemTag(R.id.select_all_btn, "IydFileImportActivity_select_all_btn");
        putItemTag(R.id.close_layout, "IydFileImportActivity_close_layout");

        // The header goes in before setAdapter, the order older ListView versions require. It
        // takes list position 0, so list positions run one ahead of importFiles indices.
        fileListView.addHeaderView(createHeaderView());
        importAdapter = new IydImportFileAdapter(this, importFiles, this, selectedPaths);
        fileListView.setAdapter(importAdapter);

        selectButton.setOnClickListener(new ImportClickListener2(this));
        selectAllButton.setOnClickListener(new SelectAllClickListener2(this));
        closeView.setOnClickListener(new CloseClickListener(this));
    }

    private View createHeaderView() {
        View headerView = View.inflate(this, R.layout.file_import_header, null);
        RelativeLayout txtLayout, pdfLayout, epubLayout, mobiLayout, umdLayout;

        TextView importText, scanningText;
        ImageButton searchButton;

        importText = (TextView) headerView.findViewById(R.id.ebook_import_text);
        scanningText = (TextView) headerView.findViewById(R.id.start_scanning_text);
        txtLayout = (RelativeLayout) headerView.findViewById(R.id.txt_layout);
        pdfLayout = (RelativeLayout) headerView.findViewById(R.id.pdf_layout);
        epubLayout = (RelativeLayout) headerView.findViewById(R.id.epub_layout);
        mobiLayout = (RelativeLayout) headerView.findViewById(R.id.mobi_layout);
        umdLayout = (RelativeLayout) headerView.findViewById(R.id.umd_layout);

        txtCheckBox = (CheckBox) headerView.findViewById(R.id.txt_checkbox);
        pdfCheckBox = (CheckBox) headerView.findViewById(R.id.pdf_checkbox);
        epubCheckBox = (CheckBox) headerView.findViewById(R.id.epub_checkbox);
        mobiCheckBox = (CheckBox) headerView.findViewById(R.id.mobi_checkbox);
        umdCheckBox = (CheckBox) headerView.findViewById(R.id.umd_checkbox);
        searchButton = (ImageButton) headerView.findViewById(R.id.search_Btn);
        searchEditText = (EditText) headerView.findViewById(R.id.search_editText);
        backDirectoryButton = (ImageButton) headerView.findViewById(R.id.back_directory_btn);
        fileDirectoryText = (TextView) headerView.findViewById(R.id.file_directory_text);

        // currentDirectory is still null here because setupStorage runs after initView, so the
        // label starts empty.
        fileDirectoryText.setText(currentDirectory);
        // txt and epub start checked, so at least one type is on before toggleCheckBox starts
        // guarding that rule.
        txtCheckBox.setChecked(true);
        epubCheckBox.setChecked(true);
        putItemTag(R.id.ebook_import_text, "IydFileImportActivity_ebook_import_text");
        putItemTag(R.id.start_scanning_text, "IydFileImportActivity_start_scanning_text");
        putItemTag(R.id.txt_layout, "IydFileImportActivity_txt_layout");
        putItemTag(R.id.pdf_layout, "IydFileImportActivity_pdf_layout");
        putItemTag(R.id.epub_layout, "IydFileImportActivity_epub_layout");
        putItemTag(R.id.mobi_layout, "IydFileImportActivity_mobi_layout");
        putItemTag(R.id.umd_layout, "IydFileImportActivity_umd_layout");
        putItemTag(R.id.search_Btn, "IydFileImportActivity_search_Btn");
        putItemTag(R.id.back_directory_btn, "IydFileImportActivity_back_directory_btn");

        importText.setOnClickListener(new CloseClickListener(this));
        scanningText.setOnClickListener(new ScanClickListener(this));
        txtLayout.setOnClickListener(new TxtFilterClickListener(this));
        pdfLayout.setOnClickListener(new PdfFilterClickListener(this));
        epubLayout.setOnClickListener(new EpubFilterClickListener(this));
        mobiLayout.setOnClickListener(new IydFirstTabClickListener(this));
        umdLayout.setOnClickListener(new IydSecondTabClickListener(this));
        backDirectoryButton.setOnClickListener(new NavigateClickListener(this));
        searchButton.setOnClickListener(new SearchClickListener(this));

        return headerView;
    }

    private void setupStorage() {
        externalStoragePath = Environment.getExternalStorageDirectory().getPath();
        sdcardPath = StoragePaths.getExternalSdPath(getApplication());
        // With no separate SD card path the list opens straight on primary storage. Otherwise it
        // opens on a two-entry root with the SD card first.
        if (TextUtils.isEmpty(sdcardPath)) {
            scanDirectory(externalStoragePath);
        } else loadRootEntries();
        // The ebook folder is created under primary storage on every launch if it is missing. A
        // failure only shows a toast, and setup carries on.
        File storageDirectory = Environment.getExternalStorageDirectory();
        File ebookFolder = new File(storageDirectory + "/ebook");
        if (!ebookFolder.exists()) {
            if (!ebookFolder.mkdirs()) {
                ToastUtil.showShortToast(getApplication(), getString(R.string.str_importbooks_error));
            }
        }

        setDialogOnDismissListener(new DismissFlagListener(this));
    }

    /**
     * Builds the virtual root from the two storage directories. Unlike scanDirectory, it shows no
     * loading dialog and sets currentDirectory to a label rather than a path.
     */
    final void loadRootEntries() {
        importFiles.clear();
        currentDirectory = getString(R.string.str_importbooks_storage);
        scanCancelled = false;

        File sdcardDirectory = new File(sdcardPath);
        ImportFile sdcardFile = new ImportFile();
        sdcardFile.name = getString(R.string.str_importbooks_sdcard);
        sdcardFile.path = sdcardDirectory.getPath();
        sdcardFile.size = sdcardDirectory.length();
        sdcardFile.lastModifyDate = sdcardDirectory.lastModified();
        sdcardFile.isFile = !sdcardDirectory.isDirectory();
        sdcardFile.isSelected = false;
        sdcardFile.bookTag = 1;
        importFiles.add(sdcardFile);

        File phoneDirectory = new File(externalStoragePath);
        ImportFile phoneFile = new ImportFile();
        phoneFile.name = getString(R.string.str_importbooks_phone_storage);
        phoneFile.path = phoneDirectory.getPath();
        phoneFile.size = phoneDirectory.length();
        phoneFile.lastModifyDate = phoneDirectory.lastModified();
        phoneFile.isFile = !phoneDirectory.isDirectory();
        phoneFile.isSelected = false;
        phoneFile.bookTag = 1;
        importFiles.add(phoneFile);

        handler.post(updateRunnable);
    }

    /**
     * Lists one level of scanPath. An empty or missing path returns before anything changes.
     * Directories are kept unless shouldSkipDirectory rejects them, and files are kept only when
     * their names end in a supported extension. A scanPath that is itself a file becomes the only
     * entry, whatever its name.
     */
    final void scanDirectory(String scanPath) {
        if (!TextUtils.isEmpty(scanPath)) {
            File targetDirectory = new File(scanPath);
            if (targetDirectory.exists()) {
                scanCancelled = false;
                currentDirectory = scanPath;
                importFiles.clear();
                showLoadingDialog(getString(R.string.str_common_get_data), false);
                if (targetDirectory.isDirectory()) {
                    File[] directoryFiles = targetDirectory.listFiles();
                    // listFiles returns null when the directory cannot be read. The
                    // already-cleared list is still refreshed.
                    if (directoryFiles == null) {
                        handler.post(updateRunnable);
                        return;
                    }
                    for (File file : directoryFiles) {
                        if (file != null) {
                            // A cancel returns without posting updateRunnable, so importFiles
                            // keeps whatever entries were added before it.
                            if (scanCancelled) return;
                            if (file.isDirectory() && !shouldSkipDirectory(file.getName())) {
                                addFile(file);
                            } else {
                                if (!isSupportedFile(file.getName())) {
                                    addFile(file);
                                }
                            }
                        }
                    }
                } else addFile(targetDirectory);
                handler.post(updateRunnable);
            }
        }
    }

    // Returns false when the name ends with one of the supported extensions
    private boolean isSupportedFile(String fileName) {
        // Empty or null names return true and so are never added. The suffix test uses no dot, so
        // 'mytxt' matches too.
        if (!TextUtils.isEmpty(fileName)) {
            for (String extension : supportedExtensions) {
                if (fileName.toLowerCase().endsWith(extension)) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * A rejected directory is not simply dropped, because scanDirectory still applies the
     * extension test to it. A directory named '.android_txt' is rejected here yet still added
     * there.
     */
    private boolean shouldSkipDirectory(String dirName) {
        return TextUtils.isEmpty(dirName) || dirName.endsWith(".iyd") || dirName.endsWith("BeldeRix2") || dirName.startsWith(".android");
    }

    /**
     * Each entry starts unselected with bookTag 1. isFile negates isDirectory, so a path that no
     * longer exists counts as a file.
     */
    private void addFile(File fileItem) {
        ImportFile importFile = new ImportFile();
        importFile.name = fileItem.getName();
        importFile.path = fileItem.getPath();
        importFile.size = fileItem.length();
        importFile.lastModifyDate = fileItem.lastModified();
        importFile.isFile = !fileItem.isDirectory();
        importFile.isSelected = false;
        importFile.bookTag = 1;
        importFiles.add(importFile);
    }

    /**
     * Built in the field initializer, before onCreate runs. It is always posted through the
     * main-looper handler, so the refresh runs on the UI thread.
     */
    Runnable updateRunnable = new RefreshViewsTask(this);

    /**
     * Drops the last path segment: '/storage/emulated/0' becomes '/storage/emulated', and '/a/b/'
     * becomes '/a/b'. '/sdcard' has its slash at index 0, below 2, so it becomes '/', as does a
     * path with no slash. A one-character path is returned unchanged.
     */
    final String parentPath(String path) {
        if (path.length() > 1) {
            int position = path.lastIndexOf("/");
            if (position < 2) path = "/";
            else {
                path = path.substring(0, position);
            }
        }
        return path;
    }

    /**
     * These three button updates read the adapter's current state, so they must run after the
     * adapter's selection has changed.
     */
    final void updateImportButton() {
        if (importAdapter.countImportableSelected() > 0) {
            selectButton.setEnabled(true);
        } else selectButton.setEnabled(false);
    }

    final void updateSelectAllButton() {
        if (importAdapter.hasUncheckedImportable()) {
            selectAllButton.setEnabled(true);
        } else selectAllButton.setEnabled(false);
    }

    final void updateSelectAllText() {
        if (importAdapter.hasAllSelected())
            selectAllButton.setText(getString(R.string.del_all_select));
        else
            selectAllButton.setText(getString(R.string.shelf_select));
    }

    /**
     * Refuses to uncheck the last checked type. selected is the state the box would take, and the
     * toggle goes ahead when it turns a box on or when more than one box is checked. With only txt
     * checked, tapping txt gives selected false and count 1, so a toast appears and txt stays on.
     * With txt and epub checked, count is 2 and txt unchecks.
     */
    final void toggleCheckBox(CheckBox checkBox) {
        boolean selected = !checkBox.isChecked();
        int count = 0;
        if (txtCheckBox.isChecked())
            count++;
        if (epubCheckBox.isChecked())
            count++;
        if (pdfCheckBox.isChecked())
            count++;
        if (mobiCheckBox.isChecked())
            count++;
        if (umdCheckBox.isChecked())
            count++;

        if (selected || count > 1) {
            checkBox.setChecked(!checkBox.isChecked());
        } else {
            ToastUtil.showShortToast(getApplication(), getString(R.string.str_importbooks_keepa));
        }
    }

    public void onEventMainThread(com.belderix.iydcore.event.fileimport.ImportAllResultEvent event) {
        dismissLoadingDialog();
        ToastUtil.showShortToast(getApplication(), getString(R.string.str_importbooks_all_import)
                + " " + event.importedBooks.size() + getString(R.string.str_importbooks_all_import2));
    }

    public void onEventMainThread(com.belderix.iydcore.event.fileimport.ImportMessageEvent event) {
        dismissLoadingDialog();
        String message = event.error;
        // A null or empty error falls back to a generic message, so a toast always appears.
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.str_importbooks_no_one);
        }
        ToastUtil.showShortToast(getApplication(), message);
    }

    public void onEventMainThread(com.belderix.iydcore.event.fileimport.ImportSelectedResultEvent event) {
        dismissLoadingDialog();
        // With nothing skipped, only the imported count is shown. Otherwise the skipped count
        // leads: skippedCount 2 and importedCount 5 give 2, a resource string, then 5.
        if (event.skippedCount == 0) {
            ToastUtil.showShortToast(getApplication(), getString(R.string.str_importbooks_all_import)
                    + " " + event.importedCount + getString(R.string.str_importbooks_all_import2));
        } else {
            ToastUtil.showShortToast(getApplication(), event.skippedCount + " " + getString(R.string.str_importbooks_all_import3)
                    + " " + event.importedCount + getString(R.string.str_importbooks_all_import2));
        }
        // The selection is cleared first so that the three updates below read the emptied state.
        importAdapter.clearSelection();
        updateSelectAllButton();
        updateImportButton();
        updateSelectAllText();
    }

    public void onEventMainThread(com.belderix.iydcore.event.fileimport.ImportEmptyEvent event) {
        dismissLoadingDialog();
        ToastUtil.showShortToast(getApplication(), getString(R.string.str_importbooks_notfind_book));
    }

    public void onEventMainThread(final com.belderix.iydcore.event.fileimport.ImportProgressEvent mImportProgressEvent) {
        // Progress only updates the dialog and never closes it. The result, message and empty
        // events close it.
        setDialogProgress(mImportProgressEvent.percent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, after the base class teardown, whether or not an import is
        // running.
        mEvent.post(new ShelfCancelEvent());
    }
}
