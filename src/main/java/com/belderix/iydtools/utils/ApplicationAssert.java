/*
 * Fails a JUnit assertion unless the given context is an Application instance.
 */
package com.belderix.iydtools.utils;

import android.app.Application;
import android.content.Context;

import junit.framework.Assert;

public class ApplicationAssert {

	public static void assertApplication(Context context) {
		Assert.assertTrue(context instanceof Application);
	}
}
