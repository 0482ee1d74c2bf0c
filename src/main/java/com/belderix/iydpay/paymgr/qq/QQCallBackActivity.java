/*
 * Receives the QQ wallet's reply to this app and passes the pay outcome on by broadcast. Both
 * onCreate and onNewIntent hand the incoming intent to the QQ open API, which calls onOpenResponse
 * back on this activity. A PayResponse is copied field by field into a Bundle and broadcast under
 * IydpayActivity.QQ_PAY_RESULT_ACTION, limited to this app's package. The activity then closes.
 */
package com.belderix.iydpay.paymgr.qq;

import android.content.Intent;
import android.os.Bundle;

import com.belderix.iydpay.paymgr.core.IydpayActivity;
import com.belderix.iydtools.AppConfig;
import com.belderix.iydtools.app.IydBaseActivity;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public class QQCallBackActivity extends IydBaseActivity implements
		IOpenApiListener {

	IOpenApi openApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		QQPayLog.printLog("QQCallBackActivity onCreate");
		super.onCreate(savedInstanceState);
		openApi = OpenApiFactory.getInstance(this, AppConfig.getQqAppId());
		openApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		QQPayLog.printLog("QQCallBackActivity onNewIntent");
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest delivery. openApi is also created here
		// in case no instance exists yet.
		setIntent(intent);
		if (openApi == null) {
			openApi = OpenApiFactory.getInstance(this, AppConfig.getQqAppId());
		}
		openApi.handleIntent(intent, this);
	}

	@Override
	public void onOpenResponse(BaseResponse baseResponse) {
		QQPayLog.printLog("QQCallBackActivity onOpenResponse");
		// A null or non-pay response is only logged, and the activity is not finished.
		if (null == baseResponse) {
			QQPayLog.printLog("baseResponse is null");
		} else if (baseResponse instanceof PayResponse) {
			PayResponse payResponse = (PayResponse) baseResponse;
			String msg = " apiName:" + payResponse.apiName + " serialnumber:"
					+ payResponse.serialNumber + " isSucess:"
					+ payResponse.isSuccess() + " retCode:"
					+ payResponse.retCode + " retMsg:" + payResponse.retMsg;
			QQPayLog.printLog("baseResponse message = " + msg);
			Bundle bundle = new Bundle();
			bundle.putString("apiName", payResponse.apiName);
			bundle.putString("serialNumber", payResponse.serialNumber);
			bundle.putInt("retCode", payResponse.retCode);
			bundle.putString("retMsg", payResponse.retMsg);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setAction(IydpayActivity.QQ_PAY_RESULT_ACTION);
			QQPayLog.printLog("IydpayActivity.QQ_PAY_RESULT_ACTION = "
					+ IydpayActivity.QQ_PAY_RESULT_ACTION);
			// Setting the package keeps the broadcast inside this app.
			intent.setPackage(getPackageName());
			sendBroadcast(intent);
			finish();

		}
	}

}
