package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK, which can't be had: a share-URL search result. The app names it only in
 * callbacks it leaves empty, and the stand-in search never makes one.
 */
public class MKShareUrlResult {
}
