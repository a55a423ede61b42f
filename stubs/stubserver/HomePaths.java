package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Part of the stub API server (see StubServer): the home page's order reminders (the session's
 * store's open orders, paged after the last order id) and its slide banners (home.json).
 */
class HomePaths {

	/** Reminders per page: small, so that paging shows with the seeded orders. */
	static final int PAGE = 3;

	static void register(final StubServer server) throws Exception {
		final JSONArray slides = StubServer.seed("home.json").getJSONArray("slides");

		server.add("/OrderRemindByStore!apiOrderRemindByStore.html2", new StubServer.Path() {
			@Override
			public JSONObject handle(JSONObject request) throws Exception {
				JSONObject account = server.account(request);
				if (account == null) {
					return StubServer.fail(100, StubServer.NO_SESSION, new JSONArray());
				}
				long last = Long.parseLong(request.optString("LastOrderID", "0"));
				JSONArray page = new JSONArray();
				for (int i = 0; i < server.orders.length() && page.length() < PAGE; i++) {
					JSONObject order = server.orders.getJSONObject(i);
					if (order.getString("storeid").equals(account.getString("storeid")) && open(order)
							&& Long.parseLong(order.getString("orderid")) > last) {
						page.put(reminder(order));
					}
				}
				return StubServer.ok(page);
			}
		});

		server.add("/StoreDepatAdIndexColumn!apiStoreDepatAdIndexColumn.html2", new StubServer.Path() {
			@Override
			public JSONObject handle(JSONObject request) throws Exception {
				if (server.account(request) == null) {
					return StubServer.fail(100, StubServer.NO_SESSION, new JSONObject().put("player", new JSONArray()));
				}
				// Shown slides only, in their orderby order.
				List<JSONObject> shown = new ArrayList<JSONObject>();
				for (int i = 0; i < slides.length(); i++) {
					if ("1".equals(slides.getJSONObject(i).optString("show"))) {
						shown.add(slides.getJSONObject(i));
					}
				}
				shown.sort(Comparator.comparingInt((JSONObject slide) -> slide.optInt("orderby")));
				JSONArray player = new JSONArray(shown);
				return StubServer.ok(new JSONObject().put("player", player));
			}
		});
	}

	/** Open: neither finished (5 customer confirmed, 7 invalid, 9 cancelled by the store) nor cancelled. */
	static boolean open(JSONObject order) {
		int state = order.optInt("stauts");
		return !order.optBoolean("CancelOrder") && state != 5 && state != 7 && state != 9;
	}

	/** An order in the wire shape that OrderWarn reads; the area is the district of the address. */
	static JSONObject reminder(JSONObject order) throws Exception {
		String address = order.optString("address");
		return new JSONObject().put("orderid", order.getString("orderid")).put("player", order.optString("player"))
				.put("arrareaname", order.optString("arrareaname", address.replaceFirst("^.*?市(.*?区).*$", "$1")))
				.put("address", address).put("enterAddress", order.optString("enterAddress"))
				.put("price", order.optString("Price")).put("countdown", StubServer.countdown(order))
				.put("stauts", order.optInt("stauts"));
	}
}
