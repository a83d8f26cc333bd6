/*
 * Builds a drop-down list of search results under an anchor view. Each item becomes a Gson JSON
 * tree so its name and address fields can be read, then the rows go into a ListView inside a
 * focusable PopupWindow. Rows are built in the same order as data, so the tapped position is also
 * the item's index in data.
 */
package com.melsalor.cloudphone.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melsalor.cloudphone.call.PopupTdtCall;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出窗口
 */
public class PopupUtils {

    /**
     * 在 anchor 下方弹出天地图搜索结果列表，每行显示地点名称和地址；点选一行后关闭弹窗，
     * 把这一行在 data 中的位置交给 call.select
     */
    public static void popupTdt(Activity activity, View anchor, ArrayList<Object> data, PopupTdtCall call) {
        List<String> rows = new ArrayList<>();
        Gson gson = new Gson();
        for (Object item : data) {
            rows.add(rowText(gson, item));
        }
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));

        // Fixed height of 300dp in pixels, e.g. 900px at density 3, whatever the number of rows.
        int height = (int) (300 * activity.getResources().getDisplayMetrics().density);
        // An anchor not yet laid out has width 0, so the popup then spans the parent width. The
        // last argument makes the window focusable, so it takes touches and the back press.
        PopupWindow popupWindow = new PopupWindow(listView, anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Together with the background drawable, a touch outside the list closes the window.
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            popupWindow.dismiss();
            // Dismissed first, then the callback gets the position.
            call.select(position);
        });
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * The search reply's own field names are read, so "name" and "address" come straight from
     * the page's JSON; any other item shows its toString.
     */
    private static String rowText(Gson gson, Object item) {
        try {
            JsonElement element = gson.toJsonTree(item);
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                JsonElement name = object.get("name");
                JsonElement address = object.get("address");
                if (name != null && name.isJsonPrimitive()) {
                    // A missing or empty address shows the name alone, so
                    // {"name":"A","address":""} gives "A". A non-primitive name, or any Gson
                    // error, falls back to toString.
                    if (address != null && address.isJsonPrimitive() && !address.getAsString().isEmpty()) {
                        return name.getAsString() + "\n" + address.getAsString();
                    }
                    return name.getAsString();
                }
            }
        } catch (Exception ignored) {
        }
        return String.valueOf(item);
    }
}
