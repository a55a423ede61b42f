package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Part of the stub API server (see StubServer): the promotional activities of each type
 * (平台 / 单品 / 品牌 / 药店), paged after the last activity id sent, and each activity's
 * picture and products. Seeded from promotions.json.
 */
class PromotionPaths {

	static void register(final StubServer server) throws Exception {
		JSONObject seed = StubServer.seed("promotions.json");
		final int pageSize = seed.getInt("pageSize");
		final JSONArray activities = seed.getJSONArray("activities");

		// {"title": type, "lastId": last activity id shown (absent for the first page), and
		// UserID/StoreID/SessionID only when the caller has all three}; data is the page array
		server.add("/QueryPromotionActivityByTitle!apiQueryPromotionActivityByTitle.html2", new StubServer.Path() {
			@Override
			public JSONObject handle(JSONObject request) throws Exception {
				if (request.has("SessionID") && server.account(request) == null) {
					return StubServer.fail(100, StubServer.NO_SESSION, new JSONArray());
				}
				String type = request.optString("title");
				String lastId = request.optString("lastId", null);
				JSONArray page = new JSONArray();
				// without a last id the page starts at the type's first activity
				boolean after = lastId == null;
				for (int i = 0; i < activities.length() && page.length() < pageSize; i++) {
					JSONObject activity = activities.getJSONObject(i);
					if (!activity.getString("type").equals(type)) {
						continue;
					}
					if (after) {
						page.put(new JSONObject().put("PromotionActivityID", activity.getString("PromotionActivityID"))
								.put("Title", activity.getString("Title")).put("pic", activity.getString("pic")));
					} else if (activity.getString("PromotionActivityID").equals(lastId)) {
						after = true;
					}
				}
				return StubServer.ok(page);
			}
		});

		// {"session": {UserID, SessionID, ...}, "promotionActivityid": id}; data {"pic", "product"}
		server.add("/QueryPromotionActivityDetails!apiQueryPromotionActivityDetails.html2", new StubServer.Path() {
			@Override
			public JSONObject handle(JSONObject request) throws Exception {
				JSONObject empty = new JSONObject().put("pic", "").put("product", new JSONArray());
				if (server.account(request) == null) {
					return StubServer.fail(100, StubServer.NO_SESSION, empty);
				}
				String id = request.optString("promotionActivityid");
				for (int i = 0; i < activities.length(); i++) {
					JSONObject activity = activities.getJSONObject(i);
					if (activity.getString("PromotionActivityID").equals(id)) {
						return StubServer.ok(new JSONObject().put("pic", activity.getString("pic"))
								.put("product", activity.getJSONArray("product")));
					}
				}
				return StubServer.fail(1, "活动不存在", empty);
			}
		});
	}
}
