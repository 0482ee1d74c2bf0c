/*
 * Data holder that MemberOpenButtonBinder reads for the member button's label, promo lines and
 * type. toString leaves out the promo fields.
 */
package cn.velvinor.bookdownload.bookpayer;

public class MemberPayInfo {

	public boolean isShow = false;
	public String title = null;
	public String type = null;
	public String promoLine1 = null;
	public String promoLine2 = null;
	public boolean showPromo = false;

	@Override
	public String toString() {
		return "isShow=" + isShow + " title=" + title + " type=" + type;
	}
}
