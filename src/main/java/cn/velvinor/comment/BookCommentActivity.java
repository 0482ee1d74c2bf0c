/*
 * Shows the reader's write-a-comment screen, styles the text box by the bubble style saved in
 * Prefs under QP_CHECKBOX, and sends the text and star rating as either a chapter comment or a
 * book comment. onCreate links the views to listener classes in this package, which reach back
 * into package-private fields such as contentEditText, ratingBar, commentLevelView, sendBottomView
 * and keyboardVisible; it then reads the intent extras. sendComment wraps the text in markup for
 * the saved style, stores it in mMsg and picks postChapterComment or postComment by the flag
 * extra. Both post paths Base64-encode mMsg and send it through the settings manager with a
 * callback. openCommentList builds a list URL from the same bookId, bookName and flag and posts a
 * BookUrlOpenEvent.
 */
package cn.velvinor.comment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvinor.share.IydBaseShareActivity;

import com.velvinor.app.res.R;
import com.belderix.iydcore.event.payment.SubscribeChangedEvent;
import com.belderix.iydcore.event.d.BookUrlOpenEvent;
import com.belderix.iydcore.utils.MemberUtils;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.ByteConverter;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击阅读器的"写评论"，进入此页面评论页面
 */
public class BookCommentActivity extends IydBaseShareActivity {

    private RelativeLayout commonRelativeLayout;
    /**
     * Character limit used as the denominator of the counter text, which onCreate sets to "0/500".
     */
    private final int maxLength = 500;
    /**
     * Package-private so the helper listeners can reach these views; for example,
     * StarRatingListener sets the text of commentLevelView.
     */
    TextView commentLevelView, surplusTextView;
    TextView sendBottomView, wordCountView;
    private TextView backImageButton;
    RatingBar ratingBar;
    /**
     * Holds the message last built by sendComment, already wrapped in style markup. Both post
     * methods encode this field rather than the raw EditText text, so sendComment must set it
     * before they run.
     */
    protected String mMsg = "";
    /**
     * Only the exact value "chapterComment" selects the chapter path in sendComment and adds
     * tag_id in openCommentList. A null flag or any other value is treated as a book comment.
     */
    protected String flag = null;//区分章评还是书评

    /**
     * bookId comes from the "id" extra. title is filled from the intent and then falls back as
     * described in onCreate.
     */
    protected String bookId = null, icon = null, spreadUrl = null, title = null;
    /**
     * Read only when flag is "chapterComment"; otherwise it stays null.
     */
    protected String chapterId = null;//章id
    String bookName;

