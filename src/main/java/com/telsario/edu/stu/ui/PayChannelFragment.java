/*
 * Shows the payment channel choices and opens the matching activity when a row is tapped. Three
 * rows are always wired without further checks. The wo and mm rows stay only when the carrier code
 * from the subscriber id matches; then their pay options are requested, and WoPayLoadHandler or
 * CmccPayLoadHandler shows or hides the row when the result arrives. Both handlers write into
 * payItems, the list passed to WoplusActivity and MmPayActivity.
 */
package com.telsario.edu.stu.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.activity.MmPayActivity;
import com.telsario.edu.stu.activity.PzPayActivity;
import com.telsario.edu.stu.activity.SMSActivity;
import com.telsario.edu.stu.activity.WoplusActivity;
import com.telsario.edu.stu.activity.ZFBPayActivity;
import com.telsario.edu.stu.network.api.PayRequest;
import com.telsario.edu.stu.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PayChannelFragment extends Fragment implements android.view.View.OnClickListener {

    private Activity activity;
    View rootView;
    View woView;
    View mmView;
    /**
     * Filled only by the pay load handlers, so a tap before a result with items arrives passes an
     * empty list.
     */
    List payItems = new ArrayList();

    @Override
    public void onClick(View v) {
        // Dispatches by view id; all five rows use this fragment as their click listener.
        switch (v.getId()) {
            case R.id.zfbpay_layout:
                // 支付宝
                ZFBPayActivity.start(activity);
                break;
            case R.id.sms_pay_layout:
                // 手机支付
                SMSActivity.start(activity);
                break;
            case R.id.wo_pay_layout:
                WoplusActivity.start(activity, payItems);
                break;
            case R.id.mm_pay_layout:
                MmPayActivity.start(activity, payItems);
                break;
            case R.id.pz_pay_layout:
                PzPayActivity.start(activity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the XML root are not applied.
        rootView = inflater.inflate(R.layout.fragment_pay_channel, null);
        // 支付宝
        RelativeLayout zfbPay = (RelativeLayout) rootView.findViewById(R.id.zfbpay_layout);
        zfbPay.setOnClickListener(this);
        // 手机充值
        RelativeLayout smsPay = (RelativeLayout) rootView.findViewById(R.id.sms_pay_layout);
        smsPay.setOnClickListener(this);
        RelativeLayout pzPay = (RelativeLayout) rootView.findViewById(R.id.pz_pay_layout);
        pzPay.setOnClickListener(this);
        // 沃加支付
        woView = rootView.findViewById(R.id.wo_pay_layout);
        woView.setOnClickListener(this);
        // Carrier code "1" requests the "wosdk" options; any other code hides the wo row and its
        // title at once.
        String carrierCode = CommonUtils.getCarrierCode(CommonUtils.getSubscriberId2(activity));
        if ("1".equals(carrierCode)) {
            // From here the row's visibility depends on WoPayLoadHandler, which hides it on a
            // cached, empty or missing result.
            new PayRequest().requestPayInfo("wosdk", new WoPayLoadHandler(this), CommonUtils.isNetworkAvailable(getActivity()));
        } else {
            rootView.findViewById(R.id.wo_pay_title).setVisibility(View.GONE);
            woView.setVisibility(View.GONE);
        }
        // mm支付
        mmView = rootView.findViewById(R.id.mm_pay_layout);
        mmView.setOnClickListener(this);
        // The carrier code is computed again here; only "0" requests the "cmccmm" options, and any
        // other code hides the mm row and its title.
        if ("0".equals(CommonUtils.getCarrierCode(CommonUtils.getSubscriberId2(activity)))) {
            new PayRequest().requestPayInfo("cmccmm", new CmccPayLoadHandler(this), CommonUtils.isNetworkAvailable(getActivity()));
        } else {
            mmView.setVisibility(View.GONE);
            rootView.findViewById(R.id.mm_pay_title).setVisibility(View.GONE);
        }
        return rootView;
    }
}
