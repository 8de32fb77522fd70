/*
 * Base for outgoing JSON requests. Subclasses set header fields and supply a body through
 * getJSONObject. toJson writes the header keys into mJsonObject, adds the body under "Body" when
 * it is non-null, and returns the text.
 */
package com.fentenix.mpay.message;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest implements CommandID, Serializable {

	private static final long serialVersionUID = 1064766153542759928L;

	/**
	 * 命令请求ID,在CommandID中定义
	 */
	public int CommandID = 1;
	/**
	 * 
	 * 流水号,用来标识每次请求
	 */
	public int MsgID = 0;
	/**
	 * 
	 * 设备类型
	 */
	public int NodeType = 0;
	/**
	 * 客户端标识
	 */
	public String NodeID = "absc";
	/**
	 * 软件版本
	 */
	public String Version = "3.3.0";
	/**
	 * 令牌,非空时随请求发送
	 */
	public String TokenID = "";
	/**
	 * 错误号
	 */
	public int RetCode = 0;
	/**
	 * 错误号描述
	 */
	public String ErrorMsg = "";

	/**
	 * The same object is reused by every toJson call, so a key written earlier, such as a NodeID
	 * that was later cleared, stays in the output.
	 */
	protected JSONObject mJsonObject = new JSONObject();

	public BaseRequest() {
		super();
	}

	public BaseRequest(int commandID, int msgID, int nodeType, String nodeID,
			String tokenID) {
		super();
		this.CommandID = commandID;
		this.MsgID = msgID;
		this.NodeType = nodeType;
		this.NodeID = nodeID;
		this.TokenID = tokenID;
	}

	public BaseRequest(int commandID, int msgID) {
		super();
		this.CommandID = commandID;
		this.MsgID = msgID;
	}

	/**
	 * Returns null here, so a request without an override is sent with no Body key.
	 */
	JSONObject getJSONObject() throws JSONException {
		return null;
	}

	public void setMessageId(int msgID) {
		this.MsgID = msgID;
	}

	public void setNodeId(String nodeId) {
		this.NodeID = nodeId;
	}

	public void setTokenId(String tokenId) {
		this.TokenID = tokenId;
	}

	public String toJson() throws JSONException {
		mJsonObject.put("CommandID", CommandID);
		mJsonObject.put("MsgID", MsgID);
		mJsonObject.put("NodeType", NodeType);
		mJsonObject.put("RetCode", RetCode);
		// NodeID and TokenID are written only when non-null and non-empty; the other header fields
		// are always written.
		if (NodeID != null && !"".equals(NodeID))
			mJsonObject.put("NodeID", NodeID);
		mJsonObject.put("Version", Version);
		if (TokenID != null && !"".equals(TokenID))
			mJsonObject.put("TokenID", TokenID);

		JSONObject jObject = getJSONObject();
		if (jObject != null)
			mJsonObject.put("Body", jObject);
		return mJsonObject.toString();
	}

}
