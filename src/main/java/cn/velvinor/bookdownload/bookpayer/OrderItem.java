/*
 * Mutable model for one purchase option in the order grid. OrderGridAdapter reads the checked
 * flag, chapter title and discount to draw a row. SubchapterOrderBuyListener saves the buy point
 * as the section of an auto-buy order. Prices and the discount are kept as strings, so any reader
 * that needs a number parses them itself.
 */
package cn.velvinor.bookdownload.bookpayer;

public class OrderItem {

	/** 被选中的时候的背景 **/
	private boolean checked;
	/** 按钮中文以及章点数 **/
	private String chapterTitle;
	/** 章节的价格 **/
	private String chapterPrice;
	/** 提交购点的时候使用的参数 **/
	private String buyPoint;
	/** 价格 **/
	private String price;
	/** 单位 **/
	private String unit;
	/** 原价 */
    private String originalPrice;
	/** 总价 */
	private String totalPrice;
	/** 支付价格 */
	private String payPrice;
	/** 折扣 */
	private String discount;
	/** 已購買章節數 */
	private int chapterCount;
	
	/** 是否全部購買 */
	private boolean bought;
	
	public boolean isBought() {
		return bought;
	}

	public void setBought(boolean bought) {
		this.bought = bought;
	}

	/**
	 * The adapter hides the discount label only for the exact string "0". In an English locale the
	 * value must be text that Float.parseFloat accepts, or the label is hidden.
	 */
	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	/**
	 * The adapter picks the checked or unchecked drawable from this flag each time the row is
	 * redrawn.
	 */
	public boolean isChecked() {
		return checked;
	}

	/**
	 * Changing this flag alone does not redraw the grid. The item click listener calls
	 * notifyDataSetChanged after selecting.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getChapterTitle() {
		return chapterTitle;
	}

	public void setChapterTitle(String chapterTitle) {
		this.chapterTitle = chapterTitle;
	}

	public String getChapterPrice() {
		return chapterPrice;
	}

	public void setChapterPrice(String chapterPrice) {
		this.chapterPrice = chapterPrice;
	}
	
    /**
     * When the buy button is pressed with auto-buy checked and shown, this value is copied into
     * the saved order's section.
     */
    public String getBuyPoint() {
		return buyPoint;
	}
    
    public void setBuyPoint(String buyPoint) {
		this.buyPoint = buyPoint;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}
	
	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getPayPrice() {
		return payPrice;
	}

	public void setPayPrice(String payPrice) {
		this.payPrice = payPrice;
	}

	public int getChapterCount() {
		return chapterCount;
	}

	public void setChapterCount(int chapterCount) {
		this.chapterCount = chapterCount;
	}
}
