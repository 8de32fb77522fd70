package com.selrovan.model;

import com.selrovan.usersdk.AppAsset;

import java.util.ArrayList;

/**
 * One page of the boutique app list.
 */
public class ResponseApp {
	public int status, start, totalSize, size, nextStart;
	public String message;
	public ArrayList<AppAsset> apps;
}
