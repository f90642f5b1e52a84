// Stand-in for AwesomeValidation: a rule of the app's own, given a field's text (true = valid).
package com.basgeekball.awesomevalidation.utility.custom;

public interface SimpleCustomValidation {
    boolean compare(String input);
}
