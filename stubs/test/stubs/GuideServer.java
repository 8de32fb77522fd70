/*
 * Stand-in for the account SDK's guide server (setting selrovan.guide.url): a game's guides by
 * package name, its categories with their tags, guide lists by tag (paged), a guide's page and its
 * recommendations (the other guides of its tag). Guides are added with guide(...).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuideServer {
	private static final Map<String, String> games = new LinkedHashMap<String, String>();
	/** game id -> its categories: category name -> its tags' names, in the order added. */
	private static final Map<String, Map<String, List<String>>> categories = new LinkedHashMap<String, Map<String, List<String>>>();
	private static final List<JSONObject> guides = new ArrayList<JSONObject>();
	private static final Map<String, String> pages = new LinkedHashMap<String, String>();

	/** A guide of the game with that package, under a category and tag, with its page (HTML). */
	public static synchronized void guide(String packageName, String category, String tag, String title, String html) throws JSONException {
		if (!games.containsKey(packageName)) {
			games.put(packageName, String.valueOf(games.size() + 1));
			categories.put(games.get(packageName), new LinkedHashMap<String, List<String>>());
		}
		Map<String, List<String>> own = categories.get(games.get(packageName));
		if (!own.containsKey(category)) {
			own.put(category, new ArrayList<String>());
		}
		if (!own.get(category).contains(tag)) {
			own.get(category).add(tag);
		}
		String id = String.valueOf(guides.size() + 1);
		long time = System.currentTimeMillis();
		guides.add(0, new JSONObject().put("id", id).put("appId", games.get(packageName)).put("hot", false).put("srcSite", "")
				.put("title", title).put("content", "").put("publishTime", time).put("updateAt", time).put("createAt", time)
				.put("tagId", tagId(category, tag)));
		pages.put(id, html);
	}

	private static String tagId(String category, String tag) {
		return category.hashCode() + "-" + tag.hashCode();
	}

	static void install(StubServer server) {
		server.point("selrovan.guide.url", "/guide/");
		server.handle("/guide/", GuideServer::serve);
	}

	private static void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring("/guide/".length());
		Map<String, String> q = StubServer.form(ex.getRequestURI().getRawQuery());
		try {
			String answer;
			synchronized (GuideServer.class) {
				answer = answer(path.split("/"), q);
			}
			StubServer.reply(ex, answer == null ? 404 : 200, answer == null ? "no such guide" : answer);
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	private static String answer(String[] p, Map<String, String> q) throws JSONException {
		if (p.length == 2 && p[0].equals("packageNames")) {
			return games.containsKey(p[1]) ? new JSONObject().put("id", games.get(p[1])).toString() : null;
		} else if (p.length < 3 || !p[0].equals("apps") || !games.containsValue(p[1])) {
			return null;
		} else if (p[2].equals("categories")) {
			JSONArray list = new JSONArray();
			for (Map.Entry<String, List<String>> c : categories.get(p[1]).entrySet()) {
				JSONArray tags = new JSONArray();
				for (String tag : c.getValue()) {
					tags.put(new JSONObject().put("id", tagId(c.getKey(), tag)).put("name", tag));
				}
				list.put(new JSONObject().put("category", new JSONObject().put("id", String.valueOf(c.getKey().hashCode())).put("name", c.getKey()))
						.put("tags", tags));
			}
			return new JSONObject().put("categories", list).toString();
		}
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject g : guides) {
			if (g.getString("appId").equals(p[1])) {
				mine.add(g);
			}
		}
		if (p.length == 3 && p[2].equals("guides")) {
			String tag = q.get("tagId");
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject g : mine) {
				if (tag == null || tag.equals(g.getString("tagId"))) {
					found.add(g);
				}
			}
			int offset = Integer.parseInt(q.get("offset")), size = Integer.parseInt(q.get("size"));
			List<JSONObject> page = found.subList(Math.min(offset, found.size()), Math.min(found.size(), offset + size));
			return new JSONObject().put("list", new JSONArray(page)).put("size", page.size()).put("total", found.size()).put("offset", offset)
					.put("hasData", !page.isEmpty()).put("totalPage", (found.size() + size - 1) / size).toString();
		}
		JSONObject guide = null;
		for (JSONObject g : mine) {
			if (p.length > 3 && g.getString("id").equals(p[3])) {
				guide = g;
			}
		}
		if (guide == null || p.length > 5) {
			return null;
		} else if (p.length == 4) {
			return new JSONObject().put("guide", guide).put("guideHtml", pages.get(p[3])).put("tags", new JSONArray()).toString();
		}
		JSONArray list = new JSONArray();
		for (JSONObject g : mine) {
			if (g != guide && g.getString("tagId").equals(guide.getString("tagId"))) {
				list.put(g);
			}
		}
		return p[4].equals("recommend") ? new JSONObject().put("list", list).toString() : null;
	}
}
