package com.tendcloud.tenddata.game;

import com.tendcloud.tenddata.TalkingDataGA;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The records not yet uploaded, one JSON object a line in the file tdga_events, so they survive a
 * restart. flush posts them all to the collector in one JSON body and drops them on HTTP 200.
 */
public final class EventQueue {

	private static final String UPLOAD_URL = "http://collector.tenddata.example/game";

	public static void enqueue(Event event) {
		add(event.json);
	}

	static synchronized void add(JSONObject record) {
		try {
			OutputStream out = new FileOutputStream(file(), true);
			out.write((record.toString() + "\n").getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			Logger.error("Event lost: ", String.valueOf(e));
		}
	}

	/** Runs on the dispatcher's thread only, so the lines it sent are still the first ones. */
	static void flush() {
		List<String> lines = read();
		if (lines.isEmpty()) {
			return;
		}
		try {
			JSONArray events = new JSONArray();
			for (String line : lines) {
				events.put(new JSONObject(line));
			}
			JSONObject body = new JSONObject();
			body.put("appId", TalkingDataGA.getAppId());
			body.put("channelId", TalkingDataGA.getChannelId());
			body.put("deviceId", DeviceInfo.getDeviceId(TalkingDataGA.appContext));
			body.put("platform", TalkingDataGA.sPlatformType);
			body.put("sdk", "2.0.7.31");
			body.put("events", events);
			HttpURLConnection connection = (HttpURLConnection) new URL(
					System.getProperty("tdga.upload.url", UPLOAD_URL)).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			int status = connection.getResponseCode();
			connection.disconnect();
			if (status != 200) {
				Logger.error("Upload refused, HTTP ", String.valueOf(status));
				return;
			}
			synchronized (EventQueue.class) {
				List<String> now = read();
				write(now.subList(lines.size(), now.size()));
			}
			Logger.log("Uploaded " + lines.size() + " events");
		} catch (Exception e) {
			Logger.error("Upload failed: ", String.valueOf(e));
		}
	}

	private static File file() {
		return new File(TalkingDataGA.appContext.getFilesDir(), "tdga_events");
	}

	private static synchronized List<String> read() {
		List<String> lines = new ArrayList<String>();
		if (file().exists()) {
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file()), "UTF-8"));
				for (String line; (line = in.readLine()) != null;) {
					lines.add(line);
				}
				in.close();
			} catch (Exception e) {
				Logger.error("Queue unreadable: ", String.valueOf(e));
			}
		}
		return lines;
	}

	private static void write(List<String> lines) throws Exception {
		StringBuilder text = new StringBuilder();
		for (String line : lines) {
			text.append(line).append('\n');
		}
		OutputStream out = new FileOutputStream(file());
		out.write(text.toString().getBytes("UTF-8"));
		out.close();
	}
}
