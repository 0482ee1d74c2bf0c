/*
 * Backs the file list on the import screen by holding its own copy of the entries, rendering each
 * as a row, and tracking which importable files the user has ticked. Rows use a view-holder cache
 * and are bound by bindItem, which uses the lower-cased file extension to decide whether a row
 * shows a checkbox, a success marker or neither. Paths in checkedPaths count as already imported,
 * so those rows show the success marker instead of a checkbox. Selection lives both in each
 * ImportFile's isSelected flag and in selectedFiles, and selectAll, clearSelection and the
 * checkbox listener update both. onFileClicked and onSelectionChanged are empty hooks that an
 * override fills in.
 */
package com.belderix.iydfileimport;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.utils.ChannelUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ImportActivityFileAdapter extends BaseAdapter {

    /**
     * Ticked files in the order they were ticked; getSelectedFiles hands out this same list, so
     * callers see later changes.
     */
    private ArrayList<ImportFile> selectedFiles = new ArrayList<ImportFile>();
    /**
     * The adapter's own list; the constructor and updateFiles copy entries into it, so later
     * changes to the caller's list do not show up here.
     */
    private List<ImportFile> files = new ArrayList<ImportFile>();
    private Context mContext;

    /**
     * Paths shown as already imported; the set passed in is kept as is and grows through
     * addCheckedPaths, so the caller's set grows too.
     */
    Set<String> checkedPaths;

    public ImportActivityFileAdapter(List<ImportFile> files, Context context, Set<String> checkedPaths) {
        this.mContext = context;
        this.checkedPaths = checkedPaths;
        // A null list leaves the adapter empty instead of failing.
        if (files != null)
            this.files.addAll(files);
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
        // The id is just the position, so it names a different file after updateFiles reorders or
        // replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are inflated and looked up only for a fresh row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.file_import_item, null);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.fileimport_item_layout);
            holder.fileContainer = (RelativeLayout) convertView.findViewById(R.id.file);
            holder.iconView = (ImageView) convertView.findViewById(R.id.file_icon_imageView);
            holder.nameView = (TextView) convertView.findViewById(R.id.file_name_textView);
            holder.sizeView = (TextView) convertView.findViewById(R.id.file_size_textView);
            holder.checkBoxLayout = (FrameLayout) convertView.findViewById(R.id.file_checkBox_layout);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.file_checkBox);
            holder.timeView = (TextView) convertView.findViewById(R.id.file_time);
            holder.successView = (TextView) convertView.findViewById(R.id.sucess);
            holder.fileLayout = (FrameLayout) convertView.findViewById(R.id.file_layout);
            holder.downCheckBox = (CheckBox) convertView.findViewById(R.id.file_down);
            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();

        // A position past the end of the list returns the row without binding it.
        if (position < files.size())
            bindItem(holder, position);

        return convertView;
    }

    /**
     * Binds one row and writes the chosen checkbox and success visibility back into the ImportFile
     * itself.
     */
    private void bindItem(final ViewHolder holder, int position) {
        final ImportFile importFile = files.get(position);

        holder.itemLayout.setTag(importFile);
        // Row taps reach onFileClicked only on a channel that is standard and not special;
        // otherwise no row listener is set here.
        if (ChannelUtils.isStandardChannel(mContext) && !ChannelUtils.isSpecialChannel(mContext)) {
            holder.itemLayout.setOnClickListener(new ItemClickListener(holder));
        }

        holder.nameView.setText(importFile.name);
        // The pattern gives year/month/day hour:minute, using the default locale and time zone,
        // and a new formatter is built for each bind.
        holder.timeView.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(importFile.lastModifyDate));

        // Folders get no checkbox and no size.
        if (!importFile.isFile) {// 如果是文件夹
            holder.checkBoxLayout.setVisibility(View.GONE);
            holder.checkBoxLayout.setEnabled(false);
            holder.sizeView.setVisibility(View.GONE);

        } else {// 如果是文件
            // Extension checks use the lower-cased, trimmed name, so "Book.TXT " counts as a txt
            // file.
            String temp = importFile.name.toLowerCase().trim();
            holder.sizeView.setVisibility(View.VISIBLE);
            // Archives show only their size and cannot be ticked.
            if (temp.endsWith(".rar") || temp.endsWith(".zip") || temp.endsWith(".7z") || temp.endsWith(".gzip")) {
                holder.checkBoxLayout.setVisibility(View.GONE);
                holder.checkBoxLayout.setEnabled(false);
                holder.sizeView.setText(FileSizeFormatter.formatSize(importFile.size));
            } else if (temp.endsWith(".txt") || temp.endsWith(".epub") || temp.endsWith(".pdf") || temp.endsWith(".umd") || temp.endsWith(".doc") || temp.endsWith(".docx") || temp.endsWith(".xls") || temp.endsWith(".xlsx") || temp.endsWith(".ppt") || temp.endsWith(".pptx") || temp.endsWith(".csv") || temp.endsWith(".mobi")) {
                // For importable book and office types, a path already in checkedPaths swaps the
                // checkbox for the success marker.
                if (checkedPaths.contains(importFile.path)) {
                    importFile.CheckBoxView = View.GONE;
                    importFile.SuccessView = View.VISIBLE;
                } else {
                    importFile.CheckBoxView = View.VISIBLE;
                    importFile.SuccessView = View.GONE;
                }

                // The listener reads the file from the checkbox tag at click time, so it follows
                // whichever file the holder shows then.
                holder.checkBoxLayout.setOnClickListener(new CheckBoxClickListener(holder));
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.sizeView.setVisibility(View.VISIBLE);
                holder.checkBoxLayout.setEnabled(true);
                // Checkbox visibility and checked state are applied only on a standard,
                // non-special channel, while the success marker below is set on every channel.
                if (ChannelUtils.isStandardChannel(mContext) && !ChannelUtils.isSpecialChannel(mContext)) {
                    holder.checkBoxLayout.setVisibility(importFile.CheckBoxView);
                    holder.checkBox.setChecked(importFile.isSelected);
                }
                holder.successView.setVisibility(importFile.SuccessView);

                holder.checkBox.setTag(importFile);
                holder.sizeView.setText(FileSizeFormatter.formatSize(importFile.size));
            } else {
                // Any other file type is listed with its size but can be neither ticked nor marked
                // as imported.
                holder.checkBoxLayout.setVisibility(View.GONE);
                holder.checkBoxLayout.setEnabled(false);
                holder.successView.setVisibility(View.GONE);
                holder.sizeView.setText(FileSizeFormatter.formatSize(importFile.size));
            }
        }
        setIconForFile(holder, importFile);
    }

    /**
     * Caches a row's child views so a recycled row skips the findViewById calls.
     */
    class ViewHolder {
        private RelativeLayout itemLayout;
        private RelativeLayout fileContainer;
        private ImageView iconView;
        private TextView nameView;
        private TextView sizeView;
        private FrameLayout checkBoxLayout;
        private FrameLayout fileLayout;
        private CheckBox checkBox;
        private CheckBox downCheckBox;
        private TextView timeView;
        private TextView successView;
    }

    /**
     * Picks the row icon from the same lower-cased extension; folders and archives also show
     * fileLayout, but only on a standard, non-special channel, and every other file hides it.
     */
    private void setIconForFile(ViewHolder holder, ImportFile importFile) {
        if (!importFile.isFile) {// 如果是文件夹
            holder.iconView.setBackgroundResource(R.drawable.util_file_folder);
            if (ChannelUtils.isStandardChannel(mContext) && !ChannelUtils.isSpecialChannel(mContext)) {
                holder.fileLayout.setVisibility(View.VISIBLE);
            }
            holder.successView.setVisibility(View.GONE);

        } else {// 如果是文件
            holder.fileLayout.setVisibility(View.GONE);
            String temp = importFile.name.toLowerCase().trim();

            if (temp.endsWith(".txt")) {
                holder.iconView.setBackgroundResource(R.drawable.import_file_book_txt);
            } else if (temp.endsWith(".pdf")) {
                holder.iconView.setBackgroundResource(R.drawable.import_file_book_pdf);
            } else if (temp.endsWith(".epub")) {
                holder.iconView.setBackgroundResource(R.drawable.import_file_book_epub);
            } else if (temp.endsWith(".mobi")) {
                holder.iconView.setBackgroundResource(R.drawable.import_file_book_mobi);
            } else if (temp.endsWith(".umd")) {
                holder.iconView.setBackgroundResource(R.drawable.import_file_book_umd);
            } else if (temp.endsWith(".doc") || temp.endsWith(".docx")) {
                holder.iconView.setBackgroundResource(R.drawable.import_file_book_doc);
            } else if (temp.endsWith(".xls") || temp.endsWith(".xlsx")) {
                holder.iconView.setBackgroundResource(R.drawable.import_file_book_excel);
            } else if (temp.endsWith(".ppt") || temp.endsWith(".pptx")) {
                holder.iconView.setBackgroundResource(R.drawable.import_file_book_ppt);
            } else if (temp.endsWith(".rar") || temp.endsWith(".zip") || temp.endsWith(".7z") || temp.endsWith(".gzip")) {
                holder.iconView.setBackgroundResource(R.drawable.rarzip);
                if (ChannelUtils.isStandardChannel(mContext) && !ChannelUtils.isSpecialChannel(mContext)) {
                    holder.fileLayout.setVisibility(View.VISIBLE);
                }
                holder.successView.setVisibility(View.GONE);

            } else {
                // Any unlisted extension gets the generic icon, including csv even though csv
                // files can be ticked.
                holder.iconView.setBackgroundResource(R.drawable.other);
            }

        }
    }

    /**
     * A null argument is ignored and keeps the current rows; selectedFiles is not cleared when the
     * list is replaced.
     */
    public void updateFiles(List<ImportFile> files) {
        if (files == null)
            return;

        this.files.clear();
        this.files.addAll(files);
        notifyDataSetInvalidated();
    }

    /**
     * Matching rows show the success marker instead of a checkbox on their next bind.
     */
    public void addCheckedPaths(Set<String> paths) {
        checkedPaths.addAll(paths);
        notifyDataSetInvalidated();
    }

    /**
     * Acts as a switch: if every importable file is already ticked it clears the selection, and
     * otherwise it ticks them all.
     */
    public void toggleSelectAll() {
        if (hasAllSelected())
            clearSelection();
        else
            selectAll();
    }

    /**
     * Counts entries whose name has an importable extension and compares that count with the
     * number ticked. For example, 3 such files with 3 ticked gives true, and a list with no
     * importable names always gives false.
     */
    public boolean hasAllSelected() {
        int importableNumber = 0;
        for (ImportFile file : files) {
            String tempName = file.name.toLowerCase().trim();
            if (tempName.endsWith(".txt") || tempName.endsWith(".pdf") || tempName.endsWith(".umd") ||
                    tempName.endsWith(".epub") || tempName.endsWith(".mobi") || tempName.endsWith(".doc") ||
                    tempName.endsWith(".docx")
                    || tempName.endsWith(".xls") || tempName.endsWith(".xlsx") || tempName.endsWith(".ppt") ||
                    tempName.endsWith(".pptx") || tempName.endsWith(".csv") ||
                    tempName.endsWith(".mobi"))
                importableNumber++;
        }

        return importableNumber != 0 && importableNumber == selectedFiles.size();
    }

    /**
     * selectedFiles is emptied first, so calling this twice does not add a file twice.
     */
    public void selectAll() {
        selectedFiles.clear();

        for (ImportFile file : files) {
            // Null entries and folders are skipped.
            if (file == null || !file.isFile)
                continue;

            String tempName = file.name.toLowerCase().trim();
            if (tempName.endsWith(".txt") || tempName.endsWith(".pdf") || tempName.endsWith(".umd") ||
                    tempName.endsWith(".epub") || tempName.endsWith(".mobi") ||
                    tempName.endsWith(".doc") || tempName.endsWith(".docx")
                    || tempName.endsWith(".xls") || tempName.endsWith(".xlsx") ||
                    tempName.endsWith(".ppt") || tempName.endsWith(".pptx") ||
                    tempName.endsWith(".csv") || tempName.endsWith(".mobi")) {
                file.isSelected = true;
                selectedFiles.add(file);
            }
        }

        notifyDataSetInvalidated();
    }

    /**
     * Resets isSelected on each ticked file before emptying the list, so rows bound afterwards
     * show unticked boxes; the list view is refreshed even when nothing was ticked.
     */
    public void clearSelection() {
        if (selectedFiles.size() > 0) {
            for (ImportFile file : selectedFiles) {
                if (file != null)
                    file.isSelected = false;
            }

            selectedFiles.clear();
        }

        notifyDataSetInvalidated();
    }

    /**
     * Returns true as soon as a file that is not an archive has no entry in checkedPaths, and
     * folders are skipped. The archive suffixes are matched on the name as written, without
     * lower-casing or trimming.
     */
    public boolean hasUncheckedImportable() {
        for (ImportFile temp : files) {
            if (!temp.isFile)
                continue;
            boolean zipFlag = temp.name.endsWith(".zip") || temp.name.endsWith(".rar")
                    || temp.name.endsWith(".7z") || temp.name.endsWith(".gzip") ? true : false;
            if (!zipFlag && !checkedPaths.contains(temp.path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ImportFile> getSelectedFiles() {
        return selectedFiles;
    }

    public int countImportableSelected() {
        int importableNumber = selectedFiles.size();
        for (int i = 1; i < selectedFiles.size(); i++) {
            if (selectedFiles.get(i).name.endsWith(".zip") || selectedFiles.get(i).name.endsWith(".rar")
                    || selectedFiles.get(i).name.endsWith(".7z") || selectedFiles.get(i).name.endsWith(".gzip"))
                importableNumber--;
        }
        return importableNumber;
    }

    /**
     * Hook for a row tap, called by ItemClickListener with the file the row shows.
     */
    public void onFileClicked(ImportFile file) {
    }

    /**
     * Hook called after each checkbox toggle with the result of countImportableSelected().
     */
    public void onSelectionChanged(int selectCount) {
    }

    /**
     * Reads the file from the row layout's tag at click time, so a recycled row reports the file
     * it shows now.
     */
    public class ItemClickListener implements View.OnClickListener {

        private ViewHolder holder;

        public ItemClickListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            ImportFile file = (ImportFile) holder.itemLayout.getTag();
            onFileClicked(file);
        }

    }

    /**
     * Flips the file's isSelected flag, mirrors it on the checkbox, adds the file to or removes it
     * from selectedFiles, then reports the new count through onSelectionChanged.
     */
    public class CheckBoxClickListener implements View.OnClickListener {

        private ViewHolder holder;

        public CheckBoxClickListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            ImportFile file = (ImportFile) holder.checkBox.getTag();
            file.isSelected = !file.isSelected;
            holder.checkBox.setChecked(file.isSelected);
            if (file.isSelected) {
                selectedFiles.add(file);
            } else {
                // List.remove(Object) drops only the first equal entry.
                selectedFiles.remove(file);
            }

            onSelectionChanged(countImportableSelected());
        }
    }
}
