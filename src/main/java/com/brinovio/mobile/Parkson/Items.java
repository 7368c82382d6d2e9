/*
 * Keeps the texts handed to a constructor and gives them back through getters; with no setters, a
 * row's texts cannot change once it is built.
 */
package com.brinovio.mobile.Parkson;

// ///////////////////////////////////////
// ONE LIST ROW: TWO TEXTS, OR FIVE FOR A CHEQUE
// ///////////////////////////////////////
public class Items {
	private String item1, item2, item3, item4, item5;

	/**
	 * Items three to five stay null here, so getItem3 to getItem5 return null for a two-text row.
	 */
	public Items(String item1, String item2) {
		this.item1 = item1;
		this.item2 = item2;
	}

	public Items(String item1, String item2, String item3, String item4,
			String item5) {
		this(item1, item2);
		this.item3 = item3;
		this.item4 = item4;
		this.item5 = item5;
	}

	public String getItem1() {
		return item1;
	}

	public String getItem2() {
		return item2;
	}

	public String getItem3() {
		return item3;
	}

	public String getItem4() {
		return item4;
	}

	public String getItem5() {
		return item5;
	}
}
