/*
 * Groups a user account and a Credentials value into one serializable object; org can be set but
 * has no getter here.
 */
package com.telsario.edu.stu.data;

import java.io.Serializable;

public class AccountHolder implements Serializable{
	private UserAccount account;
	private Credentials org;

	public UserAccount getAccount() {
		return account;
	}

	public void setAccount(UserAccount account) {
		this.account = account;
	}

	public void setOrg(Credentials org) {
		this.org = org;
	}


}
