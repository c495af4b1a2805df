// Stand-in for the EasyWayLocation library (com.example.easywaylocation.Listener): what an
// EasyWayLocation user hears: location is on (positions can be read), a new position came in, or
// the user declined to turn location on.
package com.example.easywaylocation;

public interface Listener {

    void locationOn();

    void onPositionChanged();

    void locationCancelled();
}
