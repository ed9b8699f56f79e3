/*
 * Decodes numeric HTML character references, a few named ones and the %20 escape into plain
 * characters through a fixed chain of literal replacements. Each step works on the previous step's
 * output, so order matters wherever one replacement can produce text that another step looks for.
 * The replaceAll patterns contain no regular-expression metacharacters, so they match literally,
 * just as replace would.
 */
package com.prirero.utility;

/**
 * Stateless holder for one static method; no instance is needed.
 */
public class StringUtility {

	// Turns HTML character references back into plain characters
	public static String getContentWithoutSpecialChar(String strContent)
	{
	// The ampersand reference goes first so that text the loaders escaped as "&#38;#233;" becomes
	// "&#233;" and is then decoded by the later lines.
	strContent = strContent.replaceAll("&#38;", "&");
	strContent = strContent.replaceAll("&#38;", "&");
	strContent = strContent.replaceAll("&#34;", "\"");
	strContent = strContent.replaceAll("&#39;", "'");
	// Uses replace rather than replaceAll because a lone backslash in a replaceAll replacement
	// string is an escape character and would throw instead of inserting itself.
	strContent = strContent.replace("&#92;", "\\");
	// The zero-padded spelling is a different literal from "&#39;", so it needs its own step; both
	// yield an apostrophe.
	strContent = strContent.replaceAll("&#039;", "'");
	strContent = strContent.replaceAll("&#62;", ">");
	strContent = strContent.replaceAll("&#60;", "<");
	strContent = strContent.replaceAll("&#37;", "%");
	// Runs after the "&#37;" step, so "&#37;20" first becomes "%20" and then a space; "a%20b"
	// gives "a b".
	strContent = strContent.replaceAll("%20", " ");
	strContent = strContent.replaceAll("&#161;", "¡");
	strContent = strContent.replaceAll("&#191;", "¿");
	strContent = strContent.replaceAll("&#8220;", "“");
	strContent = strContent.replaceAll("&#8221;", "”");
	strContent = strContent.replaceAll("&#8216;", "‘");
	strContent = strContent.replaceAll("&#8217;", "’");
	strContent = strContent.replaceAll("&#171;", "«");
	strContent = strContent.replaceAll("&#187;", "»");
	strContent = strContent.replaceAll("&#162;", "¢");
	strContent = strContent.replaceAll("&#169;", "©");
	strContent = strContent.replaceAll("&#247;", "÷");
	strContent = strContent.replaceAll("&#181;", "µ");
	strContent = strContent.replaceAll("&#183;", "·");
	strContent = strContent.replaceAll("&#182;", "¶");
	strContent = strContent.replaceAll("&#177;", "±");
	strContent = strContent.replaceAll("&#8364;", "€");
	strContent = strContent.replaceAll("&#163;", "£");
	strContent = strContent.replaceAll("&#174;", "®");
	strContent = strContent.replaceAll("&#167;", "§");
	strContent = strContent.replaceAll("&#153;", "™");
	strContent = strContent.replaceAll("&#165;", "¥");
	// From here each accented letter is listed lowercase and then uppercase, and the number is the
	// character's code point, so "&#225;" gives "á" and "&#193;" gives "Á".
	strContent = strContent.replaceAll("&#225;", "á");
	strContent = strContent.replaceAll("&#193;", "Á");
	strContent = strContent.replaceAll("&#224;", "à");
	strContent = strContent.replaceAll("&#192;", "À");
	strContent = strContent.replaceAll("&#226;", "â");
	strContent = strContent.replaceAll("&#194;", "Â");
	strContent = strContent.replaceAll("&#229;", "å");
	strContent = strContent.replaceAll("&#197;", "Å");
	strContent = strContent.replaceAll("&#227;", "ã");
	strContent = strContent.replaceAll("&#195;", "Ã");
	strContent = strContent.replaceAll("&#228;", "ä");
	strContent = strContent.replaceAll("&#196;", "Ä");
	strContent = strContent.replaceAll("&#230;", "æ");
	strContent = strContent.replaceAll("&#198;", "Æ");
	strContent = strContent.replaceAll("&#231;", "ç");
	strContent = strContent.replaceAll("&#199;", "Ç");
	strContent = strContent.replaceAll("&#233;", "é");
	strContent = strContent.replaceAll("&#201;", "É");
	strContent = strContent.replaceAll("&#232;", "è");
	strContent = strContent.replaceAll("&#200;", "È");
	strContent = strContent.replaceAll("&#234;", "ê");
	strContent = strContent.replaceAll("&#202;", "Ê");
	strContent = strContent.replaceAll("&#235;", "ë");
	strContent = strContent.replaceAll("&#203;", "Ë");
	strContent = strContent.replaceAll("&#237;", "í");
	strContent = strContent.replaceAll("&#205;", "Í");
	strContent = strContent.replaceAll("&#236;", "ì");
	strContent = strContent.replaceAll("&#204;", "Ì");
	strContent = strContent.replaceAll("&#238;", "î");
	strContent = strContent.replaceAll("&#206;", "Î");
	strContent = strContent.replaceAll("&#239;", "ï");
	strContent = strContent.replaceAll("&#207;", "Ï");
	strContent = strContent.replaceAll("&#241;", "ñ");
	strContent = strContent.replaceAll("&#209;", "Ñ");
	strContent = strContent.replaceAll("&#243;", "ó");
	strContent = strContent.replaceAll("&#211;", "Ó");
	strContent = strContent.replaceAll("&#242;", "ò");
	strContent = strContent.replaceAll("&#210;", "Ò");
	strContent = strContent.replaceAll("&#244;", "ô");
	strContent = strContent.replaceAll("&#212;", "Ô");
	strContent = strContent.replaceAll("&#248;", "ø");
	strContent = strContent.replaceAll("&#216;", "Ø");
	strContent = strContent.replaceAll("&#245;", "õ");
	strContent = strContent.replaceAll("&#213;", "Õ");
	strContent = strContent.replaceAll("&#246;", "ö");
	strContent = strContent.replaceAll("&#214;", "Ö");
	strContent = strContent.replaceAll("&#223;", "ß");
	strContent = strContent.replaceAll("&#250;", "ú");
	strContent = strContent.replaceAll("&#218;", "Ú");
	strContent = strContent.replaceAll("&#249;", "ù");
	strContent = strContent.replaceAll("&#217;", "Ù");
	strContent = strContent.replaceAll("&#251;", "û");
	strContent = strContent.replaceAll("&#219;", "Û");
	strContent = strContent.replaceAll("&#252;", "ü");
	strContent = strContent.replaceAll("&#220;", "Ü");
	strContent = strContent.replaceAll("&#255;", "ÿ");

	strContent = strContent.replaceAll("&#180;", "´");
	strContent = strContent.replaceAll("&#96;", "`");
	// Named references match only by exact spelling and case, so "&Euro;" would stay as it is.
	strContent = strContent.replaceAll("&euro;", "€");

	// A "#" produced here is not decoded again even when it forms a new reference: "&&#35;60;"
	// ends as "&#60;" because the "&#60;" step has already run.
	strContent = strContent.replaceAll("&#35;", "#");
	strContent = strContent.replaceAll("&#33;", "!");
	// replace is needed here because "$" in a replaceAll replacement starts a group reference and
	// would throw.
	strContent = strContent.replace("&#36;", "$");
	strContent = strContent.replaceAll("&#42;", "*");
	// The remaining steps use replace, which gives the same result as replaceAll for these literal
	// patterns.
	strContent = strContent.replace("&#176;", "°");
	strContent = strContent.replace("&uuml;", "ü");
	strContent = strContent.replace("&oelig;", "œ");
	
	strContent = strContent.replace("&iuml;","ï");
	// Runs last, so "&amp;#60;" leaves a literal "&#60;" instead of being decoded twice.
	strContent = strContent.replaceAll("&amp;", "&");
	
		// A null argument throws NullPointerException at the first step; an empty string comes
		// back empty.
		return strContent;		
	}

}
