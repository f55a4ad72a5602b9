/*
 * Builds a custom AMap info window from a marker. The window view shows the marker's title, and a
 * tap on it hands the marker's snippet to the OnPopListener. getInfoContents always returns null,
 * so getInfoWindow is the only method here that supplies a view.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.selsalio.cloudview.R;

public class MapInfoWindowAdapter implements AMap.InfoWindowAdapter{

    private OnPopListener onPopListener;

    public void setOnPopListener(OnPopListener onPopListener) {
        this.onPopListener = onPopListener;
    }

    private Context mContext;
    public MapInfoWindowAdapter(Context context) {
        mContext=context;

    }
    @Override
    public View getInfoWindow(Marker marker) {
        return initView(marker);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
    private View initView(Marker marker){
        // Both values are captured as finals, so the click handler reports the snippet the marker
        // had when this window was built.
        final String title = marker.getTitle();
        final String snippet = marker.getSnippet();
        // A null or empty title yields null, and no view is inflated.
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_infowindow, null);
        TextView tvInfoStationName = (TextView) view.findViewById(R.id.tv_info_station_name);
        tvInfoStationName.setText(title);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener set, taps on the window do nothing.
                if (onPopListener != null) {
                    onPopListener.onItemClick(v, snippet);
                }
            }
        });
        return view;
    }
    public interface OnPopListener {
        void onItemClick(View v, String snippet);
    }
}
