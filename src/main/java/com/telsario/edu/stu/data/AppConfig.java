/*
 * Shared settings and message holder whose public fields are read and written directly.
 * getInstance creates one AppConfig on its first call and returns that same object afterwards.
 */
package com.telsario.edu.stu.data;

public class AppConfig {
	private static AppConfig instance = null;

	public static AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}

		
		return instance;
	}
	
	public int count;
	public String title, subtitle;
	public String[] keys,values;
	
	public String code,message,extra;
	
	public AppConfig(){
		this.count=0;
		this.title="";
		this.subtitle="";
		
		// keys and values start null, unlike the string fields, which start as "".
		this.keys=null;
		this.values=null;
		
		this.code="";
		this.message="";
		this.extra="";
	}
}
