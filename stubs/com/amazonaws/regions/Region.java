// Stand-in for the AWS Mobile SDK (Region): a named AWS region ("ap-south-1") an S3 client is set to.
package com.amazonaws.regions;

import java.util.HashMap;
import java.util.Map;

public final class Region {

    private static final Map<String, Region> REGIONS = new HashMap<>();

    private final String name;

    private Region(String name) {
        this.name = name;
    }

    /** The region with this name (one object per name). */
    public static synchronized Region getRegion(String regionName) {
        if (regionName == null || regionName.trim().isEmpty()) {
            throw new IllegalArgumentException("region name is empty");
        }
        Region region = REGIONS.get(regionName);
        if (region == null) {
            region = new Region(regionName);
            REGIONS.put(regionName, region);
        }
        return region;
    }

    @Override
    public String toString() {
        return name;
    }
}
