package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Part of the stub API server (see StubServer): product details and the search of the store's
 * products by barcode, on the products of products.json (each with its storeid and barcode).
 */
class ProductPaths {

	/** Products in one page of the barcode search. */
	static final int PAGE = 10;

	static void register(final StubServer server) throws Exception {
		final JSONArray products = StubServer.seed("products.json").getJSONArray("products");

		server.add("/GetProductById!apiGetProductById.html2", new StubServer.Path() {
			@Override
			public JSONObject handle(JSONObject request) throws Exception {
				JSONObject empty = new JSONObject().put("product", new JSONObject());
				if (server.account(request) == null) {
					return StubServer.fail(100, StubServer.NO_SESSION, empty);
				}
				for (int i = 0; i < products.length(); i++) {
					JSONObject product = products.getJSONObject(i);
					if (product.getString("productid").equals(request.optString("ProductID"))) {
						return StubServer.ok(new JSONObject().put("product", wire(product)));
					}
				}
				return StubServer.fail(1, "商品不存在", empty);
			}
		});

		// The session's store's products carrying the barcode, in id order, a page after the last id sent.
		server.add("/GetProductListByBarCodeAndStore!apiGetProductListByBarCodeAndStore.html2", new StubServer.Path() {
			@Override
			public JSONObject handle(JSONObject request) throws Exception {
				JSONObject account = server.account(request);
				if (account == null) {
					return StubServer.fail(100, StubServer.NO_SESSION, new JSONObject().put("merchandise", new JSONArray()));
				}
				String last = request.optString("MerchandiseListLastProductID");
				long after = last.isEmpty() ? 0 : Long.parseLong(last);
				JSONArray page = new JSONArray();
				for (int i = 0; i < products.length() && page.length() < PAGE; i++) {
					JSONObject product = products.getJSONObject(i);
					if (product.getString("storeid").equals(account.getString("storeid"))
							&& product.getString("barcode").equals(request.optString("BarCode"))
							&& Long.parseLong(product.getString("productid")) > after) {
						page.put(wire(product));
					}
				}
				return StubServer.ok(new JSONObject().put("merchandise", page));
			}
		});
	}

	/** A product in the keys Merchandise reads, without the store and barcode. */
	static JSONObject wire(JSONObject product) throws Exception {
		JSONObject copy = new JSONObject(product.toString());
		copy.remove("storeid");
		copy.remove("barcode");
		return copy;
	}
}
