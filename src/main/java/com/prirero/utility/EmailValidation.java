/*
 * Returns true only for a non-null string that, once trimmed, matches Android's EMAIL_ADDRESS
 * pattern.
 */
package com.prirero.utility;

import android.util.Patterns;

public class EmailValidation {

	public static boolean isValidEmailAddress(String emailAddress) {
		return emailAddress != null && Patterns.EMAIL_ADDRESS.matcher(emailAddress.trim()).matches();
	}
}