    RelativeLayout editLayout;
    LinearLayout imagesLayout;
    private TextView memberTextView;
    private RelativeLayout imageFrame1, imageFrame2, imageFrame3, imageFrame4, imageFrame5, imageFrame6;
    /**
     * Only the checkbox that matches the saved style is made visible in onCreate. The others keep
     * whatever visibility the layout gives them.
     */
    CheckBox defaultStyleCheckBox, yuebaoStyleCheckBox, chaorenStyleCheckBox, bookStyleCheckBox, bottleStyleCheckBox, ireaderStyleCheckBox;
    EditText contentEditText;
    private ImageView bubbleImageView;
    private Button sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("CommentDebug", "BookCommentFragment onCreateView");
        setContentView(R.layout.book_comment_layout);
        // Keeps the soft keyboard hidden when the screen opens, and pans the window instead of
        // resizing it once the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        commonRelativeLayout = findViewById(R.id.book_common_relative_layout);
        contentEditText = findViewById(R.id.share_content_edittext);
        contentEditText.clearFocus();
        contentEditText.setHint(getString(R.string.str_share_comment_hint));// 提示
        surplusTextView = findViewById(R.id.surplus_textview);
        sendButton = findViewById(R.id.send_btn);
        backImageButton = findViewById(R.id.back_image_btn);
        wordCountView = findViewById(R.id.zishu_textview);
        ratingBar = findViewById(R.id.star_bar);
        commentLevelView = findViewById(R.id.comment_level);//用于显示评分程度
        sendBottomView = findViewById(R.id.send_btn1);
        memberTextView = findViewById(R.id.text_member);
        bubbleImageView = findViewById(R.id.image_qipao);
        imagesLayout = findViewById(R.id.layout_image);
        editLayout = findViewById(R.id.edit_relativelayout);
        imageFrame1 = (RelativeLayout) findViewById(R.id.frame1);
        imageFrame2 = (RelativeLayout) findViewById(R.id.frame2);
        imageFrame3 = (RelativeLayout) findViewById(R.id.frame3);
        imageFrame4 = (RelativeLayout) findViewById(R.id.frame4);
        imageFrame5 = (RelativeLayout) findViewById(R.id.frame5);
        imageFrame6 = (RelativeLayout) findViewById(R.id.frame6);
        defaultStyleCheckBox = (CheckBox) findViewById(R.id.checkbox1);
        yuebaoStyleCheckBox = (CheckBox) findViewById(R.id.checkbox2);
        chaorenStyleCheckBox = (CheckBox) findViewById(R.id.checkbox3);
        bookStyleCheckBox = (CheckBox) findViewById(R.id.checkbox4);
        bottleStyleCheckBox = (CheckBox) findViewById(R.id.checkbox5);
        ireaderStyleCheckBox = (CheckBox) findViewById(R.id.checkbox6);
        // Maps view ids to tag names, which listeners later fetch with getItemTag for
        // EventTracker. send_btn and send_btn1 share the tag "send_btn", so both send views report
        // the same name.
        putItemTag(R.id.back_image_btn, "back_image_btn");//返回按钮
        putItemTag(R.id.star_bar, "star_bar");//评分
        putItemTag(R.id.send_btn, "send_btn");
        putItemTag(R.id.share_content_edittext, "share_content_edittext");
        putItemTag(R.id.send_btn1, "send_btn");//发送评论
        putItemTag(R.id.image_qipao, "show_images");
        putItemTag(R.id.frame1, "select_image1");
        putItemTag(R.id.frame2, "select_image2");
        putItemTag(R.id.frame3, "select_image3");
        putItemTag(R.id.frame4, "select_image4");
        putItemTag(R.id.frame5, "select_image5");
        putItemTag(R.id.frame6, "select_image6");
        // A user without a subscription has the saved style overwritten with the default, so the
        // chain below always picks the default look for them.
        if(!MemberUtils.loadMemberInfo().subscription){
            Prefs.putString(SPKey.QP_CHECKBOX,"qipao_default");
        }
        // Each branch shows the matching checkbox and sets the edit area's background and its text
        // and hint colours. An unknown saved value gets the same look as the default. sendComment
        // repeats this chain of names, so a new style needs a branch in both places.
        if ("qipao_default".equals(Prefs.getString(SPKey.QP_CHECKBOX, "qipao_default"))) {
            defaultStyleCheckBox.setVisibility(View.VISIBLE);
            editLayout.setBackgroundResource(R.drawable.comment_default);
            contentEditText.setTextColor(getResources().getColor(R.color.qipao_default));
            contentEditText.setHintTextColor(getResources().getColor(R.color.qipao_default));
        } else if ("qipao_yuebao".equals(Prefs.getString(SPKey.QP_CHECKBOX, "qipao_default"))) {
            yuebaoStyleCheckBox.setVisibility(View.VISIBLE);
            editLayout.setBackgroundResource(R.drawable.share_yuebao);
            contentEditText.setTextColor(getResources().getColor(R.color.qipao_yuebao));
            contentEditText.setHintTextColor(getResources().getColor(R.color.qipao_yuebao));
        } else if ("qipao_chaoren".equals(Prefs.getString(SPKey.QP_CHECKBOX, "qipao_default"))) {
            chaorenStyleCheckBox.setVisibility(View.VISIBLE);
            editLayout.setBackgroundResource(R.drawable.chaoren);
            contentEditText.setTextColor(getResources().getColor(R.color.qipao_chaoren));
            contentEditText.setHintTextColor(getResources().getColor(R.color.qipao_chaoren));
        } else if ("qipao_book".equals(Prefs.getString(SPKey.QP_CHECKBOX, "qipao_default"))) {
            bookStyleCheckBox.setVisibility(View.VISIBLE);
            editLayout.setBackgroundResource(R.drawable.book_mark);
            contentEditText.setTextColor(getResources().getColor(R.color.qipao_book));
            contentEditText.setHintTextColor(getResources().getColor(R.color.qipao_book));
        } else if ("qipao_bottle".equals(Prefs.getString(SPKey.QP_CHECKBOX, "qipao_default"))) {
            bottleStyleCheckBox.setVisibility(View.VISIBLE);
            editLayout.setBackgroundResource(R.drawable.bottle);
            contentEditText.setTextColor(getResources().getColor(R.color.qipao_bottle));
            contentEditText.setHintTextColor(getResources().getColor(R.color.qipao_bottle));
        } else if ("qipao_ireader".equals(Prefs.getString(SPKey.QP_CHECKBOX, "qipao_default"))) {
            ireaderStyleCheckBox.setVisibility(View.VISIBLE);
            editLayout.setBackgroundResource(R.drawable.ireader);
            contentEditText.setTextColor(getResources().getColor(R.color.qipao_ireader));
            contentEditText.setHintTextColor(getResources().getColor(R.color.qipao_ireader));
        } else {
            defaultStyleCheckBox.setVisibility(View.VISIBLE);
            editLayout.setBackgroundResource(R.drawable.comment_default);
            contentEditText.setTextColor(getResources().getColor(R.color.qipao_default));
            contentEditText.setHintTextColor(getResources().getColor(R.color.qipao_default));
        }

