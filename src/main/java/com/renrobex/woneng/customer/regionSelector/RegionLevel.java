package com.renrobex.woneng.customer.regionSelector;

/**
 * How deep the region dialog goes: province, city, zone, and for LEVEL_FOUR the area below the zone.
 */
public enum RegionLevel {
    LEVEL_THREE,
    LEVEL_FOUR
}
