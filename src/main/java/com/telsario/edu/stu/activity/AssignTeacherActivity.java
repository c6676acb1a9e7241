/*
 * Shows the teacher list as two tabs, all teachers and recent teachers, switched by a radio group
 * whose listener handles the content. On creation it first removes any fragments still registered
 * under the two tab tags, then checks the all-teachers tab so the listener builds the initial
 * content.
 */
package com.telsario.edu.stu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telsario.edu.stu.R;

/**
 * 老师列表
 */
public class AssignTeacherActivity extends BaseActivity implements View.OnClickListener
{
	FragmentManager fragmentManager;
	private RadioGroup tabGroup;

	/**
	 * 查看老师列表
	 * 
	 * @param context
	 */
	public static void launch(Context context)
	{
		Intent intent = new Intent( context, AssignTeacherActivity.class );
		context.startActivity( intent );
	}


	@Override
	public void onClick(View v)
	{
		switch ( v.getId() )
		{
			case R.id.btn_back:
				onBack();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_assign_teacher );

		fragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager
				.beginTransaction();
		Fragment allTFragment = fragmentManager
				.findFragmentByTag( "AllTchFragment" );
		Fragment recentTFragment = fragmentManager
				.findFragmentByTag( "RecentTchFragment" );

		// Fragments the manager restores after recreation would otherwise remain alongside the
		// ones the tab listener adds.
		if ( allTFragment != null )
			beginTransaction.remove( allTFragment );

		if ( recentTFragment != null )
			beginTransaction.remove( recentTFragment );

		beginTransaction.commit();

		tabGroup = (RadioGroup) findViewById( R.id.tabs );
		// The listener must be attached before the default tab is checked, or that first check
		// change would not reach it.
		tabGroup.setOnCheckedChangeListener( new AssignTeacherTabListener( this ) );

		// 默认选择全部老师
		RadioButton allTeacherRadio = (RadioButton) findViewById( R.id.rbAllTch );
		allTeacherRadio.setChecked( true );

		final TextView btnReturn = (TextView) findViewById( R.id.btn_back );
		btnReturn.setOnClickListener( this );
	}
}
