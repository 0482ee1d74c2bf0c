/*
 * List adapter for net disk entries held as ImportFile objects. Each row shows a name, a type
 * icon, a size and a status area chosen from the file's downloadStatus and import flag. A TreeMap
 * keyed by remote path tracks which files are checked. toggleSelection, selectAll and cancelAll
 * also write each file's isSelected flag, so rebinding keeps checkboxes in step with the map.
 * Archive rows look for a local file under basePath to decide whether they already count as
 * downloaded.
 */
package com.belderix.iydnetdisk;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydnetdisk.util.NetDiskConfig;
import com.belderix.iydtools.utils.IydLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FileAdapterBase extends BaseAdapter {

    private Context mContext;
    /**
     * Private copy of the caller's list; the constructor and setFiles copy elements in, so later
     * changes to the caller's list are not seen until setFiles runs again.
     */
    private List<ImportFile> files = null;
    /**
     * Checked files keyed by ImportFile.path; the TreeMap keeps them sorted by path and holds each
     * path once, so selecting the same file again replaces its entry.
     */
    private Map<String, ImportFile> selectedFiles = new TreeMap<String, ImportFile>();
    /**
     * Local folder checked for downloaded archives; NetDiskDownloaderService saves Baidu downloads
     * under the same rootPath plus "baidu/".
     */
    public String basePath = NetDiskConfig.rootPath + "baidu/";

    public FileAdapterBase(Context c, List<ImportFile> files) {
        mContext = c;
        this.files = new ArrayList<ImportFile>();
        // A null list gives an empty adapter rather than a failure later in getCount.
        if (files != null) {
            this.files.addAll(files);
        }
    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        private CheckBox checkBox;
        private ImageView logoView;
        private TextView sizeView;
        private TextView nameView;
        private TextView progressText;
        private LinearLayout progressLayout;
        private TextView importText;
        private FrameLayout checkBoxLayout;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row inflates the layout; a recycled convertView reuses the holder stored in
        // its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.netdisk_file_list_adapter_item, null);
            holder = new ViewHolder();

            holder.progressLayout = (LinearLayout) convertView.findViewById(R.id.disk_download_progress_layout);
            holder.checkBoxLayout = (FrameLayout) convertView.findViewById(R.id.disk_checkBox_layout);
            holder.logoView = (ImageView) convertView.findViewById(R.id.listitem_disklogo);
            holder.nameView = (TextView) convertView.findViewById(R.id.listitem_diskname);
            holder.progressText = (TextView) convertView.findViewById(R.id.disk_download_textview);
            holder.sizeView = (TextView) convertView.findViewById(R.id.listitem_disksize);
            holder.importText = (TextView) convertView.findViewById(R.id.isImportTextView);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.disk_checkBox);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every view in the holder is set on each call, because a recycled row still shows the
        // values of whatever entry it last displayed.
        ImportFile file = files.get(position);
        holder.nameView.setText(file.name);
        bindIcon(holder, file);
        bindStatus(holder, file, position);
        bindSize(holder, file);
        // Folders hide the checkbox area; for files the box follows isSelected, which
        // toggleSelection, selectAll and cancelAll keep in step with the selection map.
        if (!file.isFile) {
            holder.checkBoxLayout.setVisibility(View.GONE);
        } else {
            holder.checkBoxLayout.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(file.isSelected);
        }

        return convertView;
    }

    /**
     * Folders show no size; files show the preformatted unitSize string that ListFilesTask built
     * with NetworkUtil.formatSize.
     */
    private void bindSize(ViewHolder holder, ImportFile file) {
        if (!file.isFile) {
            holder.sizeView.setVisibility(View.GONE);
        } else {
            holder.sizeView.setVisibility(View.VISIBLE);
            holder.sizeView.setText(file.unitSize);
        }
    }

    /**
     * Picks the icon by lowercased, trimmed extension; a file matching none of the listed
     * extensions keeps whatever background the recycled view already had.
     */
    private void bindIcon(ViewHolder holder, ImportFile file) {
        if (!file.isFile) {
            holder.logoView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.util_file_folder));
        } else {
            if (file.name.toLowerCase().trim().endsWith(".txt")) {
                holder.logoView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.disk_book_txt));
            } else if (file.name.toLowerCase().trim().endsWith(".pdf")) {
                holder.logoView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.disk_book_pdf));
            } else if (file.name.toLowerCase().trim().endsWith(".mobi")) {
                holder.logoView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.disk_book_mobi));
            } else if (file.name.toLowerCase().trim().endsWith(".epub")) {
                holder.logoView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.disk_book_epub));
            } else if (file.name.toLowerCase().trim().endsWith(".umd")) {
                holder.logoView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.disk_book_umd));
            } else if (file.name.toLowerCase().trim().endsWith(".rar")
                    || file.name.toLowerCase().trim().endsWith(".zip")
                    || file.name.toLowerCase().trim().endsWith(".7z")
                    || file.name.toLowerCase().trim().endsWith(".gzip")) {
                holder.logoView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.rarzip));
            }
        }
    }

    /**
     * downloadStatus 1 means downloading and shows the percent (progress 42 gives "42%"); 0 means
     * queued and shows the wait text. Any other value, such as -1 after a finished or failed
     * download, falls through to the import state.
     */
    private void bindStatus(ViewHolder holder, ImportFile file, int position) {
        if (file.downloadStatus == 1) {
            holder.importText.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.progressText.setText(file.progress + "%");
        } else if (file.downloadStatus == 0) {
            holder.checkBox.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.GONE);
            holder.importText.setVisibility(View.VISIBLE);
            holder.importText.setText(mContext.getString(R.string.str_netdisk_wait));
        } else {
            bindImportState(holder, file);
        }
    }

    /**
     * Archives are judged by whether basePath plus the name exists on disk, not by isImport; other
     * files show the imported label when isImport is set, and the checkbox otherwise.
     */
    private void bindImportState(ViewHolder holder, ImportFile file) {
        holder.importText.setVisibility(View.GONE);
        if (file.name.toLowerCase().endsWith(".rar")
                || file.name.toLowerCase().endsWith(".zip")
                || file.name.toLowerCase().endsWith(".7z")
                || file.name.toLowerCase().endsWith(".gzip")) {
            File downloadedFile = new File(basePath + file.name);
            if (downloadedFile.exists()) {
                holder.checkBox.setVisibility(View.GONE);
                holder.progressLayout.setVisibility(View.GONE);
                holder.importText.setVisibility(View.VISIBLE);
                holder.importText.setText(mContext.getString(R.string.down3));
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.progressLayout.setVisibility(View.GONE);
                holder.importText.setVisibility(View.GONE);
            }
        } else if (file.isImport) {
            holder.checkBox.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.GONE);
            holder.importText.setVisibility(View.VISIBLE);
            holder.importText.setText(mContext.getString(R.string.str_netdisk_imported));
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.progressLayout.setVisibility(View.GONE);
            holder.importText.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the whole list and redraws; the selection map is not touched here, and
     * clearSelection empties it.
     */
    public void setFiles(List<ImportFile> filelist) {
        this.files.clear();
        this.files.addAll(filelist);
        this.notifyDataSetChanged();
    }

    /**
     * Called by toggleSelection with the new selection count; it does nothing in this class and
     * can be overridden.
     */
    public void onSelectionChanged(int selectedCount) {
    }

    public int getSelectedCount() {
        return selectedFiles.size();
    }

    /**
     * Counts the files that are not imported and compares that count with the selection size; an
     * empty or folder-only list returns false. For example, three such files and three selected
     * entries give true.
     */
    public boolean isAllSelected() {
        int total = 0;
        for (ImportFile tmp : files) {
            if (tmp != null && tmp.isFile && (tmp.isFile && !tmp.isImport)) {
                total++;
            }
        }
        return total != 0 && (total == selectedFiles.size());
    }

    /**
     * Only a file that is not imported and has downloadStatus -1 toggles; queued (0) or
     * downloading (1) entries are just logged, and a null view does nothing. The row's checkbox is
     * updated directly, without notifyDataSetChanged.
     */
    public void toggleSelection(View view, int index) {

        if (view != null) {
            ImportFile fileinfo = (ImportFile) getItem(index);
            if (!fileinfo.isImport && fileinfo.downloadStatus == -1) {
                IydLog.i("ddqq", "fileinfo.isImport1212==" + fileinfo.isImport + "fileinfo.downloadStatus1212==" + fileinfo.downloadStatus);
                fileinfo.isSelected = !fileinfo.isSelected;
                CheckBox tmpCheckBox = (CheckBox) view.findViewById(R.id.disk_checkBox);
                tmpCheckBox.setChecked(fileinfo.isSelected);
                if (fileinfo.isSelected) {
                    selectedFiles.put(fileinfo.path, fileinfo);
                } else {
                    selectedFiles.remove(fileinfo.path);
                }
                onSelectionChanged(getSelectedCount());
                Log.e("jdoe", fileinfo.id + "///"
                        + selectedFiles.size());
            } else {
                IydLog.i("ddqq", "fileinfo.isImport==" + fileinfo.isImport + "fileinfo.downloadStatus==" + fileinfo.downloadStatus);
            }
        }
    }

    public Map<String, ImportFile> getSelectedFiles() {
        return selectedFiles;
    }

    public void clearSelection() {
        if (selectedFiles != null) {
            selectedFiles.clear();
        }
    }

    /**
     * Rebuilds the map from every non-imported file in the list; unlike toggleSelection, it does
     * not look at downloadStatus.
     */
    public void selectAll() {
        selectedFiles.clear();
        for (ImportFile tmp : files) {
            if (tmp != null && tmp.isFile) {
                if (!tmp.isImport) {
                    tmp.isSelected = true;
                    selectedFiles.put(tmp.path, tmp);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the map and unchecks every file, imported ones included, then redraws.
     */
    public void cancelAll() {
        selectedFiles.clear();
        for (ImportFile tmp : files) {
            if (tmp != null && tmp.isFile) {
                tmp.isSelected = false;
            }
        }
        notifyDataSetChanged();
    }
}
