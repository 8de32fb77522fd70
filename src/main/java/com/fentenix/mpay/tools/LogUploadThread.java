/*
 * Uploads the saved debug log on a background thread. It reads fentenix/indebuginfo.log under the
 * app's files directory and posts the whole text as the body of an HTTP POST. The target is the
 * URL in system property mpay.log.url, or a built-in default. It then logs the status code and
 * deletes the file.
 */
package com.fentenix.mpay.tools;

import android.util.Log;

import java.io.File;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

final class LogUploadThread extends Thread {
    @Override
    public final void run() {
        try {
            // LogUtil.mContext must be set before start(). Any exception here or later is caught,
            // and the log file is then kept.
            File dir = LogUtil.mContext.getFilesDir();
            File target = new File(dir.getAbsolutePath() + File.separator + "fentenix");
            File fz = new File(dir.getAbsolutePath() + File.separator + "fentenix" + File.separator + "indebuginfo.log");
            String content = TxtReader.loadStringFromFile(fz);

            HttpPost post = new HttpPost(
                    System.getProperty("mpay.log.url", "http://203.0.113.10:8082/stabilityTool/sdkErrorLog.jsp"));

            StringEntity e = new StringEntity(content);
            e.setContentEncoding("UTF-8");
            post.setEntity(e);
            DefaultHttpClient httpclient = new DefaultHttpClient();
            HttpResponse response = null;
            response = httpclient.execute(post);
            int stateCode = response.getStatusLine().getStatusCode();
            if (stateCode == 200) {
                Log.e("@@@@@@@@", stateCode + "");
            } else {
                Log.e("@@@@@@@@", stateCode + "");
            }
            // Reached only when the request has returned, so the log is deleted whatever the
            // status code.
            boolean remove = fz.delete();
        } catch (Exception e) {

        }
    }
}
