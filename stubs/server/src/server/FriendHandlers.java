/*
 * Part of the replacement server (see Server.java): friends. The friend lists of each kind and
 * their counts, friend requests (send, accept, deny, ignore, cancel) and their counts, top
 * friends, notes on friends, grants to view one's private images, and mutual friends.
 *
 * Tables: friend (a, b; "top<uid>"=1 when uid keeps the other as a top friend), friendrequest
 * (from, to, status 0 pending / 1 ignored by "to" / 2 declined by "to"), note (owner, friend,
 * text), grant (owner lets viewer see the owner's private images).
 */
package server;

import server.Store.Record;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class FriendHandlers {

	/** The list kinds of xml_Friends.php's Type, by their TypeName in the counts. */
	private static final String[] KINDS = { "All Friends", "Online", "Top Friends", "Who View My Private Images",
			"Whose I Can View", "Birthday" };
	private static final int[] KIND_TYPES = { 0, 1, 2, 3, 4, 9 };
	private static final String[] REQUESTS = { "Request Received", "Request Sent", "Requests I Ignored", "Declined Me" };

	static void register(Server server) {
		Store store = server.store;

		server.on("xml_FriendsListType.php", request -> {
			long uid = request.getLong("uid");
			StringBuilder sb = head(store, uid, "Userid");
			for (int i = 0; i < KINDS.length; i++) {
				sb.append(type(KINDS[i], list(store, uid, KIND_TYPES[i]).size()));
				if (i == 1)
					sb.append(type("Friends Request", list(store, uid, 5).size()));
			}
			return Server.doc("FriendsListType", sb.toString());
		});

		server.on("xml_FriendsRequestType.php", request -> {
			long uid = request.getLong("uid");
			StringBuilder sb = head(store, uid, "Userid");
			for (int i = 0; i < REQUESTS.length; i++)
				sb.append(type(REQUESTS[i], list(store, uid, 5 + i).size()));
			return Server.doc("FriendsRequestType", sb.toString());
		});

		// One kind of list, cut to the Range "a-b" (1-based, inclusive).
		server.on("xml_Friends.php", request -> {
			long uid = request.getLong("uid");
			List<Record> all = list(store, uid, (int) request.getLong("Type"));
			StringBuilder sb = head(store, uid, "UserId").append(Server.el("TotalFriendCount", all.size()));
			for (Record m : page(all, request.get("Range"))) {
				long id = m.num("id");
				Record friend = friendship(store, uid, id);
				Record note = find(store, "note", "owner", uid, "friend", id);
				LocalDate next = nextBirthday(m);
				sb.append("<Friend>").append(person(store, m)).append(Server.el("Note", note == null ? "" : note.get("text", ""),
						"isTopFriend", friend != null && "1".equals(friend.get("top" + uid)) ? 0 : 1,
						"PrivateViewingStatus", find(store, "grant", "owner", uid, "viewer", id) == null ? 0 : 1,
						"DateOfBirth", m.get("dob", ""),
						"BirthdayIn", next == null ? "" : days(ChronoUnit.DAYS.between(LocalDate.now(), next))))
						.append("</Friend>");
			}
			// The app's reader (AppData.getParseResult) escapes every '&' itself
			return Server.doc("Friends", sb.toString()).replace("&amp;", "&");
		});

		// The friends uid and ProfileId have in common; code 1 when there are none.
		server.on("xml_MutualFriends.php", request -> {
			long uid = request.getLong("uid");
			List<Record> mine = list(store, uid, 0), mutual = new ArrayList<Record>();
			for (Record m : list(store, request.getLong("ProfileId"), 0))
				if (mine.contains(m))
					mutual.add(m);
			StringBuilder sb = new StringBuilder(Server.el("ResponseCode", mutual.isEmpty() ? 1 : 0, "UserId", uid,
					"UserName", member(store, uid).get("name", ""), "TotalFriendCount", mutual.size()));
			for (Record m : page(mutual, request.get("Range")))
				sb.append("<Friend>").append(person(store, m)).append(Server.el("BlockedStatus", 0)).append("</Friend>");
			return Server.doc("MutualFriends", sb.toString());
		});

		server.on("xml_DeleteFriend.php", request -> {
			Record f = friendship(store, request.getLong("uid"), request.getLong("ToUid"));
			return answer(f != null && store.table("friend").remove(f));
		});

		server.on("xml_AddTopFriend.php", request -> top(store, request, true));
		server.on("xml_RemoveTopFriend.php", request -> top(store, request, false));

		// PrivateViewingStatus 1 lets ToUid see uid's private images, 0 takes that back.
		server.on("xml_AllowOrBlockPrivateViewing.php", request -> {
			long owner = request.getLong("uid"), viewer = request.getLong("ToUid");
			if (store.member(viewer) == null || owner == viewer)
				return answer(false);
			store.table("grant").remove(find(store, "grant", "owner", owner, "viewer", viewer));
			if (request.getLong("PrivateViewingStatus") == 1)
				store.add("grant", new Record().with("owner", owner).with("viewer", viewer));
			return answer(true);
		});

		// XMLData=<AddNote><UserId/><ToUid/><Note/></AddNote>, the note's characters as &#n; entities.
		server.on("xml_AddNote.php", request -> {
			String xml = request.xmlData();
			long owner = num(Request.tag(xml, "UserId")), friend = num(Request.tag(xml, "ToUid"));
			if (store.member(owner) == null || store.member(friend) == null)
				return answer(false);
			Record note = find(store, "note", "owner", owner, "friend", friend);
			if (note == null)
				note = store.add("note", new Record().with("owner", owner).with("friend", friend));
			note.with("text", entities(Request.tag(xml, "Note")));
			return answer(true);
		});

		// XMLData=<FriendRequest><UserId/><ToUid/></FriendRequest>: 0 sent, 1 failed, 3 still
		// pending, 4 already friends, 5 ignored by the other member.
		server.on("xml_PostFriendRequest.php", request -> {
			String xml = request.xmlData();
			long from = num(Request.tag(xml, "UserId")), to = num(Request.tag(xml, "ToUid"));
			Record sent = find(store, "friendrequest", "from", from, "to", to);
			int code = 0;
			if (store.member(from) == null || store.member(to) == null || from == to)
				code = 1;
			else if (friendship(store, from, to) != null)
				code = 4;
			else if (sent != null && sent.num("status") != 2)
				code = sent.num("status") == 0 ? 3 : 5;
			else if (sent != null)
				sent.with("status", 0);
			else
				store.add("friendrequest", new Record().with("from", from).with("to", to).with("status", 0));
			return Server.doc("Response", Server.el("ResponseCode", code));
		});

		// uid answers ToUid's request: accept makes them friends, deny declines it, ignore sets it aside.
		server.on("xml_AcceptFriendRequest.php", request -> {
			long uid = request.getLong("uid"), from = request.getLong("ToUid");
			Record r = received(store, uid, from);
			if (r == null)
				return answer(false);
			store.table("friendrequest").remove(r);
			store.add("friend", new Record().with("a", from).with("b", uid));
			return answer(true);
		});
		server.on("xml_DenyFriendRequest.php", request -> answer(store, request, 2));
		server.on("xml_IgnoreFriendRequest.php", request -> answer(store, request, 1));
		// uid takes back its pending request to ToUid.
		server.on("xml_CancelRequest.php", request -> {
			Record r = find(store, "friendrequest", "from", request.getLong("uid"), "to", request.getLong("ToUid"));
			return answer(r != null && r.num("status") == 0 && store.table("friendrequest").remove(r));
		});
	}

	/**
	 * The members of one list of uid: 0 friends, 1 online friends, 2 top friends, 3 those uid lets
	 * view its private images, 4 those who let uid view theirs, 9 friends whose birthday is within
	 * 30 days (soonest first); requests 5 received, 6 sent, 7 ignored by uid, 8 declined uid's.
	 */
	static List<Record> list(Store store, long uid, int type) {
		List<Record> found = new ArrayList<Record>();
		if (type >= 5 && type <= 8) {
			String me = type == 5 || type == 7 ? "to" : "from", other = me.equals("to") ? "from" : "to";
			int status = type == 5 || type == 6 ? 0 : type == 7 ? 1 : 2;
			for (Record r : store.all("friendrequest", me, String.valueOf(uid)))
				if (r.num("status") == status)
					add(store, found, r.num(other));
		} else if (type == 3 || type == 4) {
			for (Record g : store.all("grant", type == 3 ? "owner" : "viewer", String.valueOf(uid)))
				add(store, found, g.num(type == 3 ? "viewer" : "owner"));
		} else {
			for (Record f : store.table("friend"))
				if (f.num("a") == uid || f.num("b") == uid) {
					Predicate<Record> keep = m -> type == 0 || type == 1 && m.num("online") == 1
							|| type == 2 && "1".equals(f.get("top" + uid)) || type == 9 && nextBirthday(m) != null;
					Record m = store.member(f.num("a") == uid ? f.num("b") : f.num("a"));
					if (m != null && keep.test(m))
						found.add(m);
				}
			if (type == 9)
				found.sort((x, y) -> nextBirthday(x).compareTo(nextBirthday(y)));
		}
		return found;
	}

	private static void add(Store store, List<Record> found, long id) {
		if (store.member(id) != null)
			found.add(store.member(id));
	}

	/** The birthday to come within 30 days (today included), or null. */
	static LocalDate nextBirthday(Record m) {
		try {
			LocalDate dob = LocalDate.parse(m.get("dob", "")), today = LocalDate.now();
			LocalDate next = dob.withYear(today.getYear());
			if (next.isBefore(today))
				next = next.plusYears(1);
			return ChronoUnit.DAYS.between(today, next) <= 30 ? next : null;
		} catch (Exception e) {
			return null;
		}
	}

	private static String days(long n) {
		return n == 0 ? "Today" : n == 1 ? "Tomorrow" : "in " + n + " days";
	}

	private static String top(Store store, Request request, boolean top) {
		long uid = request.getLong("uid");
		Record f = friendship(store, uid, request.getLong("ToUid"));
		if (f == null || "1".equals(f.get("top" + uid)) == top)
			return answer(false);
		f.with("top" + uid, top ? 1 : 0);
		return answer(true);
	}

	/** uid denies (2) or ignores (1) ToUid's request; an ignored one can still be denied. */
	private static String answer(Store store, Request request, int status) {
		Record r = received(store, request.getLong("uid"), request.getLong("ToUid"));
		if (r == null || r.num("status") >= status)
			return answer(false);
		r.with("status", status);
		return answer(true);
	}

	private static Record received(Store store, long uid, long from) {
		Record r = find(store, "friendrequest", "from", from, "to", uid);
		return r != null && r.num("status") != 2 ? r : null;
	}

	static Record friendship(Store store, long x, long y) {
		Record f = find(store, "friend", "a", x, "b", y);
		return f != null ? f : find(store, "friend", "a", y, "b", x);
	}

	private static Record find(Store store, String table, String k1, long v1, String k2, long v2) {
		for (Record r : store.table(table))
			if (r.num(k1) == v1 && r.num(k2) == v2)
				return r;
		return null;
	}

	/** A member's fields common to the friend and mutual-friend rows. */
	private static String person(Store store, Record m) {
		return Server.el("FriendID", m.get("id"), "FriendName", m.get("name", ""), "OnlineStatus", m.get("online", "0"),
				"isAdmin", m.get("admin", "0"), "SmallImageurl", m.get("image", ""), "LargeImageurl", m.get("image", ""),
				"City", place(store, "city", m), "CityId", m.get("city", "0"), "State", place(store, "region", m),
				"StateId", m.get("region", "0"), "Country", place(store, "country", m), "CountryId", m.get("country", "0"),
				"MilesAway", "");
	}

	private static String place(Store store, String table, Record m) {
		Record p = store.find(table, "id", m.get(table, "0"));
		return p == null ? "" : p.get("name", "");
	}

	private static StringBuilder head(Store store, long uid, String idTag) {
		return new StringBuilder(Server.el("ResponseCode", 0, idTag, uid, "UserName", member(store, uid).get("name", "")));
	}

	private static String type(String name, int count) {
		return "<Name>" + Server.el("TypeName", name, "Count", count) + "</Name>";
	}

	private static Record member(Store store, long id) {
		Record m = store.member(id);
		return m == null ? new Record() : m;
	}

	private static List<Record> page(List<Record> all, String range) {
		String[] r = range.split("-");
		try {
			int first = Math.max(Integer.parseInt(r[0].trim()), 1), last = Math.min(Integer.parseInt(r[1].trim()), all.size());
			return first > last ? new ArrayList<Record>() : all.subList(first - 1, last);
		} catch (RuntimeException e) {
			return all;
		}
	}

	/** Decodes the &#n; entities the app writes a note's characters as. */
	private static String entities(String s) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			int end = s.indexOf(';', i);
			if (s.startsWith("&#", i) && end > i + 2 && s.substring(i + 2, end).matches("\\d+")) {
				sb.append((char) Integer.parseInt(s.substring(i + 2, end)));
				i = end;
			} else
				sb.append(s.charAt(i));
		}
		return sb.toString();
	}

	private static long num(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String answer(boolean done) {
		return Server.doc("Response", Server.el("ResponseCode", done ? 0 : 1));
	}
}
