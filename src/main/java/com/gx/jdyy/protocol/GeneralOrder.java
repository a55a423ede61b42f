/*
 * Holds one order as exchanged with the server: store, buyer, address, status code, several times,
 * prices and the items bought. fromJson fills every field and builds one Merchandise per entry of
 * the merchandise array, while toJson writes back a subset under partly different keys. toJson
 * walks merchandiseList, so fromJson must first run on a non-null object.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单返回js
 * 
 * 
 */
public class GeneralOrder extends Model {
	@Column(name = "storeName")
	public String storeName;
	@Column(name = "player")
	public String player;
	@Column(name = "paytime")
	public String paytime;
	@Column(name = "billid")
	public String billid;
	@Column(name = "deliveryman")
	public String deliveryman;
	@Column(name = "address")
	public String address;
	@Column(name = "stauts")
	public Integer stauts;
	@Column(name = "mobile")
	public String mobile;
	@Column(name = "orderID")
	public String orderID;
	@Column(name = "merchandiseList")
	public List<Merchandise> merchandiseList;
	@Column(name = "remainTime")
	public Long remainTime;
	@Column(name = "longitude")
	public String longitude;
	@Column(name = "latitude")
	public String latitude;
	@Column(name = "delicerytime")
	public String delicerytime;
	@Column(name = "totalDiscountPrice")
	public String totalDiscountPrice;
	@Column(name = "receiveproducttime")
	public String receiveproducttime;
	@Column(name = "enteraddress")
	public String enteraddress;
	@Column(name = "comfirmordertime")
	public String comfirmordertime;
	@Column(name = "CancelOrder")
	public boolean CancelOrder;
	@Column(name = "Price")
	public String Price;
	/**
	 * The only field without a Column annotation; fromJson fills it but toJson never writes it.
	 */
	public String HasServedTime;

	/**
	 * Null input leaves every field as it was. Missing string keys become "" and missing stauts
	 * and Countdown become 0, so even an empty object parses.
	 */
	public void fromJson(JSONObject data) throws JSONException {
		if (data != null) {
			this.storeName = data.optString("storename", "");
			this.player = data.optString("player", "");
			this.paytime = data.optString("PayTime", "");
			this.billid = data.optString("billid", "");
			this.deliveryman = data.optString("deliveryman", "");
			this.address = data.optString("address", "");
			this.stauts = data.optInt("stauts", 0);
			this.mobile = data.optString("mobile", "");
			this.orderID = data.optString("orderid", "");
			// remainTime is read from the Countdown key and is 0 when that key is absent.
			this.remainTime = data.optLong("Countdown", 0);
			this.longitude = data.optString("Longitude", "");
			this.latitude = data.optString("latitude", "");
			this.delicerytime = data.optString("Deliverytime", "");
			this.receiveproducttime = data.optString("ReceiveProductTime", "");
			this.enteraddress = data.optString("enterAddress", "");
			this.comfirmordertime = data.optString("StoreConfirmOrderTime", "");
			// CancelOrder falls back to false and Price to "", the library's own defaults for
			// these calls.
			this.CancelOrder = data.optBoolean("CancelOrder");
			this.Price = data.optString("Price");
			this.HasServedTime = data.optString("HasServedTime", "");
			this.totalDiscountPrice = data.optString("totalDiscountPrice", "");
			JSONArray merchandise = data.optJSONArray("merchandise");
			// The list is replaced, not appended to, so repeated calls do not pile up items. Every
			// entry must be a JSON object, or getJSONObject throws. No array gives an empty list.
			this.merchandiseList = new ArrayList<Merchandise>();
			for (int i = 0; merchandise != null && i < merchandise.length(); i++) {
				Merchandise merchan = new Merchandise();
				merchan.fromJson(merchandise.getJSONObject(i));
				this.merchandiseList.add(merchan);
			}
		}
	}

	/**
	 * Writes ten fields plus the item array. Keys such as paytime and remainTime differ from the
	 * PayTime and Countdown that fromJson reads. The other times, the coordinates, the prices and
	 * CancelOrder are left out.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject itemObject = new JSONObject();
		itemObject.put("storename", storeName);
		itemObject.put("player", player);
		itemObject.put("paytime", paytime);
		itemObject.put("billid", billid);
		itemObject.put("deliveryman", deliveryman);
		itemObject.put("address", address);
		itemObject.put("stauts", stauts);
		itemObject.put("mobile", mobile);
		itemObject.put("orderid", orderID);
		itemObject.put("remainTime", remainTime);
		JSONArray merchandise = new JSONArray();
		for (int i = 0; i < merchandiseList.size(); i++) {
			// Each drug is written with only these six fields, under Merchandise.toJson's keys; fit,
			// subtotal, des and images are left out.
			Merchandise mer = merchandiseList.get(i);
			merchandise.put(new JSONObject().put("productID", mer.productID).put("price", mer.price)
					.put("specification", mer.specification).put("pic", mer.pic).put("cou", mer.cou)
					.put("productName", mer.productName));
		}
		itemObject.put("merchandise", merchandise);
		return itemObject;
	}
}
