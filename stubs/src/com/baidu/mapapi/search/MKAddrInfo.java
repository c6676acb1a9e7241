package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK, which can't be had: a reverse-geocode result.
 */
public class MKAddrInfo {
	public MKGeocoderAddressComponent addressComponents;
}
