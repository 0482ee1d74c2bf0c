/*
 * Shows a short comment box whose text is Base64-encoded and sent to a URL passed in the intent,
 * and can open a follow-up page. onCreate reads the book id, the comment URL, the jump URL and
 * whether common parameters are needed, then attaches listener classes that call back into this
 * activity. sendComment posts the text with CommentFlagCallback. openCommentList appends common
 * query parameters to the jump URL when asked and posts a BookUrlOpenEvent. onDestroy schedules
 * PostCommentEventRunnable on mHandler.
 */
package cn.velvinor.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.velvinor.share.IydBaseShareActivity;

import com.velvinor.app.res.R;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydtools.utils.ByteConverter;
import com.belderix.iydtools.utils.RequestParamBuilder;

import java.util.HashMap;
import java.util.Map;

public class CommentActivity extends IydBaseShareActivity {

    /**
     * Defaults to true when the extra is missing, but stays false when the intent has no extras at
     * all.
     */
    private boolean needCommonParameter; // 跳转页面时是否需要在url尾部添加通用参数
    String mMsg = "";
    EditText contentEditText;
    TextView surplusTextView;
    private Button sendButton;
    private ImageButton backButton;
    /**
     * Character limit for this box, lower than the 500 used on the book comment screen.
     */
    final int maxLength = 140;

    protected String bookId = null;
    private String commentUrl = null;
    private String jumpUrl;

    private String commentContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_layout);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        contentEditText = findViewById(R.id.share_content_edittext);
        contentEditText.clearFocus();
        contentEditText.setHint(getString(R.string.str_share_comment_help));// 提示
        surplusTextView = findViewById(R.id.surplus_textview);

        contentEditText.setOnClickListener(new CommentClearHintListener(this));
        // The counter starts empty rather than at "0/140".
        surplusTextView.setText("");

        // 获取参数
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            bookId = extras.getString("id");
            commentUrl = extras.getString("comment_url");
            jumpUrl = extras.getString("jump_url");
            needCommonParameter = extras.getBoolean("is_need_common_parameter", true);
        }
        addTextWatcher(mMsg);
        sendButton = findViewById(R.id.send_btn);
        backButton = findViewById(R.id.back_image_btn);

        sendButton.setOnClickListener(new CommentSubmitClickListener(this));
        backButton.setOnClickListener(new CommentCloseClickListener(this));
        putItemTag(R.id.send_btn, "comment_send_btn");
        putItemTag(R.id.back_image_btn, "comment_back_image_btn");
        putItemTag(R.id.share_content_edittext, "share_content_edittext");
    }

    // 提交评论
    final void sendComment() {
        // commentContent keeps the last sent text. "COMMENT" takes the place that
        // BookCommentActivity fills with bookId in the getWithoutCache call.
        commentContent = contentEditText.getText().toString();
        String url = commentUrl ;
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", ByteConverter.encodeBase64(commentContent, Base64.NO_WRAP));
        params.put("content_type", "base64");
        mApp.getSettingsManager().getWithoutCache(url, getClass(), "COMMENT", params, new CommentFlagCallback(this));
    }

    private void addTextWatcher(String replyName) {
        contentEditText.addTextChangedListener(new SurplusTextWatcher(this));

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Schedules PostCommentEventRunnable, which holds this activity, to run 800 ms after
        // destruction.
        mHandler.postDelayed(new PostCommentEventRunnable(this), 800);
    }


    /**
     * 打开跳转页面
     */
    final void openCommentList() {
        // A null or empty jump URL makes this method do nothing.
        if (!TextUtils.isEmpty(jumpUrl)) {
            String jumpUrlStr = jumpUrl;
            if (needCommonParameter) {
                // 如果需要拼装通用参数，则在后面追加
                String currParams = RequestParamBuilder.buildQueryString(this, "");
                if (jumpUrlStr.contains("?")) {
                    jumpUrlStr = jumpUrlStr + "&" + currParams;
                } else {
                    jumpUrlStr = jumpUrlStr + "?" + currParams;
                }
            }
            // Unlike the book comment screen, the event carries only this class, the URL and the
            // app's ref value.
            BookUrlOpenEvent uiEvent = new BookUrlOpenEvent(CommentActivity.class, jumpUrlStr, mApp.getRef());
            mEvent.post(uiEvent);
        }
    }

}
