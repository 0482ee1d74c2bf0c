/*
 * Lists book files of the requested types for import. onCreateView posts a SearchByTypeStartEvent
 * built from the search_type argument, and initView shows a loading dialog. The matching
 * SearchByTypeResultEvent later fills fileList, sorts it by the saved LOCAL_BOOK order, binds it
 * to the adapter and closes the dialog. The badge, button states and label are recomputed from the
 * adapter, and each result is reported to the host's fragment at index 1.
 */
package com.belderix.iydfileimport;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.event.fileimport.SearchByTypeResultEvent;
import com.belderix.iydcore.event.fileimport.SearchByTypeStartEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ZNImportFileFragment extends IydBaseFragment {
    private RelativeLayout importSelLayout;
    private Button importSelectButton;
    private ListView mListView;
    private TextView numText;
    private Button importAllButton;
    TextView scanText;
    /**
     * Created per channel in onCreateView; every refresh method here dereferences it.
     */
    ZNImportFileAdapter adapter;
    private TextView notFindBook;
    private TextView notFindBooks;
    private ImageView noBookImage;
    private TextView supportText;
    private TextView loadingText;
    // data

    List<ImportFile> fileList = new ArrayList<ImportFile>();

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean stopScan = false;
    private String[] bookExtensions = {"txt", "epub", "pdf", "umd", "zip", "rar", "doc",
            "docx", "xls", "xlsx", "ppt", "pptx", "csv", "mobi"};
    /**
     * Already-imported paths; this stays the same object that was handed to the adapter at
     * construction.
     */
    Set<String> selectedPaths = new HashSet<String>();

    /**
     * Root view, inflated once and reused on later onCreateView calls.
     */
    View view;
    Runnable refreshRunnable = new ZNScanTask(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A reused root must be removed from its old parent first, because a View can have only
        // one parent.
        if (view == null) {
            view = inflater.inflate(R.layout.znimportfile, container, false);
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
        // Without arguments, no search is posted and the list stays empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<String> list = bundle.getStringArrayList("search_type");
            mEvent.post(new SearchByTypeStartEvent(list));
        }
        initView();
        // ZNFileAdapter is used only outside the AnJian channel. The AnJian channel gets
        // ZNImportFileAdapter, and row taps go to ZNItemClickListener.
        if (ChannelUtils.isNotAnJianChannel(activity) && !ChannelUtils.isAnJianChannel(activity)) {
            adapter = new ZNFileAdapter(this, getContext(), fileList, selectedPaths);
            mListView.setAdapter(adapter);
        } else if (ChannelUtils.isAnJianChannel(activity)) {
            adapter = new ZNImportFileAdapter(getContext(), fileList,
                    selectedPaths);
            mListView.setOnItemClickListener(new ZNItemClickListener(this));
            mListView.setAdapter(adapter);
        }
        // These three calls read the adapter, so they must follow its creation.
        updateSelectedCount();
        updateSelectAllText();

        refreshImportButton();
        return view;

    }

    /**
     * Import-all is enabled when the adapter has importable files, then forced off if every item
     * is already checked. Example: 3 importable files that are all checked leave it disabled.
     */
    final void refreshImportButton() {
        if (adapter.hasImportableFiles()) {
            importAllButton.setEnabled(true);
        } else {
            importAllButton.setEnabled(false);
        }
        if (adapter.isAllChecked()) {
            importAllButton.setEnabled(false);
        }


    }

    /**
     * Same in-place re-sort as the keyword search screen, except that any exception is printed and
     * swallowed, so a failure never reaches the caller.
     */
    public void filterByType(int type) {
        try {
            ImportFileSorter sorter = new ImportFileSorter(fileList);
            IydLog.i("xielei", "mFileDataListtype===" + fileList.size());
            List<ImportFile> typelist = sorter.getOrderList(type);
            if (typelist != null) {
                fileList.clear();
                fileList.addAll(typelist);
                IydLog.i("xielei", "mFileDataList===" + fileList.size());
            }
            adapter.setFiles(fileList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides finding the views, this disables import-all and opens the loading dialog, which the
     * result handler closes in both of its branches.
     */
    private void initView() {
        importSelLayout = (RelativeLayout) view.findViewById(R.id.import_sel);
        importSelectButton = (Button) view.findViewById(R.id.import_select);
        mListView = (ListView) view.findViewById(R.id.file_import_listview);
        numText = (TextView) view.findViewById(R.id.textNum);
        importAllButton = (Button) view.findViewById(R.id.import_all_btn);
        importAllButton.setEnabled(false);
        scanText = (TextView) view.findViewById(R.id.scan);
        supportText = (TextView) view.findViewById(R.id.support);
        notFindBook = (TextView) view.findViewById(R.id.not_find_book);
        notFindBooks = (TextView) view.findViewById(R.id.not_find_books);
        noBookImage = (ImageView) view.findViewById(R.id.no_book);
        loadingText = (TextView) view.findViewById(R.id.loading);

        putItemTag(R.id.import_sel, "import_sel");
        putItemTag(R.id.import_select, "import_select");
        putItemTag(R.id.file_import_listview, "file_import_listview");
        putItemTag(R.id.import_all_btn, "import_all_btn");
        putItemTag(R.id.not_find_book, "not_find_book");
        putItemTag(R.id.not_find_books, "not_find_books");
        putItemTag(R.id.import_sel, "import_sel");
        activity.showLoadingDialog(getString(R.string.str_common_get_data), false, true);
        importAllButton.setOnClickListener(new ZNRefreshClickListener(this));
        importSelectButton.setOnClickListener(new ZNImportAllListener(this));

    }

    /**
     * The label shows del_all_select while the adapter reports everything selected, otherwise
     * shelf_select.
     */
    final void updateSelectAllText() {
        if (adapter.isAllSelected()) {
            importAllButton.setText(getString(R.string.del_all_select));
        } else {
            importAllButton.setText(getString(R.string.shelf_select));
        }
    }

    /**
     * The badge shows the selected count minus files already in selectedPaths, capped as 99+.
     * Example: 4 selected with 1 already imported shows 3. With nothing selected, the select
     * button is disabled and the badge hidden.
     */
    final void updateSelectedCount() {
        if (adapter.getSelectedCount() > 0) {
            importSelectButton.setEnabled(true);
            numText.setVisibility(View.VISIBLE);
            int count = adapter.getSelectedCount();
            // files already in the imported set are not counted
            for (int i = 0; i < adapter.getSelectedCount(); i++) {
                if (selectedPaths.contains(adapter.getSelectedFiles().get(i).path)) {
                    count--;
                }
            }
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
     * Handles the type search result. It hides the loading text, takes the imported paths, and
     * either fills, tags, sorts and binds the list or shows the not-found views. In both branches
     * the dialog is closed and the host activity is told.
     */
    public void onEventMainThread(SearchByTypeResultEvent event) {
        loadingText.setVisibility(View.GONE);
        // This local shadows the field; the field is refilled from it further down.
        List<ImportFile> fileList = event.fileList;
        Set<String> set = event.selectedPaths;
        // The set is cleared and refilled rather than reassigned, so it stays the object the
        // adapter was given. A null set in the event would make addAll throw.
        selectedPaths.clear();
        selectedPaths.addAll(set);
        scanText.setText(getString(R.string.str_sousuo_import11) + " "
                + fileList.size() + " "
                + getString(R.string.str_sousuo_import2));
        if (fileList != null && fileList.size() != 0) {
            notFindBook.setVisibility(View.GONE);
            notFindBooks.setVisibility(View.GONE);
            noBookImage.setVisibility(View.GONE);
            ToastUtil.showShortToast(app, getString(R.string.str_saomiao_import1) + fileList.size()
                    + getString(R.string.str_saomiao_import2));
            this.fileList.clear();
            this.fileList.addAll(fileList);
            int listSize = this.fileList.size();
            for (int i = 0; i < listSize; i++) {
                ImportFile file = this.fileList.get(i);
                if (file != null) {
                    file.bookTag = 1;
                }
            }
            // Sort order saved by the order popup, 2 when unset; a null sorted list keeps the
            // received order.
            int type = Prefs.getInt(SPKey.LOCAL_BOOK, 2);
            ImportFileSorter sorter = new ImportFileSorter(this.fileList);
            IydLog.i("xielei", "mFileDataList===" + this.fileList.size());
            List<ImportFile> typelist = sorter.getOrderList(type);
            if (typelist != null) {
                this.fileList.clear();
                this.fileList.addAll(typelist);
            }
            adapter.setFiles(this.fileList);
            // The host hears about the paths before the buttons are refreshed.
            notifyResultActivity();
            refreshImportButton();
            activity.dismissLoadingDialog();
        } else {
            activity.dismissLoadingDialog();
            notFindBook.setVisibility(View.VISIBLE);
            notFindBooks.setVisibility(View.VISIBLE);
            noBookImage.setVisibility(View.VISIBLE);
            notFindBook.setOnClickListener(new ZNResultClickListener(this));
            importAllButton.setEnabled(false);
            notifyResultActivity();
        }
    }

    /**
     * Reports selectedPaths to the host's fragment at index 1 only. It casts getActivity(), so it
     * needs an attached IydFileImportResultActivity.
     */
    public void notifyResultActivity() {
        ((IydFileImportResultActivity) getActivity()).updateFragmentFiles(1, selectedPaths);
    }

    /**
     * Adds the given paths to the adapter's checked set. Exceptions are printed and ignored,
     * including the NullPointerException raised if this runs before onCreateView has created the
     * adapter.
     */
    public void restoreSelection(Set<String> set) {
        try {
            adapter.addCheckedPaths(set);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
