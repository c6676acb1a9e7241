/*
 * Lists the cards the logged-in user has bought. onCreate keeps the activity, and onCreateView
 * inflates the list and attaches a new adapter before the first request. refresh sends the same
 * request again, and PurchasedCardsCallback fills the adapter and closes the loading indicator
 * when results arrive.
 */
package com.telsario.edu.stu.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.ServicePackageAdapter;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.network.api.PackageListRequest;
import com.telsario.edu.stu.util.CommonUtils;

public class PurchasedCardsFragment extends Fragment { 

	View rootView;
	Activity activity;
	private ListView listView;
	ServicePackageAdapter adapter;
	/**
	 * Read once, when the fragment instance is constructed; every request uses this account's
	 * login name.
	 */
	private UserAccount user = BaseApplication.getUserAccount();

	private void loadCards(){
		CommonUtils.showLoading(activity);
		// The loading indicator opened here is dismissed by the callback on success and on
		// failure; the network-availability flag is handed to the request.
		new PackageListRequest().loadPackages(user.getLoginName(), new PurchasedCardsCallback(this), CommonUtils.isNetworkAvailable(activity));
	}
	
	public void refresh(){
		loadCards();
	}
    @Override
     public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }
    @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
        rootView = inflater.inflate(R.layout.purchased_cards_fragment, null);
        listView = (ListView)rootView.findViewById(R.id.listview);
        adapter = new ServicePackageAdapter(activity);
        listView.setAdapter(adapter);
        // The adapter must exist before this call, since the callback writes into owner.adapter.
        loadCards();
         return rootView;
    }
}
