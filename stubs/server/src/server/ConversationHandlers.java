/*
 * Part of the replacement server (see Server.java): one conversation (xml_inboxdetails.php), what its
 * rows do (reply, delete, block, save, private-image access) and the system notifications.
 * Messages live in the "message" table: id, from, to, subject, body, read (0/1), folder (the
 * recipient's: 1 inbox, 2 saved, 4 deleted), time, plus the fields a notification carries. A
 * notification is a message from a system member (system=1) named by its kind, e.g.
 * private_access_req; notify() creates both. Blocks: "block" (by, who); private-image
 * access: "grant" (owner, viewer).
 */
package server;

import java.util.ArrayList;
import java.util.List;

import server.Store.Record;

public class ConversationHandlers {

	/** Conversation fields a notification may carry, with bare ampersands like the body (StoryHandlers.x). */
	private static final String[] EXTRA = { "imagerequestbyid", "imagerequestby", "RequestStatus", "StoryId",
			"ChapterId", "AuthorID", "StoryTitle", "ChapterTitle", "TopicId", "TopicTitle", "MovieShowId",
			"MovieShowTitle", "MovieShowCategoryId", "MovieShowCategoryName", "BirthdayUserId", "BirthdayUserName",
			"BirthdayUserAge" };

	static void register(Server server) {
		Store store = server.store;

		// The messages between the member (uid) and FromUID in one folder, newest first, by Range.
		server.on("xml_inboxdetails.php", request -> {
			long uid = request.getLong("uid"), other = request.getLong("FromUID");
			int type = (int) request.getLong("messagetype");
			List<Record> rows = new ArrayList<Record>();
			for (Record m : store.table("message")) {
				boolean received = m.num("to") == uid && m.num("from") == other;
				boolean sent = m.num("from") == uid && m.num("to") == other;
				if (type == 3 ? sent : type == 4 ? received && m.num("folder") == 4
						: sent || received && m.num("folder") != 4 && (type != 2 || m.num("folder") == 2))
					rows.add(0, m);
			}
			String[] range = request.get("Range").split("-");
			int from = Math.max(1, parse(range[0], 1)), to = Math.min(rows.size(), parse(range.length > 1 ? range[1] : "", rows.size()));
			StringBuilder sb = new StringBuilder(Server.el("ResponseCode", 0, "MessageType", type, "UserId", uid,
					"TotalMessageCount", rows.size(), "RequestPrivateAccess", pending(store, other, uid) ? 1 : 0,
					"GrantPrivateAccess", has(store, "grant", "owner", uid, "viewer", other) ? 1 : 0));
			for (int i = from - 1; i < to; i++) {
				Record m = rows.get(i), sender = store.member(m.num("from")), receiver = store.member(m.num("to"));
				if (m.num("to") == uid)
					m.with("read", 1);
				sb.append("<Conversation>").append(Server.el("ToUserID", m.get("to"), "ToName", name(receiver),
						"FromUserID", m.get("from"), "FromUserName", name(sender), "MilesAway", "",
						"SenderType", sender != null && sender.num("system") == 1 ? 1 : 0,
						"IsAdmin", sender == null ? 0 : sender.num("admin"), "MessageID", m.get("id")));
				// Bodies go out with bare ampersands: the app escapes every "&" before it parses.
				sb.append("<body>").append(m.get("body", "").replace("<", "&lt;").replace(">", "&gt;")).append("</body>");
				sb.append(Server.el("Time", m.get("time", ""), "bbcode", 1, "SenderImageURL", "",
						"ViewStatus", m.get("read", "0"), "ReplyStatus", 0, "OnlineStatus", sender == null ? 0 : sender.num("online"),
						"BlockStatus", MessageHandlers.blocked(store, uid, other) ? 1 : 0,
						"FriendStatus", FriendHandlers.friendship(store, uid, other) != null ? 1 : 0,
						"SaveStatus", m.num("folder") == 2 ? 1 : 0, "DeleteStatus", m.num("folder") == 4 ? 1 : 0));
				for (String key : EXTRA)
					if (m.containsKey(key))
						sb.append(StoryHandlers.x(key, m.get(key)));
				sb.append("</Conversation>");
			}
			return Server.doc("Messages", sb.toString());
		});

		// Gives (PrivateViewingStatus 1) or takes back (0) ToUid's access to uid's private images.
		// Asks ToUid to share private images: a private_access_req notification; 3 when one is open.
		server.on("xml_PostPrivateImageRequest.php", request -> {
			long uid = request.getLong("UserId"), other = request.getLong("ToUid");
			Record asker = store.member(uid);
			if (asker == null || store.member(other) == null || uid == other)
				return response(1);
			if (MessageHandlers.blocked(store, other, uid))
				return response(2);
			if (pending(store, uid, other))
				return response(3);
			notify(store, other, "private_access_req", asker.get("name") + " asks to share private images with you.")
					.with("imagerequestbyid", uid).with("imagerequestby", asker.get("name")).with("RequestStatus", 0);
			return response(0);
		});

		// Accepts or denies the open image request of friend_id: both then see each other's private images.
		server.on("xml_newmessages_notifications_action.php", request -> {
			long uid = request.getLong("uid"), friend = request.getLong("friend_id");
			boolean accept = request.get("action").equals("accept");
			Record asked = null;
			for (Record m : store.table("message"))
				if (m.num("to") == uid && m.num("imagerequestbyid") == friend && m.num("RequestStatus") == 0)
					asked = m;
			if (asked == null || !request.get("notification").equals("image_request"))
				return response(1);
			asked.with("RequestStatus", accept ? 1 : 2);
			if (accept) {
				store.add("grant", new Record().with("owner", uid).with("viewer", friend));
				store.add("grant", new Record().with("owner", friend).with("viewer", uid));
			}
			notify(store, friend, "private_access_req", store.member(uid).get("name")
					+ (accept ? " accepted" : " denied") + " your request to share private images.").with("RequestStatus", accept ? 1 : 2);
			return response(0);
		});
	}

	/** Puts a notification of that kind into the member's inbox, from the kind's system member. */
	public static Record notify(Store store, long to, String kind, String body) {
		Record sender = store.find("member", "name", kind);
		if (sender == null)
			sender = store.add("member", new Record().with("name", kind).with("system", 1));
		return store.add("message", new Record().with("from", sender.get("id")).with("to", to).with("subject", kind)
				.with("body", body).with("read", 0).with("folder", 1).with("time", MessageHandlers.now()));
	}

	/** Whether asker has an unanswered image request to owner. */
	static boolean pending(Store store, long asker, long owner) {
		for (Record m : store.table("message"))
			if (m.num("to") == owner && m.num("imagerequestbyid") == asker && m.num("RequestStatus") == 0 && m.containsKey("imagerequestbyid"))
				return true;
		return false;
	}

	private static boolean has(Store store, String table, String key1, long value1, String key2, long value2) {
		for (Record r : store.table(table))
			if (r.num(key1) == value1 && r.num(key2) == value2)
				return true;
		return false;
	}

	private static String name(Record member) {
		return member == null ? "" : member.get("name");
	}

	private static int parse(String text, int fallback) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static String response(int code) {
		return Server.doc("Response", Server.el("ResponseCode", code));
	}
}
