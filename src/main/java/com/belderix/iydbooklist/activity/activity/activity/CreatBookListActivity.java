/*
 * Screen where the user types a new book list's title and summary and creates it online.
 * bindListeners attaches watchers to both fields, a back button that finishes, and a create button
 * whose listener calls submit. CreateBookListCallback handles the save reply and writes the new id
 * and flags back into this activity's fields. A BookListPublishedEvent closes the screen.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.ids.ResourceIds;
import com.belderix.iydcore.event.booklist.BookListPublishedEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.ByteConverter;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 创建书单页面的类
 */
public class CreatBookListActivity extends IydBaseActivity {
    // 全局变量
    EditText titleEdit;
    TextView textNum;
    private ImageView backButton;
    private EditText summaryEdit;
    private TextView finishButton;
    private RelativeLayout listLayout;

    // 书单标题和简介
    String title;
    String summary;

    // 从哪里跳转到创建页面的标识
    String position;

    private CreatBookListHandler handler = new CreatBookListHandler();

    /**
     * Set by CreateBookListCallback.onSuccess whatever the parsed 'result' flag was.
     */
    boolean created = false;
    // 来源页面标识
    String referrer = "";

    // 书单id
    int booklistId = -1;
    /**
     * Message codes handled by CreatBookListHandler: 100 shows the loading dialog, 101 shows a
     * failure toast and closes the dialog, and 1000 copies the title and summary fields into the
     * edits.
     */
    private int loadingMessage = 100; // 正在更新书单信息标志
    private int failedMessage = 101; // 加载失败信息标志
    private int doneMessage = 1000; // 成功标志

    // 书单草稿路径
    public static String LocalPath = StoragePaths.getAppRoot() + "booklistdraft" + File.separator;
    /**
     * Both paths are built once at class load from the app root; LocalPath ends with a separator,
     * so mLocalList is that folder plus 'booklist'.
     */
    public static String mLocalList = LocalPath + "booklist";


    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceIds.LayoutRes.creat_boolist_layout);

		Intent intent = getIntent();
		// getStringExtra returns null for a missing extra, so referrer can end up null despite its
		// "" default; CreateBookListCallback null-checks position before comparing it.
		if (intent != null){
			referrer = intent.getStringExtra("ref");
			position = intent.getStringExtra("position");
		}

		// The keyboard starts hidden and the window pans instead of resizing when the keyboard
		// opens; clearing FLAG_FULLSCREEN keeps the status bar visible.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		initView();
		bindListeners();
	}

	/**
	 * 初始化view控件及变量
	 */
	private void initView() {

		finishButton = (TextView) findViewById(ResourceIds.IdRes.creatlist_header_right);
		backButton = (ImageView) findViewById(ResourceIds.IdRes.creat_booklist_back);
		textNum = (TextView) findViewById(ResourceIds.IdRes.creat_text_num);
		titleEdit = (EditText) findViewById(ResourceIds.IdRes.list_title_hint);

		// 光标移到标题末尾
		titleEdit.setSelection(titleEdit.getText().length());
		summaryEdit = (EditText) findViewById(ResourceIds.IdRes.booklist_summary_edit);
		listLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.creatlist_layout);

        // CreateListClickListener reads these tags back through getItemTag when it tracks the
        // create-button click.
        putItemTag("creatbooklist", ResourceIds.IdRes.city_btn, "city_btn");
        putItemTag("creatbooklist", ResourceIds.IdRes.shelf_btn, "shelf_btn");
        putItemTag("creatbooklist", ResourceIds.IdRes.creatlist_header_right, "creatlist_header_right");

	}

	/**
	 * 对view控件进行监听
	 */
	public void bindListeners() {

		titleEdit.addTextChangedListener(new CreatTitleWatcher(this));
		summaryEdit.addTextChangedListener(new CreatSummaryWatcher(this));

		backButton.setOnClickListener(new FinishClickListener2(this));
		finishButton.setOnClickListener(new CreateListClickListener(this));
	}

	/**
	 * 跳转至添加书籍界面
	 *
	 * @param booklistId 书单id
	 */
	public void startAddBook(int booklistId) {
		// The live text of the edits is handed to AddBookActivity, not the title and summary
		// fields, along with the id and a 'ref' naming this screen.
		Intent intent = new Intent(CreatBookListActivity.this, AddBookActivity.class);
		intent.putExtra("booklistTitle", titleEdit.getText().toString());
		intent.putExtra("booklistSummary", summaryEdit.getText().toString());
		intent.putExtra("booklistId", booklistId);
        intent.putExtra("ref","CreatBooklistActivity");

		startActivity(intent);
	}

    /**
     * 在线创建的提交方法
     */
    public void submit() {
        // Both values are encoded with the NO_WRAP flag, so no line breaks enter the request
        // parameters; an empty field is still sent.
        Map<String, String> map = new HashMap<>();
        String title = ByteConverter.encodeBase64(titleEdit.getText().toString(), Base64.NO_WRAP);
        String summary = ByteConverter.encodeBase64(summaryEdit.getText().toString(), Base64.NO_WRAP);
        map.put("title", title);
        map.put("summary", summary);
        mApp.getSettingsManager().getWithoutCache(ApiUrls.saveBookListUrl, CreatBookListActivity.class, "BOOKLIST", map, true,
                new CreateBookListCallback(this));
    }

	/**
	 * CreateBookListCallback posts this event when position equals 'booklistground', so that path
	 * closes the screen after creation.
	 */
	public void onEventMainThread(BookListPublishedEvent event) {
        finish();
    }

	class CreatBookListHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == loadingMessage) {
				showLoadingDialog(getResources().getString(ResourceIds.StringRes.str_share_shudan_loading), false);
			} else if (msg.what == failedMessage) {
				ToastUtil.showShortToast(getApp(), getResources().getString(ResourceIds.StringRes.str_share_shudan_loading_failed));
				dismissLoadingDialog();
			} else if (msg.what == doneMessage) {
				titleEdit.setText(title);
				summaryEdit.setText(summary);

				dismissLoadingDialog();
			}
		}
	}

	@Override
	public void finish() {
		// peekDecorView returns null while the window has no decor, and then the keyboard step is
		// skipped; the keyboard is hidden before super.finish, while the window token is still
		// valid.
		View localView = getWindow().peekDecorView();
		if (localView != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
		}

		super.finish();
	}
}
