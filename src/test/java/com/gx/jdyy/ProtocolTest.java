/*
 * Exercises the protocol classes directly and checks what two models send. parse fills a Model
 * from a JSON string through fromJson, and refused feeds it a status-only refusal and then reads
 * its public status field through reflection. The first test shows what each response leaves in
 * its other fields when no data comes, and the second round-trips orders and activities through
 * toJson and fromJson. The third starts a JDK HttpServer on loopback, points the app at it through
 * the "jdyy.server" system property, and records each request's path and decoded body.
 */
package com.gx.jdyy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gx.jdyy.department.ApiInterface;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.model.CancelOrderModel;
import com.gx.jdyy.model.ScanListModel;
import com.gx.jdyy.protocol.BarCodeSearchResponse;
import com.gx.jdyy.protocol.GeneralOrder;
import com.gx.jdyy.protocol.GetProductByIdResponse;
import com.gx.jdyy.protocol.STATUS;
import com.gx.jdyy.protocol.checkOldPswResponse;
import com.gx.jdyy.protocol.generalOrderResponse;
import com.gx.jdyy.protocol.getIndexSlideADResponse;
import com.gx.jdyy.protocol.getSysMsgByIdResponse;
import com.gx.jdyy.protocol.getSysMsgsResponse;
import com.gx.jdyy.protocol.getTrainInfoByIdResponse;
import com.gx.jdyy.protocol.getTrainInfosResponse;
import com.gx.jdyy.protocol.promotionalActivityResponse;
import com.gx.jdyy.protocol.storeLoginResponse;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import org.junit.Test;

/**
 * The answers as the protocol classes read and write them, and what the models that no
 * screen reaches send.
 */
public class ProtocolTest extends AppTestBase {

	/**
	 * Returns the same instance, so a call can be followed straight by a field read.
	 */
	private static <T extends Model> T parse(T response, String json) throws Exception {
		response.fromJson(new JSONObject(json));
		return response;
	}

	/** A refusal that carries its status alone, as a server may send it. */
	private static <T extends Model> T refused(T response) throws Exception {
		// The reply has a status object with an error code and description but no data key.
		parse(response, "{\"status\":{\"success\":0,\"error_code\":100,\"error_desc\":\"登录已失效，请重新登录\"}}");
		// getField finds only a public field named status, so each type passed here must declare
		// one; otherwise NoSuchFieldException fails the test.
		assertEquals("登录已失效，请重新登录", ((STATUS) response.getClass().getField("status").get(response)).error_desc);
		return response;
	}

	@Test
	public void aReplyWithoutDataGivesItsStatusAndNothingElse() throws Exception {
		// Without data, string fields read as empty strings, lists as empty, and nested objects
		// stay non-null with null fields.
		assertEquals("", refused(new storeLoginResponse()).sessionid);
		assertEquals("", refused(new checkOldPswResponse()).userid);
		assertTrue(refused(new generalOrderResponse()).generalOrderList.isEmpty());
		assertTrue(refused(new getTrainInfosResponse()).trainInfoList.isEmpty());
		assertNull(refused(new getTrainInfoByIdResponse()).trainInfo.Title);
		assertTrue(refused(new BarCodeSearchResponse()).merchandiseList.isEmpty());
		assertNull(refused(new GetProductByIdResponse()).merchandise.productName);
		assertTrue(refused(new getSysMsgsResponse()).sysMsgList.isEmpty());
		assertNull(refused(new getSysMsgByIdResponse()).sysMsg.Title);
		assertTrue(refused(new promotionalActivityResponse()).promotionalActivityLists.isEmpty());
		assertTrue(refused(new getIndexSlideADResponse()).playerList.isEmpty());
		// A product answer with data but no product, and an order without drugs.
		assertNull(parse(new GetProductByIdResponse(), "{\"status\":{\"success\":0},\"data\":{}}").merchandise.productName);
		// An order with no merchandise key gets an empty list, not null.
		assertTrue(parse(new GeneralOrder(), "{\"orderid\":\"5009\"}").merchandiseList.isEmpty());
	}

	@Test
	public void ordersAndActivitiesAreWrittenAsTheDataArrayThatIsRead() throws Exception {
		// The reply uses the read spellings productid and productname; toJson writes productID and
		// productName, and reading that written JSON back must still give order 5001.
		generalOrderResponse orders = parse(new generalOrderResponse(), "{\"status\":{\"success\":1},\"data\":[{\"orderid\":\"5001\","
				+ "\"merchandise\":[{\"productid\":\"1001\",\"productname\":\"感冒灵颗粒\",\"price\":18,\"cou\":2}]}]}");
		JSONObject written = orders.toJson();
		JSONObject drug = written.getJSONArray("data").getJSONObject(0).getJSONArray("merchandise").getJSONObject(0);
		assertEquals("1001", drug.getString("productID"));
		assertEquals("感冒灵颗粒", drug.getString("productName"));
		assertEquals(2, drug.getInt("cou"));
		assertEquals("5001", parse(new generalOrderResponse(), written.toString()).generalOrderList.get(0).orderID);

		promotionalActivityResponse activities = parse(new promotionalActivityResponse(),
				"{\"status\":{\"success\":1},\"data\":[{\"PromotionActivityID\":\"11\",\"Title\":\"冬季感冒用药满100减20\"}]}");
		// One activity in, one activity after writing and reading back.
		assertEquals(1, parse(new promotionalActivityResponse(), activities.toJson().toString()).promotionalActivityLists.size());
	}

	@Test
	public void theScanAndCancelModelsPostWhatTheyAreGivenToTheirPaths() throws Exception {
		// A concurrent map because the server's handler thread writes and the test thread reads.
		final Map<String, String> posted = new ConcurrentHashMap<String, String>();
		// Port 0 lets the system choose a free loopback port, which is then read back for the
		// property.
		HttpServer recorder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		recorder.createContext("/", exchange -> {
			posted.put(exchange.getRequestURI().getPath(),
					URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
			// A 404 with length -1 sends no body; the test checks only what the models sent, not
			// how they handle the reply.
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		recorder.start();
		System.setProperty("jdyy.server", "http://127.0.0.1:" + recorder.getAddress().getPort());
		try {
			new ScanListModel(context()).getScanList(ProductTest.SHARED_CODE);
			new CancelOrderModel(context()).cancelOrder("5001");
			// The models send asynchronously, so the test waits until both paths have been
			// recorded.
			waitFor(() -> posted.size() == 2);
		} finally {
			// The server is stopped even when the wait fails.
			recorder.stop(0);
		}
		// The map keys are the request paths, compared with the ApiInterface constants; the bodies
		// are URL-decoded before the JSON field is searched for.
		assertTrue(posted.get(ApiInterface.SCAN_LIST).contains("\"BarCode\":\"" + ProductTest.SHARED_CODE + "\""));
		assertTrue(posted.get(ApiInterface.CANCEL_ORDER).contains("\"OrderID\":\"5001\""));
	}
}