        ratingBar.setOnRatingBarChangeListener(new StarRatingListener(this));

        //edittext 点击事件
        contentEditText.setOnClickListener(new EditClickListener(this));

        IydLog.i("CommentLog", "MemberUtil.getMemBerInfo().isSubscription=" + MemberUtils.loadMemberInfo().subscription);
        // When the log tag prefix is "AiXiaoShuo" or isAnJianChannel is true, the style picker,
        // member label and bubble toggle are all hidden. Otherwise only the member label depends
        // on subscription.
        if ("AiXiaoShuo".equals(IydLog.getTagPrefix()) || ChannelUtils.isAnJianChannel(this)) {
            imagesLayout.setVisibility(View.GONE);
            memberTextView.setVisibility(View.GONE);
            bubbleImageView.setVisibility(View.GONE);
        } else {
            if (MemberUtils.loadMemberInfo().subscription) {
                memberTextView.setVisibility(View.VISIBLE);
            } else {
                memberTextView.setVisibility(View.GONE);
            }
        }


        contentEditText.addTextChangedListener(new CommentTextWatcher(this));
        bubbleImageView.setOnClickListener(new ToggleViewClickListener(this));
        // One QipaoColorClickListener instance is shared by all six style frames.
        QipaoColorClickListener bubbleChangeListener = new QipaoColorClickListener(this);
        imageFrame1.setOnClickListener(bubbleChangeListener);
        imageFrame2.setOnClickListener(bubbleChangeListener);
        imageFrame3.setOnClickListener(bubbleChangeListener);
        imageFrame4.setOnClickListener(bubbleChangeListener);
        imageFrame5.setOnClickListener(bubbleChangeListener);
        imageFrame6.setOnClickListener(bubbleChangeListener);
        // Each send view gets its own SendCommentClickListener, and both point at this activity.
        // sendBottomView is made visible by EditClickListener when the text box is tapped.
        sendBottomView.setOnClickListener(new SendCommentClickListener(this));
        sendButton.setOnClickListener(new SendCommentClickListener(this));
        backImageButton.setOnClickListener(new BackClickListener(this));
        surplusTextView.setText("0/" + maxLength);


        //参数
        Bundle extras = getIntent().getExtras();
        // With no extras, flag, bookId, chapterId, icon, spreadUrl, bookName and title all stay
        // null.
        if (extras != null) {
            flag = extras.getString("flag");
            if ("chapterComment".equals(flag)) {
                chapterId = extras.getString("chapterId");
            }
            icon = extras.getString("icon");
            bookId = extras.getString("id");
            spreadUrl = extras.getString("spreadUrl");
            bookName = extras.getString("bookName");
            title = extras.getString("title");
        }

