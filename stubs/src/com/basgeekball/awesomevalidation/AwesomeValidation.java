// Stand-in for AwesomeValidation (not served), a working replacement: keeps rules per field, and validate()
// checks each field's current text, shows the first failing rule's error on the field's TextInputLayout (or
// on the EditText when it has none), clears the error of valid fields and answers whether all are valid.
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.collect.BoundType;
import com.google.common.collect.Range;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class AwesomeValidation {
    private final ValidationStyle style;
    private final List<Rule> rules = new ArrayList<>();
    private int errorTextAppearance;

    public AwesomeValidation(ValidationStyle style) {
        this.style = style;
    }

    public void setTextInputLayoutErrorTextAppearance(int styleId) {
        errorTextAppearance = styleId;
    }

    public void addValidation(Activity activity, int viewId, String regex, int errMsgId) {
        addValidation(activity, viewId, Pattern.compile(regex), errMsgId);
    }

    public void addValidation(Activity activity, int viewId, Pattern pattern, int errMsgId) {
        add(activity.findViewById(viewId), text -> pattern.matcher(text).matches(), activity.getString(errMsgId));
    }

    public void addValidation(Activity activity, int viewId, SimpleCustomValidation validation, int errMsgId) {
        add(activity.findViewById(viewId), validation, activity.getString(errMsgId));
    }

    public void addValidation(TextInputLayout textInputLayout, String regex, String errMsg) {
        Pattern pattern = Pattern.compile(regex);
        add(textInputLayout, text -> pattern.matcher(text).matches(), errMsg);
    }

    public void addValidation(TextInputLayout textInputLayout, Range<Integer> range, String errMsg) {
        add(textInputLayout, text -> inRange(range, text), errMsg);
    }

    public boolean validate() {
        boolean valid = true;
        Map<View, String> errors = new LinkedHashMap<>();
        for (Rule rule : rules) {
            boolean ok = rule.check.compare(textOf(rule.view));
            valid &= ok;
            if (errors.get(rule.view) == null) errors.put(rule.view, ok ? null : rule.error);
        }
        for (Map.Entry<View, String> field : errors.entrySet()) showError(field.getKey(), field.getValue());
        return valid;
    }

    /**
     * A view id that finds no view adds no rule. The real library's Activity overloads in
     * TEXT_INPUT_LAYOUT style cast the found view to TextInputLayout. This stub also accepts a
     * bare EditText and shows its error on it or on an enclosing TextInputLayout.
     */
    private void add(View view, SimpleCustomValidation check, String error) {
        if (view != null) rules.add(new Rule(view, check, error));
    }

    private static String textOf(View view) {
        TextView field = view instanceof TextInputLayout ? ((TextInputLayout) view).getEditText() : (TextView) view;
        return field == null ? "" : field.getText().toString();
    }

    private void showError(View view, String error) {
        TextInputLayout layout = layoutOf(view);
        if (layout != null) {
            if (errorTextAppearance != 0) layout.setErrorTextAppearance(errorTextAppearance);
            layout.setError(error);
        } else {
            ((TextView) view).setError(error);
        }
    }

    private static TextInputLayout layoutOf(View view) {
        if (view instanceof TextInputLayout) return (TextInputLayout) view;
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof TextInputLayout) return (TextInputLayout) parent;
        }
        return null;
    }

    private static boolean inRange(Range<Integer> range, String text) {
        BigDecimal value;
        try {
            value = new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return false;
        }
        if (range.hasLowerBound()) {
            int c = value.compareTo(BigDecimal.valueOf(range.lowerEndpoint()));
            if (c < 0 || (c == 0 && range.lowerBoundType() == BoundType.OPEN)) return false;
        }
        if (range.hasUpperBound()) {
            int c = value.compareTo(BigDecimal.valueOf(range.upperEndpoint()));
            if (c > 0 || (c == 0 && range.upperBoundType() == BoundType.OPEN)) return false;
        }
        return true;
    }

    private static final class Rule {
        final View view;
        final SimpleCustomValidation check;
        final String error;

        Rule(View view, SimpleCustomValidation check, String error) {
            this.view = view;
            this.check = check;
            this.error = error;
        }
    }
}
