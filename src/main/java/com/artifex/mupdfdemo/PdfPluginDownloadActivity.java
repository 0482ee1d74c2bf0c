/*
 * Offers to download the PDF plugin when its zip file can't be read, shown as a full-width dialog
 * at the bottom of the screen with OK and cancel buttons; if the zip is readable, the activity
 * finishes at once. The button actions are in PdfPluginOkListener and PdfPluginCancelListener.
 */
package com.artifex.mupdfdemo;

import android.os.Bundle;
import android.view.Gravity;

import com.belderix.iydpdfreader.R2;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.StoragePaths;

public class PdfPluginDownloadActivity extends IydBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!new java.io.File(StoragePaths.getLibMupdfZipPath()).canRead()) {
            // setTheme is called before setContentView so the layout is inflated with the dialog
            // style.
            setTheme(R2.style.BottomDialog);
            setContentView(R2.layout.pdf_plugin_pop_layout);
            // 设置窗口显示位置及尺寸
            android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM;
            // 设置窗口宽度
            lp.width = DensityUtil.getScreenWidth(PdfPluginDownloadActivity.this);

            putItemTag(R2.id.pdf_plugin_downloa_cancel, "PdfPluginDownloadActivity_pdf_plugin_downloa_cancel");
            putItemTag(R2.id.pdf_plugin_downloa_ok, "PdfPluginDownloadActivity_pdf_plugin_downloa_ok");

            findViewById(R2.id.pdf_plugin_downloa_ok).setOnClickListener(new PdfPluginOkListener(this));

            findViewById(R2.id.pdf_plugin_downloa_cancel).setOnClickListener(new PdfPluginCancelListener(this));
        } else {
            finish();
        }
    }
}
