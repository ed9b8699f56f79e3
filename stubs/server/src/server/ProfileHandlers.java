/*
 * Part of the replacement server (see Server.java): members' profiles. The profile page and its
 * description sections, the caption, profile editing, requests to share private images and
 * re-locking them, blocks, My Peeps (friends), recent viewers (a visit is recorded when another
 * member views a profile), the tag board and the rating details of one's images.
 *
 * Tables: member (profile fields under their EditMyProfile names, the caption; the settings under
 * "set." and their xml_settings names, as SettingsHandlers keeps them), block (by, who),
 * visit (owner, viewer, date), tag (owner, author, text, date); and
 * those of FriendHandlers (friend, grant) and AlbumHandlers (image, rating). Friend requests and
 * private-viewing grants are FriendHandlers' endpoints.
 */
package server;

import server.Store.Record;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProfileHandlers {

	/** EditMyProfile elements kept on the member record under another name. */
	private static final String[][] EDIT_ALIASES = { { "MyFirstName", "first" }, { "MyLastName", "last" },
			{ "MyGender", "gender" }, { "MyRace", "race" }, { "DateOfBirth", "dob" }, { "ZipCode", "zip" } };
	private static final String[] EDIT_FIELDS = { "MyZodiacSign", "MyHeight", "MyWeight", "MyBuild", "MyLooks",
			"MySexualOrientation", "InterestInTransgender", "MyDickLength", "MyDickThick", "MyCutUncut", "MySexPosition",
			"Style", "MyHairStyle", "MyTattoos", "MyPiercings", "IDrink", "ISmoke", "MyDrug", "HivStatus", "MyStatus",
			"MyClosetStatus", "ShoeSize", "Education", "InterestedIn", "LookingFor", "AboutMe", "MyWaist",
			"spirituality" };
	/** Settings the settings area keeps as "set."+name; these are off until the member turns them on. */
	private static final String PREMIUM = " AllowHiddenVisitors isMyProfilePrivate StealthModeON RequirePrivateAccess ";

	static void register(Server server) {
		Store store = server.store;

		// The profile page (ProfileParser) and its description (ProfileDescriptionParser) in one
		// answer: uid is the profile's owner, ToUid the viewer; another member's view is recorded.
		server.on("xml_profileDescription.php", request -> {
			long owner = request.getLong("uid"), viewer = request.getLong("ToUid");
			Record m = store.member(owner);
			if (m == null)
				return Server.doc("Profile", "<ProfileDescription>" + Server.el("ResponseCode", 1) + "</ProfileDescription>");
			Record v = store.member(viewer);
			if (owner != viewer && v != null && !on(v, "StealthModeON")) {
				Record visit = null;
				for (Record r : store.all("visit", "owner", owner))
					if (r.num("viewer") == viewer)
						visit = r;
				if (visit == null)
					visit = store.add("visit", new Record().with("owner", owner).with("viewer", viewer));
				store.table("visit").remove(visit);
				store.table("visit").add(visit.with("date", now()));
			}
			String age = age(m), pos = m.get("MySexPosition", ""), orient = m.get("MySexualOrientation", "");
			int online = "1".equals(m.get("online")) ? (on(m, "StealthModeON") ? 2 : 1) : 0;
			boolean friend = owner == viewer || FriendHandlers.friendship(store, owner, viewer) != null;
			StringBuilder images = new StringBuilder();
			for (Record i : AlbumHandlers.images(store, owner, 1, false))
				images.append("<PublicImageUrl>").append(Server.el("PublicThumbUrl", AlbumHandlers.url(server, i)))
						.append(Server.esc(AlbumHandlers.url(server, i))).append("</PublicImageUrl>");
			String photo = m.get("image", "");
			for (Record i : store.all("image", "uid", owner))
				if ("1".equals(i.get("isdefault")))
					photo = AlbumHandlers.url(server, i);
			String page = Server.el("ResponseCode", 0, "UserName", m.get("name"), "OnlineStatus", online,
					"Stealtmode", v != null && on(v, "StealthModeON") ? 1 : 0, "NoOfImages",
					AlbumHandlers.images(store, owner, 0, AlbumHandlers.canSeePrivate(store, owner, viewer)).size(),
					"BlockStatus", blocked(store, owner, viewer) ? 0 : 1, "IsSpammer", m.get("spammer", "0"),
					"LoggedUserBlockStatus", blocked(store, viewer, owner) ? 0 : 1,
					"RequestPrivateAccess", ConversationHandlers.pending(store, viewer, owner) ? 1 : 0,
					"GrantPrivateAccess", find(store, "grant", "owner", viewer, "viewer", owner) != null ? 0 : 1,
					"LoggedUserPrivateImagesCount", AlbumHandlers.images(store, viewer, 2, true).size(),
					"ProfileUserPrivateImagesCount", AlbumHandlers.images(store, owner, 2, true).size(), "SmartBlockingStatus", 0,
					"ReLockAll", store.all("grant", "owner", owner).isEmpty() ? 0 : 1, "Rated", m.get("rated", "0"),
					"memberScience", m.get("since", ""), "LastLogin", m.get("lastlogin", ""), "StatusMessage", m.get("caption", ""),
					"Age", age, "ImageUrl", photo, "ThumbUrl", photo, "Position", pos,
					"City", place(store, "city", m.get("city")), "State", place(store, "region", m.get("region")),
					"Country", place(store, "country", m.get("country")), "Gender", m.get("gender", ""),
					"IsAlreadyFriend", friend ? 1 : 0, "Orientation", orient, "Zipcode", m.get("zip", ""),
					"CountryId", m.get("country", ""), "StateId", m.get("region", ""), "CityId", m.get("city", ""), "MilesAway", "");
			String description = Server.el("UserId", owner, "Interests", m.get("InterestedIn", ""),
					"IAmLookingFor", m.get("LookingFor", ""), "MemberScience", m.get("since", ""), "Ethnicity", m.get("race", ""),
					"Firstname", m.get("first", ""), "Lastname", m.get("last", ""), "Height", m.get("MyHeight", ""),
					"Sign", m.get("MyZodiacSign", ""), "isAlreadyFriend", friend ? 1 : 0, "Weight", m.get("MyWeight", ""),
					"Build", m.get("MyBuild", ""), "ShoeSize", m.get("ShoeSize", ""), "Education", m.get("Education", ""),
					"Waist", m.get("MyWaist", ""), "Style", m.get("Style", ""), "Closet", m.get("MyClosetStatus", ""),
					"Hair", m.get("MyHairStyle", ""), "Status", m.get("MyStatus", ""), "Drink", m.get("IDrink", ""),
					"Smoke", m.get("ISmoke", ""), "Tattoos", m.get("MyTattoos", ""), "UnusualPiercings", m.get("MyPiercings", ""),
					"Spirituality", m.get("spirituality", ""), "MyDrug", m.get("MyDrug", ""), "WhoIAm", m.get("AboutMe", ""),
					"Endowment", m.get("MyDickLength", ""), "Girth", m.get("MyDickThick", ""), "CutStatus", m.get("MyCutUncut", ""),
					"Looks", m.get("MyLooks", ""), "InterestedinTransGenders", m.get("InterestInTransgender", ""),
					"HIV", m.get("HivStatus", ""));
			return Server.doc("Profile", "<ProfileDescription>" + page + description + images + "</ProfileDescription>");
		});

		// The caption: <EditProfileCaption><UserId/><Message/></EditProfileCaption>.
		server.on("xml_UpdateMessageStatus.php", request -> {
			Record m = store.member(Long.parseLong(Request.tag(request.xmlData(), "UserId").trim()));
			if (m == null)
				return Server.doc("Response", Server.el("ResponseCode", 1));
			m.with("caption", Request.tag(request.xmlData(), "Message"));
			return Server.doc("Response", Server.el("ResponseCode", 0));
		});

		// The member's own record for ProfileEditActivity, and its update.
		server.on("xml_MyandPartnerProfileDetails.php", request -> {
			Record m = store.member(request.getLong("uid"));
			if (m == null)
				return Server.doc("EditProfile", Server.el("ResponseCode", 1));
			StringBuilder sb = new StringBuilder(Server.el("UserId", m.get("id"), "UserName", m.get("name"), "MyAge", age(m)));
			for (String[] alias : EDIT_ALIASES)
				sb.append(Server.el(alias[0], m.get(alias[1], "")));
			for (String field : EDIT_FIELDS)
				sb.append(Server.el(field, m.get(field, "")));
			return Server.doc("EditProfile", "<EditMyProfile>" + sb + "</EditMyProfile>" + Server.el("ResponseCode", 0));
		});
		server.on("xml_MyandPartnerProfileDetails_update.php", request -> {
			String xml = request.xmlData();
			Record m = store.member(request.getLong("uid"));
			if (m == null || !Request.tag(xml, "UserId").trim().equals(m.get("id")))
				return Server.doc("Response", Server.el("ResponseCode", 1));
			for (String[] alias : EDIT_ALIASES)
				if (xml.contains("<" + alias[0] + ">"))
					m.with(alias[1], Request.tag(xml, alias[0]));
			for (String field : EDIT_FIELDS)
				if (xml.contains("<" + field + ">"))
					m.with(field, Request.tag(xml, field));
			return Server.doc("Response", Server.el("ResponseCode", 0));
		});

		// Revokes every grant of the member's private images.
		server.on("xml_PrivateImageRelock.php", request -> {
			store.table("grant").removeAll(store.all("grant", "owner", request.getLong("uid")));
			return Server.doc("PrivatePicRelockAll", "<PrivatePicRelock>" + Server.el("ResponseCode", 0) + "</PrivatePicRelock>");
		});

		// Block (status=0) or unblock (status=1) ToUid; blocking twice answers 1.
		server.on("xml_BlockUser.php", request -> {
			long by = request.getLong("uid"), who = request.getLong("ToUid");
			Record block = find(store, "block", "by", by, "who", who);
			if (store.member(who) == null || by == who)
				return Server.doc("Response", Server.el("ResponseCode", 2));
			if (request.getLong("status") == 0) {
				if (block != null)
					return Server.doc("Response", Server.el("ResponseCode", 1));
				store.add("block", new Record().with("by", by).with("who", who));
			} else if (block != null)
				store.table("block").remove(block);
			return Server.doc("Response", Server.el("ResponseCode", 0));
		});

		// The members one has blocked, and unblocking several at once (senderId="id,id").
		server.on("xml_BlockedByMe.php", request -> {
			List<Record> blocked = new ArrayList<Record>();
			for (Record b : store.all("block", "by", request.getLong("uid")))
				if (store.member(b.num("who")) != null)
					blocked.add(store.member(b.num("who")));
			return Server.doc("BlockedUsers", Server.el("TotalCount", blocked.size()) + members(store, page(blocked, request.get("Range")), 1));
		});
		server.on("xml_block.php", request -> {
			long by = request.getLong("uid");
			for (String id : request.get("senderId").split(","))
				if (!id.trim().isEmpty())
					store.table("block").removeIf(b -> b.num("by") == by && b.get("who").equals(id.trim()));
			return Server.doc("Response", Server.el("ResponseCode", 0));
		});

		// My Peeps: the owner's friends.
		server.on("xml_FriendList.php", request -> {
			List<Record> friends = FriendHandlers.list(store, request.getLong("uid"), 0);
			return Server.doc("FriendList", Server.el("TotalFriendCount", friends.size()) + members(store, page(friends, request.get("range")), 0));
		});

		// Recent viewers of the owner's profile, latest first.
		server.on("xml_recentviewers.php", request -> {
			Record owner = store.member(request.getLong("uid"));
			List<Record> visits = new ArrayList<Record>(store.all("visit", "owner", request.getLong("uid")));
			java.util.Collections.reverse(visits);
			StringBuilder sb = new StringBuilder(Server.el("TotalViews", visits.size(), "RecentVisitorsON",
					owner != null && on(owner, "RecentVisitorsON") ? 1 : 0));
			for (Record visit : page(visits, request.get("range"))) {
				Record m = store.member(visit.num("viewer"));
				if (m != null)
					sb.append("<Viewers>").append(Server.el("ViewerName", m.get("name"), "LastViewDate", visit.get("date"),
							"SmallImageurl", m.get("thumb", m.get("image", "")), "OnlineStatus", m.get("online", "0"),
							"ViewerID", m.get("id"), "MilesAway", "")).append("</Viewers>");
			}
			return Server.doc("RecentViewers", sb.toString());
		});

		// The tag board: list (uid = reader, to_uid = board owner), post and delete.
		server.on("xml_tagboard_comments.php", request -> {
			List<Record> tags = new ArrayList<Record>(store.all("tag", "owner", request.getLong("to_uid")));
			java.util.Collections.reverse(tags);
			StringBuilder sb = new StringBuilder(Server.el("TagCommentCount", tags.size()));
			for (Record t : page(tags, request.get("range"))) {
				Record a = store.member(t.num("author"));
				sb.append("<TagConversation>").append(Server.el("TagId", t.get("id"), "TagCommentUserId", t.get("author"),
						"TagCommentUserName", a == null ? "" : a.get("name"), "TagCommentUserImage", a == null ? "" : a.get("thumb", ""),
						"TagCommentDate", t.get("date"), "TagComment", t.get("text"), "TagCommentImageUrl", "",
						"TagCommentUserOnline", a == null ? "0" : a.get("online", "0"), "TagCommentUserMilesAway", ""))
						.append("</TagConversation>");
			}
			return Server.doc("TagBoard", sb.toString());
		});
		// 0 posted, 1 error (no such board, board off, or blocked), 3 a script in the message.
		server.on("xml_tagboard_post.php", request -> {
			String xml = request.xmlData(), text = Request.tag(xml, "TagMessage");
			long author = Long.parseLong(Request.tag(xml, "TagUserId").trim()), owner = Long.parseLong(Request.tag(xml, "TagProfileUserId").trim());
			Record m = store.member(owner);
			if (m == null || text.trim().isEmpty() || !on(m, "TagBoardON") || blocked(store, owner, author))
				return Server.doc("Response", Server.el("ResponseCode", 1));
			if (text.toLowerCase().contains("<script"))
				return Server.doc("Response", Server.el("ResponseCode", 3));
			store.add("tag", new Record().with("owner", owner).with("author", author).with("text", text).with("date", now()));
			return Server.doc("Response", Server.el("ResponseCode", 0));
		});
		// Only the board's owner or the tag's author deletes a tag.
		server.on("xml_DeleteTag.php", request -> {
			Record t = store.find("tag", "id", request.getLong("TagId"));
			long uid = request.getLong("uid");
			if (t == null || (t.num("owner") != uid && t.num("author") != uid))
				return Server.doc("Response", Server.el("ResponseCode", 1));
			store.table("tag").remove(t);
			return Server.doc("Response", Server.el("ResponseCode", 0));
		});

		// The ratings of the member's images.
		server.on("xml_ViewRatingDetails.php", request -> {
			List<Record> images = AlbumHandlers.images(store, request.getLong("uid"), 0, true);
			StringBuilder sb = new StringBuilder(Server.el("ResponseCode", 0, "TotalImagecount", images.size()));
			for (Record i : images)
				sb.append("<Image>").append(Server.el("SmallImgUrl", AlbumHandlers.url(server, i), "LargeImgUrl",
						AlbumHandlers.url(server, i), "Rating", AlbumHandlers.average(store, i),
						"RatedTimes", store.all("rating", "image", i.get("id")).size())).append("</Image>");
			return Server.doc("RatingDetails", sb.toString());
		});
	}

	private static boolean on(Record member, String setting) {
		return "1".equals(member.get("set." + setting, PREMIUM.contains(" " + setting + " ") ? "0" : "1"));
	}

	private static Record find(Store store, String table, String k1, long v1, String k2, long v2) {
		for (Record r : store.table(table))
			if (r.num(k1) == v1 && r.num(k2) == v2)
				return r;
		return null;
	}

	private static boolean blocked(Store store, long by, long who) {
		return find(store, "block", "by", by, "who", who) != null;
	}

	private static String place(Store store, String table, String id) {
		Record r = id == null ? null : store.find(table, "id", id);
		return r == null ? "" : r.get("name", "");
	}

	static String age(Record m) {
		try {
			return String.valueOf(Period.between(LocalDate.parse(m.get("dob", "")), LocalDate.now()).getYears());
		} catch (Exception e) {
			return "0";
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** The 1-based range "a-b" of the list; a range whose end lies before its start runs to the end. */
	private static List<Record> page(List<Record> all, String range) {
		String[] ab = range.split("-");
		try {
			int from = Math.max(1, Integer.parseInt(ab[0].trim())), to = Integer.parseInt(ab[1].trim());
			if (to < from)
				to = all.size();
			return from > all.size() ? new ArrayList<Record>() : all.subList(from - 1, Math.min(to, all.size()));
		} catch (RuntimeException e) {
			return all;
		}
	}

	/** Friend elements as ProfileMyPeepsParser and ProfileBlockedUserParser read them. */
	private static String members(Store store, List<Record> list, int blockedStatus) {
		StringBuilder sb = new StringBuilder();
		for (Record m : list)
			sb.append("<Friend>").append(Server.el("FriendID", m.get("id"), "FriendName", m.get("name"),
					"SmallImageurl", m.get("thumb", m.get("image", "")), "LargeImageurl", m.get("image", ""),
					"City", place(store, "city", m.get("city")), "State", place(store, "region", m.get("region")),
					"Country", place(store, "country", m.get("country")), "OnlineStatus", m.get("online", "0"),
					"BlockedStatus", blockedStatus, "isAdmin", m.get("admin", "0"), "MilesAway", "")).append("</Friend>");
		return sb.toString();
	}
}
