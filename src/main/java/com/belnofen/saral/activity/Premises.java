/*
 * Builds a premises picker where a residential/commercial radio choice reveals a matching category
 * spinner, then a floor spinner, then a room-type spinner. Five fixed LinkedHashMaps pair numeric
 * codes with labels. Each label list is copied from its map's values in insertion order, so a
 * spinner position finds a label, and getdata turns that label back into its code. Every spinner
 * listener writes its code into the shared resiStr field, which therefore holds the code from
 * whichever spinner changed last. The radio listener stores the chosen label in selection, and the
 * floor listener reads it to decide which room-type spinner to show.
 */
package com.belnofen.saral.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.belnofen.saral.R;
import com.belnofen.saral.adapter.UserProfileAdapter;
import com.belnofen.saral.event.ClevertapAnalytics;
import com.belnofen.saral.myutils.Constants;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Premises extends AppCompatActivity {

    RadioButton residant,commercial;
    RadioGroup selradi;
    MaterialSpinner residantSpinner,commercialSpinner,floortype,typeResident, typeCommerical;

    UserProfileAdapter genderAdapter = null;
    UserProfileAdapter commercialAdapter = null;
    UserProfileAdapter FloorAdapter = null;
    UserProfileAdapter typeResiAdapter = null;
    UserProfileAdapter typeCommericalAdapter = null;
    /**
     * resiStr has no single meaning: it may hold a category, floor or room code depending on the
     * last spinner touched. selection starts as "" so that the equals checks in the floor listener
     * never see null before a radio button is checked.
     */
    String resiStr,selection="";


    ArrayList<String> Residential = new ArrayList<>();
    ArrayList<String> Commercial = new ArrayList<>();
    ArrayList<String> FloorA = new ArrayList<>();
    ArrayList<String> typeResiA = new ArrayList<>();
    ArrayList<String> typeCommA = new ArrayList<>();
    /**
     * Insertion order matters for every map here, because the parallel label lists are built from
     * values() and must line up with spinner positions.
     */
    LinkedHashMap<Integer, String> commerMap = new LinkedHashMap<>();
    LinkedHashMap<Integer, String> resiMap = new LinkedHashMap<>();
    LinkedHashMap<Integer, String> floorMap = new LinkedHashMap<>();
    LinkedHashMap<Integer, String> typeResiMap = new LinkedHashMap<>();
    LinkedHashMap<Integer, String> typeCommMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premises);
        selradi = (RadioGroup) findViewById(R.id.radgroup);
        residant = findViewById(R.id.residant);
        commercial = findViewById(R.id.commer);
        residantSpinner = findViewById(R.id.residSpinner);
        floortype = findViewById(R.id.floor);
        commercialSpinner = findViewById(R.id.commerSpinner);
        typeResident = findViewById(R.id.floor_for_resident);
        typeCommerical = findViewById(R.id.floor_for_commer);

        resiMap.put(11, "1BHK");
        resiMap.put(22, "Duplex");
        resiMap.put(33, "Bunglow");
        resiMap.put(44, "Apartment");

        // Copying values() keeps insertion order, so Residential.get(0) is "1BHK", and
        // getdata("1BHK", resiMap) returns "11".
        Residential = new ArrayList<String>(resiMap.values());
        genderAdapter = new UserProfileAdapter(this, 1,  resiMap);
        residantSpinner.setAdapter(genderAdapter);

        commerMap.put(11, "Schools");
        commerMap.put(22, "Office");
        commerMap.put(33, "Factories");
        commerMap.put(44, "Hospitals");
        commerMap.put(55, "Industries");
        commerMap.put(66, "Shopping Malls");
        commerMap.put(77, "Studios");
        commerMap.put(88, "Others");
        Commercial = new ArrayList<String>(commerMap.values());
        commercialAdapter = new UserProfileAdapter(this, 1, commerMap);
        commercialSpinner.setAdapter(commercialAdapter);

        floorMap.put(11, "Basement");
        floorMap.put(22, "Ground Floor");
        floorMap.put(33, "1st Floor");
        floorMap.put(44, "2nd Floor");
        floorMap.put(55, "3rd Floor");
        floorMap.put(66, "4th Floor");
        floorMap.put(77, "5th Floor");
        floorMap.put(88, "6th Floor");
        // After "6th Floor" (88) the codes continue at 91, not 99. getdata reports the key as
        // stored, so picking "7th Floor" yields "91".
        floorMap.put(91, "7th Floor");
        floorMap.put(92, "8th Floor");
        floorMap.put(93, "9th Floor");
        FloorA = new ArrayList<String>(floorMap.values());
        FloorAdapter = new UserProfileAdapter(this, 1, floorMap);
        floortype.setAdapter(FloorAdapter);

        typeResiMap.put(11, "Kitchen");
        typeResiMap.put(22, "Dining Room");
        typeResiMap.put(33, "Living Room");
        typeResiMap.put(44, "Hall");
        typeResiMap.put(55, "Master Bedroom");
        typeResiMap.put(66, "Bedroom");
        typeResiMap.put(77, "Bathroom");
        typeResiMap.put(88, "Closet");
        typeResiMap.put(91, "study");
        typeResiA = new ArrayList<String>(typeResiMap.values());
        typeResiAdapter =   new UserProfileAdapter(this, 1, typeResiMap);
        typeResident.setAdapter(typeResiAdapter);

        typeCommMap.put(11, "Private Office");
        typeCommMap.put(22, "Shared Office");
        typeCommMap.put(33, "Open Space");
        typeCommMap.put(44, "Meeting Room");
        typeCommMap.put(55, "Conference Room");
        typeCommMap.put(66, "Reception");
        typeCommMap.put(77, "Kitchenette");
        typeCommMap.put(88, "Cafeteria");
        // "Hall" also appears in typeResiMap with key 44. Each lookup passes its own map, so the
        // commercial "Hall" resolves to "91".
        typeCommMap.put(91, "Hall");


        typeCommA = new ArrayList<String>(typeCommMap.values());
        typeCommericalAdapter = new UserProfileAdapter(this, 1, typeCommMap);
        typeCommerical.setAdapter(typeCommericalAdapter);

        selradi.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId)
                    {
                        ClevertapAnalytics.sendInfoCleverTap(Constants.GLOBAL_USER_ID,Constants.GLOBAL_USER_NAME,Constants.GLOBAL_USER_CONT_NO,Constants.GLOBAL_USER_EMAIL,"Premises_selradi");
                        // checkedId is a view id, so the button is looked up inside the group to
                        // read its label.
                        RadioButton rb=(RadioButton)group.findViewById(checkedId);
                        selection = (String) rb.getText();
                        System.out.println("radio grp1 value: " + checkedId + " :" + selection);
                        // The floor spinner is hidden on every radio change and reappears only
                        // after a category is picked in the newly shown spinner.
                        floortype.setVisibility(View.INVISIBLE);
                        // The branch depends on the radio button's displayed text matching
                        // "Residentials" or "Commercial" exactly. Any other label shows or hides
                        // neither category spinner.
                        if (selection.equals("Residentials")) {
                            System.out.println("radio grp value: " + checkedId + " :" + rb.getText().toString());
                            commercialSpinner.setVisibility(View.INVISIBLE);
                            residantSpinner.setVisibility(View.VISIBLE);
                        } else if (rb.getText().toString().equals("Commercial")) {
                            residantSpinner.setVisibility(View.INVISIBLE);
                            commercialSpinner.setVisibility(View.VISIBLE);
                        }

                    }
                });


        residantSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The guard skips position -1. Otherwise position indexes the same list the map's
                // values were copied into.
                if (position != -1 &&  Residential.size() >= position) {
                    // For example, position 2 gives "Bunglow", which getdata resolves to "33".
                    resiStr = getdata(Residential.get(position),resiMap);
                    // Picking a category reveals the floor spinner. The floor spinner then decides
                    // which room-type spinner follows.
                    floortype.setVisibility(View.VISIBLE);

                    Log.e("onItemSelected", "Gender position " + position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        commercialSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != -1 &&  Commercial.size() >= position) {
                    // For example, position 5 gives "Shopping Malls", so resiStr becomes "66".
                    // This overwrites any residential code stored earlier.
                    resiStr = getdata(Commercial.get(position),commerMap);
                    floortype.setVisibility(View.VISIBLE);

                    Log.e("onItemSelected", "Gender position " + position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        floortype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != -1 &&  FloorA.size() >= position) {
                    // The floor code replaces the category code in resiStr. For example, "Ground
                    // Floor" at position 1 gives "22".
                    resiStr = getdata(FloorA.get(position),floorMap);
                    // If no radio button has been checked, selection is still "", neither branch
                    // runs, and both room-type spinners keep their current visibility.
                    if (selection.equals("Residentials")) {
                        typeResident.setVisibility(View.VISIBLE);
                        typeCommerical.setVisibility(View.INVISIBLE);
                    } else if (selection.equals("Commercial")) {
                        typeResident.setVisibility(View.INVISIBLE);
                        typeCommerical.setVisibility(View.VISIBLE);
                    }
                    Log.e("onItemSelected", "Gender position " + position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        typeResident.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != -1 &&  typeResiA.size() >= position) {
                    // For example, position 4 gives "Master Bedroom", so resiStr becomes "55".
                    resiStr = getdata(typeResiA.get(position),typeResiMap);


                    Log.e("onItemSelected", "Gender position " + position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        typeCommerical.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != -1 &&  typeCommA.size() >= position) {
                    // For example, position 3 gives "Meeting Room", so resiStr becomes "44".
                    resiStr = getdata(typeCommA.get(position),typeCommMap);

                    Log.e("onItemSelected", "Gender position " + position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
// Returns the key mapped to the given value as text, or "" when none matches
public static String getdata(String str, HashMap<Integer, String> hashMap)
{
    // The result starts as "", so a label with no match, including a null str, returns "" rather
    // than null.
    String proId = "";
    // The loop scans every entry without breaking. If two keys shared a label, the last match in
    // iteration order would win; for a LinkedHashMap that is the latest inserted.
    for (Map.Entry<Integer, String> entry : hashMap.entrySet()) {
        // The comparison calls equals on the stored value, so every value in the map must be
        // non-null.
        if (entry.getValue().equals(str)) {
            proId = entry.getKey().toString();
            System.out.println(entry.getKey() + ":" + entry.getValue());
        }
    }
// The key is returned as decimal text, so key 91 comes back as "91". Callers store it directly in
// resiStr.
return proId;
    }
}
