/*
 * Builds the Discover tab, a banner of five bundled images above a grid of feature tiles whose set
 * depends on the signed-in user. initData reads the cached user JSON and the stored Jurisdiction
 * permission string, picks either the owner-style or the full tile list, trims it by permission
 * and hands copies to a DiscoverAdapter. initListener then maps each grid position back to an
 * activity using the same conditions, so the arrays and the switch cases must stay aligned. A
 * Handler and simple dialogs cover the WiFi hint and a timed popup, and onDestroyView releases the
 * view binding and pending callbacks.
 */
package com.selsalio.cloudview.discoverphotovoltaic.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.AddStationDealerActivity;
import com.selsalio.cloudview.app.activity.AddStationOwnerActivity;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.app.activity.MoreAppActivity;
import com.selsalio.cloudview.app.activity.NoInverterActivity;
import com.selsalio.cloudview.app.activity_by_owner.MainActivityByOwner;
import com.selsalio.cloudview.app.activity_by_owner.MainActivityByOwnerCreateStation;
import com.selsalio.cloudview.app.activity_by_owner.MainActivityByOwnerSingle;
import com.selsalio.cloudview.app.bean.UserInfo;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.discoverphotovoltaic.GlideImageLoader;
import com.selsalio.cloudview.discoverphotovoltaic.activity.AfterSaleInformationActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.DiagnosisSelfActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.FlowRechargeActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.ModifyOfStationActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.SunCollegeActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.ZhiBaoActivity;
import com.selsalio.cloudview.discoverphotovoltaic.adapter.DiscoverAdapter;
import com.selsalio.cloudview.myhome.activity.MyAccountActivity;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;
import com.selsalio.view.MyGridView;
import com.selsalio.wifi.activity.WifiConfigNextActivity;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class DisCoverPhotoVoltaicFragment extends BaseFragment {
    /**
     * Request code used when FlowRechargeActivity is started through the host activity, so its
     * result arrives in the activity's onActivityResult rather than in this fragment.
     */
    public static final int FLOW_RECHARGE_REQUEST = 3344;
    private Banner mBanner;
           /**
            * Tile titles for the full list, resolved from the application context when the
            * fragment instance is constructed. Index order matters: 0 is add plant, 5 is recharge
            * flow, 8 is APPs and 9 is self diagnosis, and initListener relies on these positions
            * after trimming.
            */
           private String[] title = {MyApplication.getContext().getString(R.string.add_plant),
                    MyApplication.getContext().getString(R.string.WiFi_Configure),
                    MyApplication.getContext().getString(R.string.After_sale_information),
                    MyApplication.getContext().getString(R.string.Solar_Energy_College),
                    MyApplication.getContext().getString(R.string.Quality_assurance_query),
                    MyApplication.getContext().getString(R.string.recharge_flow),
                    MyApplication.getContext().getString(R.string.station_no_device),
                    MyApplication.getContext().getString(R.string.Station_Investment),
                    "APPs",MyApplication.getContext().getString(R.string.diagnosis_self_title)};

    /**
     * Tile titles for the owner-style list, which has a my-account entry at index 2 and no
     * investment or diagnosis entries; index 6 is recharge flow.
     */
    private String[] titleByOwner = {MyApplication.getContext().getString(R.string.add_plant),
            MyApplication.getContext().getString(R.string.WiFi_Configure),
            MyApplication.getContext().getString(R.string.my_account),
            MyApplication.getContext().getString(R.string.After_sale_information),
            MyApplication.getContext().getString(R.string.Solar_Energy_College),
            MyApplication.getContext().getString(R.string.Quality_assurance_query),
            MyApplication.getContext().getString(R.string.recharge_flow),
            MyApplication.getContext().getString(R.string.station_no_device),
            "APPs"};

    /**
     * Icons for the owner-style list; index 6 is swapped in initData to reflect the host
     * activity's SIM state.
     */
    private int[] idsByOwner= {R.drawable.sun_list_1,
            R.drawable.sun_list_wifi,
            R.drawable.sun_list_4,
            R.drawable.sun_list_3,
            R.drawable.sun_sun,
            R.drawable.sun_list_9,
            R.drawable.sun_list_8,
            R.drawable.discovery_ic_wsb,
            R.drawable.discovery_ic_apps,
            R.drawable.discovery_ic_znzd
    };

    /**
     * Icons for the full list; index 5 is overwritten in initData depending on SIM state, so this
     * field holds mutable per-instance state.
     */
    private int[] ids = {R.drawable.sun_list_1,
            R.drawable.sun_list_wifi,
            R.drawable.sun_list_3,
            R.drawable.sun_sun,
            R.drawable.sun_list_9,
            R.drawable.sun_list_8,
            R.drawable.discovery_ic_wsb,
            R.drawable.discovery_ic_contribution,
            R.drawable.discovery_ic_apps,
            R.drawable.discovery_ic_znzd
            };
    /**
     * Main-thread handler that runs the delayed dismiss in showDialog; its queue is cleared in
     * onDestroyView.
     */
    private Handler handler = new Handler();

    /**
     * Set by ButterKnife.inject in initView and cleared by ButterKnife.reset in onDestroyView, so
     * it is null outside that window.
     */
    @InjectView(R.id.gv_discover)
    MyGridView gvDiscover;
    /**
     * Display name from the cached user info; compared with the demo account string to block flow
     * recharge.
     */
    private String username;
    /**
     * Organisation code from the cached user info; null or empty selects the owner-style list
     * unless the permission string contains app_user_org_type.
     */
    private String orgCode;
    /**
     * Stored permission string; it is only tested with contains, so each permission is matched as
     * a substring.
     */
    private String jurisdiction = "";
    /**
     * Position of the self-diagnosis tile when the untrimmed full list is shown (title index 9).
     */
    private static final int SELF_DIAGNOSIS_ITEM = 9;

    @Override
    protected View initView() {
        // Inflated with a null parent, so the root's layout params are not resolved against a
        // container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment1_discover_photo_voltaic, null);
        // The banner is looked up by hand, while the grid is bound through ButterKnife on the next
        // line; both ids must exist in fragment1_discover_photo_voltaic.
        mBanner = (Banner) view.findViewById(R.id.banner_discover);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initData() {
        String menuSystemSetView = (String) SPUtils.get(mContext, "menu_systemset_view", "");

        // Cached user info as JSON; when it is empty, username and orgCode are not assigned here
        // and stay null on a first run.
        String userInfoJson = (String) SPUtils.get(getActivity(), "userInfo", "");
        // Chooses the recharge-flow icon from the host activity's SimExpire flag: the dealer host
        // updates ids[5], the three owner hosts update idsByOwner[6], and any other host leaves
        // both arrays unchanged.
        if (mContext instanceof MainActivity) {
            if (((MainActivity) mContext).SimExpire) {
                ids[5] = R.drawable.discovery_ic_flow;
            } else {
                ids[5] = R.drawable.sun_list_8;
            }

        } else if (mContext instanceof MainActivityByOwner) {
            if (((MainActivityByOwner) mContext).SimExpire) {
                idsByOwner[6] = R.drawable.discovery_ic_flow;
            } else {
                idsByOwner[6] = R.drawable.sun_list_8;
            }

        } else if (mContext instanceof MainActivityByOwnerSingle) {
            if (((MainActivityByOwnerSingle) mContext).SimExpire) {
                idsByOwner[6] = R.drawable.discovery_ic_flow;
            } else {
                idsByOwner[6] = R.drawable.sun_list_8;
            }

        } else if (mContext instanceof MainActivityByOwnerCreateStation) {
            if (((MainActivityByOwnerCreateStation) mContext).SimExpire) {

                idsByOwner[6] = R.drawable.discovery_ic_flow;
            } else {
                idsByOwner[6] = R.drawable.sun_list_8;
            }
        }

        if (!StringUtils.isEmpty(userInfoJson)) {
            UserInfo userInfo = JSON.parseObject(userInfoJson, UserInfo.class);
            username =userInfo.getDisplay_name();
            orgCode=userInfo.getOrg_code();

        }
         // Kept in a field, like username and orgCode, because the click listener repeats the same
         // permission checks.
         jurisdiction = (String) SPUtils.get(mContext, "Jurisdiction", "");
        // Owner-style list when there is no org code and no app_user_org_type permission,
        // otherwise the full list; initListener repeats this exact condition to decode positions.
        if (TextUtils.isEmpty(orgCode) && !jurisdiction.contains("app_user_org_type")) {
            if (jurisdiction.contains("menu_powerstation_add")) {//有新建电站权限
                String[] mTitle = new String[titleByOwner.length];
                int[] mIds = new int[idsByOwner.length];
                System.arraycopy(titleByOwner, 0, mTitle, 0, mTitle.length);
                System.arraycopy(idsByOwner, 0, mIds, 0, mIds.length);
                // The adapter receives fresh copies, so a later icon swap on the field arrays does
                // not change an adapter already set on the grid.
                DiscoverAdapter adapter = new DiscoverAdapter(mContext, mTitle, mIds);
                gvDiscover.setAdapter(adapter);
            } else {//没有新建电站权限
                // Copying from index 1 drops the add-plant tile, so 9 owner titles become 8 and
                // position 0 becomes WiFi configuration.
                String[] mTitle = new String[titleByOwner.length - 1];
                int[] mIds = new int[idsByOwner.length - 1];
                System.arraycopy(titleByOwner, 1, mTitle, 0, mTitle.length);
                System.arraycopy(idsByOwner, 1, mIds, 0, mIds.length);
                DiscoverAdapter adapter = new DiscoverAdapter(mContext, mTitle, mIds);
                gvDiscover.setAdapter(adapter);
            }
        } else {
            if (jurisdiction.contains("menu_powerstation_add")) {//有新建电站权限
                // With both permissions all 10 titles are shown, so position 9 reaches
                // SELF_DIAGNOSIS_ITEM.
                if (jurisdiction.contains("android_smart_fault")) {//有搜索方案权限
                    String[] mTitle = new String[title.length];
                    int[] mIds = new int[ids.length];
                    System.arraycopy(title, 0, mTitle, 0, mTitle.length);
                    System.arraycopy(ids, 0, mIds, 0, mIds.length);
                    DiscoverAdapter adapter = new DiscoverAdapter(mContext, mTitle, mIds);
                    gvDiscover.setAdapter(adapter);
                } else {//没有搜索方案权限
                    // Copying from index 0 with length minus one drops only the last entry, the
                    // self-diagnosis tile, leaving 9 tiles.
                    String[] mTitle = new String[title.length - 1];
                    int[] mIds = new int[ids.length - 1];
                    System.arraycopy(title, 0, mTitle, 0, mTitle.length);
                    System.arraycopy(ids, 0, mIds, 0, mIds.length);
                    DiscoverAdapter adapter = new DiscoverAdapter(mContext, mTitle, mIds);
                    gvDiscover.setAdapter(adapter);
                }
            } else {//没有新建电站权限
                String[] mTitle;
                int[] mIds;
                if (jurisdiction.contains("android_smart_fault")) {//有搜索方案权限
                    mTitle = new String[title.length - 1];
                    mIds = new int[ids.length - 1];
                    // Copying from index 1 drops add plant but keeps diagnosis, so 9 tiles remain
                    // and every position shifts down by one.
                    System.arraycopy(title, 1, mTitle, 0, mTitle.length);
                    System.arraycopy(ids, 1, mIds, 0, mIds.length);
                    DiscoverAdapter adapter = new DiscoverAdapter(mContext, mTitle, mIds);
                    gvDiscover.setAdapter(adapter);
                } else {//没有搜索方案权限
                    // Length minus two starting at index 1 drops both the first and last entries:
                    // 10 titles give 8, from WiFi configuration through APPs.
                    mTitle = new String[title.length - 2];
                    mIds = new int[ids.length - 2];
                    System.arraycopy(title, 1, mTitle, 0, mTitle.length);
                    System.arraycopy(ids, 1, mIds, 0, mIds.length);
                    DiscoverAdapter adapter = new DiscoverAdapter(mContext, mTitle, mIds);
                    gvDiscover.setAdapter(adapter);
                }
            }

        }
        // Banner and click handling are set up after the adapter, once orgCode, username and
        // jurisdiction are loaded for the listener.
        initBanner();
        initListener();
    }

    private void initListener() {
        // Each branch mirrors one trimming case in initData, and the same position means a
        // different tile in each branch, so editing one side alone opens the wrong screen.
        gvDiscover.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap that UiUtils.isFastClick flags is dropped before any navigation.
                if (UiUtils.isFastClick()) {
                    return;
                }
                if (TextUtils.isEmpty(orgCode) && !jurisdiction.contains("app_user_org_type")) {
                    if (jurisdiction.contains("menu_powerstation_add")) {//有新建电站权限
                        switch (position) {
                            case 0://新建电站
                                Intent intent = new Intent(getActivity(), AddStationOwnerActivity.class);
                                // Started through the host activity with request code 1001, so the
                                // result goes to the activity, not this fragment.
                                getActivity().startActivityForResult(intent, 1001);
                                break;
                            case 1://WiFi配置
                                moveToWifiConfigActivity();
                                break;
                            case 2://我的账号
                                startActivity(new Intent(mContext, MyAccountActivity.class));
                                break;
                            case 3://售后信息
                                startActivity(new Intent(mContext, AfterSaleInformationActivity.class));
                                break;
                            case 4://太阳能学院
                                startActivity(new Intent(getContext(), SunCollegeActivity.class));
                                break;
                            case 5://质保查询
                                startActivity(new Intent(getContext(), ZhiBaoActivity.class));
                                break;
                            case 6://充值流量
                                // Demo accounts get no recharge screen; in this branch the tap is
                                // ignored without any feedback.
                                if (!StringUtils.isEmpty(username) && username.equals(getString(R.string.Demo_account))){//账号为demo时没有此功能
                                    return;
                                }
                                Intent flowRechargeIntent = new Intent(getContext(), FlowRechargeActivity.class);
                                getActivity().startActivityForResult(flowRechargeIntent, FLOW_RECHARGE_REQUEST);
                                break;
                            case 7://电站无设备 僵尸电站
                                Intent noInverterIntent = new Intent(mContext, NoInverterActivity.class);
                                // Each branch opens NoInverterActivity with the extra allown set
                                // to 1.
                                noInverterIntent.putExtra("allown", 1);
                                startActivity(noInverterIntent);
                                break;
                            case 8://更多应用
                                startActivity(new Intent(mContext, MoreAppActivity.class));
                                break;
                        }
                    } else {//无新建电站权限
                        // Positions are one lower than in the branch above because the add-plant
                        // tile was removed.
                        switch (position) {
                            case 0://WiFi配置
                                moveToWifiConfigActivity();
                                break;
                            case 1://我的账号
                                startActivity(new Intent(mContext, MyAccountActivity.class));
                                break;
                            case 2://售后信息
                                startActivity(new Intent(mContext, AfterSaleInformationActivity.class));
                                break;
                            case 3://太阳能学院
                                startActivity(new Intent(getContext(), SunCollegeActivity.class));
                                break;
                            case 4://质保查询
                                startActivity(new Intent(getContext(), ZhiBaoActivity.class));
                                break;
                            case 5://充值流量
                                if (!StringUtils.isEmpty(username) && username.equals(getString(R.string.Demo_account))){//账号为demo时没有此功能
                                    return;
                                }
                                Intent flowRechargeIntent = new Intent(getContext(), FlowRechargeActivity.class);
                                getActivity().startActivityForResult(flowRechargeIntent, FLOW_RECHARGE_REQUEST);
                                break;
                            case 6://电站无设备 僵尸电站
                                Intent noInverterIntent = new Intent(mContext, NoInverterActivity.class);
                                noInverterIntent.putExtra("allown", 1);
                                startActivity(noInverterIntent);
                                break;
                            case 7://更多应用
                                startActivity(new Intent(mContext, MoreAppActivity.class));
                                break;
                        }
                    }
                } else {
                    // Full-list branches, reached when orgCode is set or the permission string
                    // contains app_user_org_type.
                    if (jurisdiction.contains("menu_powerstation_add")) {//有新建电站权限
                        switch (position) {
                            case 0:
                                // Users with app_user_org_type get the owner add-station screen,
                                // others the dealer screen; both use request code 1001 through the
                                // host activity.
                                if (jurisdiction.contains("app_user_org_type")) {
                                    Intent intent = new Intent(getActivity(), AddStationOwnerActivity.class);
                                    getActivity().startActivityForResult(intent, 1001);
                                } else {
                                    Intent dealerIntent = new Intent(getActivity(), AddStationDealerActivity.class);
                                    getActivity().startActivityForResult(dealerIntent, 1001);
                                }
                                break;
                            case 1:
                                moveToWifiConfigActivity();
                                break;
                            case 2://售后信息
                                startActivity(new Intent(mContext, AfterSaleInformationActivity.class));
                                break;
                            case 3://太阳能学院
                                startActivity(new Intent(getContext(), SunCollegeActivity.class));

                                break;
                            case 4://质保查询
                                startActivity(new Intent(getContext(), ZhiBaoActivity.class));
                                break;
                            case 5://充值流量
                                if (!StringUtils.isEmpty(username) && username.equals(getString(R.string.Demo_account))){//账号为demo时没有此功能
                                    return;
                                }
                                Intent flowRechargeIntent = new Intent(getContext(), FlowRechargeActivity.class);
                                getActivity().startActivityForResult(flowRechargeIntent, FLOW_RECHARGE_REQUEST);
                                break;
                            case 6://电站无设备 僵尸电站
                                Intent noInverterIntent = new Intent(mContext, NoInverterActivity.class);
                                noInverterIntent.putExtra("allown", 1);
                                startActivity(noInverterIntent);
                                 break;
                            case 7://电站投资修改
                                startActivity(new Intent(mContext, ModifyOfStationActivity.class));
                                break;
                            case 8://更多应用
                                startActivity(new Intent(mContext, MoreAppActivity.class));
                                break;
                            // Only reachable when the untrimmed 10-tile list is shown; without
                            // android_smart_fault the list ends at position 8.
                            case SELF_DIAGNOSIS_ITEM:
                                // 智能诊断
                                startActivity(new Intent(getContext(), DiagnosisSelfActivity.class));
                                break;
                        }
                    } else {
                        // Positions here are one lower than in the branch above; when
                        // android_smart_fault is missing the list stops at APPs on position 7, so
                        // case 8 never occurs.
                        switch (position) {
                            case 0:
                                moveToWifiConfigActivity();
                                break;
                            case 1://售后信息
                                startActivity(new Intent(mContext, AfterSaleInformationActivity.class));
                                break;
                            case 2://太阳能学院
                                startActivity(new Intent(getContext(), SunCollegeActivity.class));

                                break;
                            case 3://质保查询
                                startActivity(new Intent(getContext(), ZhiBaoActivity.class));
                                break;
                            case 4://充值流量
                                if (!StringUtils.isEmpty(username) && username.equals(getString(R.string.Demo_account))){//账号为demo时没有此功能
                                    // Unlike the other branches, this one shows a hint toast
                                    // before ignoring the demo account's tap.
                                    Toast.makeText(mContext, getString(R.string.hint_demo), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Intent flowRechargeIntent = new Intent(getContext(), FlowRechargeActivity.class);
                                getActivity().startActivityForResult(flowRechargeIntent, FLOW_RECHARGE_REQUEST);
                                break;
                            case 5://电站无设备 僵尸电站
                                Intent noInverterIntent = new Intent(mContext, NoInverterActivity.class);
                                noInverterIntent.putExtra("allown", 1);
                                startActivity(noInverterIntent);
                                 break;
                            case 6://电站投资修改
                                startActivity(new Intent(mContext, ModifyOfStationActivity.class));
                                break;
                            case 7://更多应用
                                startActivity(new Intent(mContext, MoreAppActivity.class));
                                break;
                            case 8:
                                // 智能诊断
                                startActivity(new Intent(getContext(), DiagnosisSelfActivity.class));
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows a hint dialog that only its button can close; pressing it dismisses the dialog and
     * then opens WifiConfigNextActivity.
     */
    private void moveToWifiConfigActivity() {
        final MyDialog dialog = new MyDialog(mContext);
        dialog.setCancelable(false);//设置点击dialog之外的地方，不消失
        View view = UiUtils.getView(R.layout.dialog_simple_with_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content1);
        Button button = (Button) view.findViewById(R.id.btn_accept);

        tvContent.setText(getString(R.string.hint_solar_wifi));

        button.setText(getString(R.string.hint_i_know));
        // The dialog is declared final so this anonymous listener can dismiss it.
        button.setOnClickListener(new View.OnClickListener() {//点击dialog的按钮的事件
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(mContext, WifiConfigNextActivity.class));
            }
        });
        // Together with setCancelable(false), neither the back key nor an outside tap closes the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Shows the sun_college layout in a dialog that cannot be cancelled by the user and closes it
     * automatically after 3000 ms through handler.
     */
    private void showDialog() {
        final MyDialog dialog = new MyDialog(mContext);
        dialog.setCancelable(false);//设置点击dialog之外的地方，不消失
        View view = UiUtils.getView(R.layout.sun_college);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
        // If the view is destroyed before 3000 ms pass, onDestroyView removes this pending
        // runnable, so the dismiss never runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 3000);
    }


    /**
     * Loads five bundled banner images using a Glide-based loader and a circle indicator.
     */
    private void initBanner() {
        final Integer list[] = {
                R.drawable.banner0,
                R.drawable.banner1,
                R.drawable.banner2,
                R.drawable.banner3,
                R.drawable.banner4
        };

        // Copies the boxed ids one by one into a list for setImages.
        List<Integer> listData = new ArrayList<>();
        for (int i = 0; i < list.length; i++) {
            listData.add(list[i]);
        }

        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片集合
        mBanner.setImages(listData);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //点击图片的事件
            }
        });
        // Called last, after loader, style, images and listener are set, so the banner starts with
        // its full configuration.
        mBanner.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls gvDiscover through the view injector so the destroyed view hierarchy is not held
        // by this fragment.
        ButterKnife.reset(this);
        if (handler != null) {
            // Passing null removes every pending callback and message, including the delayed
            // dismiss posted by showDialog.
            handler.removeCallbacksAndMessages(null);
        }
    }

}
