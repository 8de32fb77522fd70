package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description: 短信收件箱管理。
 */
public final class SmsInbox {

	private static final Uri SMS_INBOX_URI = Uri.parse("content://sms/inbox");

	private Pattern pattern;

	private String address;

	private Activity activity;

	public SmsInbox(Activity activity, String textPattern, String address) {
		this.activity = activity;
		pattern = Pattern.compile(textPattern);
		this.address = address;
	}

	// Returns 1 if an inbox message from the address within the range matches the pattern, otherwise -1.
	public final int countMatchingSms(Date startDate, Date endDate) {
		try {
            String[] columns = {"date", "address ", "body"};
            String selection =
                    "date >= " + startDate.getTime() + " and date <= " +
                            endDate.getTime();

            ContentResolver cr = activity.getContentResolver();
            Cursor cursor =
                    cr.query(SMS_INBOX_URI, columns, selection, null, null);
            cursor.moveToFirst();

            int nCount = cursor.getCount();

            if (nCount > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String address = cursor.getString(1);
                    String body = cursor.getString(2);

                    if (!this.address.startsWith(address) || (null == body)) {
                        cursor.moveToNext();
                        continue;
                    }

                    final Pattern contentPattern = pattern;
                    if (!TextUtils.isEmpty(body)) {
                        final Matcher matcher = contentPattern.matcher(body);
                        if (matcher.find()) {
                            return 1;
                        }
                    }

                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
		}

		return -1;
	}

}
