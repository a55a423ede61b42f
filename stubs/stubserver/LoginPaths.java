/*
 * Logs accounts in against server.accounts and checks or replaces the session account's password
 * in place. It reports the seeded version for a PlayForm with a URL on this server, and serves
 * each seeded file path as a raw download.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Part of the stub API server (see StubServer): logging in, checking and changing the session
 * account's password, the software version (softupdate.json) and its package download.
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
		// The password check: data {userid} of the session's account.
		server.add("/CheckStoreUserLoginPassword!apiCheckStoreUserLoginPassword.html2", new StubServer.Path() {
			@Override
			public JSONObject handle(JSONObject request) throws Exception {
				JSONObject account = server.account(request);
				if (account == null) {
					return StubServer.fail(3, StubServer.NO_SESSION, new JSONObject());
				}
				if (!account.getString("password").equals(request.optString("Password"))) {
					return StubServer.fail(2, "密码错误", new JSONObject());
				}
				return StubServer.ok(new JSONObject().put("userid", account.getString("userid")));
			}
		});
		// The password change; the app calls it with a trailing "?", which is not part of the path.
		server.add("/UpdateStoreUserLoginPassword!apiUpdateStoreUserLoginPassword.html2", new StubServer.Path() {
			@Override
			public JSONObject handle(JSONObject request) throws Exception {
				JSONObject account = server.account(request);
				if (account == null) {
					return StubServer.fail(3, StubServer.NO_SESSION, new JSONObject());
				}
				String password = request.optString("NewPassword");
				if (password.trim().length() == 0) {
					return StubServer.fail(4, "新密码不能为空", new JSONObject());
				}
				account.put("password", password);
				return StubServer.ok(new JSONObject());
			}
		});
		// The latest version of the platform the request names (PlayForm 2: this app).
		final JSONArray versions = StubServer.seed("softupdate.json").getJSONArray("versions");
		server.add("/SoftUpdate!apiSoftUpdate.html2", new StubServer.Path() {
			@Override
			public JSONObject handle(JSONObject request) throws Exception {
				for (int i = 0; i < versions.length(); i++) {
					JSONObject version = versions.getJSONObject(i);
					if (version.getInt("PlayForm") == request.optInt("PlayForm")) {
						return StubServer.ok(new JSONObject().put("versionCode", version.getInt("versionCode"))
								.put("versionName", version.getString("versionName"))
								.put("description", version.getString("description"))
								.put("url", server.address() + version.getString("file")));
					}
				}
				return StubServer.fail(1, "没有该平台的版本信息", new JSONObject());
			}
		});
		// The packages themselves: "size" bytes of a fixed pattern each.
		for (int i = 0; i < versions.length(); i++) {
			final JSONObject version = versions.getJSONObject(i);
			server.addRaw(version.getString("file"), new HttpHandler() {
				@Override
				public void handle(HttpExchange exchange) {
					try {
						byte[] bytes = new byte[version.getInt("size")];
						for (int n = 0; n < bytes.length; n++) {
							// The body is only an arithmetic byte pattern of the seeded size, not
							// an Android package, so it can exercise a download but cannot be
							// installed.
							bytes[n] = (byte) (n * 31 + 7);
						}
						exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
						exchange.sendResponseHeaders(200, bytes.length);
						OutputStream out = exchange.getResponseBody();
						out.write(bytes);
						out.close();
					} catch (Exception e) {
						exchange.close();
					}
				}
			});
		}
	}
}
