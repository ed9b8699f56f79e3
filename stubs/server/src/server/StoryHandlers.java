/*
 * Part of the replacement server (see Server.java): stories. The categories and a few stories come
 * from the data file; members post stories, chapters and comments (replies quote the comment they
 * answer), rate chapters and comments once each, keep favourites and subscribe to stories; a new
 * story or chapter is a notice to the subscribers.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.Store.Record;

public class StoryHandlers {

	static void register(Server server) {
		Store store = server.store;

		server.on("xml_stories_category.php", request -> {
			StringBuilder sb = new StringBuilder(x("ResponseCode", 0));
			for (Record c : store.table("storycat"))
				sb.append("<StoryCategorySection>").append(x("StoryCategoryId", c.get("id"), "StoryCategoryName",
						c.get("name"), "StoryCategoryCount", store.all("story", "cat", c.get("id")).size()))
						.append("</StoryCategorySection>");
			return Server.doc("StoriesCategory", sb.toString());
		});

		// A page of stories: all, or one member's friends', favourites, top or own stories, or a search.
		server.on("xml_stories.php", request -> {
			long uid = request.getLong("uid");
			String type = request.get("type");
			String mode = type.equals("friends") ? "Friend" : type.equals("favorites") ? "Favorite"
					: type.equals("topstories") ? "Top" : type.equals("mystories") ? "My" : type.equals("search") ? "Search" : "All";
			List<Record> found = new ArrayList<Record>();
			for (Record s : store.table("story")) {
				String author = store.member(s.num("uid")) == null ? "" : store.member(s.num("uid")).get("name");
				if (mode.equals("Friend") && FriendHandlers.friendship(store, uid, s.num("uid")) == null
						|| mode.equals("Favorite") && link(store, "storyfav", s.get("id"), uid) == null
						|| mode.equals("My") && s.num("uid") != uid
						|| mode.equals("Search") && (request.getLong("categoryid") != 0 && request.getLong("categoryid") != s.num("cat")
								|| !has(s.get("name") + " " + s.get("text", ""), request.get("search_ques"))
								|| !has(author, request.get("story_author"))))
					continue;
				found.add(s);
			}
			Comparator<Record> newest = Comparator.comparingLong(s -> -s.num("id"));
			found.sort(mode.equals("Top") ? Comparator.<Record>comparingLong(s -> -thumbs(store, s, "1"))
					.thenComparingLong(s -> -s.num("views")).thenComparing(newest) : newest);
			StringBuilder sb = new StringBuilder(x("ResponseCode", 0, "StoryCount", found.size()));
			for (Record s : page(found, request.get("range"))) {
				Record author = member(store, s.get("uid"));
				Record cat = store.find("storycat", "id", s.get("cat"));
				sb.append("<StorySection>").append(x("StoryId", s.get("id"), "StoryName", s.get("name"), "StoryViews",
						s.num("views"), "StoryCategoryId", s.num("cat"), "StoryCategoryName", cat == null ? "" : cat.get("name"),
						"StoryComments", store.all("storycomment", "story", s.get("id")).size(), "StoryAddedDate", s.get("date", ""), "StorySubscribers",
						store.all("storysub", "story", s.get("id")).size(), "Story" + mode + "UserId", author.get("id"),
						"Story" + mode + "ThumbsUp", thumbs(store, s, "1"), "Story" + mode + "ThumbsDown", thumbs(store, s, "0"),
						"Story" + mode + "UserName", author.get("name"), "Story" + mode + "UserImage", author.get("image", ""),
						"Story" + mode + "OnlineStatus", author.get("online", "0"), "StoryAllUserMilesAway", ""))
						.append("</StorySection>");
			}
			return Server.doc("StoriesList", sb.toString());
		});

		// One story and its chapters; opening it counts a view.
		server.on("xml_stories_detail.php", request -> {
			Record s = store.find("story", "id", request.getLong("story_id"));
			if (s == null)
				return Server.doc("StoriesList", x("ResponseCode", 1));
			s.with("views", s.num("views") + 1);
			Record author = member(store, s.get("uid"));
			List<Record> chapters = store.all("chapter", "story", s.get("id"));
			StringBuilder sb = new StringBuilder(x("ResponseCode", 0) + "<StorySectionDetail>");
			sb.append(x("StoryId", s.get("id"), "StoryName", s.get("name"), "StoryDescription", s.get("text", ""),
					"StoryViews", s.num("views"), "StoryAuthorUserId", author.get("id"), "StoryAuthorThumbsUp",
					thumbs(store, s, "1"), "StoryAuthorThumbsDown", thumbs(store, s, "0"), "StoryAuthorUserName",
					author.get("name"), "StoryAuthorUserImage", author.get("image", ""), "StoryAddedDate", s.get("date", ""),
					"StoryChapterCount", chapters.size()));
			for (Record c : chapters)
				sb.append("<StoryChapterList>").append(x("StoryChapterId", c.get("id"), "StoryChapterTitle", c.get("title")))
						.append("</StoryChapterList>");
			sb.append(x("StoryAuthorUserMilesAway", "")).append("</StorySectionDetail>");
			return Server.doc("StoriesList", sb.toString());
		});

		// One chapter with the member's favourite and subscription flags and a page of its comment
		// threads; the first page counts a view.
		server.on("xml_stories_chapter_detail.php", request -> {
			long uid = request.getLong("uid");
			Record s = store.find("story", "id", request.getLong("story_id"));
			Record ch = store.find("chapter", "id", request.getLong("chapter_id"));
			String flags = x("StoryFavorited", s == null || link(store, "storyfav", s.get("id"), uid) == null ? 0 : 1,
					"StorySubscribed", s == null || link(store, "storysub", s.get("id"), uid) == null ? 0 : 1,
					"StorySubscribers", s == null ? 0 : store.all("storysub", "story", s.get("id")).size());
			if (s == null || ch == null || !ch.get("story").equals(s.get("id")))
				return Server.doc("StoriesList", x("ResponseCode", 1) + flags + x("ChapterCommentsCount", 0));
			if (request.get("range").startsWith("1-"))
				ch.with("views", ch.num("views") + 1);
			Record author = member(store, s.get("uid"));
			List<Record> chapters = store.all("chapter", "story", s.get("id"));
			StringBuilder sb = new StringBuilder(x("ResponseCode", 0, "StoryAuthorUserId", author.get("id"),
					"ChapterAuthorUserName", author.get("name"), "ChapterAuthorUserImage", author.get("image", "")));
			sb.append("<ChapterSectionDetail>").append(x("StoryId", s.get("id"), "ChapterName", ch.get("title"),
					"ChapterDescription", ch.get("text"), "ChapterViews", ch.num("views"), "ChapterThumbsUp",
					rates(store, "chapter", ch.get("id"), "1"), "ChapterThumbsDown", rates(store, "chapter", ch.get("id"), "0")));
			sb.append("<StoryChapterSection>").append(x("StoryChapterCount", chapters.size()));
			for (Record c : chapters)
				sb.append("<StoryChapterList>").append(x("StoryChapterId", c.get("id"), "StoryChapterTitle", c.get("title")))
						.append("</StoryChapterList>");
			sb.append("</StoryChapterSection></ChapterSectionDetail>").append(flags);
			List<Record> comments = store.all("storycomment", "chapter", ch.get("id"));
			sb.append(x("ChapterCommentsCount", comments.size()));
			for (Record c : page(comments, request.get("range"))) {
				Record m = member(store, c.get("uid"));
				sb.append("<StoryCommentConversation><StoriesLeft>").append(x("CommentUserId", m.get("id"),
						"CommentUserName", m.get("name"), "CommentUserImage", m.get("image", ""), "CommentUserThumbsUp",
						rates(store, "comment", c.get("id"), "1"), "CommentUserThumbsDown", rates(store, "comment", c.get("id"), "0"),
						"CommentUserMilesAway", ""));
				sb.append("</StoriesLeft><StoriesRight>").append(x("StoryCommentId", c.get("id"), "StoryCommentUserId",
						m.get("id"), "StoryCommentThumbsUp", rates(store, "comment", c.get("id"), "1"), "StoryCommentThumbsDown",
						rates(store, "comment", c.get("id"), "0"), "StoryCommentDate", c.get("date")));
				sb.append("<StoryMessage>");
				List<Record> quoted = new ArrayList<Record>();
				for (Record q = store.find("storycomment", "id", c.get("quote", "")); q != null; q = store.find("storycomment", "id", q.get("quote", "")))
					quoted.add(0, q);
				for (Record q : quoted) {
					Record qm = member(store, q.get("uid"));
					sb.append("<StoryCommentQuote>").append(x("StoryCommentQuoteUserId", qm.get("id"), "StoryCommentQuoteName",
							qm.get("name"), "StoryCommentQuoteUserImage", qm.get("image", ""), "StoryCommentQuoteUserMilesAway", "",
							"StoryCommentQuoteUserComment", q.get("text"))).append("</StoryCommentQuote>");
				}
				sb.append(x("StoryCommentUserComment", c.get("text"))).append("</StoryMessage></StoriesRight></StoryCommentConversation>");
			}
			return Server.doc("StoriesList", sb.toString());
		});

		// Posts a story (with its first chapter) or adds a chapter to the poster's own story.
		server.on("xml_stories_chapter_post.php", request -> {
			String xml = request.xmlData();
			Record poster = store.member(Long.parseLong("0" + Request.tag(xml, "StoryUserId").trim()));
			String subject = Request.tag(xml, "StorySubject").trim(), message = Request.tag(xml, "StoryMessage").trim();
			boolean story = Request.tag(xml, "StoryType").trim().equals("1");
			int code;
			if (poster == null || !Request.tag(xml, "StoryAction").equals("add"))
				code = 1;
			else if (subject.isEmpty())
				code = story ? 2 : 6;
			else if (message.isEmpty())
				code = story ? 3 : 7;
			else if (message.matches("(?s).*<\\s*/?[a-zA-Z].*"))
				code = story ? 4 : 8;
			else if (story) {
				Record cat = store.find("storycat", "id", Request.tag(xml, "StoryCategoryId").trim());
				code = cat == null ? 5 : 0;
				if (cat != null) {
					Record s = store.add("story", new Record().with("cat", cat.get("id")).with("uid", poster.get("id"))
							.with("name", subject).with("text", message).with("date", now()));
					tellSubscribers(store, poster, s, store.add("chapter", new Record().with("story", s.get("id"))
							.with("title", subject).with("text", message)), "story_added");
				}
			} else {
				Record s = store.find("story", "id", Request.tag(xml, "StoryId").trim());
				code = s == null || !s.get("uid").equals(poster.get("id")) ? 9 : 0;
				if (code == 0)
					tellSubscribers(store, poster, s, store.add("chapter", new Record().with("story", s.get("id"))
							.with("title", subject).with("text", message)), "chapter_added");
			}
			return Server.doc("StoryChapterPost", x("ResponseCode", code));
		});

		// A comment on a chapter, or (type 1) a reply quoting one of its comments.
		server.on("xml_stories_comment_post.php", request -> {
			String xml = request.xmlData();
			Record poster = store.member(Long.parseLong("0" + Request.tag(xml, "StoryUserId").trim()));
			Record ch = store.find("chapter", "id", Request.tag(xml, "StoryChapterId").trim());
			Record quoted = store.find("storycomment", "id", Request.tag(xml, "StoryCommentId").trim());
			String text = Request.tag(xml, "StoryMessage").trim();
			boolean reply = Request.tag(xml, "StoryType").trim().equals("1");
			if (poster == null || ch == null || !ch.get("story").equals(Request.tag(xml, "StoryId").trim()) || text.isEmpty()
					|| reply && (quoted == null || !quoted.get("chapter").equals(ch.get("id"))))
				return Server.doc("StoryChapterCommentPost", x("ResponseCode", 1));
			Record c = new Record().with("story", ch.get("story")).with("chapter", ch.get("id")).with("uid", poster.get("id"))
					.with("text", text).with("date", now());
			store.add("storycomment", reply ? c.with("quote", quoted.get("id")) : c);
			return Server.doc("StoryChapterCommentPost", x("ResponseCode", 0));
		});

		// Favourites (type=favorites, do=add|delete) and chapter thumbs (once per member and chapter).
		server.on("xml_stories_action.php", request -> {
			long uid = request.getLong("uid");
			Record s = store.find("story", "id", request.getLong("story_id"));
			if (s == null || store.member(uid) == null)
				return Server.doc("StoriesAction", x("ResponseCode", 1));
			if (request.get("type").equals("favorites")) {
				Record fav = link(store, "storyfav", s.get("id"), uid);
				if (request.get("do").equals("add") && fav == null)
					store.add("storyfav", new Record().with("story", s.get("id")).with("uid", uid));
				else if (request.get("do").equals("delete"))
					store.table("storyfav").remove(fav);
				return Server.doc("StoriesAction", x("ResponseCode", 0));
			}
			Record ch = store.find("chapter", "id", request.getLong("chapter_id"));
			if (ch == null || !ch.get("story").equals(s.get("id")))
				return Server.doc("StoriesAction", x("ResponseCode", 1));
			return Server.doc("StoriesAction", x("ResponseCode", rate(store, "chapter", ch.get("id"), uid, request.get("thumbs_up_down"))));
		});

		// Comment thumbs, once per member and comment.
		server.on("xml_stories_comments_action.php", request -> {
			long uid = request.getLong("uid");
			Record c = store.find("storycomment", "id", request.getLong("comment_id"));
			if (c == null || store.member(uid) == null || !c.get("story").equals(String.valueOf(request.getLong("story_id"))))
				return Server.doc("StoriesAction", x("ResponseCode", 1));
			return Server.doc("StoriesAction", x("ResponseCode", rate(store, "comment", c.get("id"), uid, request.get("thumbs_up_down"))));
		});

		// Notification settings: "story_added" subscribes the member to a story (status 1) or not (0).
		server.on("xml_newmessages_notifications_settings.php", request -> {
			long uid = request.getLong("uid");
			Record s = store.find("story", "id", request.getLong("story_id"));
			if (!request.get("notification").equals("story_added") || s == null || store.member(uid) == null)
				return Server.doc("NotificationSettings", x("ResponseCode", 1));
			Record sub = link(store, "storysub", s.get("id"), uid);
			if (request.get("status").equals("1") && sub == null)
				store.add("storysub", new Record().with("story", s.get("id")).with("uid", uid));
			else if (request.get("status").equals("0"))
				store.table("storysub").remove(sub);
			return Server.doc("NotificationSettings", x("ResponseCode", 0));
		});
	}

	/**
	 * A story_added or chapter_added notice, which opens the chapter, to each member subscribed to
	 * the story or to another story of its author (the app's "Subscribe Author").
	 */
	private static void tellSubscribers(Store store, Record author, Record story, Record chapter, String kind) {
		Set<String> told = new HashSet<String>(Collections.singleton(author.get("id")));
		for (Record s : store.all("story", "uid", author.get("id")))
			for (Record sub : store.all("storysub", "story", s.get("id")))
				if (told.add(sub.get("uid")))
					ConversationHandlers.notify(store, sub.num("uid"), kind, author.get("name") + (kind.equals("story_added")
							? " posted a new story." : " added a chapter to " + story.get("name") + "."))
							.with("StoryId", story.get("id")).with("ChapterId", chapter.get("id")).with("AuthorID", author.get("id"))
							.with("StoryTitle", story.get("name")).with("ChapterTitle", chapter.get("title"));
	}

	/** Records a member's thumb (1 up, 0 down) on a chapter or comment: 0 done, 2 already rated. */
	static int rate(Store store, String kind, String target, long uid, String up) {
		for (Record t : store.all("storythumb", "target", target))
			if (t.get("kind").equals(kind) && t.num("uid") == uid)
				return 2;
		store.add("storythumb", new Record().with("kind", kind).with("target", target).with("uid", uid).with("up", up.equals("1") ? 1 : 0));
		return 0;
	}

	/** Thumbs up ("1") or down ("0") on one chapter or comment. */
	static long rates(Store store, String kind, String target, String up) {
		return store.all("storythumb", "target", target).stream().filter(t -> t.get("kind").equals(kind) && t.get("up").equals(up)).count();
	}

	/** A story's thumbs: those of all its chapters. */
	static long thumbs(Store store, Record story, String up) {
		long n = 0;
		for (Record c : store.all("chapter", "story", story.get("id")))
			n += rates(store, "chapter", c.get("id"), up);
		return n;
	}

	/** The member's favourite or subscription record of a story, or null. */
	static Record link(Store store, String table, String story, long uid) {
		for (Record r : store.all(table, "story", story))
			if (r.num("uid") == uid)
				return r;
		return null;
	}

	static Record member(Store store, String id) {
		Record m = store.find("member", "id", id);
		return m == null ? new Record().with("id", id).with("name", "") : m;
	}

	static boolean has(String text, String part) {
		return text.toLowerCase().contains(part.trim().toLowerCase());
	}

	/** The rows of a 1-based "start-end" window ("11-20"). */
	static List<Record> page(List<Record> rows, String range) {
		String[] se = range.split("-");
		try {
			int start = Math.max(Integer.parseInt(se[0].trim()) - 1, 0), end = Math.min(Integer.parseInt(se[1].trim()), rows.size());
			return start < end ? rows.subList(start, end) : new ArrayList<Record>();
		} catch (RuntimeException e) {
			return rows;
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	/**
	 * Elements as Server.el gives them, for the app's WebServiceHelper, which turns every "&" of a
	 * reply into "&#38;" itself: "&" stays bare, and text holding "<" goes in a CDATA section.
	 */
	static String x(Object... pairs) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			String s = String.valueOf(pairs[i + 1]);
			if (s.contains("<"))
				s = "<![CDATA[" + s.replace("]]>", "]]]]><![CDATA[>") + "]]>";
			sb.append('<').append(pairs[i]).append('>').append(s).append("</").append(pairs[i]).append('>');
		}
		return sb.toString();
	}
}
