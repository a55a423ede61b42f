/*
 * Serves training news, the session user's own system messages and suggestion submissions from
 * info.json, refusing each request without a logged-in session. Submitted suggestions are kept in
 * memory per server in a weak map, which tests read back through suggestions().
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Part of the stub API server (see StubServer): training news, system messages and complaints
 * or suggestions. Seeded from info.json; every path needs the session of a logged-in account.
 */
public class InfoPaths {

	/** The suggestions each server has kept, with the store they came from. */
	private static final Map<StubServer, JSONArray> SUGGESTIONS = new WeakHashMap<StubServer, JSONArray>();

	/** The suggestions that the server has kept so far (for tests). */
	public static JSONArray suggestions(StubServer server) {
		synchronized (server) {
			return SUGGESTIONS.get(server);
		}
	}

	static void register(final StubServer server) throws Exception {
		JSONObject seed = StubServer.seed("info.json");
		final JSONArray trainInfos = seed.getJSONArray("trainInfoList");
		final JSONArray sysMsgs = seed.getJSONArray("sysMsgs");
		final JSONArray suggestions = new JSONArray();
		synchronized (server) {
			SUGGESTIONS.put(server, suggestions);
		}

		server.add("/GetTrainInfoByStoreUserID!apiGetTrainInfoByStoreUserID.html2", new StubServer.Path() {
			@Override
			public JSONObject handle(JSONObject request) throws Exception {
				if (server.account(request) == null) {
					return StubServer.fail(1, StubServer.NO_SESSION, new JSONObject().put("trainInfoList", new JSONArray()));
				}
				return StubServer.ok(new JSONObject().put("trainInfoList", trainInfos));
			}
		});
		server.add("/GetTrainInfoByTrainInfoID!apiGetTrainInfoByTrainInfoID.html2", new StubServer.Path() {
			@Override
			public JSONObject handle(JSONObject request) throws Exception {
				JSONObject empty = new JSONObject().put("TrainInfo", new JSONObject());
				if (server.account(request) == null) {
					return StubServer.fail(1, StubServer.NO_SESSION, empty);
				}
				for (int i = 0; i < trainInfos.length(); i++) {
					JSONObject info = trainInfos.getJSONObject(i);
					if (info.getString("TrainInfoID").equals(request.optString("TrainInfoID"))) {
						return StubServer.ok(new JSONObject().put("TrainInfo", info));
					}
				}
				return StubServer.fail(2, "培训信息不存在", empty);
			}
		});

		server.add("/GetSysMsgsByStoreUserID!apiGetSysMsgsByStoreUserID.html2", new StubServer.Path() {
			@Override
			public JSONObject handle(JSONObject request) throws Exception {
				JSONObject account = server.account(request);
				if (account == null) {
					return StubServer.fail(1, StubServer.NO_SESSION, new JSONObject().put("sysMsgList", new JSONArray()));
				}
				JSONArray list = new JSONArray();
				for (int i = 0; i < sysMsgs.length(); i++) {
					JSONObject msg = sysMsgs.getJSONObject(i);
					if (msg.getString("StoreUserID").equals(account.getString("storeuserid"))) {
						list.put(wire(msg));
					}
				}
				return StubServer.ok(new JSONObject().put("sysMsgList", list));
			}
		});
		server.add("/GetSysMsgBySysMsgID!apiGetSysMsgBySysMsgID.html2", new StubServer.Path() {
			@Override
			public JSONObject handle(JSONObject request) throws Exception {
				JSONObject account = server.account(request);
				JSONObject empty = new JSONObject().put("SysMsg", new JSONObject());
				if (account == null) {
					return StubServer.fail(1, StubServer.NO_SESSION, empty);
				}
				for (int i = 0; i < sysMsgs.length(); i++) {
					JSONObject msg = sysMsgs.getJSONObject(i);
					// Only the session user's own messages are found.
					if (msg.getString("SysMsgID").equals(request.optString("SysMsgID"))
							&& msg.getString("StoreUserID").equals(account.getString("storeuserid"))) {
						return StubServer.ok(new JSONObject().put("SysMsg", wire(msg)));
					}
				}
				return StubServer.fail(2, "系统消息不存在", empty);
			}
		});

		server.add("/SuggestionAddByStore!apiSuggestionAddByStore.html2", new StubServer.Path() {
			@Override
			public JSONObject handle(JSONObject request) throws Exception {
				JSONObject account = server.account(request);
				if (account == null) {
					return StubServer.fail(1, StubServer.NO_SESSION, new JSONObject());
				}
				String title = request.optString("Title").trim();
				String content = request.optString("Content").trim();
				if (title.length() == 0 || content.length() == 0) {
					return StubServer.fail(2, "标题和内容不能为空", new JSONObject());
				}
				suggestions.put(new JSONObject().put("storeid", account.getString("storeid")).put("Title", title)
						.put("Content", content).put("Object", request.optInt("Object"))
						.put("CreateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
				return StubServer.ok(new JSONObject());
			}
		});
	}

	/** A system message in SysMsg's keys, without the store user it belongs to. */
	private static JSONObject wire(JSONObject msg) throws Exception {
		JSONObject out = new JSONObject(msg.toString());
		out.remove("StoreUserID");
		return out;
	}
}
