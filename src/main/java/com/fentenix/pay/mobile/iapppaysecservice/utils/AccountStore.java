/*
 * Keeps one process-wide account record (amount, account, activation flag) and stores it as
 * Base64-encoded JSON, either in a hidden file on external storage or in internal storage. load
 * chooses the location from whether the SD card is mounted and keeps that choice in external,
 * which save and clear reuse. Call load before them; until then external stays true.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.content.Context;
import android.os.Environment;

import com.fentenix.openid.utils.Base64;

import java.io.File;

import org.json.JSONObject;

public final class AccountStore {

	private static AccountStore instance = null;
	private int amount = 0;					//用户金额
	private String account = "";			//用户账号
	private int active = 0;					//用户是否激活
	private boolean external = true;			//写文件的方式，外部还是内部。
	
	public static synchronized AccountStore getInstance(){
		if(instance == null){
			instance = new AccountStore();
		}
		return instance;
	}
	
	public void setAmount(int amount){
		this.amount = amount;
	}
	
	public void setAccount(String account){
		this.account = account;
	}
	
	/**
	 * 从文件中读取信息，并保存到变量中。
	 * @param context 
	 * @return false读取失败
	 */
	public boolean load(Context context){
		boolean result = false;
		external = ToolUtils.isSdCardMounted();
		String str = null;
		
		if(external){	// 优先读取外部的文件
			str = ToolUtils.readExternalFile(".account_game", ".selrovan_n");
		}else{
			str = ToolUtils.readInternalFile(context, ".account_game");
		}
		
		try {
			// Missing or empty data leaves the fields unchanged and returns false.
			if(str != null && !str.equals("")){
				str = Base64.decode(str);
				JSONObject json = new JSONObject(str);
				// Any failure is swallowed and returns false, but fields set before the failing
				// key keep their new values. For example, a record without ifactive still updates
				// amount.
				amount = json.getInt("user_amount");//JSON取值
				active = json.getInt("ifactive");
				account = json.getString("user_account");
				result = true;
			}
		} catch (Exception e) {
		}
		return result;
	}
	
	public int getAmount(){
		return amount;
	}
	
	public void setActive(int active){
		this.active = active;
	}
	
	public void save(Context context){
		try {
			JSONObject json = new JSONObject();
			json.put("user_amount", amount);
			json.put("ifactive", active);
			json.put("user_account", account);
			
			// Writes whatever the fields currently hold. On a fresh instance whose load failed,
			// this saves the defaults 0, "" and 0.
			String str = json.toString();
			if(str != null){
				str = Base64.encode(str);
				if(external){
					ToolUtils.writeExternalFile(str, ".account_game", ".selrovan_n");
				}else{
					ToolUtils.writeInternalFile(str, ".account_game", context);
				}
			}
		} catch (Exception e) {
		}
	}
	
	public void clear(Context context){
		if(external){
			// Deletes only when external storage is mounted. The path is the storage root plus
			// .selrovan_n/.account_game.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File sdcarddir = Environment.getExternalStorageDirectory();
				File desc = new File(sdcarddir.getAbsolutePath() + File.separator
			                + ".selrovan_n" + File.separator + ".account_game");
			        if (desc.exists()) {
			        	desc.delete();
			        }
			}
		}else{
			File file = context.getDir(".account_game", 0);
			if(file != null && file.exists()){
				file.delete();
			}
		}
	}
}
