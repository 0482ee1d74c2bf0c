/*
 * Backs a list of ImportFile rows: folders, archives, book and office files, and other files.
 * Every row shows an icon, name, modified time and, for files, a size. Only non-archive files are
 * checkable, and each shows either its checkbox or an imported marker depending on importedPaths.
 * Selection is kept twice, in selectedFiles and in each file's isSelected flag; the selection
 * methods keep both in step and refresh the list. The two callback methods have empty bodies here,
 * so a subclass must override them for clicks and count changes to reach anyone.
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
import com.belderix.iydcore.utils.BookUtils;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.utils.ChannelUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 导入文件列表适配器
 *
 */
public class ImportFileAdapter extends BaseAdapter {

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 选中的文件
     */
    private ArrayList<ImportFile> selectedFiles = new ArrayList<ImportFile>();

    /**
     * 文件列表
     */
    private List<ImportFile> files = new ArrayList<ImportFile>();

    /**
     * Held by reference, not copied, so additions from addImportedPaths also show in the caller's
     * set. It must be non-null, because bindRow and hasUnimportedFile call contains on it.
     */
    Set<String> importedPaths;

    /**
     * 构造函数（带已导入路径集合，用于标记已导入/未导入状态）。
     */
    public ImportFileAdapter(List<ImportFile> files, Context context, Set<String> importedPaths) {
        this.mContext = context;
        // A null list leaves the adapter empty. The rows are copied, so later changes to the
        // caller's list appear only after setFiles.
        if (files != null) {
            this.files.addAll(files);
        }
        this.importedPaths = importedPaths;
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

        ViewHolder holder;
        // Standard row recycling: views are looked up once per inflated row and the holder travels
        // as the view's tag. Because a recycled row keeps the previous file's visibility and
        // checked state, bindRow must set them again on every bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, AppResources.layout.file_import_item, null);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(AppResources.id.fileimport_item_layout);
            holder.fileLayout = (RelativeLayout) convertView.findViewById(AppResources.id.file);
            holder.iconView = (ImageView) convertView.findViewById(AppResources.id.file_icon_imageView);
            holder.nameView = (TextView) convertView.findViewById(AppResources.id.file_name_textView);
            holder.sizeView = (TextView) convertView.findViewById(AppResources.id.file_size_textView);
            holder.checkBoxLayout = (FrameLayout) convertView.findViewById(AppResources.id.file_checkBox_layout);
            holder.checkBox = (CheckBox) convertView.findViewById(AppResources.id.file_checkBox);
            holder.timeView = (TextView) convertView.findViewById(AppResources.id.file_time);
            holder.successView = (TextView) convertView.findViewById(AppResources.id.sucess);
            holder.fileFrame = (FrameLayout) convertView.findViewById(AppResources.id.file_layout);
            holder.downCheckBox = (CheckBox) convertView.findViewById(AppResources.id.file_down);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindRow(holder, position);

        return convertView;
    }

    // ----- Row binding -----

    private void bindRow(ViewHolder holder, int position) {
        ImportFile f = files.get(position);
        // The row's tag is replaced on every bind, so ItemOpenListener reads the file shown at
        // click time, not the one shown when the listener was made.
        holder.itemLayout.setTag(f);

        Prefs.getFontId(BookUtils.toBooks(f)[0].getBookName(), "1");

        if (ChannelUtils.isNotAnJianChannel(mContext)) {

            holder.itemLayout.setOnClickListener(new ItemOpenListener(holder));
        }

        holder.nameView.setText(f.name);//设置文件名
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH：mm");
        String timeString = dateFormat.format(f.lastModifyDate);
        holder.timeView.setText(timeString);//最后更新时间

        // Configure based on file type
        if (!f.isFile) {
            // Directory row
            holder.checkBoxLayout.setVisibility(View.GONE);
            holder.checkBoxLayout.setEnabled(false);
            holder.sizeView.setVisibility(View.GONE);
        } else {
            String temp = f.name.toLowerCase().trim();
            if (temp.endsWith(".rar") || temp.endsWith(".zip") || temp.endsWith(".7z") || temp.endsWith(".gzip")) {
                // Compressed file - not selectable
                holder.checkBoxLayout.setVisibility(View.GONE);
                holder.checkBoxLayout.setEnabled(false);
                holder.sizeView.setVisibility(View.VISIBLE);
                holder.sizeView.setText(FileSizeFormatter.formatSize(f.size));
            } else {
                // Regular file - check import status
                if (importedPaths.contains(f.path)) {
                    // 8 and 0 are Android's View.GONE and View.VISIBLE. An imported file hides its
                    // checkbox and shows the imported marker, and an unimported one does the
                    // opposite. The values are stored on the file and applied below.
                    f.CheckBoxView = 8;
                    f.SuccessView = 0;
                } else {
                    f.CheckBoxView = 0;
                    f.SuccessView = 8;
                }
                holder.checkBox.setVisibility(View.VISIBLE);
                if (ChannelUtils.isNotAnJianChannel(mContext)) {
                    // The checkbox area's visibility and click handler are applied only on this
                    // channel, while the imported marker's visibility below is applied on every
                    // channel.
                    holder.checkBoxLayout.setVisibility(f.CheckBoxView);
                    holder.checkBoxLayout.setEnabled(true);
                    holder.checkBox.setChecked(f.isSelected);
                    holder.checkBoxLayout.setOnClickListener(new CheckBoxClickListener(holder));
                }

                holder.sizeView.setVisibility(View.VISIBLE);
                holder.successView.setVisibility(f.SuccessView);
                // CheckBoxClickListener reads the file from this tag, so the tag must follow the
                // row on every rebind.
                holder.checkBox.setTag(f);
                holder.sizeView.setText(FileSizeFormatter.formatSize(f.size));
            }
        }

        bindIcon(holder, f);
    }

