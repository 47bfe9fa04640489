// Stand-in for the unserved library Android-PickerView (com.bigkoo.pickerview, not on Maven Central): only the members
// this app calls. Told when the confirm button of an OptionsPickerView is pressed, with the chosen row of each column.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
