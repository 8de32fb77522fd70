/*
 * Persists login tickets in two stores: preference entries written through PasswordEncoder, and
 * one encrypted JSON file read with Utility.readFileFromSD and written with saveFile2SD. Every
 * file access decrypts the whole file, parses it as UTF-8 JSON, edits keys and re-encrypts the
 * whole object, so all methods share the keys ticket, last_ticket and accounts. Stored accounts
 * sit in slots named yyh0 to yyh49, both as preference keys and inside the file's accounts object.
 * Readers try the preference copy first and fall back to the file.
 */
package com.selrovan.usersdk;

import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class AccountStore {
	/**
	 * File name handed to every Utility read and write, so all methods here work on the same file.
	 */
	private static String accountFile = "illidan.sr";

	/**
	 * Writes the encoded ticket to the yyhAccount preference, then rewrites the file through
	 * saveAccountList; returns true for any non-null account even if the file write failed,
	 * because saveAccountList catches its own errors.
	 */
	public static boolean saveAccount(Account account) {
		if (account != null) {
			PasswordEncoder.putString("yyhAccount",
					PasswordEncoder.encode(account.ticket));
			saveAccountList(account);
			return true;
		}
		return false;
	}

	/**
	 * The file copy of last_ticket is only updated when the file already holds data, so with no
	 * file only the yyhlastAccount preference is written.
	 */
	public static boolean saveLastAccount(Account account) {
		if (account != null) {
			PasswordEncoder.putString("yyhlastAccount",
					PasswordEncoder.encode(account.ticket));
			saveLastTicket(account);
			return true;
		}
		return false;
	}

	/**
	 * Changes only last_ticket and keeps every other key of the decrypted object; returns false
	 * without writing when the file is missing or empty, and false when any step throws.
	 */
	private static boolean saveLastTicket(Account account) {
		if (account == null)
			return false;

		try {
			byte[] data = Utility.readFileFromSD(accountFile);
			if (data != null && data.length > 0) {
				byte[] decData = PasswordEncoder.decrypt(data);
				String json = new String(decData, "utf-8");
				JSONObject jsonReader = new JSONObject(json);
				jsonReader.put("last_ticket", account.ticket);
				byte[] encData = PasswordEncoder.encrypt(jsonReader.toString()
						.getBytes("utf-8"));
				Utility.saveFile2SD(accountFile, encData);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Builds a new object holding only ticket and accounts and writes it over the file, so a
	 * stored last_ticket is not carried into the rewritten file. Only the way_login and
	 * way_quicklogin branch adds or replaces the account in a yyh slot. Returns true for every
	 * non-null account.
	 */
	private static boolean saveAccountList(Account account) {
		if (account != null) {
			JSONObject jsonAcc = new JSONObject();
			try {
				jsonAcc.put("ticket", account.ticket);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONObject json = new JSONObject();
			JSONObject accounts;
			if ((!account.extraInfo.equals("way_login"))
					&& (!account.extraInfo.equals("way_quicklogin"))) {
				// other login ways keep the stored account list unchanged
				try {
					byte[] data = Utility.readFileFromSD(accountFile);
					if (data != null && data.length > 0) {
						byte[] decData = PasswordEncoder.decrypt(data);
						String jsonStr = new String(decData, "utf-8");
						accounts = new JSONObject(jsonStr)
								.optJSONObject("accounts");
						// An absent or empty accounts object becomes the empty json object, so the
						// file is written with an empty accounts map.
						if ((accounts == null) || (accounts.length() <= 0))
							accounts = json;
					} else {
						accounts = json;
					}
				} catch (IOException e) {
					// json is still empty here, so a failed read, decrypt or parse replaces the
					// stored list with an empty map.
					e.printStackTrace();
					accounts = json;
				} catch (JSONException e) {
					e.printStackTrace();
					accounts = json;
				} catch (Exception e) {
					e.printStackTrace();
					accounts = json;
				}
			} else {
				try {
					byte[] data = Utility.readFileFromSD(accountFile);
					if (data != null && data.length > 0) {
						byte[] decData = PasswordEncoder.decrypt(data);
						String jsonStr = new String(decData, "utf-8");
						accounts = new JSONObject(jsonStr)
								.optJSONObject("accounts");
						// Remembers the first empty yyh slot seen before a match, and overwrites a
						// slot whose parsed account equals the new one.
						if ((accounts != null) && (accounts.length() > 0)) {
							int firstIdle = -1;
							boolean foundSame = false;
							// Example: yyh0 holds another account, yyh1 is empty, yyh2 holds an
							// equal account; firstIdle becomes 1, yyh2 is overwritten and the loop
							// stops. With no equal account, the new one goes into yyh1.
							for (int i = 0; i < 50; i++) {
								String key = "yyh" + i;
								String idle = accounts.optString(key);
								if (TextUtils.isEmpty(idle)) {
									// Only the first empty slot is kept; later gaps are skipped.
									if (firstIdle != -1)
										continue;
									firstIdle = i;
								} else {
									Account tmpAccount = Account.parse(idle);
									if ((tmpAccount != null) && (tmpAccount.equals(account))) {
										accounts.put(key, account.toString());
										foundSame = true;
										break;
									}
								}
							}
							// When all 50 slots hold other accounts, firstIdle stays -1 and the
							// account is not stored.
							if ((!foundSame) && (firstIdle != -1)) {
								String key = "yyh" + firstIdle;
								accounts.put(key, account.toString());
							}
						} else {
							// With no existing list the account starts a new one in slot yyh0.
							json.put("yyh0", account.toString());
							accounts = json;
						}
					} else {
						json.put("yyh0", account.toString());
						accounts = json;
					}
				} catch (IOException e) {
					// As in the other branch, json is empty on failure, so the written accounts
					// map is empty.
					e.printStackTrace();
					accounts = json;
				} catch (JSONException e) {
					e.printStackTrace();
					accounts = json;
				} catch (Exception e) {
					e.printStackTrace();
					accounts = json;
				}
			}

			try {
				jsonAcc.put("accounts", accounts);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			try {
				byte[] encData = PasswordEncoder.encrypt(jsonAcc.toString()
						.getBytes("utf-8"));
				Utility.saveFile2SD(accountFile, encData);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// True even when encryption or the write above failed, since those errors are only
			// printed.
			return true;
		}
		return false;
	}

	/**
	 * Searches preference slots yyh0 to yyh49 and clears the first equal account by writing an
	 * empty string; the file's accounts map is searched only when no preference slot matched.
	 * Returns true when either store lost an entry.
	 */
	public static boolean removeAccount(Account account) {
		boolean result = false;
		for (int i = 0; i < 50; i++) {
			String key = "yyh" + i;
			String json = PasswordEncoder.getString(key, "");
			if ((TextUtils.isEmpty(json)))
				continue;
			Account tmpAccount = Account.parse(json);
			if ((tmpAccount == null) || (!tmpAccount.equals(account)))
				continue;
			PasswordEncoder.putString(key, "");
			result = true;
			break;
		}

		if (!result) {
			try {
				byte[] data = Utility.readFileFromSD(accountFile);
				if (data != null && data.length > 0) {
					byte[] decData = PasswordEncoder.decrypt(data);
					String json = new String(decData, "utf-8");
					JSONObject jsonReader = new JSONObject(json);
					JSONObject json2 = jsonReader.optJSONObject("accounts");
					if ((json2 != null) && (json2.length() > 0)) {
						for (int i = 0; i < 50; i++) {
							String key = "yyh" + i;
							String idle = json2.optString(key);
							if (TextUtils.isEmpty(idle))
								continue;
							Account tmpAccount = Account.parse(idle);
							if ((tmpAccount == null)
									|| (!tmpAccount.equals(account)))
								continue;
							// Removing the key leaves a gap that saveAccountList later treats as a
							// free slot, because optString then yields an empty string.
							json2.remove(key);
							jsonReader.put("accounts", json2);
							byte[] encData = PasswordEncoder
									.encrypt(jsonReader.toString().getBytes(
											"utf-8"));
							Utility.saveFile2SD(accountFile, encData);
							result = true;
							break;
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Clears both preference tickets and drops ticket and last_ticket from the file while keeping
	 * its accounts map; the result is true only when the file had data and was rewritten, though
	 * the preferences are cleared either way.
	 */
	public static boolean clearAccounts() {
		boolean result = false;
		PasswordEncoder.putString("yyhAccount", "");
		PasswordEncoder.putString("yyhlastAccount", "");
		try {
			byte[] data = Utility.readFileFromSD(accountFile);
			if (data != null && data.length > 0) {
				byte[] decData = PasswordEncoder.decrypt(data);
				String json = new String(decData, "utf-8");
				JSONObject jsonReader = new JSONObject(json);
				jsonReader.remove("ticket");
				jsonReader.remove("last_ticket");
				byte[] encData = PasswordEncoder.encrypt(jsonReader.toString()
						.getBytes("utf-8"));
				Utility.saveFile2SD(accountFile, encData);
				result = true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns the decoded yyhAccount preference when non-empty, otherwise the file's ticket. A
	 * missing ticket key gives an empty string, while a missing or empty file or any error gives
	 * null.
	 */
	public static String getCurrentTicket() {
		String ticket = PasswordEncoder.getString("yyhAccount", "");
		if (!TextUtils.isEmpty(ticket)) {
			String reTicket = PasswordEncoder.decode(ticket);
			if (!TextUtils.isEmpty(reTicket)) {
				return reTicket;
			}
		}
		String fileTicket = null;
		try {
			byte[] data = Utility.readFileFromSD(accountFile);
			if (data != null && data.length > 0) {
				byte[] decData = PasswordEncoder.decrypt(data);
				String str = new String(decData, "utf-8");
				JSONObject jsonReader = new JSONObject(str);
				fileTicket = jsonReader.optString("ticket");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileTicket;
	}

	/**
	 * Mirrors getCurrentTicket for the yyhlastAccount preference and the last_ticket key,
	 * returning null when the file is missing, empty or unreadable.
	 */
	public static String getLastTicket() {
		String ticket = PasswordEncoder.getString("yyhlastAccount", "");
		if ((!TextUtils.isEmpty(ticket))) {
			String reTicket = PasswordEncoder.decode(ticket);
			if (!TextUtils.isEmpty(reTicket)) {
				return reTicket;
			}
		}

		try {
			byte[] data = Utility.readFileFromSD(accountFile);
			if (data != null && data.length > 0) {
				byte[] decData = PasswordEncoder.decrypt(data);
				String str = new String(decData, "utf-8");
				JSONObject jsonReader = new JSONObject(str);
				String tmpStr = jsonReader.optString("last_ticket");
				return tmpStr;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Skips empty and unparsable preference slots, then sorts the result newest first.
	 */
	private static List loadLocalAccounts() {
		List list = new ArrayList();
		Account account;
		for (int i = 0; i < 50; i++) {
			String key = "yyh" + i;
			String json = PasswordEncoder.getString(key, "");
			if (TextUtils.isEmpty(json))
				continue;
			account = Account.parse(json);
			if (account == null)
				continue;
			list.add(account);
		}

		Collections.sort(list, new AccountTimeComparator((byte) 0));
		return list;
	}

	/**
	 * Merges preference accounts with those in the file's accounts map without removing
	 * duplicates, so an account in both stores appears twice. The merged list is re-sorted only
	 * when the file gave a non-empty map; otherwise, and on any read error, the already sorted
	 * preference list is returned.
	 */
	public static List getAccounts() {
		List list = new ArrayList();
		list.addAll(loadLocalAccounts());
		try {
			byte[] data = Utility.readFileFromSD(accountFile);
			if (data != null && data.length > 0) {
				byte[] decData = PasswordEncoder.decrypt(data);
				String str = new String(decData, "utf-8");
				JSONObject jsonReader = new JSONObject(str);
				JSONObject json = jsonReader.optJSONObject("accounts");
				if (json != null && json.length() > 0) {
					for (int i = 0; i < 50; i++) {
						String key = "yyh" + i;
						String jsStr = json.optString(key);
						if (TextUtils.isEmpty(jsStr))
							continue;
						Account account = Account.parse(jsStr);
						if (account == null)
							continue;
						list.add(account);
					}

					Collections.sort(list, new AccountTimeComparator((byte) 0));
					return list;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
