/*
 * A test activity that shows the test_webview layout. Because webReady is set in onCreate, every
 * later resume sends message 0 to its TestWebviewHandler after 50 ms.
 */
package cn.velvinor.maintab;

import android.os.Bundle;
import android.os.Handler;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydtools.app.IydBaseActivity;

public class TestWebviewActivity extends IydBaseActivity {

	private Handler mHandler;
	boolean webReady;
	private final int initialState;
	
	public TestWebviewActivity(){
		super();
		initialState = 0;
		mHandler = new TestWebviewHandler(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.test_webview);
	   webReady = true;
	   super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(webReady) {
			mHandler.sendEmptyMessageDelayed(0, 50L);
		}
	}
}