    /**
     * Runs after bindRow's type branches and can override them. For example, "notes.md" is a
     * regular file to bindRow and gets a visible checkbox, but fails both suffix lists here, so
     * the final branch hides its checkbox area and imported marker again.
     */
    private void bindIcon(ViewHolder holder, ImportFile f) {
        String temp = f.name.toLowerCase().trim();
        if (!f.isFile) {
            holder.iconView.setBackgroundResource(AppResources.drawable.util_file_folder);
            if (ChannelUtils.isNotAnJianChannel(mContext)) {
                holder.fileFrame.setVisibility(View.VISIBLE);
            }
            holder.successView.setVisibility(View.GONE);

        } else {

            // ".csv" passes this test but matches none of the icon branches below, so "data.csv"
            // gets the generic "other" icon.
            if (temp.endsWith(".txt") || temp.endsWith(".epub") || temp.endsWith(".mobi") || temp.endsWith(".pdf") || temp.endsWith(".umd") || temp.endsWith(".doc") || temp.endsWith(".docx") || temp.endsWith(".xls") || temp.endsWith(".xlsx") || temp.endsWith(".ppt") || temp.endsWith(".pptx") || temp.endsWith(".csv")) {
                {

                    holder.fileFrame.setVisibility(View.GONE);
                    if (temp.endsWith(".txt"))
                        holder.iconView.setBackgroundResource(AppResources.drawable.import_file_book_txt);
                    else if (temp.endsWith(".pdf"))
                        holder.iconView.setBackgroundResource(AppResources.drawable.import_file_book_pdf);
                    else if (temp.endsWith(".epub"))
                        holder.iconView.setBackgroundResource(AppResources.drawable.import_file_book_epub);
                    else if (temp.endsWith(".mobi"))
                        holder.iconView.setBackgroundResource(AppResources.drawable.import_file_book_mobi);
                    else if (temp.endsWith(".umd"))
                        holder.iconView.setBackgroundResource(AppResources.drawable.import_file_book_umd);
                    else if (temp.endsWith(".doc") || temp.endsWith(".docx"))
                        holder.iconView.setBackgroundResource(AppResources.drawable.import_file_book_doc);
                    else if (temp.endsWith(".xls") || temp.endsWith(".xlsx"))
                        holder.iconView.setBackgroundResource(AppResources.drawable.import_file_book_excel);
                    else if (temp.endsWith(".ppt") || temp.endsWith(".pptx"))
                        holder.iconView.setBackgroundResource(AppResources.drawable.import_file_book_ppt);
                    else {
                        holder.iconView.setBackgroundResource(AppResources.drawable.other);
                    }

                }
            } else if (temp.endsWith(".rar") || temp.endsWith(".zip") || temp.endsWith(".7z") || temp.endsWith(".gzip")) {
                // On this channel archives, like folders, show fileFrame, while book files hide
                // it.
                holder.iconView.setBackgroundResource(AppResources.drawable.rarzip);
                if (ChannelUtils.isNotAnJianChannel(mContext)) {
                    holder.fileFrame.setVisibility(View.VISIBLE);
                }
                holder.successView.setVisibility(View.GONE);
            } else {

                holder.checkBoxLayout.setVisibility(View.GONE);
                holder.checkBoxLayout.setEnabled(false);
                holder.successView.setVisibility(View.GONE);
                holder.sizeView.setText(FileSizeFormatter.formatSize(f.size));

            }
        }
    }

    /**
     * A null list is ignored and the current rows stay. selectedFiles is not touched, so callers
     * clear the selection themselves, as SearchButtonClickListener does before it calls this.
     */
    public void setFiles(List<ImportFile> files) {
        if (files != null) {
            this.files.clear();
            this.files.addAll(files);
            notifyDataSetChanged();
        }

    }

    public class ItemOpenListener implements View.OnClickListener {

        private ViewHolder holder;

