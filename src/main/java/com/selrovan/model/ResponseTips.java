package com.selrovan.model;

import org.json.JSONArray;

/**
 * A guide server answer; tag is 0 for an app's guide id, 1 for its categories, -1 for neither.
 */
public class ResponseTips {
	public String app_tips_id, name, packageName, tipId, srcSite, title, guideHtml;
	public JSONArray categories, tipslist, tags, recommendList;
	public int size, total, offset, totalPage;
	public int tag = -1;
	public boolean hasData, hot;
	public long publishTime, updateAt, createAt;
}
