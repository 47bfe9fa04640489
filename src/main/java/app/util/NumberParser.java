package app.util;

import android.text.TextUtils;

import java.text.NumberFormat;
import java.text.ParsePosition;

public class NumberParser {

    public static int parseInt(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        } else {
            Number number = NumberFormat.getInstance().parse(text, new ParsePosition(0));
            // parse returns null when the text does not start with a number
            return number == null ? 0 : number.intValue();
        }
    }
}
