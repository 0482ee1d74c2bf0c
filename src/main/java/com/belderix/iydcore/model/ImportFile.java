/*
 * Serializable record of a file or folder offered for import. It carries the name, path and size,
 * the selection and import flags, and the download status and progress. Equality and hashing
 * depend only on path.
 */
package com.belderix.iydcore.model;

import java.io.Serializable;

public class ImportFile implements Serializable{

    public boolean isFile;
    public boolean isSelected;
    public boolean isImport;
    public boolean isDerectory;

    public String id;
    public String name;
    public String path;
    public String unitSize;

    public long size;
    public long lastModifyDate;

    public byte bookTag;
    /**
     * Starts at -1 rather than 0, so a freshly built record can be told apart from one whose
     * status was set to 0.
     */
    public int downloadStatus = -1;

    public int progress;

    public int CheckBoxView;
    public int SuccessView;

    public boolean isCompressDownload;

    @Override
    public boolean equals(Object o) {
        // Two ImportFile objects are equal when their paths match, whatever their other fields
        // hold; any other type falls back to Object.equals identity.
        if (o != null && o instanceof ImportFile) {
            ImportFile file = (ImportFile) o;
            return this.path.equals(file.path);
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Hashes only path, consistent with equals, so records collapse by file path in hash sets;
        // a null path hashes to 0.
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public String toString() {
        return "ImportFile{" +
                "isFile=" + isFile +
                ", isSelected=" + isSelected +
                ", isImport=" + isImport +
                ", isDerectory=" + isDerectory +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", unitSize='" + unitSize + '\'' +
                ", size=" + size +
                ", lastModifyDate=" + lastModifyDate +
                ", bookTag=" + bookTag +
                ", downloadStatus=" + downloadStatus +
                ", progress=" + progress +
                ", CheckBoxView=" + CheckBoxView +
                ", SuccessView=" + SuccessView +
                ", isCompressDownload=" + isCompressDownload +
                '}';
    }
}
