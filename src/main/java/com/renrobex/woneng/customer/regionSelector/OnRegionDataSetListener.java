package com.renrobex.woneng.customer.regionSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the region dialog's lists: the provinces, then the children of each pick.
 */
public interface OnRegionDataSetListener {
    ArrayList<RegionBean> setProvinceList();

    List<RegionBean> setOnProvinceSelected(RegionBean regionBean);

    List<RegionBean> setOnCitySelected(RegionBean regionBean);

    List<RegionBean> setOnZoneSelected(RegionBean regionBean);

    void setOnAreaSelected(RegionBean regionBean);

    void setOnSureSelected();
}
