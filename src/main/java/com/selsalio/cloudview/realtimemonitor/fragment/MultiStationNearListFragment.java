/*
 * Shows nearby stations in a list panel, with a vernier control that picks a search radius and a
 * button that shows or hides the panel. The host sets a MultiStationNearListImpl to receive radius
 * changes and panel visibility. It pushes results back through setPwListBean, which the adapter
 * displays. Tapping a row opens that station's detail screen by its id.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.realtimemonitor.adapter.NearMapListAdapter;
import com.selsalio.cloudview.realtimemonitor.bean.NearStationsBean;
import com.selsalio.cloudview.realtimemonitor.customview.MyBaseFragment;
import com.selsalio.cloudview.realtimemonitor.customview.MyVernierView;
import com.selsalio.cloudview.realtimemonitor.zinterface.MultiStationNearListImpl;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class MultiStationNearListFragment extends MyBaseFragment implements View.OnClickListener {
    /**
     * Single shared instance from getInstance; clear() drops it so the next call builds a new
     * fragment.
     */
    private static MultiStationNearListFragment instence = null;
    private RecyclerView rvNearmapList;
    private NearMapListAdapter mAdapter;
    private List<NearStationsBean.DataBean> mDataBeen;
    private ImageView ivSwitchListorMap;
    /**
     * Whether the list panel is shown; it starts false and each toggle click flips it.
     */
    public boolean isShowList = false;
    public LinearLayout llNearMapList;   //列表模块
    public ImageView ivNoStation;
    private MyVernierView vernier;  //拨杆定位的自定义view
    /**
     * Last radius reported by the vernier while a host listener was set.
     */
    private int mRadius;

    private MultiStationNearListImpl mListImpl;

    public void setNearListImpl(MultiStationNearListImpl listImpl){
        mListImpl = listImpl;
    }

    public static MultiStationNearListFragment getInstance() {
        if (instence == null) {
            synchronized (MultiStationNearListFragment.class) {
                if (instence == null) {
                    instence = new MultiStationNearListFragment();
                }
            }
        }
        return instence;
    }

    public static void clear() {
        instence = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multistation_near_list, container, false);
        // Views are looked up first, because initdata attaches the adapter to the RecyclerView and
        // initListener registers on both.
        initView(view);
        initdata();
        initListener();
        return view;
    }

    //设置数据给列表适配器对象
    public void setPwListBean(NearStationsBean PwListBean){
        // Keeps the list so row clicks can find the id by position. The view must exist first,
        // since mAdapter is created in onCreateView.
        mDataBeen = PwListBean.getData();
        mAdapter.setStationList(mDataBeen);
        mAdapter.notifyDataSetChanged();
    }
    //复位拨杆
    public void resetVernier(){
        // Before the view exists, vernier is still null and the call does nothing.
        try {
            vernier.reset();
        } catch (Exception e) {

        }
    }

    private void initView(View view) {
        ivSwitchListorMap = (ImageView) view.findViewById(R.id.iv_switch_near_listormap);
        llNearMapList = (LinearLayout) view.findViewById(R.id.layout_nearmap_list);
        ivNoStation = (ImageView) view.findViewById(R.id.iv_no_station);
        vernier = (MyVernierView) view.findViewById(R.id.vernier);
        vernier.reset();

        rvNearmapList = (RecyclerView) view.findViewById(R.id.rv_nearmap_list);
        rvNearmapList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
    }

    private void initdata() {
        mAdapter = new NearMapListAdapter(mContext);
        rvNearmapList.setAdapter(mAdapter);
    }

    private void initListener() {
        ivSwitchListorMap.setOnClickListener(this);
        vernier.setOnItemClickListener(new MyVernierView.onItemClickListener() {
            @Override
            public void onItem(float percentage,int radius) {
                // The radius is recorded only while a host listener is set, and then the
                // percentage and radius go to it.
                if (mListImpl != null){
                    mRadius = radius;
                    mListImpl.vernier(percentage, mRadius);
                }
            }
        });
        mAdapter.setOnNearMapListener(new NearMapListAdapter.OnNearMapListener() {
            @Override
            public void onItemClick(View v, int position) {
                //点击某行数据进入详情界面
                Intent intent = new Intent(mContext, PlantDetailsActivity.class);
                // If the position is out of range or no list was set, the id stays empty and the
                // detail screen still opens with it.
                String pwId = "";
                try {
                    pwId = mDataBeen.get(position).getPowerstation_id();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("pw_id", pwId);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_switch_near_listormap:
                // The icon shows what the next click does: the map icon while the list is shown,
                // the list icon while it's hidden. The flag flips after the view update and is
                // then reported to the host.
                if (isShowList) {
                    ivSwitchListorMap.setImageDrawable(UiUtils.getDrawable(R.drawable.home_btn_list));
                    llNearMapList.setVisibility(View.GONE);
                } else {
                    ivSwitchListorMap.setImageDrawable(UiUtils.getDrawable(R.drawable.ic_map));
                    llNearMapList.setVisibility(View.VISIBLE);
                }
                isShowList = !isShowList;
                if (mListImpl != null)
                    mListImpl.showStationList(isShowList);
                break;


        }
    }

    public void cleanMaker() {

    }

}
