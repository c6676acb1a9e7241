/*
 * Collects a grade and a school from two picker screens, shows each choice, and on submit writes
 * both into the current user account and sends a profile update. Picks come back through
 * onActivityResult keyed by request code, and submit is refused with a toast until both are set.
 * The hardware back key is swallowed, so the return button is the only way out; it opens the home
 * screen first unless the screen was launched from the login dialog.
 */
package com.telsario.edu.stu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsario.edu.stu.BaseApplication;
import com.telsario.edu.stu.R;
import com.telsario.edu.stu.data.Notice;
import com.telsario.edu.stu.data.TitledContent;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.network.api.UserInfoUpdater;
import com.telsario.edu.stu.util.CommonUtils;

/** 补充年级和学校信息的界面
 */
public class AddInfoActivity extends BaseActivity implements View.OnClickListener
{
	private Notice grade;
	private TitledContent school;
	private TextView submitButton;
	private TextView schoolText;
	private TextView gradeText;
	private RelativeLayout provinceLayout;
	private RelativeLayout gradeLayout;
	/**
	 * Read from the isLoginDialog extra in onCreate; false when the extra is absent, as with any
	 * launch that does not go through launch.
	 */
	boolean fromLoginDialog;
	
	
	private void bindViews()
	{
		( (Button)findViewById( R.id.btn_return ) ).setOnClickListener( this );
		
		gradeLayout = (RelativeLayout)findViewById(R.id.layout_sel_grade);
		gradeLayout.setOnClickListener( this );
		provinceLayout = (RelativeLayout)findViewById(R.id.layout_sel_province);
		provinceLayout.setOnClickListener( this );
		
		gradeText = (TextView)findViewById( R.id.txt_grade );
		schoolText = (TextView)findViewById( R.id.txt_province );
		
		submitButton = (TextView)findViewById( R.id.txt_submit );
		submitButton.setOnClickListener( this );
	}
	
	public static void launch(Context context, boolean isLoginDialog){
		Intent i = new Intent(context, AddInfoActivity.class);
		i.putExtra("isLoginDialog", isLoginDialog);
		context.startActivity(i);
	}
	
	private void submitInfo()
	{
		// Repeats the check in onClick so this method never dereferences a missing pick.
		if(grade==null || school==null)
			return;
		
		UserAccount user = BaseApplication.getUserAccount();
		// The picked grade's body is its display text and its title is its id; the school's
		// content and title play the same two roles.
		user.setGrade( grade.getBody() );
		user.setGradeId( grade.getTitle() );
		user.setSchool( school.getContent() );
		user.setSchoolId( school.getTitle() );
		
		// Stored before the request is issued, so the local account already holds the new grade
		// and school while the update is in flight.
		BaseApplication.setUserAccount(user);
		
		UserInfoUpdater.getInstance().updateProfile( user.getLoginName(), user.getGrade(), user.getSchool(), 
				new AddInfoCallback(this), CommonUtils.isNetworkAvailable(mContext) );
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		// Request codes 101 and 105 must be the ones the grade and school pickers are started
		// with; any other code, or a result other than RESULT_OK such as a cancelled pick, leaves
		// the current choice unchanged.
		switch(requestCode)
		{
		case 101://选择年级
			if(resultCode==Activity.RESULT_OK)
			{
				grade = (Notice)data.getSerializableExtra("grade");
				gradeText.setText( grade.getBody() );
			}
			break;
		case 105://选择学校
			if(resultCode==Activity.RESULT_OK)
			{
				school = (TitledContent)data.getSerializableExtra("school");
				schoolText.setText( school.getContent() );
			}
			break;
		}
	}

	@Override
	public void onClick( View v )
	{
		switch(v.getId())
		{
		case R.id.btn_return:
			if(!fromLoginDialog)
				HomeActivity.start( AddInfoActivity.this );
			finish();
			break;
		case R.id.layout_sel_grade:
			GradeInfoActivity.startForResult(AddInfoActivity.this);
			break;
		case R.id.layout_sel_province:
			ProvinceActivity.startForResult(AddInfoActivity.this);
			break;
		case R.id.txt_submit:
			if( grade==null || school==null )
				 CommonUtils.showToast(AddInfoActivity.this, "请先填写年级和学校信息！");
			else
				submitInfo();
			break;
		}
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_addinfo );
		Intent intent =getIntent();
		fromLoginDialog = intent.getBooleanExtra("isLoginDialog", false);
		bindViews();
	}
	
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		// Consuming the back key means the user leaves only by submitting or by the return button,
		// which is where the home-screen decision is made.
		if (keyCode == KeyEvent.KEYCODE_BACK )
		{
			return true;
		}
		else
		{
			return super.onKeyDown( keyCode, event );
		}
	}

}
