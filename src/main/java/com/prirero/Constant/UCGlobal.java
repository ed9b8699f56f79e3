/*
 * Holds app-wide mutable statics: shared User and Settings objects, a ToUID value and a flag, all
 * set at class load.
 */
package com.prirero.Constant;

import com.prirero.BaseObject.Settings;
import com.prirero.BaseObject.User;

public class UCGlobal {
	public static User UserObj=new User();
	public static Settings SettingObj=new Settings();
	public static long ToUID=9726;
	public static Boolean ischecked =false;
}
