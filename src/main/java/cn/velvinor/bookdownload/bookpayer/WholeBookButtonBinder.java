/*
 * Fills in the whole-book download button from a BookPayInfo2 and wires its click. bind must run
 * first: it copies the info's book id, detail and buy count into fields and finds the icon, text
 * and privileges-logo views. It then registers a click tag for the layout on the activity and
 * calls updateView. updateView sets the label and images by type and installs a
 * WholeBookClickListener. That listener reads source, activity and bookId from this binder when
 * the button is clicked.
 */
package cn.velvinor.bookdownload.bookpayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.resource.Resources2;

public class WholeBookButtonBinder {

	private ImageView wholeBookIcon;
	private TextView wholeBookText;
	private ImageView privilegesLogo;
	private BookPayInfo2 bookInfo;
	private LinearLayout buttonLayout;
	private int buyCount;
	/**
	 * source, activity and bookId are package-visible so WholeBookClickListener can read them at
	 * click time.
	 */
	String source = null;
	IydBaseActivity activity = null;
	String bookId = null;
	private BookPayInfo bookDetail = null;

	public void bind(View root, LinearLayout buttonLayout, BookPayInfo2 bookInfo,
			String source, IydBaseActivity activity, View.OnClickListener listener) {
		// If root, bookInfo or buttonLayout is null, the fields stay unset and no listener is
		// installed. activity must be non-null because putItemTag is called on it.
		if (null == root || null == bookInfo || null == buttonLayout) {
			return;
		}
		this.activity = activity;
		this.source = source;
		this.buttonLayout = buttonLayout;
		this.bookInfo = bookInfo;
		wholeBookIcon = (ImageView) root.findViewById(Resources2.Ids.whole_book_dl_icon);
		wholeBookText = (TextView) root.findViewById(Resources2.Ids.whole_book_dltv_str);
		privilegesLogo = (ImageView) root.findViewById(Resources2.Ids.privileges_logo);

		// bookId is copied once here. A later setBookId changes the id the click listener reports
		// without touching bookInfo.
		this.bookId = this.bookInfo.bookId;
		this.bookDetail = this.bookInfo.bookDetail;
		this.buyCount = this.bookInfo.buyCount;

		int id = this.buttonLayout.getId();
		activity.putItemTag(id, "mdlwholebookBtnLayout");
		updateView(listener);

	}

	private void updateView(View.OnClickListener listener) {
		// With showPromo set, the two promo lines show on separate lines, and a null line prints
		// as "null". Otherwise the plain title is used.
		if (bookInfo.showPromo) {
			String dwTitle = bookInfo.promoLine1 + "\n" + bookInfo.promoLine2;
			wholeBookText.setText(dwTitle);
		} else {
			wholeBookText.setText(bookInfo.title);
		}

		// The type rules match the member button: crown-discount shows both images, crown only the
		// book icon, discount only the logo, and anything else, null included, hides both.
		if ("crown-discount".equals(bookInfo.type)) {// 皇冠书+折扣书

			wholeBookIcon.setVisibility(View.VISIBLE);
			privilegesLogo.setVisibility(View.VISIBLE);

		} else if ("crown".equals(bookInfo.type)) {// 皇冠书

			wholeBookIcon.setVisibility(View.VISIBLE);
			privilegesLogo.setVisibility(View.GONE);

		} else if ("discount".equals(bookInfo.type)) {// 折扣书

			wholeBookIcon.setVisibility(View.GONE);
			privilegesLogo.setVisibility(View.VISIBLE);

		} else if ("none".equals(bookInfo.type)) {// 普通书

			wholeBookIcon.setVisibility(View.GONE);
			privilegesLogo.setVisibility(View.GONE);

		} else {

			wholeBookIcon.setVisibility(View.GONE);
			privilegesLogo.setVisibility(View.GONE);

		}

		buttonLayout.setOnClickListener(new WholeBookClickListener(this, listener));

	}

	final void setButtonEnabled(boolean enabled) {

	}

	final void showRecharge() {

	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

}
