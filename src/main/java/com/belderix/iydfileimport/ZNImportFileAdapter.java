/*
 * List adapter for import candidates: each row shows an icon chosen by extension, the name, the
 * modification time, the size and either a checkbox or a success marker. Two collections drive the
 * rows. checkedPaths holds paths that show the marker, and selectedFiles is kept in step with each
 * file's isSelected flag by the checkbox listener and the select methods. Row and checkbox clicks
 * are wired only in the default, non-special channel and end in the onFileClick and
 * onSelectionChanged hooks, which are empty here for subclasses to fill.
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
import com.belderix.iydtools.utils.IydLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ZNImportFileAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so addCheckedPaths also adds to the caller's set.
     */
    Set<String> checkedPaths;
    private Context mContext;
    /**
     * The adapter's own list; the constructor and setFiles copy entries into it.
     */
    private List<ImportFile> files = new ArrayList();
    /**
     * Holds selected files in the order they were picked, kept in step with each file's isSelected
     * flag.
     */
    private ArrayList<ImportFile> selectedFiles = new ArrayList<>();
    /**
     * Formats times to the minute on a 24-hour clock in the default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    /**
     * Overwritten on every bind, so it holds the last row bound, not a clicked one; the listeners
     * read the file from view tags instead.
     */
    ImportFile currentFile = null;

    public ZNImportFileAdapter(Context context, List<ImportFile> files, Set<String> checkedPaths) {
        mContext = context;
        this.checkedPaths = checkedPaths;
        if (files != null) this.files.addAll(files);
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
        ViewHolder viewHolder;
        View rowView;
        // A new row is inflated and its views cached in a ViewHolder stored as its tag; a recycled
        // row reuses that holder, and bindRow refills it for the new position.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            rowView = View.inflate(mContext, R.layout.file_import_item, null);
            viewHolder.itemLayout = (RelativeLayout) rowView
                    .findViewById(R.id.fileimport_item_layout);
            viewHolder.fileContainer = (RelativeLayout) rowView
                    .findViewById(R.id.file);
            viewHolder.iconView = (ImageView) rowView
                    .findViewById(R.id.file_icon_imageView);
            viewHolder.nameView = (TextView) rowView
                    .findViewById(R.id.file_name_textView);
            viewHolder.sizeView = (TextView) rowView
                    .findViewById(R.id.file_size_textView);
            viewHolder.timeView = (TextView) rowView.findViewById(R.id.file_time);
            viewHolder.checkBoxLayout = (FrameLayout) rowView
                    .findViewById(R.id.file_checkBox_layout);
            viewHolder.checkBox = (CheckBox) rowView
                    .findViewById(R.id.file_checkBox);
            viewHolder.successView = (TextView) rowView
                    .findViewById(R.id.sucess);
            viewHolder.fileFrame = (FrameLayout) rowView
                    .findViewById(R.id.file_layout);
            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            viewHolder = (ViewHolder) rowView.getTag();
        }

        bindRow(viewHolder, position);

        return rowView;
    }

    private void bindRow(ViewHolder viewHolder, int position) {
        // The file is stored as the row's tag so ItemClickListener reports the file bound now,
        // even after recycling.
        currentFile = files.get(position);
        viewHolder.itemLayout.setTag(currentFile);
        // Listeners and visible checkboxes are set only in the default, non-special channel;
        // elsewhere this method attaches no click handling.
        if (ChannelUtils.isDefaultChannel(mContext)
                && !ChannelUtils.isSpecialChannel(mContext)) {
            viewHolder.itemLayout.setOnClickListener(new ItemClickListener(
                    viewHolder));
            viewHolder.checkBoxLayout
                    .setOnClickListener(new CheckBoxClickListener(viewHolder));
            viewHolder.checkBoxLayout.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        }
        viewHolder.nameView.setText(currentFile.name);
        viewHolder.timeView.setText(dateFormat.format(currentFile.lastModifyDate));
        String currentFileName = currentFile.name.toLowerCase().trim();
        // Folders never show a checkbox or a size.
        if (!currentFile.isFile) {
            viewHolder.iconView
                    .setBackgroundResource(R.drawable.util_file_folder);
            viewHolder.checkBoxLayout.setVisibility(View.GONE);
            viewHolder.checkBoxLayout.setEnabled(false);
            viewHolder.sizeView.setVisibility(View.GONE);
        } else {
            // Archives show a size but no checkbox. The match uses the lower-cased name, so
            // "BOOK.ZIP" counts here, while hasImportableFiles, isAllSelected and selectAll test
            // the raw name.
            if (currentFileName.endsWith(".rar") || currentFileName.endsWith(".zip")) {
                viewHolder.checkBoxLayout.setVisibility(View.GONE);
                viewHolder.checkBoxLayout.setEnabled(false);
                viewHolder.sizeView.setText(FileSizeFormatter
                        .formatSize(currentFile.size));
            } else {
                // An already imported path shows the success marker instead of the checkbox; the
                // choice is saved on the file's CheckBoxView and SuccessView.
                if (checkedPaths.contains(currentFile.path)) {
                    currentFile.CheckBoxView = View.GONE;
                    currentFile.SuccessView = View.VISIBLE;
                } else {
                    currentFile.CheckBoxView = View.VISIBLE;
                    currentFile.SuccessView = View.GONE;
                }
                viewHolder.checkBox.setChecked(currentFile.isSelected);
                viewHolder.checkBoxLayout
                        .setVisibility(currentFile.CheckBoxView);
                viewHolder.successView
                        .setVisibility(currentFile.SuccessView);
                // The checkbox carries its file so CheckBoxClickListener toggles the file bound
                // now.
                viewHolder.checkBox.setTag(currentFile);
                viewHolder.sizeView.setText(FileSizeFormatter
                        .formatSize(currentFile.size));
                viewHolder.checkBox.setChecked(currentFile.isSelected);
            }
        }
        applyFileIcon(viewHolder, currentFile);
    }

    /**
     * The icon is picked by lower-cased suffix, and the first match wins; e.g. "Notes.DOCX" gets
     * the doc icon. A .zip row also shows fileFrame and hides successView.
     */
    private void applyFileIcon(ViewHolder viewHolder, ImportFile file) {
        String name = file.name.toLowerCase().trim();
        if (name.endsWith(".txt")) {
            viewHolder.iconView.setBackgroundResource(R.drawable.import_file_book_txt);
        } else if (name.endsWith(".pdf")) {
            viewHolder.iconView
                    .setBackgroundResource(R.drawable.import_file_book_pdf);
        } else if (name.endsWith(".epub")) {
            viewHolder.iconView
                    .setBackgroundResource(R.drawable.import_file_book_epub);
        } else if (name.endsWith(".mobi")) {
            viewHolder.iconView
                    .setBackgroundResource(R.drawable.import_file_book_mobi);
        } else if (name.endsWith(".umd")) {
            viewHolder.iconView
                    .setBackgroundResource(R.drawable.import_file_book_umd);
        } else if (name.endsWith(".doc") || name.endsWith(".docx")) {
            viewHolder.iconView
                    .setBackgroundResource(R.drawable.import_file_book_doc);
        } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
            viewHolder.iconView
                    .setBackgroundResource(R.drawable.import_file_book_excel);
        } else if (name.endsWith(".ppt") || name.endsWith(".pptx")) {
            viewHolder.iconView
                    .setBackgroundResource(R.drawable.import_file_book_ppt);
        } else if (name.endsWith(".rar")) {
            viewHolder.iconView.setBackgroundResource(R.drawable.rarzip);
        } else if (name.endsWith(".zip")) {
            viewHolder.iconView.setBackgroundResource(R.drawable.rarzip);
            viewHolder.fileFrame.setVisibility(View.VISIBLE);
            viewHolder.successView.setVisibility(View.GONE);
        } else {
            viewHolder.iconView.setBackgroundResource(R.drawable.other);
        }
    }

    class ViewHolder {
        private TextView nameView;
        private TextView sizeView;
        private TextView timeView;
        private ImageView iconView;
        private RelativeLayout fileContainer;
        private FrameLayout checkBoxLayout;
        private FrameLayout fileFrame;
        private CheckBox checkBox;
        private RelativeLayout itemLayout;
        private TextView successView;
    }

    public class ItemClickListener implements View.OnClickListener {

        private ViewHolder holder;

        public ItemClickListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Read at click time, since the holder is reused for other positions.
            ImportFile f = (ImportFile) holder.itemLayout
                    .getTag();
            onFileClick(f);
        }
    }

    /**
     * Toggles the file's flag, adds or removes the file in selectedFiles to match, then passes
     * getSelectedCount to onSelectionChanged.
     */
    public class CheckBoxClickListener implements View.OnClickListener {
        private ViewHolder holder;

        public CheckBoxClickListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            ImportFile f = (ImportFile) holder.checkBox
                    .getTag();
            f.isSelected = !f.isSelected;
            holder.checkBox.setChecked(f.isSelected);

            if (f.isSelected) {
                selectedFiles.add(f);
                IydLog.i("xielei", "我点击了checkbox");
            } else {
                selectedFiles.remove(f);
            }
            int selected = getSelectedCount();
            onSelectionChanged(selected);
            if (f.isSelected) {
            }
        }
    }

    /**
     * Returns true at the first plain file not ending in .zip or .rar; folders are skipped, and an
     * empty list gives false.
     */
    public boolean hasImportableFiles() {
        for (ImportFile f : files) {
            if (f.isFile) {
                if (f.name.endsWith(".zip") || f.name.endsWith(".rar")) {
                    continue;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requires every entry, folders included, to be in checkedPaths; the list is redrawn only when
     * it returns true, and an empty list returns true.
     */
    public boolean isAllChecked() {
        for (ImportFile f : files) {
            if (!checkedPaths.contains(f.path)) {
                return false;
            }
        }
        notifyDataSetChanged();
        return true;
    }

    /**
     * A null list is ignored and the old rows stay; selectedFiles is left as it is when the list
     * is replaced.
     */
    public void setFiles(List<ImportFile> files) {
        if (files != null) {
            this.files.clear();
            this.files.addAll(files);
            notifyDataSetChanged();
        }
    }

    public void addCheckedPaths(Set<String> checkedPaths) {
        this.checkedPaths.addAll(checkedPaths);
        notifyDataSetChanged();
    }

    /**
     * The current state decides: a full selection is cleared, and anything less becomes full.
     */
    public void toggleSelectAll() {
        if (isAllSelected()) {
            clearSelection();
        } else {
            selectAll();
        }
    }

    /**
     * Compares the number of files other than archives with the selection size. With no such files
     * it returns false, so a toggle then selects.
     */
    public boolean isAllSelected() {
        // E.g. two .txt files, one .zip and a folder give a total of 2, so two selected files make
        // this true.
        int total = 0;
        for (ImportFile f : files) {
            if (f != null && f.isFile && !(f.name.endsWith(".zip") || f.name.endsWith(".rar"))) {
                total++;
            }
        }
        if (total != 0) {
            return total == selectedFiles.size();
        }
        return false;
    }

    /**
     * Rebuilds the selection from scratch with every non-null entry whose name does not end in
     * .zip or .rar, folders included, then redraws.
     */
    public void selectAll() {
        selectedFiles.clear();
        for (ImportFile f : files) {
            if (f != null) {
                if (f.name.endsWith(".zip") || f.name.endsWith(".rar")) {

                } else {
                    f.isSelected = true;
                    selectedFiles.add(f);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Flags are reset before the list is emptied; the redraw happens even with nothing selected.
     */
    public void clearSelection() {
        if (selectedFiles.size() > 0) {
            for (ImportFile file : selectedFiles) {
                if (file != null) {
                    file.isSelected = false;
                }
            }
            selectedFiles.clear();
        }
        notifyDataSetChanged();
    }


    /**
     * With at most one selected entry, the list size is returned. With more, archives at positions
     * 1 onward are subtracted: [a.txt, b.zip, c.epub] gives 3 - 1 = 2.
     */
    public int getSelectedCount() {
        int index = 1;
        int count = selectedFiles.size();
        if (selectedFiles.size() > 1) {
            for (index = 1; index < selectedFiles.size(); ) {
                if (selectedFiles.get(index).name.endsWith(".zip") || selectedFiles.get(index).name.endsWith(".rar")) {
                    count = count - 1;
                    index++;
                } else {
                    index++;
                }
            }
            return count;
        }
        return selectedFiles.size();
    }

    /**
     * Returns the live list, so a caller that keeps it past clearSelection must copy it, as
     * ImportClickListener does.
     */
    public List<ImportFile> getSelectedFiles() {
        return selectedFiles;
    }

    /**
     * Empty hook called after each checkbox toggle; subclasses override it.
     */
    public void onSelectionChanged(int selectedCount) {
    }

    /**
     * Empty hook for row clicks; subclasses override it.
     */
    public void onFileClick(ImportFile file) {
    }
}
