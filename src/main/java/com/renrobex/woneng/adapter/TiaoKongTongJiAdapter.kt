package com.renrobex.woneng.adapter

/** Only a field type in TiaoKongTongJiActivity; the screen lists its data through RPieChartAdapter. */
class TiaoKongTongJiAdapter
