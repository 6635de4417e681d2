// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written for this build.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the chosen date and time when the picker is submitted; v is the submit button. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
