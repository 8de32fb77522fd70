/*
 * Shows a dialog that downloads one file over HTTP on a background thread. When the download
 * reports 100 percent, it makes the file world-readable and opens it with an Android view intent
 * for package archives. onCreate builds the layout in code and starts DownloadThread, which
 * reports back only by posting numbered messages to handler. Message 0 carries the expected size
 * and the chosen file path, and message 1 carries the bytes written so far. setFileTotalSize must
 * run before setDownloadProgress, because it sets the unit divisor and the total that the progress
 * math divides by.
 */
package com.gardatec.android.service;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Proxy;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class DownloadDialog extends Dialog {

	// size assumed when the server sends no usable Content-Length
	private static final int DEFALT_FILE_SIZE = 1024 * 1024 * 2 + 300;

	/**
	 * Minimum number of new bytes between progress messages; with the 1024-byte read buffer this
	 * means about one message per two full reads.
	 */
	private static final int PROGRESS_STEP = 1024 * 2;

	protected String url;

	protected String filePath;

	protected String fileDir;

	ProgressBar progressBar;
	TextView statusText;
	TextView sizeText;
	TextView percentText;
	LinearLayout infoLayout;
	TextView failText;
	Button retryButton;
	private Button cancelButton;

	protected Thread downloadThread;

	private double totalSize,  downloadedSize;

	/**
	 * Bytes per display unit, 1024 for KB or 1048576 for MB, chosen by setFileTotalSize and reused
	 * by setDownloadProgress so the downloaded and total sizes share one unit.
	 */
	private int unitDivisor = 1024;

	private String unit;

	/**
	 * Last whole percent drawn; the progress widgets are redrawn only when this changes, and a
	 * value of 100 triggers the open-file step.
	 */
	private int lastPercent = 0;

	protected int retryLimit = 7;

	private final NumberFormat percentFormat = NumberFormat
			.getPercentInstance();

	private final DecimalFormat sizeFormat = new DecimalFormat("###.##");

	protected boolean finished = true;

	protected Context context;

	public DownloadDialog(Context context) {
		super(context);
	}

	public DownloadDialog(Context context, String url) {
		super(context);
		this.url = url;
	}

	public DownloadDialog(Context context, String url, String filedir) {
		super(context);
		this.url = url;
		this.fileDir = filedir;
		Log.d("zorvin","mFileDir = "+filedir);
	}

	/**
	 * Built during field initialization with a reference to this dialog, so it already exists when
	 * onCreate passes it to the download thread.
	 */
	Handler handler = new DownloadHandler(this);

	/**
	 * Runs the system chmod command as a separate process and blocks until it exits; an I/O or
	 * interrupt failure is only printed, so the caller never learns that the mode was left
	 * unchanged.
	 */
	public void chmod(String mode, String path) {
		try {
			String command = "chmod " + mode + " " + path;
			Runtime runtime = Runtime.getRuntime();
			Process proc = runtime.exec(command);
			proc.waitFor();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when external storage is mounted and its free bytes are strictly greater
	 * than filesize; a RuntimeException from StatFs also yields false.
	 */
	public boolean isEnoughSpaceInSDcard(long filesize) {
		boolean result = false;
		String status = Environment.getExternalStorageState();
		if (!Environment.MEDIA_MOUNTED.equals(status)) {
			return result;
		}
		String fullStorage = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		try {
			StatFs stat = new StatFs(fullStorage);
			// blockSize holds the number of available blocks and getBlockSize the bytes per block,
			// so 1000 blocks of 4096 bytes give 4,096,000 free bytes, enough for a 2,097,452-byte
			// file.
			long blockSize = stat.getAvailableBlocks();
			long availableSpare = stat.getBlockSize() * blockSize;
			if (availableSpare > filesize) {
				result = true;
			}
		} catch (RuntimeException e) {
		}
		return result;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		statusText = new TextView(this.getContext());
		statusText.setPadding(10, 10, 0, 0);
		statusText.setText("正在获取下载文件大小，请稍候...");
		layout.addView(statusText,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

		progressBar = new ProgressBar(this.getContext(), null,
				android.R.attr.progressBarStyleHorizontal);
		progressBar.setIndeterminate(false);
		progressBar.setMax(100);
		progressBar.setPadding(10, 0, 10, 0);
		LinearLayout.LayoutParams progressbarparam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		progressbarparam.setMargins(0, 10, 0, 0);
		progressbarparam.gravity = Gravity.CENTER;
		progressBar.setLayoutParams(progressbarparam);
		layout.addView(progressBar);

		infoLayout = new LinearLayout(this.getContext());
		percentText = new TextView(getContext());
		percentText.setPadding(10, 0, 0, 0);
		percentText.setText("0%");
		infoLayout.addView(percentText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		sizeText = new TextView(getContext());
		LinearLayout.LayoutParams sizetextlp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		sizetextlp.setMargins(50, 0, 0, 0);
		infoLayout.addView(sizeText, sizetextlp);
		// infoLayout reuses the progress bar's LayoutParams object, so it gets the same full width
		// and 10-pixel top margin.
		layout.addView(infoLayout, progressbarparam);

		failText = new TextView(getContext());
		failText.setText("很抱歉下载失败，请检查网络后重新下载");
		LinearLayout.LayoutParams failtextparam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		failtextparam.setMargins(20, 10, 0, 0);
		// The failure text takes no space until its visibility is changed elsewhere.
		failText.setVisibility(View.GONE);
		layout.addView(failText, failtextparam);

		LinearLayout buttonLayout = new LinearLayout(this.getContext());
		buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		buttonLayout.setPadding(10, 10, 10, 5);

		retryButton = new Button(getContext());
		retryButton.setText("重新下载");
		retryButton.setOnClickListener(new RetryClickListener(this));

		cancelButton = new Button(getContext());
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(new CancelClickListener(this));
		LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		buttonLp.gravity = Gravity.CENTER;
		buttonLayout.addView(retryButton, buttonLp);
		buttonLayout.addView(cancelButton, buttonLp);
		layout.addView(buttonLayout);

		setContentView(layout);
		// Set after setContentView so the dialog window spans the full width while its height
		// wraps the built layout.
		getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// context must be captured before the thread starts, because the thread uses it for the
		// Wi-Fi check and the cache-directory fallback; every onCreate starts a new download.
		context = getContext();
		downloadThread = new DownloadThread(context, handler, url);
		downloadThread.start();
	}

	/**
	 * size is in bytes and is scaled by the same unitDivisor as totalSize, so rate is received
	 * over expected bytes; e.g. 1,048,576 of 2,097,152 bytes with the MB divisor gives 1.0/2.0 =
	 * 0.5, drawn as 50.
	 */
	public void setDownloadProgress(double size) {
		downloadedSize = size / unitDivisor;
		double rate = downloadedSize / totalSize;
		if (lastPercent != (int) (rate * 100))
		{
			progressBar.setProgress((int) (rate * 100));
			sizeText.setText(sizeFormat.format(downloadedSize) + unit + "/"
					+ sizeFormat.format(totalSize) + unit);
			percentText.setText(percentFormat.format(rate));
			lastPercent =  (int) (rate * 100);
		}
		// At 100 percent while still visible, the file is made world-readable and handed to
		// whichever activity handles the view intent; dismissing afterwards makes isShowing false,
		// so a later call cannot start the intent again.
		if (lastPercent == 100 && isShowing())
		{
			chmod("644", filePath);
			File file = new File(filePath);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			getContext().startActivity(intent);
			this.dismiss();
		}
	}

	/**
	 * Picks the unit from the byte count: 3,145,728 bytes is over 1 MB, giving MB and totalSize
	 * 3.0, while 512,000 bytes gives KB and 500.0.
	 */
	public void setFileTotalSize(double size) {
		if (size > 1024 * 1024) {
			unitDivisor = 1024 * 1024;
			unit = "MB";
		} else {
			unitDivisor = 1024;
			unit = "KB";
		}
		totalSize = size / unitDivisor;
	}


	/**
	 * Performs the network and file work off the UI thread and reports only through handler
	 * messages: 0 once the file exists, 1 for progress, 3 on a socket timeout, 6 on protocol or
	 * socket errors, and 5 on any other failure.
	 */
	final class DownloadThread extends Thread {

		Handler handler;

		Context context;

		String url;

		/**
		 * Used when the response has no positive Content-Length; if this is also zero,
		 * DEFALT_FILE_SIZE of 2,097,452 bytes is used instead.
		 */
		int fileSizeHint;

		private HttpHost proxyHost = null;


		DownloadThread(Context context, Handler handler, String url) {
			this.context = context;
			this.handler = handler;
			this.url = url;
		}

		@Override
		public final void run() {
			HttpClient client = null;
			FileOutputStream fos = null;
			InputStream input = null;
			int lastTotal = 0;

			String proxyHostStr = Proxy.getDefaultHost();
			int proxyPort = Proxy.getDefaultPort();

			// the system proxy is only used when no connected wifi is available
			boolean wifiConnected = false;
			try {
				if (context != null) {
					WifiManager wifiManager = (WifiManager) context
							.getSystemService(Context.WIFI_SERVICE);
					if (wifiManager != null) {
						wifiConnected = wifiManager.isWifiEnabled();
						if (wifiConnected)
						{
							wifiConnected = wifiManager
									.getConnectionInfo().getIpAddress() != 0;
						}
					}
				}
			} catch (Exception e) {

			}

			// The system default proxy is applied only when Wi-Fi is not both enabled and holding
			// a nonzero IP address; an exception during the Wi-Fi check leaves wifiConnected
			// false, so the proxy is used if one is set.
			if (wifiConnected || proxyHostStr == null) {
				proxyHost = null;
			} else {

				proxyHost = new HttpHost(proxyHostStr, proxyPort);
			}

			String fileName = url
					.substring((url.lastIndexOf("/")));
			try {
				client = createHttpClient();
				if (proxyHost != null) {
					client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxyHost);
				}

				HttpGet get = new HttpGet(url);
				get.setHeader("Accept-Encoding", "deflate");
				HttpResponse resp;
				resp = client.execute(get);

				// Any status other than 200 or 206 ends the download with message 5 before a file
				// is created; the return still runs the finally block.
				if (resp.getStatusLine().getStatusCode() != HttpStatus.SC_OK
						&& resp.getStatusLine().getStatusCode() != HttpStatus.SC_PARTIAL_CONTENT) // 206
				{
					handler.sendEmptyMessage(5);
					return;
				} else {
					HttpEntity entity = resp.getEntity();
					input = entity.getContent();
					if (input == null) {
						handler.sendEmptyMessage(5);
						return;
					}
					// getContentLength returns -1 when the length is unknown, which falls through
					// to the hint or the default size below.
					int fsize = (int) entity.getContentLength();
					
					Log.d("zorvin", "mProxty ="+proxyHost);
					Log.d("zorvin", "mFileSize = "+ fsize);
					if (fsize <= 0) {
						if (fileSizeHint > 0) {
							fsize = fileSizeHint;
						} else {
							fsize = DEFALT_FILE_SIZE;
						}
					}
					String fullStorage;
					// The destination is fileDir, created if needed, when given; otherwise
					// external storage if it has room for fsize bytes; otherwise the app's cache
					// directory.
					if(fileDir != null){
						fullStorage = fileDir;
						File f = new File(fullStorage);
						f.mkdirs();
						
					}else if (isEnoughSpaceInSDcard(fsize)) {
						fullStorage = Environment
								.getExternalStorageDirectory().getAbsolutePath();
					} else {
						fullStorage = context.getCacheDir()
								.getAbsolutePath();
					}
					String filePath = fullStorage + fileName;
					File destFile = new File(filePath);
					// An existing file or empty directory is removed first; if createNewFile still
					// fails, for instance because a non-empty directory could not be deleted, a
					// fixed prefix is put before the name in the same folder.
					if (destFile.exists() || destFile.isDirectory()) {
						destFile.delete();
					}
					if (!destFile.createNewFile()) {
						filePath = fullStorage + "/PaykitPrefix"
								+ fileName.substring(1);
						destFile = new File(filePath);
						destFile.createNewFile();
					}
					Log.d("zorvin", "file path= "+ filePath);
					fos = new FileOutputStream(destFile);
					byte[] buf = new byte[1024];
					int total = 0;
					int len = 0;
					// Sent before any byte is read: arg1 holds the expected size and obj the final
					// path.
					Message msg = Message.obtain(handler, 0, fsize, -1);
					msg.obj = filePath;
					handler.sendMessage(msg);

					while (!isInterrupted()) {
						len = input.read(buf);
						if (len <= 0) {
							break;
						}
						fos.write(buf, 0, len);
						total += len;
						if (total - lastTotal >= PROGRESS_STEP) {
							// Progress is capped at fsize - 1 so the percent cannot reach 100
							// mid-stream; with fsize 1,000,000 and 1,000,000 bytes read, 999,999
							// gives rate 0.999999 and int percent 99.
							msg = Message.obtain(handler, 1, Math.min(total, fsize - 1), -1);
							handler.sendMessage(msg);
							lastTotal = total;
						}
					}

					// Only the final message sends fsize itself, giving 100 percent; a known
					// Content-Length that was not fully received reports 5 instead, and an
					// interrupted thread sends nothing.
					if (!isInterrupted()) {
						if (entity.getContentLength() > 0 && total < entity.getContentLength()) {
							handler.sendEmptyMessage(5);
						} else {
							msg = Message.obtain(handler, 1, fsize, -1);
							handler.sendMessage(msg);
						}
					}
				}
			} catch (ClientProtocolException e) {
				// Each catch posts a code only if the thread was not interrupted, so a cancelled
				// download ends silently; the IOException subclasses are caught before IOException
				// so timeouts report 3 and socket or protocol errors report 6.
				if (!isInterrupted()) {
					handler.sendEmptyMessage(6);
				}
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				if (!isInterrupted()) {
					handler.sendEmptyMessage(3);
				}
				e.printStackTrace();
			} catch (SocketException e) {
				if (!isInterrupted()) {
					handler.sendEmptyMessage(6);
				}
				e.printStackTrace();
			} catch (IOException e) {
				if (!isInterrupted()) {
					handler.sendEmptyMessage(5);
				}
				e.printStackTrace();
			} finally {
				// Runs on every exit, including the early returns: finished is set, the connection
				// manager is shut down, and both streams are closed, with a close failure reported
				// as 5 unless interrupted.
				finished = true;
				if (client != null) {
					client.getConnectionManager().shutdown();
				}
				try {
					if (fos != null) {
						fos.close();
					}
					if (input != null) {
						input.close();
					}
				} catch (IOException e) {
					if (!isInterrupted()) {
						handler.sendEmptyMessage(5);
					}
				}
			}

		}

		/**
		 * Builds a client with a 20-second connect timeout, a 60-second read timeout and redirect
		 * following, on a single-connection manager that registers only the http scheme on port
		 * 80; if that setup throws, a default client with the same params is used.
		 */
		private HttpClient createHttpClient() {

			final HttpParams params = new BasicHttpParams();

			HttpConnectionParams.setConnectionTimeout(params, 20 * 1000);
			HttpConnectionParams.setSoTimeout(params, 60 * 1000);
			HttpClientParams.setRedirecting(params, true);

			DefaultHttpClient client = null;
			try {
				SchemeRegistry registry = new SchemeRegistry();
				registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
				final SingleClientConnManager manager = new SingleClientConnManager(
						params, registry);
				client = new DefaultHttpClient(manager, params);
			} catch (Exception e) {
				client = new DefaultHttpClient(params);
			}
			return client;
		}

	}
}
