/*
 * Fragment offering a set of error-report choices for the book being read, plus a popup for
 * free-text reports. A report is built by submitError: it writes book, chapter, user and device
 * details to a file, takes a screenshot, zips the log directory and uploads the zip with the book
 * id, chapter id and chosen text. When there is no network, it deletes the gathered files and
 * shows a toast instead. readerActivity is set in onCreateView and is needed by collectErrorInfo,
 * submitError and onDestroy.
 */
package com.belderix.iydreader.menu;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydreader.R;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.StatisticConfig;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.ChannelInfo;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.ScreenshotHelper;
import com.belderix.iydtools.utils.StoragePaths;
import com.belderix.iydtools.utils.ZipTool;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import ui.IydReaderActivity;

public class SendErrorFragment extends IydBaseFragment {

    /**
     * Host activity, cast in initViews; the cast fails unless the fragment sits in an
     * IydReaderActivity.
     */
    IydReaderActivity readerActivity;

    private TextView errorText1;
    private TextView errorText2;
    private TextView errorText3;
    private TextView errorText4;
    private TextView errorTextOther;
    private RelativeLayout moreLayout;

    /**
     * Hidden as the first step of submitError.
     */
    LinearLayout bottomMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View sendErrorView = inflater.inflate(R.layout.fragment_send_error, container, false);

        initViews(sendErrorView);

        bindListeners();

