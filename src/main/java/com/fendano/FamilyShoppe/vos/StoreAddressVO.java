/*
 * Holds one pickup store's address, contact details, coordinates and distance, plus a list of city
 * names. All values are stored exactly as given; nothing converts or checks them.
 */
package com.fendano.FamilyShoppe.vos;

import java.util.ArrayList;

public class StoreAddressVO {
	/**
	 * raw_id is an int that defaults to 0 and has a setter but no getter in this class.
	 */
	int raw_id;
	String pickup_id;
	String store_name;
	String street;
	String city;
	/**
	 * Region and country each have an id and a name, held independently; setting one does not
	 * update the other.
	 */
	String region_id;
	String region_name;
	String country_id;
	String country_name;
	String postcode;
	String email;
	String telephone;
	/**
	 * Latitude and longitude are strings, so map or distance math must parse them first; for
	 * example, Double.parseDouble("12.5") gives 12.5. A null or non-numeric value throws at that
	 * parse.
	 */
	String lattitude;
	String longitude;
	/**
	 * distance is also text and is not computed from the coordinates here.
	 */
	String distance;
	/**
	 * Keeps the caller's list itself, so later changes to it show through
	 * getmStringArrayListCity().
	 */
	ArrayList<String> mStringArrayListCity;

	public void setRaw_id(int raw_id) {
		this.raw_id = raw_id;
	}

	public String getPickup_id() {
		return pickup_id;
	}

	public void setPickup_id(String pickup_id) {
		this.pickup_id = pickup_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getRegion_id() {
		return region_id;
	}

	public void setRegion_id(String region_id) {
		this.region_id = region_id;
	}

	public String getRegion_name() {
		return region_name;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	public String getCountry_id() {
		return country_id;
	}

	public void setCountry_id(String country_id) {
		this.country_id = country_id;
	}

	public String getCountry_name() {
		return country_name;
	}

	public void setCountry_name(String country_name) {
		this.country_name = country_name;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getLattitude() {
		return lattitude;
	}

	public void setLattitude(String lattitude) {
		this.lattitude = lattitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public ArrayList<String> getmStringArrayListCity() {
		return mStringArrayListCity;
	}

	public void setmStringArrayListCity(ArrayList<String> mStringArrayListCity) {
		this.mStringArrayListCity = mStringArrayListCity;
	}
}
