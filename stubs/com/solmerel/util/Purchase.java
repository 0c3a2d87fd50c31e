// Part of the in-app billing stand-in (see IabHelper): one bought item.
package com.solmerel.util;

public class Purchase
{
	private final String mSku;

	public Purchase(String sku)
	{
		mSku = sku;
	}

	public String getSku()
	{
		return mSku;
	}
}
