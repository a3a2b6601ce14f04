/*
 * Carries one order from the game into pay. onPaidRequest then sends back only myOrderId and
 * productId.
 */
package com.beldaza.models;

import java.util.HashMap;
import java.util.Map;

public class PayData {
	private String productId;
	/**
	 * This is the game's order id. The pay test shows it reaching the channel as cpOrderId and
	 * coming back to the game as orderId.
	 */
	private String myOrderId;
	private String productName;
	private int productCount;
	/** In cents: 600 is 6. */
	private int productRealPrice;
	private String description;
	/**
	 * The map starts empty, so callers can add extras through getEx. The tests put UserGamerVip
	 * and NoticeUrl, which reach the channel as vipLevel and callbackUrl. setEx replaces the map
	 * outright.
	 */
	private Map<String, String> ex = new HashMap<String, String>();

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getMyOrderId() {
		return myOrderId;
	}

	public void setMyOrderId(String myOrderId) {
		this.myOrderId = myOrderId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getProductCount() {
		return productCount;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public int getProductRealPrice() {
		return productRealPrice;
	}

	public void setProductRealPrice(int productRealPrice) {
		this.productRealPrice = productRealPrice;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Map<String, String> getEx() {
		return ex;
	}

	public void setEx(Map<String, String> ex) {
		this.ex = ex;
	}
}
