package com.ixvovo.app.util;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.ixvovo.app.model.local.ReadState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReadStatePrefsTest {
    @Test
    public void readStatesAreKeptPerPhone() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(ReadStatePrefs.getReadStatus(context).isEmpty());
        ReadState state = new ReadState();
        state.setPhone("0912345678");
        ReadStatePrefs.setReadStatus(context, Collections.singletonList(state));
        assertEquals("0912345678", ReadStatePrefs.getReadStatus(context).get(0).getPhone());
    }
}
