/*
 * Screen names; every room slot passes Gallery to onItemSelected.
 */
package com.solmerel.intero;

public enum FragmentName {
	MainFragment,Gallery,Bedroom,Bathroom,Kitchen,Livingroom
}
