/*
 * Serializable holder for a navigation destination passed through an Intent extra.
 * RoutePlanActivity reads its coordinates and address, and the store name has a setter but no
 * getter.
 */
package com.gx.jdyy.bean;

import java.io.Serializable;

/**
 * 导航目的地：坐标、名称和地址
 */
public class DrugstoreBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private double drugstorelat;
	private double drugstorelon;
	private String storeName;
	private String address;

	public double getDrugstorelat() {
		return drugstorelat;
	}

	public void setDrugstorelat(double drugstorelat) {
		this.drugstorelat = drugstorelat;
	}

	public double getDrugstorelon() {
		return drugstorelon;
	}

	public void setDrugstorelon(double drugstorelon) {
		this.drugstorelon = drugstorelon;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
