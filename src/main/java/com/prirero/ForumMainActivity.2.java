/*
 * Holds the state of one forum screen Activity: two search strings, a posting URL, lists of text,
 * video, thread and topic data, and several flags and counters, plus an ImageGetter that turns
 * smiley image names found in forum HTML into bundled drawables. The ImageGetter holds the only
 * logic here. Html parsing hands it each image source, it finds the matching resource by exact
 * name comparison, sizes it to its intrinsic dimensions and returns it, or returns null for a name
 * it does not know. The fields are mutable state shared by the whole Activity instance, and each
 * starts empty, zero, false or null.
 */
package com.prirero;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.prirero.BaseObject.AllThreadDetails;
import com.prirero.BaseObject.Topic;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.layout.ProgressAction;
import com.prirero.utility.LDObservableScrollViewListener;
import java.util.ArrayList;

/**
 * Implements three callback interfaces, so the Activity itself can be registered as the listener
 * for those callbacks without separate listener objects. All field initializers below run each
 * time the system constructs the Activity, before onCreate.
 */
public class ForumMainActivity extends Activity implements ProgressAction,
		onNotifySmileyMessage, LDObservableScrollViewListener

{
	/**
	 * REPLY_TYPE and QUOTE_TYPE are two distinct values, 0 and 1. As final fields with constant
	 * initializers they are compile-time constants and can be used as switch case labels, so they
	 * must stay distinct.
	 */
	private final int REPLY_TYPE = 0;
	private final int QUOTE_TYPE = 1;
	/**
	 * Both search strings begin empty rather than null, so before any search is entered they can
	 * be concatenated, measured or compared with equals without a null check.
	 */
	private String searchstring = "";
	private String searchauthorstring = "";
	/**
	 * Evaluated once, when the Activity instance is constructed. The field keeps that string for
	 * the life of the instance even if FORUM_POSTCOMMENT() would later return something else.
	 */
	private String url = WebServiceURL.FORUM_POSTCOMMENT();
	/**
	 * One declaration creates three separate, empty, mutable lists. They share only the
	 * declaration, so clearing or filling one leaves the other two untouched.
	 */
	private ArrayList<String> textList = new ArrayList<String>(),
			videoUrlList = new ArrayList<String>(),
			videoThumbnailImageUrlList = new ArrayList<String>();
	/**
	 * Package-private, like most fields after it, so other classes in com.prirero can read, fill
	 * or replace these lists and flags directly, and this Activity instance sees those changes.
	 */
	ArrayList<AllThreadDetails> arrAllThreadDetails = new ArrayList<AllThreadDetails>();
	/**
	 * Starts null, so any code that dereferences wrapper has to run after it is assigned.
	 */
	ViewWrapper wrapper = null;

	/**
	 * Starts as an empty list of Topic, so it is non-null from construction until something
	 * reassigns it.
	 */
	ArrayList<Topic> arrList = new ArrayList<Topic>();	
	
	/**
	 * Public and mutable, starting at 0, so any class holding a reference to the Activity can
	 * change it.
	 */
	public int time = 0;
	/**
	 * Starts false. The other boolean flags below likewise start false, and the int counters start
	 * at 0 unless given another value.
	 */
	boolean isLoadMoreData = false;
	int k = 10;

	/**
	 * Starts at 0 and is reset only when the Activity is constructed again.
	 */
	int temp = 0;

	/**
	 * Starts at 0; being an int, it is never null and needs no check before arithmetic.
	 */
	int myThreads = 0;

	/**
	 * Public like time, so it can be set from outside the class as well as from within it.
	 */
	public boolean isMenuClicked = false;


	/**
	 * movetoLast and movetoLastListView are separate flags, each starting false; setting one does
	 * not change the other.
	 */
	boolean movetoLast = false;
	boolean movetoLastListView = false;
	boolean isLoadedInText = false;
	/**
	 * Starts empty rather than null, in the same way as the two search strings above.
	 */
	String dataUserSetting = "";
	boolean isClick = false;

	// Maps smiley image names in forum HTML to bundled drawables.
	private android.text.Html.ImageGetter imgGetter = new android.text.Html.ImageGetter() {
		// Html.fromHtml calls this once for each img tag, passing the tag's src attribute, and
		// places whatever Drawable comes back into the text as an image span. The call happens
		// synchronously during parsing, on the same thread that called fromHtml.
		@Override
		public Drawable getDrawable(String source) {
			// Stays null unless one of the branches below matches, and that null is what an
			// unknown name ends up returning.
			Drawable drawable = null;
			// Matching is a linear chain of exact, case-sensitive String.equals tests on the whole
			// source. So 1.gif matches, but 01.gif, 1.GIF or a path such as img/1.gif do not. The
			// chain has 221 branches, and an unknown name is compared against every one. The
			// source must not be null, because these comparisons run before the try block and a
			// NullPointerException here leaves the method.
			if (source.equals("1.gif")) {
				// Each match asks the Activity's Resources for the drawable at call time. Nothing
				// in this getter keeps a result between calls, so a smiley that appears twice in a
				// post is looked up twice.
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
				// Names 1.gif through 20.gif map to resources named by the spelled-out number.
				// Each resource name is used exactly as it is declared in R.drawable, and a
				// mismatch would fail to compile.
				drawable = getResources().getDrawable(R.drawable.ten);
			} else if (source.equals("11.gif")) {
				drawable = getResources().getDrawable(R.drawable.eleven);
			} else if (source.equals("12.gif")) {
				drawable = getResources().getDrawable(R.drawable.twelve);
			} else if (source.equals("13.gif")) {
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
				// From 21 to 99, a multiple of ten maps to a single spelled-out resource, and any
				// other number maps to its digits joined by underscores. For example, 47.gif maps
				// to four_seven and 50.gif maps to fifty.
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
				// From here on, three-digit names map to resources that spell every digit
				// separately, so 105.gif maps to one_zero_five and 110.gif to one_one_zero.
				drawable = getResources().getDrawable(R.drawable.hundreed);
			} else if (source.equals("101.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_one);
			} else if (source.equals("102.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_two);
			} else if (source.equals("103.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_zero_three);
			} else if (source.equals("104.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_four);
			} else if (source.equals("105.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_five);
			} else if (source.equals("106.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_six);
			} else if (source.equals("107.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_zero_seven);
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
				// 115.gif is the last name in the first unbroken run, and the next branch tests
				// 135.gif. So 116.gif through 134.gif match nothing and produce a null result.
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
				drawable = getResources()
						.getDrawable(R.drawable.one_seven_three);
			} else if (source.equals("174.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_four);
			} else if (source.equals("175.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_five);
			} else if (source.equals("176.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_six);
			} else if (source.equals("177.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_seven_seven);
			} else if (source.equals("178.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_seven_eight);
			} else if (source.equals("179.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_nine);
			} else if (source.equals("180.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_zero);
			} else if (source.equals("181.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_one);
			} else if (source.equals("182.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_two);
			} else if (source.equals("183.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_eight_three);
			} else if (source.equals("184.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_four);
			} else if (source.equals("185.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_five);
			} else if (source.equals("186.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_six);
			} else if (source.equals("187.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_eight_seven);
			} else if (source.equals("188.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_eight_eight);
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
				// The branch after 197.gif tests 199.gif, so 198.gif has no branch and produces
				// null like any other unknown name.
				drawable = getResources()
						.getDrawable(R.drawable.one_nine_seven);
			} else if (source.equals("199.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_nine);
			} else if (source.equals("200.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_zero);
			} else if (source.equals("201.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_one);
			} else if (source.equals("202.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_two);
			} else if (source.equals("203.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.two_zero_three);
			} else if (source.equals("204.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_four);
			} else if (source.equals("205.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_five);
			} else if (source.equals("206.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_six);
			} else if (source.equals("207.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.two_zero_seven);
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
				drawable = getResources()
						.getDrawable(R.drawable.two_one_seven);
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
				// The branch after 224.gif tests 226.gif, so 225.gif matches nothing and returns
				// null.
				drawable = getResources().getDrawable(R.drawable.two_two_four);
			} else if (source.equals("226.gif")) {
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
				// The branch after 232.gif tests 234.gif, so 233.gif matches nothing and returns
				// null.
				drawable = getResources().getDrawable(R.drawable.two_three_two);
			} else if (source.equals("234.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_four);
			} else if (source.equals("235.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_five);
			} else if (source.equals("236.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_six);
			} else if (source.equals("237.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.two_three_seven);
			} else if (source.equals("238.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.two_three_eight);
			} else if (source.equals("239.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_nine);
			} else if (source.equals("240.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_four_zero);
			} else if (source.equals("241.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_four_one);
			} else if (source.equals("242.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_four_two);
			} else if (source.equals("243.gif")) {
				// 243.gif is the last mapped name. Any larger number, or any text not listed
				// above, falls past this point with drawable still null.
				drawable = getResources().getDrawable(R.drawable.two_four_three);
			}
			// For an unmatched name, drawable is null and the first call below throws
			// NullPointerException. The catch turns that into a printed stack trace, so the method
			// still returns normally, with null.
			try {
				// A Drawable's bounds start as an empty rectangle, so without this call the image
				// span would draw nothing. Setting them to the intrinsic size makes a smiley whose
				// intrinsic size is 20 by 20 pixels take up 20 by 20 pixels in the text.
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
			} catch (Exception e) {
				// Only prints the trace. It neither substitutes a fallback drawable nor rethrows,
				// so callers get the same null the failed lookup left behind.
				e.printStackTrace();
			}
			// Returns either the matched drawable with its bounds set, or null for any name
			// outside the chain; Html.fromHtml receives this value directly.
			return drawable;
		}
	};
}
