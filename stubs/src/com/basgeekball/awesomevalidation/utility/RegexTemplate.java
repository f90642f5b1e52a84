// Stand-in for AwesomeValidation: ready-made patterns.
package com.basgeekball.awesomevalidation.utility;

public final class RegexTemplate {
    /** At least one character. */
    public static final String NOT_EMPTY = "(?s).+";

    private RegexTemplate() {
    }
}
