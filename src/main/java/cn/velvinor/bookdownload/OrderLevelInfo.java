/*
 * Reads stored titles for order levels from private preferences; level "3" reads key "3-title",
 * and unknown levels give "".
 */
package cn.velvinor.bookdownload;

import android.content.Context;
import android.content.SharedPreferences;

import com.belderix.iydtools.app.IydBaseApplication;

public class OrderLevelInfo {
	private SharedPreferences preferences;
	public OrderLevelInfo(){
		preferences = IydBaseApplication.instance.getSharedPreferences("ORDER_LEVEL_INFO_", Context.MODE_PRIVATE);
	}
	
	public String getTitle(String level){
		return preferences.getString(level+"-title", "");
	}
}
