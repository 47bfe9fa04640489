// Stand-in for the unserved library Android-PickerView (com.bigkoo.pickerview, not on Maven Central): only the members
// this app calls. The settings that app.webview.OptionsPickerBuilder fills in and OptionsPickerView reads when it builds its
// dialog. Sizes are pixels (the callers hand in getDimensionPixelSize / dpToPx values); 0 leaves the platform default.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {

    /** The kind of picker; the app only builds the options picker (1). */
    public static final int TYPE_PICKER_OPTIONS = 1;

    public final int type;

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public View.OnClickListener cancelListener;

    public String textContentTitle;
    public String textContentConfirm;
    public String textContentCancel;

    public int textColorConfirm;
    public int textColorCancel;

    public int textSizeTitle;
    public int textSizeSubmitCancel;
    public int textSizeContent;

    /** Height of a picker row as a multiple of the content text size. */
    public float lineSpacingMultiplier;

    /**
     * Fields start at 0 here; the library starts lineSpacingMultiplier at 1.6.
     */
    public PickerOptions(int type) {
        this.type = type;
    }
}
