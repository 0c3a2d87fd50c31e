// Part of the in-app billing stand-in (see IabHelper): the items a user owns. The stand-in's user
// owns none.
package com.solmerel.util;

public class Inventory
{
	public boolean hasPurchase(String sku)
	{
		return false;
	}
}
