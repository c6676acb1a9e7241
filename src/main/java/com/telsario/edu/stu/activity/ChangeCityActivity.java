/*
 * Lets the user pick a city and returns it to the caller as a SortableItem under the city extra.
 * The list has a header holding the located city and a hot-city list, is filled page by page
 * through CityListLoader, is watched by the search box, and can be jumped through by a letter
 * sidebar with a floating letter overlay. State such as loading, pageIndex, cityPage, selectedCity
 * and hasSelection is package-visible and shared with the listener and callback objects built with
 * this activity, which drive paging, location and selection.
 */
package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.HotCityAdapter;
import com.telsario.edu.stu.adapter.SectionedSearchAdapter;
import com.telsario.edu.stu.data.ExamSection;
import com.telsario.edu.stu.data.SortableItem;
import com.telsario.edu.stu.network.api.CityListLoader;
import com.telsario.edu.stu.util.CommonUtils;
import com.telsario.edu.stu.util.LocationHelper;
import com.telsario.edu.stu.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市的界面
 */
public class ChangeCityActivity extends BaseActivity implements View.OnClickListener
{
    ListView cityList;
    ListView hotCityList;
    HotCityAdapter hotCityAdapter;
    List hotCities;
    TextView confirmButton;
    View footerView;
    SectionedSearchAdapter cityAdapter;
    LocationHelper locationHelper;
    private LinearLayout letterOverlay;
    private WindowManager windowManager;
    private SideBar sideBar;
    private EditText searchEdit;

    String selectedCity;     // 选择的城市
    ExamSection cityPage;  // 城市列表分页信息
    /**
     * Set by loadCities; while it is true, loadNextPage does not start another request.
     */
    boolean loading = false;  // 是否正在加载
    boolean hasSelection = false; // 是否已选择
    boolean locating = false;
    /**
     * Starts at 1; loadNextPage compares pageIndex + 1 against cityPage.getMode() to decide
     * whether another page exists.
     */
    int pageIndex = 1; // 当前分页，从1开始
    boolean reserved = false;

    private TextWatcher searchWatcher = new SearchWatcher(this);
    
    private void initViews()
    {
        final ImageView btnReturn = (ImageView) findViewById( R.id.btn_return );
        btnReturn.setOnClickListener( this );

        // 定位城市
        View headerView = getLayoutInflater().inflate( R.layout.adapter_city_hot, null );
        confirmButton = (TextView) headerView.findViewById( R.id.txt_location );
        confirmButton.setOnClickListener( this );

        footerView = getLayoutInflater().inflate( R.layout.footer, null );
        confirmButton.setText( "" );
        // When location is disabled no lookup starts and locationHelper stays null, which
        // onDestroy checks before releasing it.
        if (BaseApplication.locationEnabled)
        {
            locateCity();
        }
        else
        {
            confirmButton.setText( "" );
        }

        // 热门城市
        hotCityList = (ListView) headerView.findViewById( R.id.list_hot_city );
        hotCities = new ArrayList(); 
        hotCityAdapter = new HotCityAdapter(this, true);
        hotCityAdapter.setList( hotCities );
        hotCityList.setAdapter( hotCityAdapter );

        // 城市列表
        cityList = (ListView) findViewById( R.id.list_city );
        // Header and footer are added before setAdapter, which older ListView versions require for
        // header and footer views.
        cityList.addHeaderView( headerView );
        cityList.addFooterView( footerView );
        cityAdapter = new SectionedSearchAdapter( this );
        cityList.setAdapter( cityAdapter );
        cityAdapter.setListView(cityList);

        // 加载城市列表
        loadCities("", "city", pageIndex);

        // 搜索框事件
        searchEdit = (EditText) findViewById( R.id.edit_search );
        searchEdit.addTextChangedListener( searchWatcher );


        bindListeners();

        // 城市拼音首字母导航栏
        initSideBar();
    }

    /**
     * 加载城市
     * @param subject
     * @param type
     */
    private void loadCities(String subject, String type, int page)
    {
        loading = true;
        // Requests a page of 20 cities with the page number sent as a string, and marks loading
        // before the call so scroll-triggered paging waits for the result.
        new CityListLoader().loadCityList( "", "city", "" + page, "20",
                new ChangeCityListCallback(this),
                (CommonUtils.isNetworkAvailable(mActivity)) );
    }

