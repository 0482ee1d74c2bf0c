/*
 * Plain data holder for one whole-book pay button. WholeBookButtonBinder reads its title, type,
 * promo lines and book fields, and toString prints only the first five fields.
 */
package cn.velvinor.bookdownload.bookpayer;

public class BookPayInfo2 {

	public boolean isShow = false;
	public String title = null;
	public String type = null;
	public String price = null;
	public String point = null;
	public String bookId;
	public BookPayInfo bookDetail;
	public int buyCount;
	public String promoLine1 = null;
	public String promoLine2 = null;
	public boolean showPromo = false;

	@Override
	public String toString() {
		return "isShow=" + isShow + " title=" + title + " type=" + type + " price=" + price + " point=" + point;
	}
}
