package com.selrovan.model;

import com.selrovan.usersdk.ActiveAsset;

import java.util.ArrayList;

/**
 * One page of the game's activities.
 */
public class ResponseActive {
	public int status, size, start, end, ongoingCount;
	public String message;
	public ArrayList<ActiveAsset> actives;
}
