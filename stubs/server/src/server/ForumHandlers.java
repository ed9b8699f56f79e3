/*
 * Part of the replacement server (see Server.java): the forum. Topics with their posts and quotes,
 * polls and votes, each member's watch list and forum settings, Quoted Me and Mentions.
 * Texts go out with their ampersands as they are (the app escapes every "&" itself before parsing)
 * and angle brackets as character references.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import server.Store.Record;

public class ForumHandlers {

	static void register(Server server) {
		Store store = server.store;

		server.on("xml_forum_allthreads.php", request -> {
			String title = request.get("search_topic_title").trim().toLowerCase(Locale.ROOT);
			String author = request.get("search_by_author").trim().toLowerCase(Locale.ROOT);
			List<Record> found = new ArrayList<Record>();
			for (Record t : topics(store)) {
				Record poster = store.member(t.num("poster"));
				if (t.get("name").toLowerCase(Locale.ROOT).contains(title) && (author.isEmpty()
						|| poster != null && poster.get("name").toLowerCase(Locale.ROOT).contains(author)))
					found.add(t);
			}
			return threads(store, request, found);
		});
		server.on("xml_forum_mythreads.php", request -> threads(store, request,
				topics(store).stream().filter(t -> t.get("poster").equals(request.get("uid"))
						|| !store.all("forum_post", "topic", t.get("id")).stream()
								.filter(p -> p.get("user").equals(request.get("uid"))).toList().isEmpty())
						.toList()));
		server.on("xml_forum_watchlist.php", request -> threads(store, request,
				topics(store).stream().filter(t -> watching(store, request.get("uid"), t)).toList()));

		// Adds the topic to the member's watch list (watch=1) or takes it off (watch=0).
		server.on("xml_forum_watchlist_action.php", request -> {
			Record topic = store.find("forum_topic", "id", request.getLong("topic_id"));
			if (topic == null)
				return Server.doc("WatchList", Server.el("Responsecode", 1));
			store.table("forum_watch").removeIf(w -> w.get("member").equals(request.get("uid"))
					&& w.get("topic").equals(topic.get("id")));
			if (request.get("watch").equals("1"))
				store.add("forum_watch", new Record().with("member", request.get("uid")).with("topic", topic.get("id")));
			return Server.doc("WatchList", Server.el("Responsecode", 0));
		});

		// One page of a topic's posts; each view counts.
		server.on("xml_forum_viewtopic.php", request -> {
			Record topic = store.find("forum_topic", "id", request.getLong("topic_id"));
			if (topic == null)
				return Server.doc("ViewTopic", Server.el("Responsecode", 1, "TopicTotalCount", 0, "TopicPoll", 0));
			topic.with("views", topic.num("views") + 1);
			Record setting = setting(store, request.get("uid"));
			List<Record> posts = store.all("forum_post", "topic", topic.get("id"));
			StringBuilder sb = new StringBuilder(Server.el("Responsecode", 0, "TopicModerated", topic.get("moderated", "0"),
					"TopicModeratedMessage", "", "TopicName", text(topic.get("name")), "TopicTotalCount", posts.size(),
					"TopicPoll", store.find("forum_poll", "topic", topic.get("id")) == null ? 0 : 1));
			for (Record post : page(posts, request.get("range")))
				sb.append("<TopicConversation>").append(Server.el("PostNeedApproval", topic.get("moderated", "0").equals("1")
						&& !post.get("user").equals(topic.get("poster")) ? 1 : 0)).append(left(store, post.num("user")))
						.append(right(store, post, setting)).append("</TopicConversation>");
			return Server.doc("ViewTopic", sb.toString());
		});

		// A new topic (TopicType -1), a reply (0) or a quote of a post (1).
		server.on("xml_forum_post.php", request -> {
			String xml = request.xmlData();
			String type = Request.tag(xml, "TopicType").trim(), message = Request.tag(xml, "TopicMessage");
			Record member = store.member(Long.parseLong("0" + Request.tag(xml, "TopicUserId").trim()));
			if (member == null || message.trim().isEmpty())
				return reply(1, "Please write some text");
			Record topic;
			if (type.equals("-1")) {
				String subject = Request.tag(xml, "TopicSubject");
				if (subject.trim().isEmpty())
					return reply(1, "Please write some subject");
				topic = store.add("forum_topic", new Record().with("forum", 1).with("name", subject)
						.with("poster", member.get("id")).with("date", now()).with("views", 0)
						.with("moderated", Request.tag(xml, "TopicModerated").trim())
						.with("invitation", Request.tag(xml, "TopicInvitationOnly").trim()));
			} else {
				topic = store.find("forum_topic", "id", Request.tag(xml, "TopicId").trim());
				if (topic == null || !type.equals("0") && !type.equals("1"))
					return reply(1, "No such topic");
			}
			Record post = new Record().with("topic", topic.get("id")).with("user", member.get("id"))
					.with("message", message).with("date", now());
			if (type.equals("1")) {
				Record quoted = store.find("forum_post", "id", Request.tag(xml, "TopicCommentId").trim());
				if (quoted == null || !quoted.get("topic").equals(topic.get("id")))
					return reply(1, "No such post");
				post.with("quote", quoted.get("id"));
			}
			store.add("forum_post", post);
			return reply(0, type.equals("-1") ? "New Topic Added Successfully" : "Comment posted successfully");
		});

		// TopicVoteType 2 reads the poll (ResponseCode 2 once the member has voted), 0 votes.
		server.on("xml_forum_poll.php", request -> {
			String xml = request.xmlData(), uid = Request.tag(xml, "TopicUserId").trim();
			Record poll = store.find("forum_poll", "topic", Request.tag(xml, "TopicId").trim());
			if (poll == null)
				return Server.doc("TopicVote", Server.el("ResponseCode", 1));
			List<Record> options = store.all("forum_poll_option", "poll", poll.get("id"));
			boolean voted = !store.all("forum_vote", "poll", poll.get("id")).stream()
					.filter(v -> v.get("member").equals(uid)).toList().isEmpty();
			if (Request.tag(xml, "TopicVoteType").trim().equals("0") && !voted) {
				int option = (int) Long.parseLong("0" + Request.tag(xml, "TopicVoteOptionId").trim());
				if (option < 1 || option > options.size() || !Request.tag(xml, "TopicVoteId").trim().equals(poll.get("id")))
					return Server.doc("TopicVote", Server.el("ResponseCode", 1));
				store.add("forum_vote", new Record().with("poll", poll.get("id")).with("member", uid)
						.with("option", options.get(option - 1).get("id")));
				voted = true;
			}
			List<Record> votes = store.all("forum_vote", "poll", poll.get("id"));
			StringBuilder sb = new StringBuilder(Server.el("ResponseCode", voted ? 2 : 0, "TopicVoteId", poll.get("id"),
					"TopicVoteTitle", poll.get("title"), "TopicVoteTotalReceived", votes.size()));
			for (Record o : options) {
				long n = votes.stream().filter(v -> v.get("option").equals(o.get("id"))).count();
				sb.append("<TopicVoteOptions>").append(Server.el("TopicVoteOption", o.get("text"),
						"TopicVotePercentage", (votes.isEmpty() ? 0 : n * 100 / votes.size()) + "%", "TopicVoteReceived", n))
						.append("</TopicVoteOptions>");
			}
			return Server.doc("TopicVote", sb.toString());
		});

		// Posts that quote one of the member's posts, newest first.
		server.on("xml_forum_quotedme.php", request -> mine(store, request, p -> {
			Record quoted = store.find("forum_post", "id", p.get("quote", "-"));
			return quoted != null && quoted.get("user").equals(request.get("uid"));
		}));
		// Posts that name the member as @name, newest first.
		server.on("xml_forum_mentions.php", request -> {
			Record member = store.member(request.getLong("uid"));
			String at = member == null ? "\0" : "@" + member.get("name").toLowerCase(Locale.ROOT);
			return mine(store, request, p -> p.get("message").toLowerCase(Locale.ROOT).matches("(?s).*" + java.util.regex.Pattern.quote(at) + "\\b.*"));
		});

		server.on("xml_forum_settings.php", request -> {
			Record s = setting(store, request.get("uid"));
			return Server.doc("ForumUserSetting", Server.el("Responsecode", 0, "ImageTurnOff", s.get("image", "0"),
					"VideoTurnOff", s.get("video", "0"), "SignatureOff", s.get("signature", "0"), "FontOff", s.get("font", "0")));
		});
		server.on("xml_forum_user_settings.php", request -> {
			String xml = request.xmlData(), uid = Request.tag(xml, "UserId").trim();
			if (store.member(Long.parseLong("0" + uid)) == null)
				return reply(1, "No such member");
			Record s = store.find("forum_setting", "member", uid);
			if (s == null)
				s = store.add("forum_setting", new Record().with("member", uid));
			s.with("image", flag(xml, "ImageStatus")).with("video", flag(xml, "VideoStatus"))
					.with("signature", flag(xml, "SignatureStatus")).with("font", flag(xml, "FontStatus"));
			return reply(0, "Updated Successfully");
		});
	}

	/** Topics, the one with the newest post first. */
	static List<Record> topics(Store store) {
		List<Record> list = new ArrayList<Record>(store.table("forum_topic"));
		list.sort(Comparator.comparingLong((Record t) -> last(store, t) == null ? 0 : last(store, t).num("id")).reversed());
		return list;
	}

	static Record last(Store store, Record topic) {
		List<Record> posts = store.all("forum_post", "topic", topic.get("id"));
		return posts.isEmpty() ? null : posts.get(posts.size() - 1);
	}

	static boolean watching(Store store, String uid, Record topic) {
		return !store.all("forum_watch", "topic", topic.get("id")).stream().filter(w -> w.get("member").equals(uid)).toList().isEmpty();
	}

	/** The records of a range "s-e" (1-based, both ends included). */
	static <T> List<T> page(List<T> all, String range) {
		String[] se = range.split("-");
		try {
			int start = Math.max(1, Integer.parseInt(se[0].trim())), end = Math.min(all.size(), Integer.parseInt(se[1].trim()));
			return start > end ? new ArrayList<T>() : all.subList(start - 1, end);
		} catch (RuntimeException e) {
			return new ArrayList<T>();
		}
	}

	static String threads(Store store, Request request, List<Record> found) {
		Record me = store.member(request.getLong("uid"));
		StringBuilder sb = new StringBuilder(Server.el("Responsecode", 0, "TotalThreads", found.size(),
				"DonationStatus", me == null ? 0 : me.get("donation", "0")));
		for (Record t : page(found, request.get("range"))) {
			Record poster = member(store, t.num("poster")), last = last(store, t);
			Record lastUser = member(store, last == null ? 0 : last.num("user"));
			int posts = store.all("forum_post", "topic", t.get("id")).size();
			sb.append("<Thread>").append(Server.el("TopicId", t.get("id"), "TopicName", text(t.get("name")),
					"TopicDate", t.get("date"), "TopicStatusImage", "", "TopicReplies", Math.max(0, posts - 1),
					"TopicPosterId", poster.get("id"), "TopicPosterName", poster.get("name"),
					"TopicPosterImage", poster.get("image", ""), "TopicPosterMilesAway", "", "TopicType", 0,
					"TopicViews", t.get("views", "0"), "ForumId", t.get("forum", "1"),
					"ForumName", store.find("forum", "id", t.get("forum", "1")) == null ? ""
							: store.find("forum", "id", t.get("forum", "1")).get("name"),
					"LastPostId", last == null ? 0 : last.get("id"), "LastPostTime", last == null ? "" : last.get("date"),
					"LastPostUserId", lastUser.get("id"), "LastPostUserName", lastUser.get("name"),
					"LastPostUserImage", lastUser.get("image", ""),
					"WatchList", watching(store, request.get("uid"), t) ? 1 : 0)).append("</Thread>");
		}
		return Server.doc("AllThreads", sb.toString());
	}

	/** Quoted Me or Mentions: the posts that pass the test, newest first, with their topics. */
	static String mine(Store store, Request request, java.util.function.Predicate<Record> test) {
		List<Record> found = new ArrayList<Record>();
		for (Record p : store.table("forum_post"))
			if (test.test(p))
				found.add(0, p);
		Record setting = setting(store, request.get("uid"));
		StringBuilder sb = new StringBuilder(Server.el("Responsecode", 0, "TopicTotalCount", found.size()));
		for (Record p : page(found, request.get("range"))) {
			Record t = store.find("forum_topic", "id", p.get("topic"));
			Record forum = store.find("forum", "id", t.get("forum", "1"));
			sb.append("<Topic>").append(Server.el("TopicId", t.get("id"), "TopicName", text(t.get("name")),
					"ForumName", forum == null ? "" : forum.get("name"))).append(left(store, p.num("user")))
					.append(right(store, p, setting)).append("</Topic>");
		}
		return Server.doc("QuotedMe", sb.toString());
	}

	/** The poster's side of a post. */
	static String left(Store store, long uid) {
		Record m = member(store, uid);
		return "<TopicLeft>" + Server.el("CommentUserName", m.get("name"), "CommentUserImage", m.get("image", ""),
				"CommentUserOnline", m.get("online", "0"), "CommentUserEducation", m.get("education", ""),
				"CommentUserPosts", store.all("forum_post", "user", m.get("id")).size(),
				"CommentUserCity", m.get("cityname", ""), "CommentUserState", m.get("statename", ""),
				"CommentUserCountry", m.get("countryname", ""), "CommentUserMilesAway", "",
				"CommentUserThumbsUp", 0, "CommentUserThumbsDown", 0, "CommentUserId", m.get("id")) + "</TopicLeft>";
	}

	/** The post's side: its text and the post it quotes. */
	static String right(Store store, Record post, Record setting) {
		StringBuilder sb = new StringBuilder("<TopicRight>").append(Server.el("TopicMessageDate", post.get("date"),
				"TopicMessagePostId", post.get("id"))).append("<ForumCommentUserComment>")
				.append(text(shown(post.get("message"), setting))).append("</ForumCommentUserComment>");
		Record quoted = store.find("forum_post", "id", post.get("quote", "-"));
		if (quoted != null) {
			Record q = member(store, quoted.num("user"));
			sb.append("<ForumCommentQuote>").append(Server.el("ForumCommentName", q.get("name"), "ForumCommentTime",
					quoted.get("date"), "ForumCommentUserImage", q.get("image", ""))).append("<ForumCommentQuoteUserComment>")
					.append(text(shown(quoted.get("message"), setting))).append("</ForumCommentQuoteUserComment>")
					.append(Server.el("ForumCommentUserId", q.get("id"))).append("</ForumCommentQuote>");
		}
		return sb.append("</TopicRight>").toString();
	}

	/** A post's text as the member's settings show it: pictures from the web and videos left out when turned off. */
	static String shown(String message, Record setting) {
		if (setting.get("image", "0").equals("1"))
			message = message.replaceAll("(?is)\\[img\\]\\s*(https?:|www\\.).*?\\[/img\\]", "");
		if (setting.get("video", "0").equals("1"))
			message = message.replaceAll("(?is)\\[video[^\\]]*\\].*?\\[/video\\]", "");
		return message;
	}

	static Record setting(Store store, String uid) {
		Record s = store.find("forum_setting", "member", uid);
		return s == null ? new Record() : s;
	}

	static Record member(Store store, long id) {
		Record m = store.member(id);
		return m == null ? new Record().with("id", id).with("name", "") : m;
	}

	static String flag(String xml, String name) {
		return Request.tag(xml, name).trim().equals("1") ? "1" : "0";
	}

	/** Text whose markup the app reads as character references; ampersands stay as they are. */
	static String text(String s) {
		return s.replace("<", "&#60;").replace(">", "&#62;");
	}

	static String reply(int code, String message) {
		return Server.doc("TopicPost", Server.el("ResponseCode", code, "ResponseMessage", message));
	}

	static String now() {
		return new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(new Date());
	}
}
