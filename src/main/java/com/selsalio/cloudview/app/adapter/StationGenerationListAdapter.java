/*
 * Binds a RecyclerView list of daily generation entries, each showing a weather range and icon, a
 * date title and a generation value, with alternating row colors. The data list arrives through
 * setData. Weather clicks go to a listener of the type declared by
 * StationGenerationListByRadiationAdapter, which receives the weather icon view and a cloud
 * description.
 */
package com.selsalio.cloudview.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.discoverphotovoltaic.holder.GenerationItemHolder;
import com.selsalio.cloudview.realtimemonitor.bean.StaPowerGenerationResultBean;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.UiUtils;
import com.selsalio.utils.WeatherImageUtil;

import java.util.List;

public class StationGenerationListAdapter extends RecyclerView.Adapter<GenerationItemHolder> {

    private final Context mContext;
    /**
     * Null until setData is called, in which case the list shows no rows.
     */
    private List<StaPowerGenerationResultBean.DataBean.DetailListDataBean> data;
    StationGenerationListByRadiationAdapter.MyOnClickListener myOnClickListener;

    public StationGenerationListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public GenerationItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_station_generation_adapter, parent, false);
        return new GenerationItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final GenerationItemHolder holder, int position) {

        // Any failure in reading the weather or parsing its condition code as an integer falls
        // back to the icon for code 999 and leaves the temperature text unchanged.
        try {
            String weather = data.get(position).getWeather().getTpt_max() + "/" + data.get(position).getWeather().getTpt_min() + "℃";
            holder.tvWeather.setText(weather);
            int code = Integer.valueOf(data.get(position).getWeather().getCond_code());
            holder.ivWeather.setImageDrawable(WeatherImageUtil.getWeatherImage(code));
        } catch (Exception e) {
            holder.ivWeather.setImageDrawable(WeatherImageUtil.getWeatherImage(999));
        }

        // A second parse of the condition code, this time for the description; '--' marks failure
        // and is swapped for the localized not-available text before the click listener captures
        // it.
        String weatherCloudTmp = "--";
        try {
            weatherCloudTmp = WeatherImageUtil.getWeatherCloud(Integer.valueOf(data.get(position).getWeather().getCond_code()));
        } catch (Exception ignored) {

        }
        final String finalCloud = "--".equals(weatherCloudTmp) ? MyApplication.getContext().getString(R.string.not_get_weather) : weatherCloudTmp;
        holder.rlWeather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOnClickListener != null) {
                    myOnClickListener.onWeatherClick(holder.ivWeather, finalCloud);
                }
            }
        });

        // Date and value are set inside one try, so a failure in either shows '--' in both.
        try {
            String data_popu_title = data.get(position).getData_popu_title();
            holder.tvDate.setText(data_popu_title);
            String data_value = data.get(position).getData_value();
            holder.tvGenerationValue.setText(data_value);
        } catch (Exception e) {
            holder.tvDate.setText("--");
            holder.tvGenerationValue.setText("--");
        }

        // Even positions get white and odd ones the alarm item color, giving a striped list.
        if (position % 2 == 0) {
            holder.llGenerationItem.setBackgroundColor(UiUtils.getColor(R.color.white));
        } else {
            holder.llGenerationItem.setBackgroundColor(UiUtils.getColor(R.color.color_alarm_alarmitem));
        }
    }

    public void setMyOnClickListener(StationGenerationListByRadiationAdapter.MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Does not notify the adapter; the caller must trigger a refresh for new data to appear.
     */
    public void setData(List<StaPowerGenerationResultBean.DataBean.DetailListDataBean> list) {
        this.data = list;
    }

    public interface MyOnClickListener{
        void onWeatherClick(ImageView iv, String weatherCloud);

    }

}
