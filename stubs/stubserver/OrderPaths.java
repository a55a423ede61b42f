/*
 * Lists the session store's orders in pages of three after the last order id, filtered by one
 * order id or by status group, pay dates and player or mobile text. Four state-move paths change
 * the shared server.orders in place, so a later list sees each move.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Part of the stub API server (see StubServer): the store's order list and the order state moves
 * (confirm 0→1, delivery 1→3, shipped 3→4, invalidate 0→7), over the shared orders.
 */
class OrderPaths {

	/** Orders per page, small so that loading more shows. */
	static final int PAGE_SIZE = 3;

	/** The states of each status button: 1 未确认, 2 处理中, 3 已完成; 4 全部 (or none) is every state. */
	static final int[][] STATUS_GROUPS = {{}, {0}, {1, 2, 3, 8}, {4, 5}};

	static void register(final StubServer server) throws Exception {
		server.add("/OrderGeneralByStoreShow!apiOrderGeneralByStoreShow.html2", new StubServer.Path() {
			@Override
			public JSONObject handle(JSONObject request) throws Exception {
				JSONObject account = server.account(request);
				if (account == null) {
					return StubServer.fail(1, StubServer.NO_SESSION, new JSONArray());
				}
				String orderid = request.optString("orderid");
				String last = request.optString("LastOrderID");
				long lastId = last.isEmpty() ? 0 : Long.parseLong(last);
				JSONArray page = new JSONArray();
				for (int i = 0; i < server.orders.length() && page.length() < PAGE_SIZE; i++) {
					JSONObject order = server.orders.getJSONObject(i);
					String payDate = order.optString("PayTime").split(" ")[0];
					if (!order.getString("storeid").equals(account.getString("storeid"))
							|| Long.parseLong(order.getString("orderid")) <= lastId) {
						continue;
					}
					if (!orderid.isEmpty()) {
						if (!orderid.equals(order.getString("orderid"))) {
							continue;
						}
					} else if (!inGroup(request.optInt("Status", 4), order.getInt("stauts"))
							|| !request.optString("SpayTime").isEmpty() && payDate.compareTo(request.getString("SpayTime")) < 0
							|| !request.optString("EpayTime").isEmpty() && payDate.compareTo(request.getString("EpayTime")) > 0
							|| !order.optString("player").contains(request.optString("Player"))
							|| !order.optString("mobile").contains(request.optString("Mobile"))) {
						continue;
					}
					JSONObject row = new JSONObject(order.toString());
					row.put("Countdown", StubServer.countdown(order));
					page.put(row);
				}
				return StubServer.ok(page);
			}
		});
		move(server, "/OrderGeneralUpdateByStore!apiOrderGeneralUpdateByStore.html2", 0, 1, "StoreConfirmOrderTime");
		move(server, "/StoreOrderStatePrepared!apiStoreOrderStatePrepared.html2", 1, 3, "Deliverytime");
		move(server, "/StoreOrderStateAlreadyShipments!apiStoreOrderStateAlreadyShipments.html2", 3, 4, "HasServedTime");
		move(server, "/StoreOrderStateInvalid!apiStoreOrderStateInvalid.html2", 0, 7, null);
	}

	static boolean inGroup(int status, int state) {
		if (status < 1 || status >= STATUS_GROUPS.length) {
			return true;
		}
		for (int s : STATUS_GROUPS[status]) {
			if (s == state) {
				return true;
			}
		}
		return false;
	}

	/** A path that moves one of the session's store's orders from state `from` to `to`, stamping `timeKey` with now. */
	private static void move(final StubServer server, String path, final int from, final int to, final String timeKey) {
		server.add(path, new StubServer.Path() {
			@Override
			public JSONObject handle(JSONObject request) throws Exception {
				JSONObject account = server.account(request);
				if (account == null) {
					return StubServer.fail(1, StubServer.NO_SESSION, new JSONObject());
				}
				for (int i = 0; i < server.orders.length(); i++) {
					JSONObject order = server.orders.getJSONObject(i);
					if (order.getString("orderid").equals(request.optString("OrderID"))
							&& order.getString("storeid").equals(account.getString("storeid"))) {
						if (order.getInt("stauts") != from) {
							return StubServer.fail(3, "订单当前状态不能进行此操作", new JSONObject());
						}
						order.put("stauts", to);
						if (timeKey != null) {
							order.put(timeKey, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
						}
						if (request.has("invalidContent") || request.has("adminRemark")) {
							order.put("invalidContent", request.optString("invalidContent"));
							order.put("adminRemark", request.optString("adminRemark"));
						}
						return StubServer.ok(new JSONObject());
					}
				}
				return StubServer.fail(2, "订单不存在", new JSONObject());
			}
		});
	}
}
