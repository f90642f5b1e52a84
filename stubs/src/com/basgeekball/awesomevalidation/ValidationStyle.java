// Stand-in for AwesomeValidation (not served): how errors are shown; TEXT_INPUT_LAYOUT shows them on the
// field's TextInputLayout.
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    TEXT_INPUT_LAYOUT
}
