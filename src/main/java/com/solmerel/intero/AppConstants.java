/*
 * String keys shared across the app: room names, the preference key for the purchase level, and
 * short category keys. The room fragments pass the category keys to AddContent, which hands each
 * one unchanged to onItemSelected when its slot is clicked.
 */
package com.solmerel.intero;

public class AppConstants {
	public static final String BedroomKey="Bedroom";
	public static final String BathroomKey="BathRoom";
	public static final String KitchenKey="Kitchen";
	public static final String LivingRoomKey="LivingRoom";
	/**
	 * OnItemClicked tests whether a slot key contains this text anywhere. If it does and there are
	 * no offline images, a toast is shown instead of opening the slot.
	 */
	public static final String OfflineKey="Offline";
	public static final String UtilityRoom="UtilityRoom";
	/**
	 * UpdatePurchaseSetUp stores the purchase level (0, 1 or 2) in the activity's preferences
	 * under this key.
	 */
	public static final String PurchasedKey="PurchasedKeyInt";

	/**
	 * None of these category keys contain the Offline text, so clicks on them skip the
	 * offline-image check.
	 */
	public static final String BedRoomKidsRoomKey="BeRKid";
	public static final String BedRoomLightingKey="BeRLit";
	public static final String BedRoomFurnituresKey="BeRFur";
	public static final String BedRoomDressingTablesKey="BeRDresTab";
	public static final String BedRoomBedKey="BeRBed";
	public static final String BedRoomInteriorKey="BeRInt";
	public static final String BedRoomCarpetsKey="BeRCar";
	
	public static final String BathRoomTilesKey="BaRTil";
	public static final String BathRoomBathtubsKey="BaRBTub";
	public static final String BathRoomFurnituresKey="BaRFur";
	public static final String BathRoomInteriorKey="BaRInt";
	public static final String BathRoomCurtainsKey="BaRCur";
	public static final String BathRoomFittingsKey="BaRFit";
	
	public static final String KitchenAppliancesKey="KApp";
	public static final String KitchenCabinetsKey="KCab";
	public static final String KitchenDinningTableKey="KDinn";
	public static final String KitchenInteriorKey="KInt";
	
	public static final String LivingRoomFurnituresKey="LRFur";
	public static final String LivingRoomSofasetKey="LRSof";
	public static final String LivingRoomTablesKey="LRTab";
	public static final String LivingRoomCurtainsKey="LRCur";
	public static final String LivingRoomCarpetsKey="LRCar";
	public static final String LivingRoomInteriorKey="LRInt";
	
	
}
