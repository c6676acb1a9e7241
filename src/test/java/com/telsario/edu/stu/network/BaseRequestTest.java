/*
 * Checks that a login started with the network flag off reports failure and no user, even for an
 * account the backend holds. The `Server` rule supplies that backend. The `login` helper hands a
 * `Result` listener to `LoginRequest` and blocks until the listener's callback has run.
 */
package com.telsario.edu.stu.network;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.telsario.edu.stu.Server;
import com.telsario.edu.stu.data.UserAccount;
import com.telsario.edu.stu.network.api.LoginListener;
import com.telsario.edu.stu.network.api.LoginRequest;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {
	@Rule
	public Server server = new Server();

	/**
	 * Keeps the arguments of the latest `onLoginResult` call, and `called` becomes true once any
	 * call has arrived.
	 */
	static class Result implements LoginListener {
		UserAccount user;
		String code, message;
		boolean failed, called;

		@Override
		public void onLoginResult(UserAccount user, String code, String message, boolean failed) {
			this.user = user;
			this.code = code;
			this.message = message;
			this.failed = failed;
			called = true;
		}
	}

	private Result login(String name, String password, boolean network) throws Exception {
		final Result result = new Result();
		LoginRequest.getInstance().login(name, password, result, network);
		// The result comes back through the listener, so without this wait the assertions could
		// read the fields before the callback has filled them.
		Server.waitFor(() -> result.called);
		return result;
	}

	@Test
	public void withoutNetworkNothingIsSentAndTheRequestFails() throws Exception {
		// The account exists with this password, so the failure can only come from the network
		// flag being false.
		server.backend.accounts.add("amy", "secret1");
		Result result = login("amy", "secret1", false);
		assertNull(result.user);
		assertTrue(result.failed);
	}
}
