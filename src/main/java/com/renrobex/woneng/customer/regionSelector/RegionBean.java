package com.renrobex.woneng.customer.regionSelector;

/**
 * One region in the region dialog: its id and the name that is listed.
 */
public class RegionBean {
    private final String id;
    private final String name;

    public RegionBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
