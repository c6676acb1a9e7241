/*
 * Serializable pair of an account name and password, used as the owner of the group, question and
 * tip types in this package.
 */
package com.telsario.edu.stu.data;

import java.io.Serializable;

public class Credentials implements Serializable {
	private String account;
	private String password;
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}

}
