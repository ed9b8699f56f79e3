/*
 * Part of the replacement server (see Server.java): the member's settings, the contact form, a
 * message to the site's admin, and the changes of location, password and e-mail.
 */
package server;

import server.Store.Record;

public class SettingsHandlers {

	/** The on/off settings, as xml_settings.php answers and xml_UpdateProfileSettings.php takes them. */
	static final String[] FLAGS = { "AllowFriendRequestWhenPrivate", "ShowImagesInInbox", "ShowFriendList",
			"ViewNudeImagesON", "AppNotificationsON", "AllowHiddenVisitors", "AllowFriendRequests",
			"AllowPrivateImageRequests", "ImON", "isMyProfilePrivate", "RecentVisitorsON", "ImageCommentsON",
			"ImageRatingsON", "MessageAudioAlertON", "HotNotRatingsON", "SmileysON", "TagBoardON", "BlogON",
			"ProfileVideosON", "MutualFriendsON", "RecentForumPostsON", "BirthdayGreetingsON", "BirthdayReminderON",
			"AdvertisementsON", "RequirePrivateAccess", "StealthModeON" };

	/**
	 * The premium-only settings (the rows SettingActivity gates on DonationStatus): off until a
	 * member with donation=1 turns them on, and changed for no one else.
	 */
	static final String PREMIUM = " AllowHiddenVisitors isMyProfilePrivate AdvertisementsON StealthModeON RequirePrivateAccess ";

	static void register(Server server) {
		Store store = server.store;

		server.on("xml_settings.php", request -> {
			Record member = store.member(request.getLong("uid"));
			if (member == null)
				return Server.doc("Settings", Server.el("ResponseCode", 1));
			StringBuilder sb = new StringBuilder(Server.el("ResponseCode", 0, "UserId", member.get("id")));
			for (String flag : FLAGS)
				sb.append(Server.el(flag, flag(member, flag)));
			return Server.doc("Settings", sb.append(Server.el("DonationStatus", member.get("donation", "0"))).toString());
		});

		server.on("xml_UpdateProfileSettings.php", request -> {
			String xml = request.xmlData();
			Record member = store.find("member", "id", Request.tag(xml, "UserId").trim());
			if (member == null)
				return Server.doc("Settings", Server.el("ResponseCode", 1));
			for (String flag : FLAGS)
				if (xml.contains("<" + flag + ">") && (member.num("donation") == 1 || !PREMIUM.contains(" " + flag + " ")))
					member.with(flag.equals("AdvertisementsON") ? "ads" : "set." + flag, Request.tag(xml, flag));
			return Server.doc("Settings", Server.el("ResponseCode", 0));
		});

		// The contact form of a visitor: the message goes to the site's admin.
		server.on("xml_contact_us.php", request -> {
			if (request.get("message").trim().isEmpty() || !request.get("email").contains("@"))
				return Server.doc("ContactUs", Server.el("ResponseCode", 1));
			Record message = message(store, 0, store.find("member", "admin", 1).num("id"),
					"From " + request.get("username") + " <" + request.get("email") + ">: " + request.get("message"));
			if (request.file("file") != null)
				message.with("attachment", store.putFile("contact.jpg", request.file("file")));
			return Server.doc("ContactUs", Server.el("ResponseCode", 0));
		});

		// A message from one member to another (the contact form of a member sends it to the admin).
		server.on("xml_changeProfileLoactionUpdate.php", request -> {
			String xml = request.xmlData();
			Record member = store.find("member", "id", Request.tag(xml, "UserId").trim());
			if (member == null || Request.tag(xml, "CountryId").isEmpty())
				return Server.doc("Location", Server.el("ResponseCode", 1));
			member.with("country", Request.tag(xml, "CountryId")).with("region", Request.tag(xml, "StateId"))
					.with("city", Request.tag(xml, "CityId")).with("zip", Request.tag(xml, "ZipCode"));
			return Server.doc("Location", Server.el("ResponseCode", 0));
		});

		server.on("xml_change_password.php", request -> {
			String xml = request.xmlData();
			Record member = store.find("member", "id", Request.tag(xml, "UserId").trim());
			if (member == null || !member.get("password", "").equals(Request.tag(xml, "OldPassWord")))
				return Server.doc("ChangePassword", Server.el("ResponseCode", 11));
			String password = Request.tag(xml, "NewPassWord");
			if (password.length() < 6 || !password.equals(Request.tag(xml, "ConfirmPassWord")))
				return Server.doc("ChangePassword", Server.el("ResponseCode", 1));
			member.with("password", password);
			return Server.doc("ChangePassword", Server.el("ResponseCode", 0));
		});

		server.on("xml_change_email.php", request -> {
			Record member = store.member(request.getLong("uid"));
			String email = request.get("change_email").trim();
			if (member == null || !email.contains("@") || !email.equals(request.get("confirm_email").trim())
					|| store.find("member", "email", email) != null)
				return Server.doc("ChangeEmail", Server.el("ResponseCode", 1));
			member.with("email", email);
			return Server.doc("ChangeEmail", Server.el("ResponseCode", 0));
		});
	}

	static String flag(Record member, String flag) {
		if (flag.equals("AdvertisementsON"))
			return member.get("ads", "0");
		return member.get("set." + flag, PREMIUM.contains(" " + flag + " ") ? "0" : "1");
	}

	static Record message(Store store, long from, long to, String body) {
		return store.add("message", new Record().with("from", from).with("to", to).with("body", body).with("read", 0)
				.with("time", MessageHandlers.now()));
	}
}
