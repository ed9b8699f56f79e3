/*
 * Declares an empty parser class with no fields or methods.
 */
package com.prirero.parser;

public class ShowsMovieShowsParser {
}
