/*
 * Starts ChangeInfoActivity with change_type 2 in its intent and checks which icon group the
 * screen opens with: ic_money is shown and ic_store is hidden.
 */
package com.lanmetia.hime.business.module.storeinfo;

import android.content.Intent;
import android.view.View;

import com.lanmetia.hime.business.R;
import com.lanmetia.hime.business.module.storeinfo.viewimp.ChangeInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChangeInfoActivityTest {

    @Test
    public void opensTheGroupNamedByChangeType() {
        // setup() drives the activity through create, start and resume, so the visibility read
        // below is the state after the screen has finished opening.
        ChangeInfoActivity a = Robolectric.buildActivity(ChangeInfoActivity.class,
                new Intent().putExtra("change_type", 2)).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ic_money).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ic_store).getVisibility());
    }
}
