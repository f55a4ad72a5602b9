/*
 * Fills a list widget with daily forecast rows from the station detail data, each giving a day
 * label, a max/min temperature ending in ℃ and a weather icon. The first forecast entry is
 * skipped, because getView adds one to each position. The first row shows entry 1 and is labelled
 * with the Tomorrow string, while later rows get a weekday name from the entry's date. The list is
 * set by the constructor or replaced through setdata, which does not notify the widget itself.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.singlestationmonitor.bean.StationDetailBean;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.UiUtils;
import com.selsalio.utils.WeatherImageUtil;

import java.util.List;

public class WeatherDetailAdapter extends BaseAdapter {
	private final Context mContext;
	private List<StationDetailBean.DataBean.WeatherBean.HeWeather6Bean.DailyForecastBean> weatherList;

	public WeatherDetailAdapter(Context mContext, List<StationDetailBean.DataBean.WeatherBean.HeWeather6Bean.DailyForecastBean> weatherList) {
		this.mContext = mContext;
		this.weatherList = weatherList;
	}

	@Override
	public int getCount() {
		// Rows are size - 1 (at least 0) below six entries, otherwise 4. For example, 4 entries give 3 rows
		// (entries 1–3), and 8 give 4 rows (entries 1–4).
		if (weatherList != null) {
			if (weatherList.size() < 6) {
				return Math.max(0, weatherList.size() - 1);
			} else {
				return 4;
			}
		} else {
			return 0;
		}

	}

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
		ViewHolder vh = null;
		// Maps row index to list index; for example, row 0 reads entry 1 and row 2 reads entry 3.
		// getCount keeps the result within the list.
		position = position + 1;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.adatper_weather, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		if (position == 1) {
			vh.tvDay.setText(MyApplication.getContext().getString(R.string.Tomorrow));
		} else {
			vh.tvDay.setText(UiUtils.getWeekOfDate(weatherList.get(position).getDate()));
		}


		String tmpRange = weatherList.get(position).getTmp_max() + "/" + weatherList.get(position).getTmp_min() + "℃";
		// A non-numeric condition code makes Integer.valueOf throw NumberFormatException, which
		// propagates out of getView. The parsed code and 58 are passed to
		// WeatherImageUtil.getWeatherImage.
		int cond_code = Integer.valueOf(weatherList.get(position).getCond_code_d());
		vh.tvTemperature.setText(tmpRange);
		vh.ivWeather.setImageDrawable(WeatherImageUtil.getWeatherImage(cond_code, 58));
		return convertView;
	}

	public class ViewHolder {
		TextView tvDay;
		TextView tvTemperature;
		ImageView ivWeather;

		public ViewHolder(View convertView) {
			tvDay = (TextView) convertView.findViewById(R.id.tv_day);
			tvTemperature = (TextView) convertView.findViewById(R.id.tv_temperature);
			ivWeather = (ImageView) convertView.findViewById(R.id.iv_weather);
		}
	}

	public void setdata(List<StationDetailBean.DataBean.WeatherBean.HeWeather6Bean.DailyForecastBean> weatherList) {
		this.weatherList = weatherList;
	}
}
