/*
 * Generated ButterKnife binder for InverterRouterSettingActivity. inject first lets the base
 * toolbar binder fill its own views. It then finds nine views by id, stores them in the activity's
 * package-visible fields, and attaches the same click handling to four more views. reset runs in
 * the same order: it calls the base reset first and then nulls each field. The activity reaches
 * inject through ButterKnife.inject(this) in onCreate, after super.onCreate.
 */
package com.selsalio.wifi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.kyleduo.switchbutton.SwitchButton;

public class InverterRouterSettingActivity$$ViewInjector
{
    /**
     * findRequiredView throws when source has no view with the id, and uses the quoted field or
     * method text in the error message. A view whose class does not match the field's type fails
     * at the cast. So the layout must hold every id below, with these view types.
     */
    public static void inject(final ButterKnife.Finder finder, final InverterRouterSettingActivity target, Object source)
    {
        BaseToolbarActivity$$ViewInjector.inject(finder, target, source);

        target.sbRouterConnectStatus = (SwitchButton) finder.findRequiredView(source, R.id.sb_router_connect_status, "field 'sbRouterConnectStatus'");
        target.etNetworkName = (EditText) finder.findRequiredView(source, R.id.et_network_name, "field 'etNetworkName'");
        target.tvEncryptInfo = (TextView) finder.findRequiredView(source, R.id.tv_encrypt_info, "field 'tvEncryptInfo'");
        target.edtPassword = (EditText) finder.findRequiredView(source, R.id.edt_password, "field 'edtPassword'");
        target.sbDhcp = (SwitchButton) finder.findRequiredView(source, R.id.sb_dhcp, "field 'sbDhcp'");
        target.etIpAddress = (EditText) finder.findRequiredView(source, R.id.et_ip_address, "field 'etIpAddress'");
        target.etMask = (EditText) finder.findRequiredView(source, R.id.et_mask, "field 'etMask'");
        target.etGateway = (EditText) finder.findRequiredView(source, R.id.et_gateway, "field 'etGateway'");
        target.etDns = (EditText) finder.findRequiredView(source, R.id.et_dns, "field 'etDns'");

        // Each of the four listeners passes the clicked view through unchanged, so
        // target.onViewClicked tells them apart only by view.getId().
        finder.findRequiredView(source, R.id.rl_network_name, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        target.onViewClicked(view);
                    }
                });
        finder.findRequiredView(source, R.id.rl_encrypt_method, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        target.onViewClicked(view);
                    }
                });
        finder.findRequiredView(source, R.id.iv_wifi_list, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        target.onViewClicked(view);
                    }
                });
        finder.findRequiredView(source, R.id.tv_send_cmd, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        target.onViewClicked(view);
                    }
                });
    }

    /**
     * Only the nine view fields are cleared. The click listeners set in inject stay attached to
     * their views.
     */
    public static void reset(InverterRouterSettingActivity target)
    {
        BaseToolbarActivity$$ViewInjector.reset(target);

        target.sbRouterConnectStatus = null;
        target.etNetworkName = null;
        target.tvEncryptInfo = null;
        target.edtPassword = null;
        target.sbDhcp = null;
        target.etIpAddress = null;
        target.etMask = null;
        target.etGateway = null;
        target.etDns = null;
    }
}
