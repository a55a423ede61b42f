package stubserver;

import org.json.JSONObject;

/**
 * Part of the stub API server (see StubServer): logging in and the software version.
 */
class LoginPaths {

	static void register(final StubServer server) throws Exception {
		server.add("/LoginStore!apiLoginStore.html2", new StubServer.Path() {
			@Override
			public JSONObject handle(JSONObject request) throws Exception {
				for (int i = 0; i < server.accounts.length(); i++) {
					JSONObject account = server.accounts.getJSONObject(i);
					if (account.getString("account").equals(request.optString("UserID"))) {
						if (!account.getString("password").equals(request.optString("Password"))) {
							return StubServer.fail(2, "密码错误", new JSONObject());
						}
						return StubServer.ok(new JSONObject().put("userid", account.getString("userid"))
								.put("sessionid", server.login(account)).put("storeid", account.getString("storeid"))
								.put("storeuserid", account.getString("storeuserid"))
								.put("storename", account.getString("storename")));
					}
				}
				return StubServer.fail(1, "账号不存在", new JSONObject());
			}
		});
	}
}
