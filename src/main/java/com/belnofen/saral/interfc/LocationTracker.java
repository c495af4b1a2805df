package com.belnofen.saral.interfc;

import android.location.Location;

/** Something which continuously tracks and updates the device's current location. */
public interface LocationTracker {
  /**
   * Listener that is called every time a new location is detected.
   */
  public interface LocationUpdateListener {
    /**
     * Receives the previous and the new location with their times, so a listener can compare
     * consecutive fixes.
     */
    public void onUpdate(Location oldLoc, long oldTime, Location newLoc, long newTime);
  }

  /**
   * Starts listening for and reporting location updates.
   *
   * @param listener listener that will be notified every time a new location is detected
   */
  public void start(LocationUpdateListener listener);

 
  /**
   * Starts tracking with no listener to notify. Read results through getLocation or
   * getPossiblyStaleLocation.
   */
  public void start();

  /** Stops listening for updates. */
  public void stop();

  /**
   * Checks if there is a current location estimate.
   */
  public boolean hasLocation();

  /**
   * Checks if there is a possibly stale location estimate.
   */
  public boolean hasPossiblyStaleLocation();

  /** Returns the current location. */
  public Location getLocation();

  /**
   * Returns the current location, possibly a stale estimate if a current location is not
   * available.
   */
  public Location getPossiblyStaleLocation();
}