    /**
     * 定位城市
     */
    private void locateCity()
    {
        locationHelper = new LocationHelper( mApplication );
        // Each call creates a new helper and keeps it in locationHelper for onDestroy to release.
        locationHelper.startLocation( new ChangeCityLocationCallback(this) );
    }

    private void bindListeners()
    {
        confirmButton.setOnClickListener( this );
        hotCityList.setOnItemClickListener( new CityPickClickListener(this));
        cityList.setOnItemClickListener( new CityClickListener(this));
        cityList.setOnScrollListener( new CityScrollListener(this));
    }


    /**
     * 加载下一页城市列表
     * 
     * @return 是否有下一页
     */
    final boolean loadNextPage()
    {
        // Returns true while a page is loading or after starting the next one; false only when
        // pageIndex + 1 exceeds the page count from cityPage.getMode(). For example, pageIndex 2
        // with getMode() 3 loads page 3, while pageIndex 3 returns false. Any exception, such as
        // cityPage not yet set, is caught and the result stays true.
        boolean hasNextPage = true;

        try
        {
            // 如果不是正在加载，并且有下一页
            if ( !loading )
            {
                if ( pageIndex + 1 <= this.cityPage.getMode() )
                {
                    this.loadCities("", "city", this.pageIndex + 1 );
                }
                else
                {
                    // 没有下一页
                    hasNextPage = false;
                }
            }
        }
        catch ( Exception e )
        {
            CommonUtils.showToast(mActivity, "");
        }

        return hasNextPage;
    }


    /** 
     * 初始化sidebar，用于拼音导航
     */
    private void initSideBar()
    {
        sideBar = (SideBar) findViewById(R.id.sidebar);

        sideBar.bindList(this.cityList, this.cityAdapter);

        // The overlay is added straight to the window as a non-touchable, non-focusable,
        // translucent view, so it floats over the list without taking input; it starts invisible
        // and is handed to the sidebar.
        letterOverlay = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.list_position, null);
        letterOverlay.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // Needs windowManager, which onCreate sets before initViews; onDestroy removes this same
        // view.
        windowManager.addView(letterOverlay, lp);
        // 把字母导航OverView传入sidebar
        sideBar.setDialogView(letterOverlay);
    }
    
	public void setListViewHeight(ListView listView) { 
        ListAdapter listAdapter = listView.getAdapter();     
		        if (listAdapter == null) {  
	        return; 
	    }
		    // Sums the measured height of every item plus one divider between each pair; three
		    // 40-pixel rows with 2-pixel dividers give 120 + 2 × 2 = 124.
		    int totalHeight = 0; 
	    for (int i = 0, len = listAdapter.getCount(); i < len; i++) { 
	        View listItem = listAdapter.getView(i, null, listView); 
	        listItem.measure(0, 0); totalHeight += listItem.getMeasuredHeight(); 
	    }  
		    ViewGroup.LayoutParams params = listView.getLayoutParams(); 
	    params.height = totalHeight  
	                + (listView.getDividerHeight() * (listAdapter.getCount() - 1)); 
	    listView.setLayoutParams(params);
	}


    @Override
    public void onClick( View v )
    {
        switch ( v.getId() )
        {
            case R.id.btn_return:
                onBack();
                break;
            case R.id.txt_location:
                // A confirmed selection returns the selected city name with RESULT_OK and closes;
                // otherwise, while locating with location enabled, a tap restarts location, and in
                // any other state the tap does nothing.
                if ( hasSelection )
                {
                    // 如果有选择则提交选择
                	SortableItem city = new SortableItem();
                    city.setName( selectedCity );
                    Intent data = new Intent();
                    data.putExtra( "city", city );
                    setResult( Activity.RESULT_OK, data );
                    finish();
                }
                else if ( !hasSelection && locating && BaseApplication.locationEnabled )
                {
                    // 重新定位
                    confirmButton.setText( "" );
                    locateCity();
                }
                break;
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_changecity );

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        initViews();
    }

    @Override
    protected void onDestroy()
    {
        // Removes the overlay added in initSideBar before the activity goes away, so the window no
        // longer holds it.
        windowManager.removeView(letterOverlay);

        // 停止定位
        if (locationHelper != null)
        {
            locationHelper.release();
        }
        super.onDestroy();
    }
}
