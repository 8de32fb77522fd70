/*
 * Parses the common JSON reply header. parseJson reads the text into mJsonObject, keeps a "Body"
 * object in mBodyJsonObject for subclasses, and copies each present header key into the public
 * fields. Absent keys and JSON-null keys leave the defaults in place. Every header field except
 * RetCode is transient, so Java serialization keeps only RetCode.
 */
package com.fentenix.mpay.message;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class BaseResponse implements CommandID, Serializable {

	private static final long serialVersionUID = -9202709350423042613L;

	public transient int CommandID;
	public transient int MsgID;
	public transient int NodeType;
	public transient String NodeID = "";
	public transient String Version = "";
	public transient String TokenID = "";
	public transient String ErrorMsg = "";
	/**
	 * RetCode starts at -1, so a reply without a RetCode key does not pass the 0 == RetCode test
	 * in SDKQueryMsgResponse.
	 */
	public int RetCode = -1;

	protected transient JSONObject mJsonObject;
	protected transient JSONObject mBodyJsonObject;
	protected transient StringBuffer mBuffer;

	public int getCommandID() {
		return CommandID;
	}

	public String getErrorMsg() {
		return ErrorMsg;
	}

	public int getMsgID() {
		return MsgID;
	}

	public String getNodeID() {
		return NodeID;
	}

	public int getNodeType() {
		return NodeType;
	}

	public int getRetCode() {
		return RetCode;
	}

	public String getTokenID() {
		return TokenID;
	}

	public String getVersion() {
		return Version;
	}

	/**
	 * Returns null for both a null array and an empty one, never a zero-length array.
	 */
	public String[] parseArray(JSONArray jsonArray) throws JSONException {
		if (jsonArray != null) {
			int iLength = jsonArray.length();
			if (iLength != 0) {
				String sTemp[] = new String[iLength];
				for (int i = 0; i < iLength; i++) {
					sTemp[i] = jsonArray.getString(i);
				}
				return sTemp;
			}
		}
		return null;
	}

	public void parseJson(String jStr) throws Exception {
		// Null or empty text throws before parsing. The cast below throws ClassCastException when
		// the top-level value is not an object, for example an array.
		if (jStr == null || "".equals(jStr)) {
			throw new Exception("response is null.");
		}

		Object json = new JSONTokener(jStr).nextValue();
		mJsonObject = (JSONObject) json;

		// isNull is true both for a missing key and for a JSON null, so mBodyJsonObject is left
		// unset in either case. getJSONObject still throws if Body holds a non-object value.
		if (!mJsonObject.isNull("Body")) {
			mBodyJsonObject = mJsonObject.getJSONObject("Body");
		}

		// > Header
		if (!mJsonObject.isNull("CommandID"))
			CommandID = mJsonObject.getInt("CommandID");
		if (!mJsonObject.isNull("MsgID"))
			MsgID = mJsonObject.getInt("MsgID");
		if (!mJsonObject.isNull("NodeType"))
			NodeType = mJsonObject.getInt("NodeType");
		if (!mJsonObject.isNull("NodeID"))
			NodeID = mJsonObject.getString("NodeID");
		if (!mJsonObject.isNull("Version"))
			Version = mJsonObject.getString("Version");
		if (!mJsonObject.isNull("TokenID"))
			TokenID = mJsonObject.getString("TokenID");
		if (!mJsonObject.isNull("RetCode"))
			RetCode = mJsonObject.getInt("RetCode");
		if (!mJsonObject.isNull("ErrorMsg"))
			ErrorMsg = mJsonObject.getString("ErrorMsg");
		// < Header
	}

	public void setCommandID(int commandID) {
		CommandID = commandID;
	}

	public void setErrorMsg(String errorMsg) {
		ErrorMsg = errorMsg;
	}

	public void setMsgID(int msgID) {
		MsgID = msgID;
	}

	public void setNodeID(String nodeID) {
		NodeID = nodeID;
	}

	public void setNodeType(int nodeType) {
		NodeType = nodeType;
	}

	public void setRetCode(int retCode) {
		RetCode = retCode;
	}

	public void setTokenID(String tokenID) {
		TokenID = tokenID;
	}

	public void setVersion(String version) {
		Version = version;
	}

	@Override
	public String toString() {
		// A new buffer is built on every call, and ErrorMsg is not included.
		mBuffer = new StringBuffer();
		return mBuffer.append("CommandID:" + CommandID)
				.append(" MsgID:" + MsgID).append(" NodeType:" + NodeType)
				.append(" NodeID:" + NodeID).append(" Version:" + Version)
				.append(" TokenID:" + TokenID).append(" RetCode:" + RetCode)
				.toString();
	}
}