        return sendErrorView;
    }

    private void initViews(View rootView) {
        readerActivity = (IydReaderActivity) getActivity();
        bottomMenu = (LinearLayout) rootView.findViewById(R.id.menu_bottom_first);
        moreLayout = (RelativeLayout) rootView.findViewById(R.id.more_layout);
        errorText1 = (TextView) rootView.findViewById(R.id.error_text_1);
        errorText2 = (TextView) rootView.findViewById(R.id.error_text_2);
        errorText3 = (TextView) rootView.findViewById(R.id.error_text_3);
        errorText4 = (TextView) rootView.findViewById(R.id.error_text_4);
        errorTextOther = (TextView) rootView.findViewById(R.id.error_text_other);

        // Tracking tags keyed by view id, the same kind of tag other listeners read back with
        // getItemTag before calling EventTracker.
        putItemTag(R.id.error_text_1, "SendErrorFragment_error1");
        putItemTag(R.id.error_text_2, "SendErrorFragment_error2");
        putItemTag(R.id.error_text_3, "SendErrorFragment_error3");
        putItemTag(R.id.error_text_4, "SendErrorFragment_error4");
        putItemTag(R.id.error_text_other, "SendErrorFragment_error_other");
    }

    private void bindListeners() {
        moreLayout.setOnClickListener(new SendErrorCloseListener(this));
        errorText1.setOnClickListener(new SendErrorText1Listener(this));
        errorText2.setOnClickListener(new SendErrorText2Listener(this));
        errorText3.setOnClickListener(new SendErrorText3Listener(this));
        errorText4.setOnClickListener(new SendErrorText4Listener(this));
        errorTextOther.setOnClickListener(new SendErrorClearListener2(this));
    }

    /**
     * Shows a full-width popup at the bottom of the window. It is focusable and requests the input
     * method, so the soft keyboard can open and resize it for the text field.
     */
    final void showOtherErrorPopup() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.fragment_other_error, null);
        PopupWindow window = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup is anchored on the fragment's moreLayout field; the local of the same name
        // declared below belongs to the popup's own layout.
        window.showAtLocation(moreLayout, Gravity.BOTTOM, 0, 0);
        Button button = (Button) view.findViewById(R.id.send_error_ok);
        Button button1 = (Button) view.findViewById(R.id.send_error_cancel);
        RelativeLayout moreLayout = (RelativeLayout) view.findViewById(R.id.more_layout);

        // Tags for the popup buttons are registered on this fragment, like those of the main
        // items.
        putItemTag(R.id.send_error_ok, "SendErrorFragment_send_error_ok");
        putItemTag(R.id.send_error_cancel, "SendErrorFragment_send_error_cancel");
        EditText abc = (EditText) view.findViewById(R.id.error_text_other);
        window.setOnDismissListener(new SendErrorDismissListener(this));
        moreLayout.setOnClickListener(new SendErrorCancelListener(this, window));
        button.setOnClickListener(new SendErrorSubmitListener(this, abc, window));
        button1.setOnClickListener(new SendErrorClearListener(this, window));
    }

    /**
     * 组装错误报告的基本信息
     */
    final void collectErrorInfo() {
        String bookId = readerActivity.getBookId();
        String chapterId = readerActivity.getCurrentChapter().chapterId;
        String bookName = readerActivity.getBookmarkInternal().bookName;
        String chapterName = readerActivity.getBookmarkInternal().title;
        String appVersion = ChannelInfo.getVersionName();
        String mobileOSVersion = Build.VERSION.RELEASE;
        String mobileType = Build.MODEL;
        String infoString = "bookName:" + bookName + "\nchapterName:" + chapterName + "\nbookId:" + bookId +
                "\nchapterId:" + chapterId + "\nuserId:" + Prefs.getString(SPKey.USER_ID, "") +
                "\nappVersion:" + appVersion + "\n手机版本号:" + mobileOSVersion + "\n手机型号:" + mobileType;
        FileUtil.writeStringToFile(infoString, StoragePaths.getErrorMsgPath());
    }

    /**
     * 收集日志信息
     */
    final void prepareLogFiles() {
        // Does nothing when the log directory is absent, so no zip is written in that case.
        String logPath = StoragePaths.getLogDir();
        File logFile = new File(logPath);

        if (logFile.exists()) {
            String errorPath = StoragePaths.getErrorZipDir();
            File errorFolder = new File(errorPath);
            // The zip's own directory is created before the zip is written.
            if (!errorFolder.exists()) {
                errorFolder.mkdirs();
            }
            try {
                ZipTool.zipFile(logFile, StoragePaths.getErrorZipPath());
                // The log directory is deleted after zipping and again in the catch branch, so a
                // failed zip still discards the logs.
                deleteRecursively(logFile);
            } catch (Exception e) {
                e.printStackTrace();
                deleteRecursively(logFile);
            }
        }
    }

    final void submitError(String errorInfo) {
        // The info file, screenshot and zip are all produced before the network check, which is
        // why the offline branch below removes the log and error directories again.
        bottomMenu.setVisibility(View.GONE);
        collectErrorInfo();
        new ScreenshotHelper(getActivity()).captureScreen();
        prepareLogFiles();
        Map<String, String> params = new HashMap<>();
        String bookId = readerActivity.getBookId();
        String chapterId = readerActivity.getCurrentChapter().chapterId;
        params.put("book_id", bookId);
        params.put("chapter_id", chapterId);
        params.put("key", errorInfo);
        // Points at the zip prepareLogFiles writes. It is passed to the upload even when no zip
        // was produced.
        File file = new File(StoragePaths.getErrorZipPath());
        if (!NetworkUtils.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app,
                app.getString(R.string.no_network));
            deleteRecursively(new File(StoragePaths.getLogDir()));
            deleteRecursively(new File(StoragePaths.getErrorDir()));
            return;
        }
        ToastUtil.showLongToast(app, app.getString(R.string.str_tijiao));

        app.getSettingsManager().postUpload(StatisticConfig.reportUrl, SendErrorFragment.class, "SendError", params, file, true, new SendErrorCallback(this));
    }

    /**
     * 清除文件及文件夹下面所有文件
     */
    static void deleteRecursively(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }

            for (File childFile : childFiles) {
                deleteRecursively(childFile);
            }
            file.delete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reads readerActivity, so onCreateView must have run before the fragment is destroyed.
        readerActivity.backgroundAlpha(0);
    }
}
