/*
 * Part of the replacement server (see Server.java): private messages. Table "message": one record a
 * message (from, to, body, time, read, replied, attachment; folder, the recipient's: 1 inbox, 2
 * saved, 4 deleted; sdeleted, the sender's copy deleted). A notice comes from a system member
 * (member: system = its SenderType, name = its kind). A member's folders: 0 Unread, 1 Inbox,
 * 2 Saved, 3 Sent, 4 Deleted, one row per other member. Also the friend list (table "friend": a, b)
 * and blocks (table "block": by, who) that sending, forwarding and the friend pickers rest on.
 * Listing the folders brings the member's birthday notices (birthday_alert, happy_birthday), once a day.
 */
package server;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Store.Record;

public class MessageHandlers {

	static void register(Server server) {
		Store store = server.store;

		// One folder of the member, a row per other member, newest first, cut to the Range "a-b".
		server.on("xml_inboxmessages.php", request -> {
			long uid = request.getLong("uid");
			int type = (int) request.getLong("messagetype");
			birthdays(store, uid);
			Map<String, List<Record>> rows = new LinkedHashMap<String, List<Record>>();
			List<Record> all = new ArrayList<Record>(store.table("message"));
			all.sort((x, y) -> Long.compare(y.num("id"), x.num("id")));
			long unread = 0;
			for (Record m : all) {
				boolean in = m.num("to") == uid && m.num("folder") != 4;
				if (in && m.num("read") == 0)
					unread++;
				boolean show = type == 3 ? m.num("from") == uid && m.num("sdeleted") == 0
						: type == 4 ? m.num("to") == uid && m.num("folder") == 4
						: in && (type == 1 || type == 0 && m.num("read") == 0 || type == 2 && m.num("folder") == 2);
				if (show)
					rows.computeIfAbsent(m.get(type == 3 ? "to" : "from"), k -> new ArrayList<Record>()).add(m);
			}
			String[] range = request.get("Range").split("-");
			int first = range.length == 2 ? (int) Math.max(1, Long.parseLong(range[0].trim())) : 1;
			int last = range.length == 2 ? Integer.parseInt(range[1].trim()) : rows.size();
			StringBuilder sb = new StringBuilder(Server.el("ResponseCode", 0, "UserId", uid, "TotalMessageCount", rows.size(),
					"TotalUnreadMessageCount", unread));
			int n = 0;
			for (List<Record> group : rows.values()) {
				if (++n < first || n > last)
					continue;
				Record m = group.get(0);
				Record from = member(store, m.num("from")), to = member(store, m.num("to"));
				Record other = type == 3 ? to : from;
				long fresh = group.stream().filter(r -> r.num("read") == 0).count();
				sb.append("<Sender>").append(Server.el("SerialNo", n, "ToUserID", m.get("to"), "ToName", to.get("name", ""),
						"FromUserID", m.get("from"), "FromUserName", from.get("name", ""), "SenderType", from.get("system", "0"),
						"SenderImage", other.get("image", ""), "MilesAway", "", "Time", m.get("time", ""),
						"NoOfMessagesUnread", fresh + " new", "ViewStatus", m.get("read", "0"),
						"ReplyStatus", m.get("replied", "0"), "OnlineStatus", other.get("online", "0"),
						"BlockStatus", blocked(store, uid, other.num("id")) ? 1 : 0,
						"ServerTime", now())).append("</Sender>");
			}
			return Server.doc("Messages", sb.toString());
		});

		// Delete (0), undelete (1) or remove for good (2) the member's messages with each listed member.
		server.on("xml_delete.php", request -> {
			String xml = request.xmlData();
			long uid = num(Request.tag(xml, "UserId"));
			if (uid == 0 || member(store, uid).isEmpty())
				return answer(1);
			long how = num(Request.tag(xml, "DeleteType"));
			boolean sent = num(Request.tag(xml, "MessageType")) == 3;
			for (String id : Request.tag(xml, "DeleteFriends").split("<FriendId>")) {
				long friend = num(id.replace("</FriendId>", ""));
				for (Record m : new ArrayList<Record>(store.table("message"))) {
					if (sent ? m.num("from") != uid || m.num("to") != friend : m.num("to") != uid || m.num("from") != friend)
						continue;
					if (sent)
						m.with("sdeleted", how == 0 ? 1 : 0);
					else if (how == 2 && m.num("folder") == 4)
						store.table("message").remove(m);
					else if (how == 0 || how == 1 && m.num("folder") == 4)
						m.with("folder", how == 0 ? 4 : 1);
				}
			}
			return answer(0);
		});

		// Send: multipart (UserId or uid, FriendId, MessageBody[, attach_image]) or XMLData <SendMessage>.
		// 2: a recipient blocked the sender; 3: the sender blocked a recipient; 1: nothing to send.
		server.on("xml_newsendmessage.php", request -> {
			String xml = request.xmlData();
			long uid = !xml.isEmpty() ? num(Request.tag(xml, "UserId")) : request.has("UserId") ? request.getLong("UserId") : request.getLong("uid");
			String body = xml.isEmpty() ? request.get("MessageBody") : Request.tag(xml, "MessageBody");
			List<Long> to = new ArrayList<Long>();
			if (xml.isEmpty() && request.getLong("FriendId") > 0)
				to.add(request.getLong("FriendId"));
			else if (xml.isEmpty() && store.find("member", "name", request.get("FriendName")) != null)
				to.add(store.find("member", "name", request.get("FriendName")).num("id"));
			for (String id : Request.tag(xml, "SendToFriend").split("<FriendId>"))
				if (num(id.replace("</FriendId>", "")) > 0)
					to.add(num(id.replace("</FriendId>", "")));
			if (uid == 0 || to.isEmpty() || body.trim().isEmpty())
				return answer(1);
			for (long friend : to) {
				if (blocked(store, friend, uid))
					return answer(2);
				if (blocked(store, uid, friend))
					return answer(3);
			}
			byte[] image = request.file("attach_image");
			String attachment = image == null ? null : store.putFile("attach_image.jpg", image);
			for (long friend : to) {
				for (Record m : store.all("message", "to", uid))
					if (m.num("from") == friend)
						m.with("replied", 1);
				Record m = store.add("message", new Record().with("from", uid).with("to", friend).with("body", body)
						.with("subject", request.get("MessageSubject")).with("time", now()).with("read", 0).with("folder", 1));
				if (attachment != null)
					m.with("attachment", attachment);
				// a reply with the unlock box cleared takes back the access to one's private images
				if (request.get("PrivateAccess").equals("0"))
					store.table("grant").removeIf(r -> r.num("owner") == uid && r.num("viewer") == friend);
			}
			return answer(0);
		});

		// Save (1) or unsave (0) the member's messages from one sender.
		server.on("xml_saveuser.php", request -> {
			for (Record m : store.all("message", "to", request.getLong("uid")))
				if (m.num("from") == request.getLong("FromUID") && m.num("folder") != 4)
					m.with("folder", request.getLong("save") == 1 ? 2 : 1);
			return answer(0);
		});

		// Forward one of the member's messages to a friend.
		server.on("xml_newforwardmessage.php", request -> {
			long uid = request.getLong("uid"), to = request.getLong("ToUID");
			Record m = store.find("message", "id", request.getLong("MessageId"));
			if (m == null || to == 0 || member(store, to).isEmpty() || m.num("to") != uid && m.num("from") != uid)
				return answer(1);
			if (blocked(store, to, uid))
				return answer(2);
			store.add("message", new Record().with("from", uid).with("to", to).with("body", m.get("body"))
					.with("time", now()).with("read", 0).with("folder", 1));
			return answer(0);
		});


	}

