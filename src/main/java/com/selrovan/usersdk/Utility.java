/*
 * Static helpers with three main jobs. It provides a reversible byte-to-text encoding over a
 * 64-character alphabet, parses URL query and fragment parameters into a Bundle, and reads or
 * writes files in a hidden .sys_prefer folder on external storage. encodeBase62 and decodeBase62
 * share the alphabet and the reverse table built in the static block, and parseUrl delegates to
 * decodeUrl. Most storage helpers return null or do nothing when storage is not mounted. There is
 * also a Wi-Fi check, an alert helper and a routine that splits a fixed local file into numbered
 * chunks.
 */
package com.selrovan.usersdk;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class Utility {

	private static char base62Chars[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();
	/**
	 * Reverse table indexed by character code that gives each alphabet character its 6-bit value;
	 * any other character maps to 0.
	 */
	private static byte base62Decode[] = new byte[256];
	static {
		for (int i = 0; i < base62Chars.length; i++) {
			base62Decode[base62Chars[i]] = (byte) i;
		}
	}

	/**
	 * Copies the named file into subs/framework1.apk, framework2.apk and so on, each file taking
	 * up to 1024 reads of a 1024-byte buffer. It stops at the first read that returns less than a
	 * full buffer, including -1 at end of file.
	 */
	public static void MMMMain(String[] args) throws IOException {
		byte[] buffer = new byte[1024];
		int len = 0;
		int i = 1;
		String oldSplitFile = "com.yingyonghui.market_2651_30036862" + ".apk";

		File file = new File(oldSplitFile);
		FileInputStream fis = new FileInputStream(file);
		while (true) {
			FileOutputStream fos = new FileOutputStream(new File(
					"subs/" + "framework" + i + ".apk"));
			for (int j = 0; j < 1024; j++) {
				len = fis.read(buffer);
				if (len > 0) {
					fos.write(buffer, 0, len);
				}
				if (len < 1024) {
					fis.close();
					fos.close();
					return;
				}
			}

			fos.close();
			i++;
		}
	}

	/**
	 * Reverses encodeBase62. The escapes ia, ib and ic become i, + and /, each character adds 6
	 * bits, every full 8 bits are written as a byte and leftover bits are dropped. e.g. "icw"
	 * gives 63 then 48, so 4080 >> 4 = 255, a single byte 0xFF.
	 */
	public static byte[] decodeBase62(String s1) {
		if (s1 != null) {
			char ac[] = s1.toCharArray();
			ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream(s1.toCharArray().length);
			int i2 = 0;
			int j2 = 0;
			for (int k2 = 0; k2 < ac.length; k2++) {
				char c1 = ac[k2];
				if (c1 == 'i') {
					k2++;
					c1 = ac[k2];
					if (c1 == 'a') {
						c1 = 'i';
					} else if (c1 == 'b') {
						c1 = '+';
					} else if (c1 == 'c') {
						c1 = '/';
					} else {
						// An i followed by anything other than a, b or c is decoded as the plain
						// alphabet character i.
						k2--;
						c1 = ac[k2];
					}
				}
				i2 = i2 << 6 | base62Decode[c1];
				j2 += 6;
				while (j2 > 7) {
					j2 -= 8;
					bytearrayoutputstream.write(i2 >> j2);
					i2 &= (1 << j2) - 1;
				}
			}
			return bytearrayoutputstream.toByteArray();
		} else {
			return null;
		}
	}

	/**
	 * e.g. "a=1&b&c=x%20y" yields a="1" and c="x y". b has no value and is skipped, and anything
	 * after a second = in a pair is lost. Null input gives an empty Bundle.
	 */
	public static Bundle decodeUrl(String s1) {
		Bundle bundle = new Bundle();
		if (s1 != null) {
			String as[] = s1.split("&");
			String as1[];
			for (int i = 0; i < as.length; i++) {
				as1 = as[i].split("=");
				if (as1.length > 1) {
					bundle.putString(URLDecoder.decode(as1[0]), URLDecoder.decode(as1[1]));
				}
			}

			return bundle;
		} else {
			return bundle;
		}
	}

	/**
	 * Packs 8-bit bytes into 6-bit characters with no padding. Output characters i, + and / are
	 * written as ia, ib and ic, so the result holds only letters and digits. e.g. byte 0xFF: 255
	 * >> 2 = 63 gives / written as ic, then the 2 leftover bits 3 << 4 = 48 give w, so "icw".
	 */
	public static String encodeBase62(byte abyte0[]) {
		StringBuffer stringbuffer = new StringBuffer(abyte0.length << 1);
		int i1 = 0;
		int j1 = 0;
		for (int k1 = 0; k1 < abyte0.length; k1++) {
			i1 = i1 << 8 | abyte0[k1] & 0xff;
			j1 += 8;
			while (j1 > 5) {
				char c1 = base62Chars[i1 >> (j1 -= 6)];
				if (c1 == 'i') {
					stringbuffer.append("ia");
				} else if (c1 == '+') {
					stringbuffer.append("ib");
				} else if (c1 == '/') {
					stringbuffer.append("ic");
				} else {
					stringbuffer.append(Character.valueOf(c1));
				}
				i1 &= (1 << j1) - 1;
			}
		}

		if (j1 > 0) {
			// Precedence makes this i1 << (6 - j1), which left-aligns the leftover bits in one
			// final character.
			char c1 = base62Chars[i1 << 6 - j1];
			if (c1 == 'i') {
				stringbuffer.append("ia");
			} else if (c1 == '+') {
				stringbuffer.append("ib");
			} else if (c1 == '/') {
				stringbuffer.append("ic");
			} else {
				stringbuffer.append(Character.valueOf(c1));
			}
		}
		return stringbuffer.toString();
	}

	/**
	 * Returns the file only if it already exists; the folder is still created as a side effect.
	 */
	public static File getRawFile2SD(String fileName) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File fileParentDir = new File(Environment.getExternalStorageDirectory().getPath() + "/.sys_prefer/");
			if (!fileParentDir.exists()) {
				fileParentDir.mkdirs();
			}

			File file = new File(fileParentDir.getAbsolutePath() + "/" + fileName);

			if (file.exists()) {
				return file;
			}
		}
		return null;
	}

	/**
	 * Unlike the other storage helpers, this creates the folder without checking that storage is
	 * mounted.
	 */
	public static String getShareDir() {
		File fileParentDir = new File(Environment.getExternalStorageDirectory().getPath() + "/.sys_prefer/");
		if (!fileParentDir.exists()) {
			fileParentDir.mkdirs();
		}
		return fileParentDir.getAbsolutePath() + "/";
	}

	/**
	 * True only when there is an active network and its type is Wi-Fi.
	 */
	public static boolean isWifi(Context mContext) {
		ConnectivityManager connectivityManager =
				(ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Query parameters are read first and fragment parameters are added after them, so a key in
	 * both takes the fragment's value. A malformed URL gives an empty Bundle.
	 */
	public static Bundle parseUrl(String s1) {
		try {
			URL url = new URL(s1);
			Bundle bundle = decodeUrl(url.getQuery());
			bundle.putAll(decodeUrl(url.getRef()));
			return bundle;
		} catch (MalformedURLException malformedurlexception) {
			return new Bundle();
		}
	}

	public static byte[] readFileFromSD(String fileName) throws IOException {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File file = new File(
					Environment.getExternalStorageDirectory().getPath() + "/.sys_prefer/" + fileName);
			if (file.exists()) {
				FileInputStream fileinputstream = new FileInputStream(file);
				// The array is sized from available() and filled by a single read call.
				byte abyte0[] = new byte[fileinputstream.available()];
				fileinputstream.read(abyte0);
				fileinputstream.close();
				return abyte0;
			}
		}
		return null;
	}

	/**
	 * Replaces any existing file's content with the given bytes, and does nothing when storage is
	 * not mounted.
	 */
	public static void saveFile2SD(String fileName, byte abyte0[]) throws IOException {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File fileParentDir = new File(Environment.getExternalStorageDirectory().getPath() + "/.sys_prefer");
			if (!fileParentDir.exists()) {
				fileParentDir.mkdirs();
			}
			File file = new File(Environment.getExternalStorageDirectory().getPath() + "/.sys_prefer/" + fileName);
			if (!file.exists()) {
				file.createNewFile();
			}
			FileOutputStream fileoutputstream = new FileOutputStream(file);
			fileoutputstream.write(abyte0);
			fileoutputstream.close();
		}
	}

	/**
	 * Concatenates the streams into one file in array order, flushing after each stream and
	 * closing each input once it is drained.
	 */
	public static File saveRawFile2SD(String fileName, InputStream[] ais) throws IOException {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File fileParentDir = new File(Environment.getExternalStorageDirectory().getPath() + "/.sys_prefer/");
			if (!fileParentDir.exists()) {
				fileParentDir.mkdirs();
			}

			File file = new File(fileParentDir.getAbsolutePath() + "/" + fileName);
			if (!file.exists()) {
				file.createNewFile();
			}

			OutputStream fileoutputstream = new FileOutputStream(file);
			byte abyte0[] = new byte[1024];
			InputStream ainputstream[] = ais;
			InputStream inputstream = null;
			int i1 = ainputstream.length;
			for(int l1 = 0; l1 < i1; l1++) {
				inputstream = ainputstream[l1];
				int k1;
				while ((k1 = inputstream.read(abyte0)) != -1) {
					fileoutputstream.write(abyte0, 0, k1);
				}
				fileoutputstream.flush();
				inputstream.close();
			}
			fileoutputstream.close();
			return file;
		} else {
			return null;
		}
	}

	public static void showAlert(Context context, String s1, String s2) {
		android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(context);
		alertDialog.setTitle(s1);
		alertDialog.setMessage(s2);
		android.app.AlertDialog alertdialog = alertDialog.create();
		alertdialog.show();
	}

}
