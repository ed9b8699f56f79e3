/*
 * Part of the replacement server (see Server.java): video shows. The categories and shows come
 * from the data file ("featured=1" marks the featured list); members subscribe to categories, vote
 * once per show, and post, quote and delete comments; a quoted comment's author gets a
 * movie_show_quote notice.
 */
package server;

import static server.StoryHandlers.member;
import static server.StoryHandlers.now;
import static server.StoryHandlers.page;
import static server.StoryHandlers.x;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.Store.Record;

public class ShowHandlers {

	/** The category entry that leads back to the featured list. */
	static final String FEATURED = "Featured Shows/Videos";

	static void register(Server server) {
		Store store = server.store;

		server.on("xml_show_featured.php", request -> {
			StringBuilder sb = new StringBuilder(x("ResponseCode", 0));
			for (Record s : store.all("show", "featured", "1"))
				sb.append("<MovieShowFeatured>").append(x("MovieShowId", s.get("id"), "MovieShowCategoryId", s.get("cat")))
						.append(row(store, s)).append("</MovieShowFeatured>");
			return Server.doc("MovieShows", sb.toString());
		});

		server.on("xml_show_categories.php", request -> {
			StringBuilder sb = new StringBuilder(x("ResponseCode", 0));
			sb.append("<MovieShowCategory>").append(x("MovieShowCategoryId", 0, "MovieShowCategoryName", FEATURED)).append("</MovieShowCategory>");
			for (Record c : store.table("showcat"))
				sb.append("<MovieShowCategory>").append(x("MovieShowCategoryId", c.get("id"), "MovieShowCategoryName", c.get("name")))
						.append("</MovieShowCategory>");
			return Server.doc("MovieShowCategories", sb.toString());
		});

		// A page of one category's shows, newest first, with the member's subscription.
		server.on("xml_show_categories_videos.php", request -> {
			Record cat = store.find("showcat", "id", request.getLong("ms_cid"));
			if (cat == null)
				return Server.doc("MovieShowCategoriesVideos", x("ResponseCode", 1, "MovieShowVideosTotal", 0, "MovieShowCategorySubscription", 0));
			List<Record> shows = new ArrayList<Record>(store.all("show", "cat", cat.get("id")));
			shows.sort(Comparator.comparingLong(s -> -s.num("id")));
			StringBuilder sb = new StringBuilder(x("ResponseCode", 0, "MovieShowVideosTotal", shows.size(), "MovieShowCategoryName",
					cat.get("name"), "MovieShowCategoryImage", cat.get("image", ""), "MovieShowCategorySubscription",
					subscribed(store, cat.get("id"), request.getLong("uid")) == null ? 0 : 1));
			for (Record s : page(shows, request.get("range")))
				sb.append("<MovieShowVideos>").append(x("MovieShowId", s.get("id"))).append(row(store, s)).append("</MovieShowVideos>");
			return Server.doc("MovieShowCategoriesVideos", sb.toString());
		});

		// Subscribes the member to a category (action=1) or not (0).
		server.on("xml_show_categories_subscription.php", request -> {
			long uid = request.getLong("uid");
			Record cat = store.find("showcat", "id", request.getLong("category_id"));
			if (cat == null || store.member(uid) == null)
				return Server.doc("MovieShowSubscription", x("ResponseCode", 1));
			Record sub = subscribed(store, cat.get("id"), uid);
			if (request.get("action").equals("1") && sub == null)
				store.add("showsub", new Record().with("cat", cat.get("id")).with("uid", uid));
			else if (request.get("action").equals("0"))
				store.table("showsub").remove(sub);
			return Server.doc("MovieShowSubscription", x("ResponseCode", 0));
		});

		// A member's vote on a show: 0 counted, 1 failed (no such show or member), 2 already voted.
		server.on("xml_show_thumbs_updown.php", request -> {
			String xml = request.xmlData();
			Record show = store.find("show", "id", Request.tag(xml, "MovieShowId").trim());
			long uid = Long.parseLong("0" + Request.tag(xml, "MovieShowUserId").trim());
			if (show == null || store.member(uid) == null)
				return Server.doc("MovieShowPostThumbs", x("ResponseCode", 1));
			for (Record v : store.all("showvote", "show", show.get("id")))
				if (v.num("uid") == uid)
					return Server.doc("MovieShowPostThumbs", x("ResponseCode", 2));
			store.add("showvote", new Record().with("show", show.get("id")).with("uid", uid)
					.with("up", Request.tag(xml, "MovieShowThumbsType").trim().equals("1") ? 1 : 0));
			return Server.doc("MovieShowPostThumbs", x("ResponseCode", 0));
		});

		// A show's page and a page of its comment threads, newest first; the first page counts a view.
		server.on("xml_show_videos_comments.php", request -> {
			Record s = store.find("show", "id", request.getLong("ms_vid"));
			if (s == null)
				return Server.doc("MovieShowVideosSection", x("ResponseCode", 1));
			if (request.get("enable_show_count").equals("1") && request.get("range").startsWith("1-"))
				s.with("views", s.num("views") + 1);
			Record cat = store.find("showcat", "id", s.get("cat"));
			List<Record> comments = new ArrayList<Record>(store.all("showcomment", "show", s.get("id")));
			comments.sort(Comparator.comparingLong(c -> -c.num("id")));
			StringBuilder sb = new StringBuilder(x("ResponseCode", 0));
			sb.append("<MovieShowVideos>").append(x("MovieShowId", s.get("id"), "MovieShowName", s.get("name"),
					"MovieShowDescription", s.get("text", ""), "MovieShowCategorySubscription",
					subscribed(store, s.get("cat"), request.getLong("uid")) == null ? 0 : 1, "MovieShowCategoryId", s.get("cat"),
					"MovieShowCategoryName", cat == null ? "" : cat.get("name"), "MovieShowImage", s.get("image", ""),
					"MovieShowVideo", s.get("video", ""), "MovieShowCommentCount", comments.size())).append("</MovieShowVideos>");
			for (Record c : page(comments, request.get("range"))) {
				Record m = member(store, c.get("uid"));
				sb.append("<MovieShowConversation><MovieShowLeft>").append(x("CommentUserName", m.get("name"), "CommentUserImage",
						m.get("image", ""), "CommentUserPostsCount", store.all("showcomment", "uid", m.get("id")).size()));
				sb.append("</MovieShowLeft><MovieShowRight>").append(x("MovieShowCommentDate", c.get("date"), "MovieShowCommentId",
						c.get("id"), "MovieShowCommentUserId", m.get("id"))).append("<MovieShowComment>");
				List<Record> quoted = new ArrayList<Record>();
				for (Record q = store.find("showcomment", "id", c.get("quote", "")); q != null; q = store.find("showcomment", "id", q.get("quote", "")))
					quoted.add(0, q);
				for (Record q : quoted) {
					Record qm = member(store, q.get("uid"));
					sb.append("<MovieShowQuote>").append(x("MovieShowQuoteName", qm.get("name"), "MovieShowQuoteTime", q.get("date"),
							"MovieShowQuoteUserImage", qm.get("image", ""), "MovieShowQuoteUserId", qm.get("id"),
							"MovieShowQuoteUserComment", smileys(server, q.get("text")))).append("</MovieShowQuote>");
				}
				sb.append(x("MovieShowUserComment", smileys(server, c.get("text")))).append("</MovieShowComment></MovieShowRight></MovieShowConversation>");
			}
			return Server.doc("MovieShowVideosSection", sb.toString());
		});

		// A comment on a show, or (type 1) one quoting another comment of the show.
		server.on("xml_show_post.php", request -> {
			String xml = request.xmlData();
			Record show = store.find("show", "id", Request.tag(xml, "MovieShowId").trim());
			Record poster = store.member(Long.parseLong("0" + Request.tag(xml, "MovieShowUserId").trim()));
			Record quoted = store.find("showcomment", "id", Request.tag(xml, "MovieShowCommentId").trim());
			String text = Request.tag(xml, "MovieShowMessage").trim();
			boolean quote = Request.tag(xml, "MovieShowType").trim().equals("1");
			if (show == null || poster == null || text.isEmpty() || quote && (quoted == null || !quoted.get("show").equals(show.get("id"))))
				return Server.doc("MovieShowPost", x("ResponseCode", 1));
			Record c = new Record().with("show", show.get("id")).with("uid", poster.get("id")).with("text", text).with("date", now());
			store.add("showcomment", quote ? c.with("quote", quoted.get("id")) : c);
			if (quote && !quoted.get("uid").equals(poster.get("id"))) {
				Record cat = store.find("showcat", "id", show.get("cat"));
				ConversationHandlers.notify(store, quoted.num("uid"), "movie_show_quote", poster.get("name")
						+ " quoted your comment on " + show.get("name") + ".").with("MovieShowId", show.get("id"))
						.with("MovieShowTitle", show.get("name")).with("MovieShowCategoryId", show.get("cat"))
						.with("MovieShowCategoryName", cat == null ? "" : cat.get("name"));
			}
			return Server.doc("MovieShowPost", x("ResponseCode", 0));
		});

		// Deletes the member's own comment: 0 done, 1 not the member's, 2 no such comment.
		server.on("xml_show_videos_comments_delete.php", request -> {
			Record c = store.find("showcomment", "id", request.getLong("comment_id"));
			int code = c == null ? 2 : c.num("uid") != request.getLong("uid") ? 1 : 0;
			if (code == 0)
				store.table("showcomment").remove(c);
			return Server.doc("MovieShowCommentDelete", x("ResponseCode", code));
		});
	}

	/** The fields of a show's row in the featured and category lists. */
	static String row(Store store, Record s) {
		List<Record> votes = store.all("showvote", "show", s.get("id"));
		long up = votes.stream().filter(v -> v.get("up").equals("1")).count();
		return x("MovieShowName", s.get("name"), "MovieShowImage", s.get("image", ""), "MovieShowViewCount", s.num("views"),
				"MovieShowCommentCount", store.all("showcomment", "show", s.get("id")).size(), "MovieShowThumbsUpCount", up,
				"MovieShowThumbsDownCount", votes.size() - up);
	}

	/** Comment smileys ("[img]5.gif[/img]") as the site's smiley images, which the show page draws. */
	static String smileys(Server server, String text) {
		return text.replaceAll("\\[img\\](\\d+\\.gif)\\[/img\\]", "[img]" + server.address() + "images/smilies/$1[/img]");
	}

	static Record subscribed(Store store, String cat, long uid) {
		for (Record r : store.all("showsub", "cat", cat))
			if (r.num("uid") == uid)
				return r;
		return null;
	}
}
