package com.belnofen.saral.activity;

import com.belnofen.saral.R;

/**
 * Screen that shows a short HTML article on main door Vastu: the kitchen screen with the main
 * door's layout and string resources (vastu_main_door_*).
 */
public class VastuForMainDoorActivity extends VastuForKitchenActivity {

    public VastuForMainDoorActivity() {
        super(R.layout.activity_vastu_for_main_door, R.string.vastu_main_door_title, R.array.vastu_main_door_intro,
                R.string.vastu_main_door_tips_heading, R.array.vastu_main_door_tips,
                R.string.vastu_main_door_myth_heading, R.array.vastu_main_door_myth);
    }
}
