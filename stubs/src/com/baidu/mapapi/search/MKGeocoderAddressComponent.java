package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK, which can't be had: the parts of an address; the app reads the
 * city.
 */
public class MKGeocoderAddressComponent {
	public String city;
}
