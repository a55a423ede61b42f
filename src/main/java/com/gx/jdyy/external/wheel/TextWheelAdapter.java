/*
 * Adapts a fixed String array to WheelAdapter, passing indexes straight to the array.
 */
package com.gx.jdyy.external.wheel;

public class TextWheelAdapter implements WheelAdapter {

	String[] strings;

	public TextWheelAdapter(String[] strings) {
		this.strings = strings;
	}

	@Override
	public int getItemsCount() {
		return strings.length;
	}

	@Override
	public String getItem(int index) {
		return strings[index];
	}

	@Override
	public int getMaximumLength() {
		// Starts at 0, so an empty array yields 0, and a null element throws.
		int maxLength = 0;
		for (int i = 0; i < strings.length; i++) {
			int l = strings[i].length();
			maxLength = maxLength < l ? l : maxLength;
		}
		return maxLength;
	}

}
