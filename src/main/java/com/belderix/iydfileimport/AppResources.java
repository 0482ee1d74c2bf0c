package com.belderix.iydfileimport;

/**
 * Resource ids the file import screens look up, grouped by kind, taken from the generated resource table.
 */
public final class AppResources {

    public static final class drawable {
        public static final int import_file_book_doc = R.drawable.import_file_book_doc;
        public static final int import_file_book_epub = R.drawable.import_file_book_epub;
        public static final int import_file_book_excel = R.drawable.import_file_book_excel;
        public static final int import_file_book_mobi = R.drawable.import_file_book_mobi;
        public static final int import_file_book_pdf = R.drawable.import_file_book_pdf;
        public static final int import_file_book_ppt = R.drawable.import_file_book_ppt;
        public static final int import_file_book_txt = R.drawable.import_file_book_txt;
        public static final int import_file_book_umd = R.drawable.import_file_book_umd;
        public static final int other = R.drawable.other;
        public static final int rarzip = R.drawable.rarzip;
        public static final int util_file_folder = R.drawable.util_file_folder;
    }

    public static final class id {
        public static final int file = R.id.file;
        public static final int file_checkBox = R.id.file_checkBox;
        public static final int file_checkBox_layout = R.id.file_checkBox_layout;
        public static final int file_down = R.id.file_down;
        public static final int file_icon_imageView = R.id.file_icon_imageView;
        public static final int file_layout = R.id.file_layout;
        public static final int file_name_textView = R.id.file_name_textView;
        public static final int file_size_textView = R.id.file_size_textView;
        public static final int file_time = R.id.file_time;
        public static final int fileimport_item_layout = R.id.fileimport_item_layout;
        public static final int sucess = R.id.sucess;
    }

    public static final class layout {
        public static final int file_import_item = R.layout.file_import_item;
    }

    public static final class string {
        public static final int str_failure = R.string.str_failure;
        public static final int str_file_program = R.string.str_file_program;
        public static final int str_importbooks_search_hint = R.string.str_importbooks_search_hint;
        public static final int str_importbooks_searching = R.string.str_importbooks_searching;
        public static final int str_rar_fail = R.string.str_rar_fail;
        public static final int str_sousuo_import1 = R.string.str_sousuo_import1;
        public static final int str_sousuo_import2 = R.string.str_sousuo_import2;
        public static final int str_zip = R.string.str_zip;
    }
}