	/**
	 * Once a day, the member's birthday notices: birthday_alert for each friend born on this day,
	 * happy_birthday on the member's own birthday.
	 */
	private static void birthdays(Store store, long uid) {
		Record member = store.member(uid);
		LocalDate today = LocalDate.now();
		if (member == null || today.toString().equals(member.get("birthdays")))
			return;
		member.with("birthdays", today);
		for (Record friend : FriendHandlers.list(store, uid, 0))
			if (today.equals(FriendHandlers.nextBirthday(friend)))
				ConversationHandlers.notify(store, uid, "birthday_alert", "Today is " + friend.get("name") + "'s birthday.")
						.with("BirthdayUserId", friend.get("id")).with("BirthdayUserName", friend.get("name"))
						.with("BirthdayUserAge", ProfileHandlers.age(friend));
		if (today.equals(FriendHandlers.nextBirthday(member)))
			ConversationHandlers.notify(store, uid, "happy_birthday", "Happy birthday, " + member.get("name") + "!");
	}

	static boolean blocked(Store store, long by, long who) {
		for (Record b : store.all("block", "by", by))
			if (b.num("who") == who)
				return true;
		return false;
	}

	private static Record member(Store store, long id) {
		Record m = store.member(id);
		return m == null ? new Record() : m;
	}

	private static long num(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static String answer(int code) {
		return Server.doc("Response", Server.el("ResponseCode", code));
	}
}
