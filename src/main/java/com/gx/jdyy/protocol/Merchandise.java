/*
 * Represents one product line with its id, name, price, specification, picture, count, subtotal,
 * description and detail images. fromJson reads lowercase server keys such as productid and
 * productname and hands the image arrays to MerchandiseDetailImages. toJson writes camel-case keys
 * and asks that object for both image lists. GeneralOrder and GetProductByIdResponse build their
 * instances through fromJson.
 */
package com.gx.jdyy.protocol;

import com.gx.jdyy.external.Column;
import com.gx.jdyy.external.Model;
import com.gx.jdyy.external.Table;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "Merchandise")
public class Merchandise extends Model implements Serializable {
	private static final long serialVersionUID = 2821721008104062273L;
	@Column(name = "productID")
	public String productID;
	@Column(name = "price")
	public Double price;
	@Column(name = "specification")
	public String specification;
	@Column(name = "fit")
	public String fit;
	@Column(name = "pic")
	public String pic;
	@Column(name = "cou")
	public Integer cou;
	@Column(name = "productName")
	public String productName;
	@Column(name = "subtotal")
	public Double subtotal;
	@Column(name = "MerchandiseDetailImages")
	public MerchandiseDetailImages images;
	@Column(name = "des")
	public String des;

	/**
	 * images must be set and both of its lists non-null. That holds only after fromJson saw both
	 * an images and an sImages array; otherwise the image calls throw.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject itemObject = new JSONObject();
		itemObject.put("productID", this.productID);
		itemObject.put("price", this.price);
		itemObject.put("specification", this.specification);
		itemObject.put("pic", this.pic);
		itemObject.put("cou", this.cou);
		itemObject.put("productName", this.productName);
		itemObject.put("subtotal", this.subtotal);
		itemObject.put("fit", this.fit);
		itemObject.put("des", this.des);
		itemObject.put("images", this.images.imageToJson());
		itemObject.put("sImages", this.images.sImageToJson());
		return itemObject;
	}


	public void fromJson(JSONObject data) throws JSONException {
		this.productID = data.optString("productid", "");
		// A missing or non-numeric price gives NaN, not null or zero; subtotal below behaves the
		// same.
		this.price = data.optDouble("price");
		this.specification = data.optString("specification", "");
		this.pic = data.optString("pic", "");
		this.cou = data.optInt("cou", 0);
		this.productName = data.optString("productname", "");
		this.subtotal = data.optDouble("subtotal");
		this.des = data.optString("des", "");
		this.fit = data.optString("fit");
		this.images = new MerchandiseDetailImages();
		this.images.imageFromJson(data.optJSONArray("images"));
		this.images.sImageFromJson(data.optJSONArray("sImages"));
	}

	
	
}
