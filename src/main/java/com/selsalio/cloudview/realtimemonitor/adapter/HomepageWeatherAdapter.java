/*
 * Feeds an AdapterView with up to four upcoming days of weather from a forecast list, skipping the
 * list's first entry. Each row shows a day label, a max/min temperature string and an icon chosen
 * from the day's condition code. Rows are reused through a ViewHolder kept in the view's tag.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.bean.HomePageGroupBean;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.UiUtils;
import com.selsalio.utils.WeatherImageUtil;

import java.util.List;

public class HomepageWeatherAdapter extends BaseAdapter {

    private final Context mContext;
    private List<HomePageGroupBean.DataBean.WeatherListBean> weatherList;

    public HomepageWeatherAdapter(Context mContext, List<HomePageGroupBean.DataBean.WeatherListBean> weatherList) {
        this.mContext = mContext;
        this.weatherList = weatherList;
    }

    @Override
    public int getCount() {
        if (weatherList != null) {
            // The first entry (today) is skipped, so at most size - 1 days can be shown
            if (weatherList.size() < 5) {
                // Example: 3 entries give 2 rows, 1 or 0 entries give 0 rows, and 7 entries are
                // capped at 4 rows.
                return Math.max(weatherList.size() - 1, 0);
            } else {
                return 4;
            }

        }
        return 0;
    }

    /**
     * getItem and getItemId return placeholders; getView reads weatherList directly.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Skip today's entry; the list starts with tomorrow
        position = position+1;
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adatper_weather, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // After the shift, row 0 reads index 1, the first day shown, labelled with the Tomorrow
        // string; later rows get a weekday derived from their date.
        if (position == 1) {
            holder.tvDay.setText(MyApplication.getContext().getString(R.string.Tomorrow));
        } else {
            holder.tvDay.setText(UiUtils.getWeekOfDate(weatherList.get(position).getDate()));
        }
        // Example: a max of 30 and a min of 21 give "30/21℃".
        String temperature = weatherList.get(position).getTmp_max() + "/"
                + weatherList.get(position).getTmp_min() + "℃";
        // The day's condition code is turned into an int and passed to WeatherImageUtil, together
        // with the fixed argument 58, to pick the icon.
        int weather_code = Integer.valueOf(weatherList.get(position).getCond_code_d());
        holder.tvTemperature.setText(temperature);
        holder.ivWeather.setImageDrawable(WeatherImageUtil.getWeatherImage(weather_code, 58));

        return convertView;
    }

    class ViewHolder {
        private TextView tvDay, tvTemperature;
        private ImageView ivWeather;

        public ViewHolder(View view) {
            tvDay = view.findViewById(R.id.tv_day);
            tvTemperature = view.findViewById(R.id.tv_temperature);
            ivWeather = view.findViewById(R.id.iv_weather);
        }
    }

    /**
     * Swaps the list without notifying, so the caller must call notifyDataSetChanged for the view
     * to update.
     */
    public void setData(List<HomePageGroupBean.DataBean.WeatherListBean> weatherList) {
        this.weatherList =weatherList;
    }
}
