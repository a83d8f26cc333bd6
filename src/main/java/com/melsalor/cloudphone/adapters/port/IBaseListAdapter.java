/*
 * Callback that builds one row for BaseListAdapter and returns the view to show.
 */
package com.melsalor.cloudphone.adapters.port;

import android.view.View;
import android.view.ViewGroup;

/**
 * BaseListAdapter 的行视图回调
 */
public interface IBaseListAdapter {

    View getView(int position, View convertView, ViewGroup parent);
}
