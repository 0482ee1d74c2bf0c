/*
 * Package-private holder for the SMS payment fields that RdoSdkPay reads from JSON, all kept as
 * strings. productionTime and expirationTime must match yyyy-MM-dd HH:mm:ss, and lifeTime is
 * compared as whole seconds. toString lists every field for logging.
 */
package com.belderix.iydpay.paymgr.rdo;

public class RdoInfo {

	String cpOrderNo;
	String markStr;
	String msgCenterNum;
	String msgPayCode;
	String status;
	String prepayMethodId;
	String productionTime;
	String expirationTime;
	String lifeTime;
	String unit;
	String msg;

	@Override
	public String toString() {
		return "RdoInfo{" +
				"cpOrderNo='" + cpOrderNo + '\'' +
				", markStr='" + markStr + '\'' +
				", msgCenterNum='" + msgCenterNum + '\'' +
				", msgPayCode='" + msgPayCode + '\'' +
				", status='" + status + '\'' +
				", prepayMethodId='" + prepayMethodId + '\'' +
				", productionTime='" + productionTime + '\'' +
				", expirationTime='" + expirationTime + '\'' +
				", lifeTime='" + lifeTime + '\'' +
				", unit='" + unit + '\'' +
				", msg='" + msg + '\'' +
				'}';
	}
}
