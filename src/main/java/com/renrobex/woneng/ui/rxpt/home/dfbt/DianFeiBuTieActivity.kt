/*
 * Lets the user pick a time range and a region, then asks DfbtPresenter for subsidy totals and
 * rows and shows them. initData first requests the region tree with rGetDataPermission.
 * showSuccess stores that tree in addressData, selects its first entry and calls getData. getData
 * is also reached from the time picker and the region dialog callbacks, and sends the current
 * times with the id and range of the deepest selected region to rgetELECTYBean, whose outcome
 * arrives in showElectSuccess or showError. The mProvince…mArea fields, with their ids and
 * indexes, are the state shared between the dialog callbacks and getData.
 */
package com.renrobex.woneng.ui.rxpt.home.dfbt

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.renrobex.woneng.R
import com.renrobex.woneng.adapter.DianFeiBuTieAdapter
import com.renrobex.woneng.api.UrlConstant
import com.renrobex.woneng.base.BaseActivity
import com.renrobex.woneng.customer.regionSelector.OnRegionDataSetListener
import com.renrobex.woneng.customer.regionSelector.RegionBean
import com.renrobex.woneng.customer.regionSelector.RegionLevel
import com.renrobex.woneng.customer.regionSelector.RegionSelectDialog
import com.renrobex.woneng.date2TimeStamp
import com.renrobex.woneng.getDateWithYYYYMMDD
import com.renrobex.woneng.mvp.model.bean.CityDataBean
import com.renrobex.woneng.mvp.model.bean.ELECTYBean
import com.renrobex.woneng.mvp.model.bean.SubsidyDtos
import com.renrobex.woneng.showErr
import com.renrobex.woneng.showToast
import com.renrobex.woneng.utils.Preference
import kotlinx.android.synthetic.main.activity_dian_fei_bu_tie.*
import java.util.Date

/**
 * Acts as the presenter's view, so the show and dismiss callbacks below are driven by
 * DfbtPresenter, and as the single click handler for the back button, both time labels and the
 * address label.
 */
class DianFeiBuTieActivity : BaseActivity(), DfbtContract.View, View.OnClickListener {

    private var dianFeiBuTieAdapter: DianFeiBuTieAdapter? = null

    override fun layoutId(): Int = R.layout.activity_dian_fei_bu_tie

