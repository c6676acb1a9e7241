/*
 * Lets the user pick a school from a paged list that is loaded under a parent id, or type a school
 * name and confirm it. start launches the screen for a result with the parent id as the "preid"
 * extra, and onCreate reads that id back. initViews then builds the list, requests page 1 and
 * wires the search, item-click and scroll listener classes, each given this activity. The page,
 * loading and pageInfo fields are shared with those helpers, and loadNextPage checks them before
 * asking for another page.
 */
package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.telsario.edu.stu.R;
import com.telsario.edu.stu.adapter.SchoolAdapter;
import com.telsario.edu.stu.data.School;
import com.telsario.edu.stu.data.ItemGroup;
import com.telsario.edu.stu.network.api.SchoolListLoader;
import com.telsario.edu.stu.util.CommonUtils;

/**
 * 选择学校的页面
 */
public class SchoolActivity extends BaseActivity implements View.OnClickListener
{
    ListView listView;

    View footerView;

    SchoolAdapter adapter;

    private EditText searchInput;

    // 上一级id
    private String preId;

    /**
     * Paging info read by loadNextPage, whose getMode() value serves as the last page number; it
     * is not assigned in this class, so any failure from reading it is caught in loadNextPage.
     */
    ItemGroup pageInfo;

    // 确定按钮
    private Button confirmButton;

    // 页码
    int page = 1;

    // 正在加载
    boolean loading = false;

    // 搜索框监听器
    private TextWatcher textWatcher = new SchoolSearchWatcher(this);

    private void initViews()
    {
        ((ImageView) findViewById(R.id.back_btn)).setOnClickListener(this);

        confirmButton = (Button) findViewById(R.id.save_btn);
        confirmButton.setOnClickListener(this);
        // The footer is added before the adapter is set because ListView only takes header and
        // footer views into account if they exist when setAdapter is called.
        listView = (ListView) findViewById(R.id.list_view);
        // footer view
        footerView = getLayoutInflater().inflate(R.layout.list_footer, null);
        // 必须在setAdapter之前调用
        listView.addFooterView(footerView);
        adapter = new SchoolAdapter(this, confirmButton);
        loadPage(preId, page);
        listView.setAdapter(adapter);
        searchInput = (EditText) findViewById(R.id.search_text);
        searchInput.addTextChangedListener(textWatcher);
        listView.setOnItemClickListener(new SchoolPickClickListener(this));
        listView.setOnScrollListener(new SchoolScrollListener(this));
    }

    /**
     * 启动选择学校界面
     * @param activity
     * @param preId 上一级id
     */
    public static void start(Activity activity, String preId)
    {
        Intent intent = new Intent(activity, SchoolActivity.class);
        // 表明前一级id
        intent.putExtra("preid", preId);
        // The caller receives the result in its onActivityResult under request code 104.
        activity.startActivityForResult(intent, 104);
    }

    /**
     * 根据页码加载学校信息
     * @param preId
     * @param page
     */
    private void loadPage(String preId, int page)
    {
        // Set before the request so loadNextPage does not start another one while this flag stays
        // true.
        loading = true;
        // The page number and the page size 20 are sent as strings, together with the current
        // network check and a callback that gets this activity.
        new SchoolListLoader().loadSchoolList(preId, page + "", "20", new SchoolListCallback(this), CommonUtils.isNetworkAvailable(mActivity));
    }

    /**
     * 执行下一页加载动作
     * @return boolean
     */
    final boolean loadNextPage()
    {
        try
        {
            // While a load is in flight nothing is requested and true is still returned.
            if (!loading)
            {
                // Example: page 2 with getMode() of 3 loads page 3 and returns true; page 3 gives
                // 4 > 3, so it returns false and nothing more is fetched.
                if (page + 1 <= pageInfo.getMode())
                {
                    loadPage(preId, page + 1);
                }
                else
                {
                    return false;
                }
            }
        }
        catch (Exception e)
        {
            // Any exception, for instance from pageInfo not being set yet, is reported by a toast
            // and the method still returns true.
            CommonUtils.showToast(mActivity, "数据异常，请重新加载数据...");
        }
        return true;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back_btn:
                onBack();
                break;
            case R.id.save_btn:
                // 确定输入
                String schoolName = searchInput.getText().toString();
                // Only a non-empty typed name is returned; with an empty box the screen stays
                // open. The School carries only the name, with no id.
                if (schoolName != null && !"".equals(schoolName))
                {
                    School school = new School();
                    school.setName(schoolName);
                    Intent intent = new Intent();
                    intent.putExtra("school", school);
                    // RESULT_OK plus the "school" extra is what the caller reads back.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_picker);
        // 获取传过来的参数，表明前一级id
        preId = getIntent().getStringExtra("preid");
        initViews();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Touches not consumed by child views hide the search box's soft keyboard.
        CommonUtils.hideKeyboard(this, searchInput);
        return super.onTouchEvent(event);
    }

}
