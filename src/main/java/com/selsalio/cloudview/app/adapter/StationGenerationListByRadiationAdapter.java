/*
 * Binds a RecyclerView of daily entries built from several chart series. The first series passed
 * to setData gives the rows, the date, the generation value and the weather; the second, when
 * present, supplies the radiation value at the same position. Each bind wraps its reads in nested
 * try blocks, so missing or malformed data shows '--' instead of stopping the list. Weather clicks
 * go to the MyOnClickListener declared here, with the weather icon and a cloud description.
 */
package com.selsalio.cloudview.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.discoverphotovoltaic.holder.GenerationItemHolderByRadiation;
import com.selsalio.cloudview.realtimemonitor.bean.StationChartsResultBean;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.UiUtils;
import com.selsalio.utils.WeatherImageUtil;

import java.util.List;

public class StationGenerationListByRadiationAdapter extends RecyclerView.Adapter<GenerationItemHolderByRadiation> {

    private final Context mContext;
    /**
     * Detail entries of the first series; their count sets the row count.
     */
    private List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> data;
    /**
     * All series as passed to setData; index 1 is read for the radiation column.
     */
    private List<StationChartsResultBean.DataBean.TargetDataBean> lists;
    MyOnClickListener myOnClickListener;

    public StationGenerationListByRadiationAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public GenerationItemHolderByRadiation onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_station_generation_by_radiation_adapter, parent, false);
        return new GenerationItemHolderByRadiation(view);
    }

    @Override
    public void onBindViewHolder(final GenerationItemHolderByRadiation holder, final int position) {

        try {
            String data_popu_title = data.get(position).getData_popu_title();
            // A ten-character title drops its first five characters and keeps the text from index
            // 5 on; titles of other lengths are shown whole.
            if (!TextUtils.isEmpty(data_popu_title) && data_popu_title.length() == 10) {
                data_popu_title = data_popu_title.substring(5);
            }
            holder.tvDate.setText(data_popu_title);
            String data_value = data.get(position).getData_value();
            holder.tvGenerationValue.setText(data_value);

            try {
                String weather = data.get(position).getWeather().getTpt_max() + "/" + data.get(position).getWeather().getTpt_min() + "℃";
                holder.tvWeather.setText(weather);
                int code = Integer.valueOf(data.get(position).getWeather().getCond_code());
                holder.ivWeather.setImageDrawable(WeatherImageUtil.getWeatherImage(code));
            } catch (Exception e) {
                // Weather failures are caught here, so the row still shows its date and value.
                holder.tvWeather.setText("--");
                holder.ivWeather.setImageDrawable(WeatherImageUtil.getWeatherImage(999));
            }

            String weatherCloudTmp;
            try {
                weatherCloudTmp = WeatherImageUtil.getWeatherCloud(Integer.valueOf(data.get(position).getWeather().getCond_code()));
            } catch (Exception ignored) {
                weatherCloudTmp = "--";
            }
            // A '--' result from the lookup is replaced by the localized not-available text, and
            // the final string is captured by the click listener.
            final String finalCloud = "--".equals(weatherCloudTmp) ? MyApplication.getContext().getString(R.string.not_get_weather) : weatherCloudTmp;
            holder.llWeather.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myOnClickListener != null) {
                        myOnClickListener.onWeatherClick(holder.ivWeather, finalCloud);
                    }
                }
            });

            try {
                // Radiation shows only when a second series exists and is read at the same
                // position as the first series; a shorter list throws into the catch and shows
                // '--', and an empty value also shows '--'.
                if (lists.size() > 1) {
                    holder.tvRadiationDose.setVisibility(View.VISIBLE);
                    String radiationValue = lists.get(1)
                            .getDetail_list_data().get(position).getData_value();
                    radiationValue = TextUtils.isEmpty(radiationValue) ? "--" : radiationValue;
                    holder.tvRadiationDose.setText(radiationValue);
                } else {
                    holder.tvRadiationDose.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {
                holder.tvRadiationDose.setText("--");
            }

        } catch (Exception e) {
            // Reached when the first series' entry itself can't be read, for example a null entry.
            holder.tvDate.setText("--");
            holder.tvGenerationValue.setText("--");
            holder.tvWeather.setText("--");
        }

        if (position % 2 == 0) {
            holder.rlGenerationItem.setBackgroundColor(UiUtils.getColor(R.color.white));
        } else {
            holder.rlGenerationItem.setBackgroundColor(UiUtils.getColor(R.color.color_alarm_alarmitem));
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Requires a non-empty list: the rows come from the first series, and the adapter is not
     * notified here.
     */
    public void setData(List<StationChartsResultBean.DataBean.TargetDataBean> lists) {
        this.lists = lists;
        this.data = lists.get(0).getDetail_list_data();
    }

    public void setMyOnClickListener(MyOnClickListener myOnClickListener) {
        this.myOnClickListener = myOnClickListener;
    }

    public interface MyOnClickListener{
        void onWeatherClick(ImageView ivWeather, String weatherCloud);

    }
}
