package com.renrobex.woneng.customer.regionSelector;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrobex.woneng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a region level by level: the provinces first, then the children the listener returns for
 * each pick, down to the given level or until a pick has no children. The chosen names show at the
 * top; tapping another item on the same list replaces that level's pick.
 */
public class RegionSelectDialog extends Dialog {
    private final RegionLevel level;
    private OnRegionDataSetListener listener;
    private final List<RegionBean> items = new ArrayList<>();
    private final List<String> path = new ArrayList<>();
    // 0 province, 1 city, 2 zone, 3 area: the level of the list on screen
    private int depth;
    private final TextView pathView;
    private final ArrayAdapter<String> adapter;

    public RegionSelectDialog(Context context, RegionLevel level) {
        super(context);
        this.level = level;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_region_select);
        pathView = findViewById(R.id.region_path);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView listView = findViewById(R.id.region_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> select(items.get(position)));
        findViewById(R.id.region_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.region_sure).setOnClickListener(v -> {
            listener.setOnSureSelected();
            dismiss();
        });
    }

    public void setOnRegionDataSetListenr(OnRegionDataSetListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        depth = 0;
        path.clear();
        showList(listener.setProvinceList());
        show();
    }

    private void select(RegionBean bean) {
        while (path.size() > depth) {
            path.remove(path.size() - 1);
        }
        path.add(bean.getName());
        List<RegionBean> children = null;
        if (depth == 0) {
            children = listener.setOnProvinceSelected(bean);
        } else if (depth == 1) {
            children = listener.setOnCitySelected(bean);
        } else if (depth == 2) {
            children = listener.setOnZoneSelected(bean);
        } else {
            listener.setOnAreaSelected(bean);
        }
        int last = level == RegionLevel.LEVEL_FOUR ? 3 : 2;
        if (depth < last && children != null && !children.isEmpty()) {
            depth++;
            showList(children);
        } else {
            pathView.setText(TextUtils.join(" ", path));
        }
    }

    private void showList(List<RegionBean> list) {
        items.clear();
        items.addAll(list);
        adapter.clear();
        for (RegionBean bean : list) {
            adapter.add(bean.getName());
        }
        pathView.setText(TextUtils.join(" ", path));
    }
}