        public ItemOpenListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            ImportFile f = (ImportFile) holder.itemLayout.getTag();
            onFileOpened(f);
        }

    }

    public class CheckBoxClickListener implements View.OnClickListener {

        private ViewHolder holder;

        public CheckBoxClickListener(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            ImportFile f = (ImportFile) holder.checkBox.getTag();
            // The flag and the selectedFiles list are changed together so that isAllSelected and
            // clearSelection see the same state.
            f.isSelected = !f.isSelected;
            holder.checkBox.setChecked(f.isSelected);
            if (f.isSelected) {
                selectedFiles.add(f);
            } else {
                selectedFiles.remove(f);
            }
            onSelectionCountChanged(countImportableSelected());
        }

    }

    class ViewHolder {
        private RelativeLayout itemLayout;
        private RelativeLayout fileLayout;
        private ImageView iconView;
        private TextView nameView;
        private TextView sizeView;
        private FrameLayout checkBoxLayout;
        private FrameLayout fileFrame;
        private CheckBox checkBox;
        private CheckBox downCheckBox;
        private TextView timeView;
        private TextView successView;
    }

    // ========== 全选/取消全选 ==========

    public void toggleSelectAll() {
        if (isAllSelected()) {
            clearSelection();
        } else {
            selectAll();
        }
    }

    /**
     * Counts files by name suffix alone, so a folder whose name ends in ".txt" also counts. The
     * result is true only when that count is nonzero and equals the number selected. Example:
     * three .txt files and one .zip with three selected gives true; an empty list gives false, so
     * toggleSelectAll chooses selectAll.
     */
    public boolean isAllSelected() {
        int unImportNum = 0;
        for (ImportFile importFile : files) {
            String temp = importFile.name.toLowerCase().trim();
            if (!temp.endsWith(".txt") && !temp.endsWith(".pdf") && !temp.endsWith(".umd") && !temp.endsWith(".epub") && !temp.endsWith(".mobi") && !temp.endsWith(".doc") && !temp.endsWith(".docx") && !temp.endsWith(".xls") && !temp.endsWith(".xlsx") && !temp.endsWith(".ppt") && !temp.endsWith(".pptx") && !temp.endsWith(".csv")) {
                continue;
            }
            unImportNum++;

        }
        return unImportNum != 0 && unImportNum == selectedFiles.size();
    }

    /**
     * The list is cleared first so that repeated calls add no duplicates. Only real files with a
     * book or office suffix are selected, and files already imported are selected too, since
     * importedPaths is not consulted.
     */
    public void selectAll() {
        selectedFiles.clear();
        for (ImportFile f : files) {
            if (f != null && f.isFile) {
                String temp = f.name.toLowerCase().trim();
                if (temp.endsWith(".txt") || temp.endsWith(".pdf") || temp.endsWith(".umd") || temp.endsWith(".epub") || temp.endsWith(".mobi") || temp.endsWith(".doc") || temp.endsWith(".docx") || temp.endsWith(".xls") || temp.endsWith(".xlsx") || temp.endsWith(".ppt") || temp.endsWith(".pptx") || temp.endsWith(".csv")) {
                    f.isSelected = true;
                    selectedFiles.add(f);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only files in selectedFiles get their flag cleared. The list is refreshed even when nothing
     * was selected.
     */
    public void clearSelection() {
        if (selectedFiles.size() > 0) {
            for (ImportFile f : selectedFiles) {
                if (f != null) {
                    f.isSelected = false;
                }
            }
            selectedFiles.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Folders are skipped. Returns true at the first file that is not an archive, whatever its
     * suffix, and whose path is not in importedPaths.
     */
    public boolean hasUnimportedFile() {
        for (ImportFile f : files) {
            if (!f.isFile)
                continue;
            String temp = f.name.toLowerCase().trim();
            boolean isZip = (temp.endsWith(".zip") || temp.endsWith(".rar") || temp.endsWith(".7z") || temp.endsWith(".gzip"));
            if (!isZip && !importedPaths.contains(f.path))
                return true;
        }
        return false;
    }

    public List<ImportFile> getSelectedFiles() {
        // Returns the adapter's own list, so a caller that changes it also changes the adapter's
        // selection state.
        return selectedFiles;
    }

    /**
     * 获取"可导入"的已选文件数量（排除zip/rar等压缩包）
     */
    public int countImportableSelected() {
        // Starts from the total and subtracts one for each archive name from index 1 on. The check
        // is case-sensitive, so [b.txt, c.zip] gives 2 - 1 = 1.
        int count = selectedFiles.size();
        // 从下标 1 开始检查，第一项不参与排除
        for (int i = 1; i < selectedFiles.size(); i++) {
            ImportFile f = selectedFiles.get(i);
            if (f.name.endsWith(".zip") || f.name.endsWith(".rar") || f.name.endsWith(".7z") || f.name.endsWith(".gzip")) {
                count--;
            }
        }
        return count;
    }

    // ========== 回调方法（由外部重写） ==========

    /**
     * 选中文件数量变化回调
     */
    public void onSelectionCountChanged(int count) {
    }

    /**
     * 文件被打开回调
     */
    public void onFileOpened(ImportFile f) {
    }

    /**
     * 添加已导入路径并刷新列表
     */
    public void addImportedPaths(Set<String> paths) {
        // The set is changed in place and shared with the constructor's caller. Rows are rebound
        // so that newly imported files show the imported marker.
        importedPaths.addAll(paths);
        notifyDataSetChanged();
    }

}
