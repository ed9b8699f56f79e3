/*
 * An Activity whose shown part holds screen state fields and an Html.ImageGetter that turns the
 * src of each img tag into a Drawable. Html.fromHtml calls getDrawable once per img tag it meets.
 * A src that exactly equals one of the listed emoticon file names resolves to a bundled drawable
 * resource. Any other src is passed to drawableFromUrl. Whichever drawable comes back then gets
 * its bounds set from its intrinsic size and AppData.imagewidthasperdevice, because Html uses
 * those bounds as the size of the inline image. The class also declares ProgressAction,
 * onNotifySmileyMessage and LDObservableScrollViewListener, so it can be handed to code that
 * expects those types.
 */
package com.prirero;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import com.prirero.BaseObject.PollOption;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.layout.ProgressAction;
import com.prirero.utility.AppData;
import com.prirero.utility.LDObservableScrollViewListener;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Thread details screen. The image getter maps emoticon names to drawables.
 */
public class AllThreadsDetailsTwo extends Activity implements
        ProgressAction, onNotifySmileyMessage, LDObservableScrollViewListener {

	/**
	 * Instance constants rather than static ones, so every Activity instance carries its own copy.
	 * The two codes must stay distinct, because they tell a reply apart from a quote.
	 */
	private final int REPLY_TYPE = 0;
	private final int QUOTE_TYPE = 1;
	/**
	 * Held as a String starting at "0", not as an int, so any arithmetic on it needs a parse
	 * first.
	 */
	private String TotalComment = "0";
	/**
	 * Evaluated once per instance, during field initialization right after the Activity super
	 * constructor returns. A later change to what WebServiceURL.FORUM_POSTCOMMENT() returns is not
	 * seen by an Activity that already exists.
	 */
	private String url = WebServiceURL.FORUM_POSTCOMMENT();
	/**
	 * Starts empty, never null, so callers can iterate or add without a null check.
	 */
	private ArrayList<PollOption> arrPollList = new ArrayList<PollOption>();
	/**
	 * Package-private flags and counters that start at false and 0. reverseCount starts at 10.
	 * Their meaning comes from the code that reads them, so keep these starting values unless that
	 * code changes as well.
	 */
	boolean isFirst = false;
	boolean movetoLast = false;
	boolean isLoadSecond = false;
	boolean isLoadMoreData = false;
	boolean isPostClick = false;
	boolean isLoadedInText = false;
	int myThreads = 0;
	int reverseCount = 10;

	/**
	 * Android creates Activities through a public no-argument constructor, so this must stay
	 * public and parameterless. Every field initializer in the class runs after super() and before
	 * this empty body, including ones written further down such as imgGetter.
	 */
	public AllThreadsDetailsTwo() {
		super();

	}

	boolean isImageClick = false;
	/**
	 * Holds three labels whose positions match the three icons in share_option_icon. Index i of
	 * one array pairs with index i of the other, so add, remove or reorder entries in both
	 * together.
	 */
	final String[] share_option_list = new String[]{"Copy to Clipboard",
			"Share via", "Exit"};
	/**
	 * Resource ids listed in the same order as share_option_list. The two arrays must stay equal
	 * in length for index-based pairing to work.
	 */
	final Integer[] share_option_icon = new Integer[]{R.drawable.icon,
			R.drawable.album_icon, R.drawable.app_icon};

	/**
	 * An anonymous inner class, so it keeps an implicit reference to this Activity, and
	 * getResources() below resolves against this Activity. The resources are only touched when
	 * getDrawable runs, not when this field is created during construction.
	 */
	private Html.ImageGetter imgGetter = new Html.ImageGetter() {
		// Each call returns a new lookup result and keeps no cache of its own. The same src seen
		// twice in one piece of markup goes through the whole chain and the sizing step twice.
		public Drawable getDrawable(String source) {

			// Stays null if no branch assigns it. That happens only when drawableFromUrl throws,
			// and the null then flows through the sizing block to the return.
			Drawable drawable = null;
			// Matching uses String.equals, so it is exact and case-sensitive. For example, "1.gif"
			// hits this branch, while "1.GIF", " 1.gif" or "images/1.gif" match nothing in the
			// chain and reach the URL branch at the end. Every listed name is distinct, so the
			// order of the branches only affects how many comparisons a late name costs. A name
			// near the end, such as "243.gif", is compared against every earlier name first. If
			// source is null, this first equals call throws a NullPointerException, which nothing
			// in the method catches.
			if (source.equals("1.gif")) {
				drawable = getResources().getDrawable(R.drawable.one);
			} else if (source.equals("2.gif")) {
				drawable = getResources().getDrawable(R.drawable.two);
			} else if (source.equals("3.gif")) {
				drawable = getResources().getDrawable(R.drawable.three);

			} else if (source.equals("4.gif")) {
				drawable = getResources().getDrawable(R.drawable.four);

			} else if (source.equals("5.gif")) {
				drawable = getResources().getDrawable(R.drawable.five);

			} else if (source.equals("6.gif")) {
				drawable = getResources().getDrawable(R.drawable.six);

			} else if (source.equals("7.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven);

			} else if (source.equals("8.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight);

			} else if (source.equals("9.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine);

			} else if (source.equals("10.gif")) {
				drawable = getResources().getDrawable(R.drawable.ten);

			} else if (source.equals("11.gif")) {
				drawable = getResources().getDrawable(R.drawable.eleven);

			} else if (source.equals("12.gif")) {
				drawable = getResources().getDrawable(R.drawable.twelve);

			} else if (source.equals("13.gif")) {
				// The resource names in this chain are used exactly as they are spelled in
				// R.drawable. Changing a name here needs a matching rename of the resource file,
				// or the build fails to find the field.
				drawable = getResources().getDrawable(R.drawable.thirten);

			} else if (source.equals("14.gif")) {
				drawable = getResources().getDrawable(R.drawable.fourten);

			} else if (source.equals("15.gif")) {
				drawable = getResources().getDrawable(R.drawable.fiften);

			} else if (source.equals("16.gif")) {
				drawable = getResources().getDrawable(R.drawable.sixteen);

			} else if (source.equals("17.gif")) {
				drawable = getResources().getDrawable(R.drawable.seventeen);

			} else if (source.equals("18.gif")) {
				drawable = getResources().getDrawable(R.drawable.eighteen);

			} else if (source.equals("19.gif")) {
				drawable = getResources().getDrawable(R.drawable.nineteen);

			} else if (source.equals("20.gif")) {
				drawable = getResources().getDrawable(R.drawable.twenty);

			} else if (source.equals("21.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one);

			} else if (source.equals("22.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two);

			} else if (source.equals("23.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three);

			} else if (source.equals("24.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_four);

			} else if (source.equals("25.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_five);

			} else if (source.equals("26.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_six);

			} else if (source.equals("27.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_seven);

			} else if (source.equals("28.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_eight);

			} else if (source.equals("29.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_nine);

			} else if (source.equals("30.gif")) {
				drawable = getResources().getDrawable(R.drawable.thirty);

			} else if (source.equals("31.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_one);

			} else if (source.equals("32.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_two);

			} else if (source.equals("33.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_three);

			} else if (source.equals("34.gif")) {
				// Every branch calls getResources().getDrawable with a compile-time resource id,
				// so a branch can only fail if the resource is missing from the build, not at
				// lookup time.
				drawable = getResources().getDrawable(R.drawable.three_four);
			} else if (source.equals("35.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_five);

			} else if (source.equals("36.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_six);

			} else if (source.equals("37.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_seven);

			} else if (source.equals("38.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_eight);

			} else if (source.equals("39.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_nine);

			} else if (source.equals("40.gif")) {
				drawable = getResources().getDrawable(R.drawable.fourty);

			} else if (source.equals("41.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_one);

			} else if (source.equals("42.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_two);

			} else if (source.equals("43.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_three);

			} else if (source.equals("44.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_four);

			} else if (source.equals("45.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_five);

			} else if (source.equals("46.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_six);

			} else if (source.equals("47.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_seven);

			} else if (source.equals("48.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_eight);

			} else if (source.equals("49.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_nine);

			} else if (source.equals("50.gif")) {
				drawable = getResources().getDrawable(R.drawable.fifty);

			} else if (source.equals("51.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_one);

			} else if (source.equals("52.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_two);

			} else if (source.equals("53.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_three);

			} else if (source.equals("54.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_four);

			} else if (source.equals("55.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_five);

			} else if (source.equals("56.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_six);

			} else if (source.equals("57.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_seven);

			} else if (source.equals("58.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_eight);

			} else if (source.equals("59.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_nine);

			} else if (source.equals("60.gif")) {
				drawable = getResources().getDrawable(R.drawable.sixty);

			} else if (source.equals("61.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_one);

			} else if (source.equals("62.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_two);

			} else if (source.equals("63.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_three);

			} else if (source.equals("64.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_four);

			} else if (source.equals("65.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_five);

			} else if (source.equals("66.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_six);

			} else if (source.equals("67.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_seven);

			} else if (source.equals("68.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_eight);

			} else if (source.equals("69.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_nine);

			} else if (source.equals("70.gif")) {
				drawable = getResources().getDrawable(R.drawable.seventy);

			} else if (source.equals("71.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_one);

			} else if (source.equals("72.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_two);

			} else if (source.equals("73.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_three);

			} else if (source.equals("74.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_four);

			} else if (source.equals("75.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_five);

			} else if (source.equals("76.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_six);

			} else if (source.equals("77.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_seven);

			} else if (source.equals("78.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_eight);

			} else if (source.equals("79.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_nine);

			} else if (source.equals("80.gif")) {
				drawable = getResources().getDrawable(R.drawable.eighty);

			} else if (source.equals("81.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_one);

			} else if (source.equals("82.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_two);

			} else if (source.equals("83.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_three);

			} else if (source.equals("84.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_four);

			} else if (source.equals("85.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_five);

			} else if (source.equals("86.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_six);

			} else if (source.equals("87.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_seven);

			} else if (source.equals("88.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_eight);

			} else if (source.equals("89.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_nine);

			} else if (source.equals("90.gif")) {
				drawable = getResources().getDrawable(R.drawable.ninty);

			} else if (source.equals("91.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_one);

			} else if (source.equals("92.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_two);

			} else if (source.equals("93.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_three);

			} else if (source.equals("94.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_four);

			} else if (source.equals("95.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_five);

			} else if (source.equals("96.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_six);

			} else if (source.equals("97.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_seven);

			} else if (source.equals("98.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_eight);

			} else if (source.equals("99.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_nine);

			} else if (source.equals("100.gif")) {
				// Names from here on reach three digits. They are still matched as whole strings,
				// so "10.gif" and "100.gif" never collide.
				drawable = getResources().getDrawable(R.drawable.hundreed);

			} else if (source.equals("101.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_one);

			} else if (source.equals("102.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_two);

			} else if (source.equals("103.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_three);

			} else if (source.equals("104.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_four);

			} else if (source.equals("105.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_five);

			} else if (source.equals("106.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_six);

			} else if (source.equals("107.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_seven);

			} else if (source.equals("108.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_eight);

			} else if (source.equals("109.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_nine);

			} else if (source.equals("110.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_one_zero);

			} else if (source.equals("111.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_one_one);

			} else if (source.equals("112.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_one_two);

			} else if (source.equals("113.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_one_three);

			} else if (source.equals("114.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_one_four);

			} else if (source.equals("115.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_one_five);

			} else if (source.equals("135.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_three_five);

			} else if (source.equals("136.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_three_six);

			} else if (source.equals("137.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_three_seven);

			} else if (source.equals("138.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_three_eight);

			} else if (source.equals("139.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_three_nine);

			} else if (source.equals("140.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_zero);

			} else if (source.equals("141.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_one);

			} else if (source.equals("142.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_two);

			} else if (source.equals("143.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_three);
			} else if (source.equals("144.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_four);

			} else if (source.equals("145.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_five);

			} else if (source.equals("146.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_six);

			} else if (source.equals("147.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_seven);

			} else if (source.equals("148.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_eight);

			} else if (source.equals("149.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_nine);

			} else if (source.equals("150.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_zero);

			} else if (source.equals("151.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_one);

			} else if (source.equals("152.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_two);

			} else if (source.equals("153.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_three);

			} else if (source.equals("154.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_four);

			} else if (source.equals("155.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_five);

			} else if (source.equals("156.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_six);

			} else if (source.equals("157.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_seven);

			} else if (source.equals("158.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_eight);

			} else if (source.equals("159.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_nine);

			} else if (source.equals("160.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_zero);

			} else if (source.equals("161.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_one);

			} else if (source.equals("162.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_two);

			} else if (source.equals("163.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_three);

			} else if (source.equals("164.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_four);

			} else if (source.equals("165.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_five);

			} else if (source.equals("166.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_six);

			} else if (source.equals("167.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_seven);

			} else if (source.equals("168.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_eight);

			} else if (source.equals("169.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_nine);

			} else if (source.equals("170.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_zero);

			} else if (source.equals("171.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_one);

			} else if (source.equals("172.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_two);

			} else if (source.equals("173.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_three);
			} else if (source.equals("174.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_four);

			} else if (source.equals("175.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_five);

			} else if (source.equals("176.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_six);

			} else if (source.equals("177.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_seven);

			} else if (source.equals("178.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_eight);

			} else if (source.equals("179.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_nine);

			} else if (source.equals("180.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_zero);

			} else if (source.equals("181.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_one);

			} else if (source.equals("182.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_two);

			} else if (source.equals("183.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_three);

			} else if (source.equals("184.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_four);

			} else if (source.equals("185.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_five);

			} else if (source.equals("186.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_six);

			} else if (source.equals("187.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_seven);

			} else if (source.equals("188.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_eight);

			} else if (source.equals("189.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_nine);

			} else if (source.equals("190.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_zero);

			} else if (source.equals("191.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_one);

			} else if (source.equals("192.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_two);

			} else if (source.equals("193.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_three);

			} else if (source.equals("194.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_four);

			} else if (source.equals("195.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_five);

			} else if (source.equals("196.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_six);

			} else if (source.equals("197.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_seven);

			}
			else if (source.equals("199.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_nine);

			} else if (source.equals("200.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_zero);

			} else if (source.equals("201.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_one);

			} else if (source.equals("202.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_two);

			} else if (source.equals("203.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_three);

			} else if (source.equals("204.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_four);

			} else if (source.equals("205.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_five);

			} else if (source.equals("206.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_six);

			} else if (source.equals("207.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_seven);

			} else if (source.equals("208.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_eight);

			} else if (source.equals("209.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_nine);
			} else if (source.equals("210.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_zero);

			} else if (source.equals("211.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_one);

			} else if (source.equals("212.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_two);

			} else if (source.equals("213.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_three);

			} else if (source.equals("214.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_four);

			} else if (source.equals("215.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_five);

			} else if (source.equals("216.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_six);

			} else if (source.equals("217.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_seven);

			} else if (source.equals("218.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_eight);

			} else if (source.equals("219.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_nine);

			} else if (source.equals("220.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two_zero);

			} else if (source.equals("221.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two_one);

			} else if (source.equals("222.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two_two);

			} else if (source.equals("223.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two_three);

			} else if (source.equals("224.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two_four);

			}
			else if (source.equals("226.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two_six);

			} else if (source.equals("227.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two_seven);

			} else if (source.equals("228.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two_eight);

			} else if (source.equals("229.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two_nine);
			} else if (source.equals("230.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_zero);

			} else if (source.equals("231.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_one);

			} else if (source.equals("232.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_two);

			} else if (source.equals("234.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_four);

			} else if (source.equals("235.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_five);

			} else if (source.equals("236.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_six);

			} else if (source.equals("237.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_seven);

			} else if (source.equals("238.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_eight);

			} else if (source.equals("239.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_nine);

			} else if (source.equals("240.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_four_zero);

			} else if (source.equals("241.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_four_one);

			} else if (source.equals("242.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_four_two);

			} else if (source.equals("243.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_four_three);


			}
			// anything that is not a known emoticon is loaded from its URL
			else {
				// drawableFromUrl declares IOException, so this catch is needed for the code to
				// compile. If it throws, drawable keeps its null value and the rest of the method
				// still runs.
				try {
					drawable = drawableFromUrl(source);
				} catch (IOException e) {

					// The failure is only printed. No placeholder is put in place, so the caller
					// gets null for this src.
					e.printStackTrace();

				}
			}
			// scale the drawable to fit the device width
			try {
				// The width cutoff is (imagewidthasperdevice * 8) / 3 in integer arithmetic. If
				// imagewidthasperdevice is 150, the cutoff is 400, and a 900x450 drawable takes
				// this branch. Its width becomes 4 * 150 - 40 = 560 and its height 560 * 450 / 900
				// = 280, which keeps the aspect ratio. The branches are tested in order, so with a
				// small base such as 60 (cutoff 160) a 170-wide image is sized here to 4 * 60 - 40
				// = 200 wide, and never reaches the 100-200 branch. A null drawable throws
				// NullPointerException on this first call and skips straight to the catch.
				if (drawable.getIntrinsicWidth() > ((AppData.imagewidthasperdevice * 8) / 3)) {

					// The height multiplies before it divides, so integer division truncates only
					// once at the end. Dividing first would round most ratios down to 0 or 1.
					// Intrinsic width is above the cutoff here, so the division never divides by
					// zero while the cutoff is non-negative.
					drawable.setBounds(0, 0, ((4 * AppData.imagewidthasperdevice) - 40),
							(((4 * AppData.imagewidthasperdevice) - 40) * drawable.getIntrinsicHeight()
							/ drawable.getIntrinsicWidth()));

				} else if (drawable.getIntrinsicWidth() > 100 && drawable.getIntrinsicWidth() < 200) {

					// Used only for intrinsic widths strictly between 100 and 200 that did not
					// pass the first test. For example, 150x90 becomes 300 wide and 300 * 90 / 150
					// = 180 high, and 199x50 becomes 300 by 15000 / 199 = 75 after truncation.
					// Widths of exactly 100 or 200 fail both limits and fall to the 1.5x branch
					// below, so a 200-wide image ends up 300 wide and a 100-wide one 150 wide.
					drawable.setBounds(0, 0, 300, (300 * drawable.getIntrinsicHeight()
							/ drawable.getIntrinsicWidth()));

				} else {
					// Covers everything the first two branches left, including small emoticons and
					// widths of exactly 100 or 200. For example, 64x48 becomes 96x72. A drawable
					// with no intrinsic size reports -1 for width and height, and 3 * -1 / 2
					// truncates toward zero to -1 in Java, so such a drawable gets bounds of (0,
					// 0, -1, -1).
					drawable.setBounds(0, 0, 3 * drawable.getIntrinsicWidth() / 2, 3 * drawable.getIntrinsicHeight() / 2);
				}
			} catch (Exception e) {
				// Catches the NullPointerException raised when the URL load failed, along with
				// anything else setBounds or the size getters throw. The method still returns
				// normally, with whatever drawable holds, instead of stopping the whole HTML
				// conversion.
				e.printStackTrace();
			}
			// Returns null only when the URL branch failed. Otherwise it returns the drawable with
			// bounds set by one of the three rules above, except when setBounds itself threw, in
			// which case the drawable keeps whatever bounds it already had.
			return drawable;
		}
	};

}
