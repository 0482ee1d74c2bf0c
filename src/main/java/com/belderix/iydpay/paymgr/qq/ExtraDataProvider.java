/*
 * Supplies an empty, mutable map of extra pay parameters.
 */
package com.belderix.iydpay.paymgr.qq;

import java.util.HashMap;
import java.util.Map;

public class ExtraDataProvider {

	public Map<String, String> createExtras() {
		return new HashMap<String, String>();
	}

}