    override fun start() {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_back -> finish()
            R.id.start_time -> selectTime(start_time)
            R.id.end_time -> selectTime(end_time)

            // The region dialog is only opened once both times are set; getData sends whatever
            // text the time labels hold.
            R.id.dfbt_address -> {
                if (start_time.text.trim().isEmpty()) {
                    showErr(this,"请选择开始时间")
                    return
                }
                if (end_time.text.trim().isEmpty()) {
                    showErr(this,"请选择结束时间")
                    return
                }

                addressSelected(dfbt_address, addressData)
            }
        }
    }

    override fun goLogin() {

    }

    /**
     * Resets both totals and passes null to the adapter to drop old rows, so a failed query never
     * leaves stale figures next to the new selection.
     */
    override fun showError(errorMsg: String, code: Int) {
        customDialog?.dismiss()
        totalSubsidyMoney.text = "+ ￥ 0"
        totalLoadKw.text = " 0 千瓦"
        dianFeiBuTieAdapter?.setNewInstance(null)
        showToast(this, errorMsg)
    }

    /**
     * Formats with two and three decimals in the default locale; for example, 12.3 and 5 become "+
     * ￥12.30" and "5.000千瓦".
     */
    override fun showElectSuccess(data: ELECTYBean) {
        customDialog?.dismiss()
        totalSubsidyMoney.text =
            "+ ￥" + String.format(
                "%.2f",
                data.result.totalSubsidyMoney.toDouble()
            )
        totalLoadKw.text =
            String.format("%.3f", data.result.totalLoadKw.toDouble()) + "千瓦"
        dianFeiBuTieAdapter?.setNewInstance(data.result.subsidyDtos)
    }

    /**
     * Holds the region tree used by addressSelected. With an empty list nothing is queried and the
     * address label keeps its text; otherwise the first province becomes the default and getData
     * runs with range "bigArea".
     */
    override fun showSuccess(data: List<CityDataBean>) {
        customDialog?.dismiss()

        addressData.clear()
        addressData.addAll(data)

        if (data.isNotEmpty()) {
            mProvince = data[0].extName
            mProvinceId = data[0].extId
            dfbt_address.text = mProvince
            getData()
        }

    }


    override fun showLoading() {
        setLoading(R.layout.custom_loading_view)
        customDialog?.show()
    }

    override fun dismissLoading() {
        customDialog?.dismiss()
    }

    /**
     * The list handed to the adapter in initView; later results replace it via setNewInstance.
     */
    var data: ArrayList<SubsidyDtos> = ArrayList()
    var addressData: ArrayList<CityDataBean> = ArrayList()

    /**
     * Only the non-empty state of mProvince, mCity and mZone decides which id getData sends, so
     * each name must be cleared or set together with its id.
     */
    var mProvince = ""

    var mProvinceId = ""

    /**
     * Position of the chosen province in addressData, set by setOnProvinceSelected and read by
     * setOnCitySelected; -1 means none chosen.
     */
    var mProvinceIndex = -1

    var mCity = ""

    var mCityId = ""

    var mCityIndex = -1

    var mZone = ""

    var mZoneId = ""

    private var mZoneIndex = -1

    var mArea = ""

    private var mAreaId = ""

    private var regionSelectDialog: RegionSelectDialog? = null

    var provinceBeans: ArrayList<RegionBean>? = null

    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    override fun initView() {
        ll_back.setOnClickListener(this)
        dianFeiBuTieAdapter = DianFeiBuTieAdapter(R.layout.r_dfbt_adapter_item, data)
        recyclerview.layoutManager = linearLayoutManager
        recyclerview.adapter = dianFeiBuTieAdapter

        start_time.setOnClickListener(this)
        end_time.setOnClickListener(this)
        dfbt_address.setOnClickListener(this)

        // Defaults to the whole current day, from 00:00:00 to 23:59:59.
        end_time.text = getDateWithYYYYMMDD(this, Date()) + " 23:59:59"
        start_time.text = getDateWithYYYYMMDD(this, Date()) + " 00:00:00"
    }

    override fun initData() {
        // userId is read through the Preference delegate, with "" as the given default.
        var userId: String by Preference("userId", "")
        mPresenter.rGetDataPermission("electricitySubsidy", userId)
    }

    /**
     * The init block below must stay after this declaration, because Kotlin runs initializers in
     * order and the lazy delegate would not exist yet if it came later.
     */
    private val mPresenter: DfbtPresenter by lazy {
        DfbtPresenter()
    }

    /**
     * Attaches the view at construction, before any lifecycle callback can use the presenter;
     * onDestroy detaches it.
     */
    init {


        mPresenter.attachView(this)

    }


    /**
     * Opens a picker showing year to minute, with seconds hidden. The chosen time is kept only if
     * the start stays no later than the end; equal times pass because the check is a strict
     * greater-than.
     */
    fun selectTime(view: TextView) {
        TimePickerBuilder(this,
            OnTimeSelectListener { date, view1 ->


                if (view == start_time) {
                    // Both labels are compared as "yyyy-MM-dd HH:mm:ss" timestamps, so getTime
                    // must produce text in that pattern.
                    if (end_time.text.length > 0) {
                        if (date2TimeStamp(
                                this,
                                getTime(date),
                                "yyyy-MM-dd HH:mm:ss"
                            ) > date2TimeStamp(
                                this,
                                end_time.text.toString(),
                                "yyyy-MM-dd HH:mm:ss"
                            )
                        ) {
                            showToast(this, "开始时间不能大于结束时间")
                            return@OnTimeSelectListener
                        }
                    }
                }


                if (view == end_time) {
                    if (start_time.text.length > 0) {
                        if (date2TimeStamp(
                                this,
                                start_time.text.toString(),
                                "yyyy-MM-dd HH:mm:ss"
                            ) > date2TimeStamp(
                                this,
                                getTime(date),
                                "yyyy-MM-dd HH:mm:ss"
                            )
                        ) {
                            showToast(this, "结束时间不能小于开始时间")
                            return@OnTimeSelectListener

                        }
                    }
                }

                view.text = getTime(date)

                // No query runs before a province is known; after addressSelected clears the
                // selection, time changes stay local until a province is picked again.
                if (mProvinceId.isNotEmpty()) {
                    getData()
                }
            })
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .build()
            .show()
    }


    /**
     * Clears the whole previous selection before opening a three-level dialog built from
     * addressData. The view and data parameters are not read; the province list always comes from
     * addressData.
     */
    fun addressSelected(view: TextView, data: List<CityDataBean>) {
        mProvinceId = ""
        mProvince = ""

        mProvinceIndex = -1

        mCity = ""
        mCityId = ""
        mCityIndex = -1

        mZone = ""
        mZoneIndex = -1
        mZoneId = ""

        mArea = ""
        mAreaId = ""

        regionSelectDialog = RegionSelectDialog(this, RegionLevel.LEVEL_THREE)
        provinceBeans = ArrayList()
        for (province in addressData) {
            provinceBeans?.add(RegionBean(province.extId, province.extName))
        }

        regionSelectDialog?.setOnRegionDataSetListenr(object : OnRegionDataSetListener {


            override fun setProvinceList(): java.util.ArrayList<RegionBean> {
                return provinceBeans!!
            }

            override fun setOnProvinceSelected(regionBean: RegionBean): List<RegionBean> {
                mProvince = regionBean.name
                mProvinceId = regionBean.id
                var cityData: ArrayList<RegionBean> = ArrayList()


                var index = 0
                for (province in addressData) {
                    // The index is assigned before the comparison, so when the loop breaks on a
                    // match it holds that province's position.
                    mProvinceIndex = index

                    if (regionBean.id == province.extId) {
                        for (city in province.child) {
                            cityData.add(RegionBean(city.extId, city.extName))
                        }
                        break
                    }
                    index++
                }

                return cityData

            }

            override fun setOnCitySelected(regionBean: RegionBean): List<RegionBean> {
                mCity = regionBean.name
                mCityId = regionBean.id
                var zoneData: ArrayList<RegionBean> = ArrayList()
                var index = 0
                // Depends on setOnProvinceSelected having run first in this dialog, because
                // mProvinceIndex is -1 right after addressSelected. The loop does not break, but
                // only a matching id sets mCityIndex.
                for (city in addressData[mProvinceIndex].child) {
                    if (mCityId == city.extId) {
                        mCityIndex = index
                        for (zone in city.child) {
                            zoneData.add(RegionBean(zone.extId, zone.extName))
                        }
                    }
                    index++
                }


                return zoneData

            }

            override fun setOnZoneSelected(regionBean: RegionBean): List<RegionBean> {
                mZone = regionBean.name
                mZoneId = regionBean.id
                // Returned empty, so the dialog gets no area choices from this code.
                var areaData: ArrayList<RegionBean> = ArrayList()

                // The selected zone is the deepest level used by getData, so picking it already
                // triggers a query. The label is written without spaces here, unlike in the other
                // callbacks.
                runOnUiThread {
                    dfbt_address.text = mProvince + mCity + mZone
                    areaName.text = mProvince + mCity + mZone
                    getData()
                }
                return areaData
            }

            // Only updates the labels; the area is never sent by getData.
            override fun setOnAreaSelected(regionBean: RegionBean) {
                mArea = regionBean.name
                dfbt_address.text = mProvince + " " + mCity + " " + mZone + " " + mArea
                areaName.text = mProvince + " " + mCity + " " + mZone + " " + mArea
            }

            // Writes the labels with spaces and queries again, even if the zone callback has
            // already queried.
            override fun setOnSureSelected() {
                dfbt_address.text = mProvince + " " + mCity + " " + mZone + " " + mArea
                areaName.text = mProvince + " " + mCity + " " + mZone + " " + mArea
                getData()
            }
        })

        regionSelectDialog?.showDialog()
    }

    /**
     * Writes the spaced label first, so empty levels leave trailing spaces. Each later non-empty
     * level overrides the earlier one: province "11" with city "1101" and no zone sends "1101" and
     * "smallArea"; with nothing chosen, both values go out as "".
     */
    fun getData() {
        areaName.text = mProvince + " " + mCity + " " + mZone + " " + mArea
        var orgDemandAreaId = ""
        var allRange = ""


        // The most specific selected region level decides the query range.
        if (mProvince.isNotEmpty()) {
            orgDemandAreaId = mProvinceId
            allRange = "bigArea"
        }

        if (mCity.isNotEmpty()) {
            orgDemandAreaId = mCityId
            allRange = "smallArea"
        }

        if (mZone.isNotEmpty()) {
            orgDemandAreaId = mZoneId
            allRange = "room"
        }


        // Always asks for the first page, sized by UrlConstant.PAGESIZE.
        mPresenter.rgetELECTYBean(
            start_time.text.toString(),
            end_time.text.toString(),
            orgDemandAreaId,
            allRange,
            1, UrlConstant.PAGESIZE
        )
    }

    /**
     * Detaches after the base cleanup, so presenter callbacks stop reaching this destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }
}
