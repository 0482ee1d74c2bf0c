/*
 * onCreate sets up a full-width bottom dialog and connects the field and buttons to helper
 * classes. DialogTextWatcher enforces maxLength and, for multi-line text, the empty-text rule.
 * DialogConfirmClickListener and DialogCancelClickListener handle the buttons, and a posted
 * DialogFocusRunnable opens the keyboard. Those helpers reach the package-private fields directly.
 * The setters that touch views need onCreate to have run, which happens when the dialog is shown,
 * so callers show it first and configure it after.
 */
package com.belderix.iyduser;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.iydtools.app.IydBaseDialog;
import com.belderix.iydtools.utils.DensityUtil;

/**
 * Bottom dialog of the profile screen with a title, one text field and cancel/ensure buttons. It
 * edits the nickname, the sign or a recharge card code; ensure hands the click to confirmListener.
 */
public class EditTextDalog extends IydBaseDialog {

    /**
     * The profile activity that owns the dialog. It supplies the input method service and
     * getHostContext.
     */
    final UserInfoActivity host;

    private TextView titleView;

    /**
     * Package-private so that the watcher and the click and focus helpers in this package can read
     * and change the field.
     */
    EditText editText;

    TextView confirmButton;

    private TextView cancelButton;

    /**
     * Longest text the watcher lets through; setMaxLength lowers it, e.g. to 15 for a nickname.
     */
    int maxLength = 100;

    /**
     * Set for the multi-line sign: an empty text, or one equal to the briefing title, cannot be
     * confirmed.
     */
    boolean disableWhenEmpty = false;

    /**
     * Null until setOnConfirmListener is called. The confirm click helper reads it at click time,
     * so it can be set after show.
     */
    View.OnClickListener confirmListener;

    public EditTextDalog(UserInfoActivity activity) {
        // The BottomDialog style gives the look. Gravity and width are set in onCreate.
        super(activity, R.style.BottomDialog);
        this.host = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_edit_text_dialog);
        // The window is pinned to the bottom edge and takes the full screen width reported by
        // DensityUtil.
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = DensityUtil.getScreenWidth(getContext());
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        titleView = (TextView) findViewById(R.id.edit_dialog_title);
        editText = (EditText) findViewById(R.id.edit_dialog_edit);
        confirmButton = (TextView) findViewById(R.id.dialog_ensure_btn);
        cancelButton = (TextView) findViewById(R.id.dialog_cancel_btn);

        // Each helper gets this dialog, so they share maxLength, disableWhenEmpty, confirmListener
        // and the views.
        editText.addTextChangedListener(new DialogTextWatcher(this));
        confirmButton.setOnClickListener(new DialogConfirmClickListener(this));
        cancelButton.setOnClickListener(new DialogCancelClickListener(this));
        // Posting waits until the field is attached and laid out. A keyboard request made earlier
        // can be ignored.
        editText.post(new DialogFocusRunnable(this));
    }

    Context getHostContext() {
        return host;
    }

    /**
     * titleView is null before onCreate, so calling this before show throws.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * Puts the text in the field with the cursor after it.
     */
    public void setContent(String content) {
        editText.setText(content);
        // Setting the selection to the text length puts the cursor at the end. For "abc", it goes
        // to index 3.
        editText.setSelection(editText.getText().length());
    }

    public void setMultiLine(boolean multiLine) {
        // Single line is turned off for the sign, so the text wraps. It shows at least three
        // lines, starting at the top left.
        editText.setSingleLine(!multiLine);
        if (multiLine) {
            editText.setMinLines(3);
            editText.setGravity(Gravity.TOP | Gravity.LEFT);
        }
        // The empty-text rule follows the multi-line mode, so only the sign dialog uses it.
        disableWhenEmpty = multiLine;
    }

    /**
     * A card code: one line, shown as typed.
     */
    public void setExchangeMode() {
        editText.setSingleLine(true);
        // The visible-password variation shows the characters as typed and keeps word suggestions
        // off the code.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    /**
     * Only the value is stored. The watcher reads it on the next text change.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    public String getText() {
        return editText.getText().toString();
    }

    /**
     * Gives the field the focus and opens the soft keyboard on it.
     */
    void focusInput(EditText input) {
        input.requestFocus();
        // The service is looked up through the host activity, not through the dialog context.
        InputMethodManager imm = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it. The system may decline, for
            // example when a hardware keyboard is attached.
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