        // The title falls back to bookName and then to the app name. For example, a missing title
        // with bookName "Dune" gives the title "Dune".
        if (TextUtils.isEmpty(title)) {
            if (TextUtils.isEmpty(bookName)) {
                title = getString(R.string.app_name);
            } else {
                title = bookName;
            }
        }


    }

    /**
     * Builds mMsg from the current text and the saved style, then sends it. The default style, or
     * any unrecognised value, sends the raw text. Other styles wrap it in two nested divs named
     * for the style: with qipao_book, the text "hi" is placed inside a bub_bjb div containing a
     * bjb_color div.
     */
    final void sendComment() {
        if ("qipao_default".equals(Prefs.getString(SPKey.QP_CHECKBOX, "qipao_default"))) {
            mMsg =  contentEditText.getText().toString();
        } else if ("qipao_yuebao".equals(Prefs.getString(SPKey.QP_CHECKBOX, "qipao_default"))) {
            mMsg = "<div class=\"bub_yb\"><div class=\"yb_color\">" + contentEditText.getText().toString() + "</div></div>";
        } else if ("qipao_chaoren".equals(Prefs.getString(SPKey.QP_CHECKBOX, "qipao_default"))) {
            mMsg = "<div class=\"bub_cr\"><div class=\"cr_color\">" + contentEditText.getText().toString() + "</div></div>";
        } else if ("qipao_book".equals(Prefs.getString(SPKey.QP_CHECKBOX, "qipao_default"))) {
            mMsg = "<div class=\"bub_bjb\"><div class=\"bjb_color\">" + contentEditText.getText().toString() + "</div></div>";
        } else if ("qipao_bottle".equals(Prefs.getString(SPKey.QP_CHECKBOX, "qipao_default"))) {
            mMsg = "<div class=\"bub_plp\"><div class=\"plp_color\">" + contentEditText.getText().toString() + "</div></div>";
        } else if ("qipao_ireader".equals(Prefs.getString(SPKey.QP_CHECKBOX, "qipao_default"))) {
            mMsg = "<div class=\"bub_iyd\"><div class=\"iyd_color\">" + contentEditText.getText().toString() + "</div></div>";
        } else {
            mMsg = contentEditText.getText().toString();
        }
        IydLog.i("CommentLog", "comment_mMsg=" + mMsg);
        // A fresh parameter map is made on each call and filled by whichever post method runs.
        Map<String, String> paramMap = new HashMap<String, String>();
        if ("chapterComment".equals(flag)) {//章评
            postChapterComment(paramMap, chapterId);
        } else {
            postComment(paramMap);
        }

    }

    //章评
    private void postChapterComment(Map<String, String> paramMap, String chapterId) {
        // For a chapter comment, tagID is the chapter id, and the same Base64 text goes into both
        // tagContent and content.
        paramMap.put("tagID", chapterId);

        // NO_WRAP keeps the Base64 output on one line with no line breaks, so it fits in a single
        // request parameter.
        paramMap.put("tagContent", ByteConverter.encodeBase64(mMsg, Base64.NO_WRAP));
        paramMap.put("content", ByteConverter.encodeBase64(mMsg, Base64.NO_WRAP));
        // An empty string is sent when no user id has been saved.
        paramMap.put("userid", Prefs.getString(SPKey.USER_ID,""));

        // 评分以int传递
        mScore = (int) ratingBar.getRating();
        // The rating was just cast to int, so 3.5 stars is sent as "3".
        paramMap.put("score", "" + mScore);
        paramMap.put("bookID", bookId);
        paramMap.put("action", "autchaper");
        // The request goes through the settings manager with this class, bookId and the params.
        // BookCommentFlagCallback receives the chapter result, while the book path uses
        // BookCommentStatusCallback.
        mApp.getSettingsManager().getWithoutCache("https://forum.example/v2/Comment/do_AddComment?apikey=YOUR_API_KEY", getClass(), bookId, paramMap,
                new BookCommentFlagCallback(this));
    }

    /**
     * Set by both post methods just before each request. It holds the truncated rating that was
     * last sent.
     */
    int mScore;

    //书评
    private void postComment(Map<String, String> paramMap) {
        // For a book comment, the text is sent Base64-encoded, and content_type names that
        // encoding. discussion_id, ext_param and web_model are sent as empty strings.
        paramMap.put("comment_content", ByteConverter.encodeBase64(mMsg, Base64.NO_WRAP));
        paramMap.put("content_type", "base64");
        paramMap.put("discussion_id", "");
        paramMap.put("user_id", Prefs.getString(SPKey.USER_ID,""));

        // 评分以int传递
        mScore = (int) ratingBar.getRating();
        Log.e("--mScore3", mScore + "");
        Log.e("CommentDebug", "mScore = " + mScore);
        paramMap.put("book_id", bookId);
        // String.valueOf of a String returns it unchanged, so the score is sent as plain decimal
        // text, such as "4".
        paramMap.put("score", String.valueOf("" + mScore));
        paramMap.put("name", bookName);
        paramMap.put("ext_param", "");
        paramMap.put("web_model", "");
        paramMap.put("no_redirect", "1");

        Log.e("--map", paramMap.toString());
        mApp.getSettingsManager().getWithoutCache("https://forum.example/v2/Comment/add_comment?apikey=YOUR_API_KEY", getClass(), bookId, paramMap,
                new BookCommentStatusCallback(BookCommentActivity.this));
    }


    /**
     * Event-bus handler. After a successful subscription change it shows the member label, unless
     * the log tag prefix is "AiXiaoShuo".
     */
    public void onEventMainThread(SubscribeChangedEvent event) {
        if (event.isSuccess()) {
            if (!"AiXiaoShuo".equals(IydLog.getTagPrefix())) {
                memberTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 打开评论列表
     */
    final void openCommentList() {
        // This base already contains "?", so the check below always appends the parameters with
        // "&".
        String jumpUrl = "https://forum.example/v2/Comment/SanweiCommentList?apikey=YOUR_API_KEY";

        // Fallback used when the package lookup throws.
        String versionName = "5.9.6";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // Keeps the first five characters, so "5.10.2" becomes "5.10.".
            versionName = versionName.substring(0, 5);
        } catch (PackageManager.NameNotFoundException e) {
        }
        Log.e("---dev", versionName);

        String type = "latest"; // 书评详情的type固定为latest

        // The local copy shadows the field, so only the URL gets the encoded name. The event and
        // the tracking call below use the unencoded this.bookName.
        String bookName = this.bookName;
        if (!TextUtils.isEmpty(bookName)) {
            bookName = ByteConverter.urlEncode(bookName);
        }

        // The query gets a fixed type of latest, for example book_id=12&user_id=u1&name=<encoded
        // name>&type=latest, with tag_id added for chapter comments.
        String currParams = "book_id=" + bookId + "&user_id=" +
                Prefs.getString(SPKey.USER_ID, "") + "&name=" + bookName + "&type=" + type;
        if ("chapterComment".equals(flag)) {
            IydLog.i("CommentLog7", "写评论走chapterComment+tag_id=" + chapterId);
            currParams = currParams + "&tag_id=" +chapterId;
        }
        if (jumpUrl.contains("?")) {
            jumpUrl = jumpUrl + "&" + currParams;
        } else {
            jumpUrl = jumpUrl + "?" + currParams;
        }

        Log.e("CommentDebug", "openCommentListActivity url=" + jumpUrl);
        Log.i("CommentLog", "阅读器评论列表");
        // The event carries this class, the full URL, tracking labels and the unencoded book name;
        // it is posted on mEvent.
        BookUrlOpenEvent uiEvent = new BookUrlOpenEvent(BookCommentActivity.class, jumpUrl, "comment", "list", "read_comment_list", bookId, this.bookName);
        mEvent.post(uiEvent);
        EventTracker.trackActivityEventDefault(this, "comment", "list", this.bookName, null);
    }


    @Override
    public void finish() {
        super.finish();
        // After finishing, the soft keyboard tied to the edit field's window token is hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * EditClickListener flips this flag on every tap of the edit field. Because it starts as true,
     * the first tap leaves the keyboard alone and the second tap hides it.
     */
    boolean keyboardVisible = true;//edittext是否处于编辑状态
}
