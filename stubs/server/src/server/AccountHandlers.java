/*
 * Part of the replacement server (see Server.java): the app version list and the member's account
 * (log in, sign up, forgotten password, log out), the home screen's counts and location, the chat
 * and terms pages and the push registration.
 */
package server;

import server.Store.Record;

public class AccountHandlers {

	static void register(Server server) {
		Store store = server.store;

		// The app version list from the data file, as ParseContent reads it.
		server.on("xml_apps_versions.php", request -> {
			StringBuilder sb = new StringBuilder();
			for (Record v : store.table("version"))
				sb.append("<APP_VERSION_").append(v.get("name")).append("_ALLOW>")
						.append(Server.el("APP_VERSION_STATUS", v.get("status", "1"), "APP_VERSION_URL", v.get("url", ""),
								"APP_VERSION_TEST", v.get("test", "0"), "APP_VERSION_ACTION", v.get("action", "1"),
								"APP_VERSION_ERROR", v.get("error", "")))
						.append("</APP_VERSION_").append(v.get("name")).append("_ALLOW>");
			return Server.doc("AppVersions", sb.toString());
		});

		// Log in: the member's name and password are checked against the store.
		server.on("xml_newlogin.php", request -> {
			Record member = store.find("member", "name", request.get("uid"));
			if (member == null || !member.get("password", "").equals(request.get("pass")))
				return Server.doc("Login", "<UserAuthentication>" + Server.el("ResponseCode", 1) + "</UserAuthentication>");
			member.with("online", 1);
			if (request.has("app_user_code"))
				member.with("appcode", request.get("app_user_code"));
			return Server.doc("Login", "<UserAuthentication>" + Server.el("ResponseCode", 0, "UserId", member.get("id"),
					"P", member.get("p", "p" + member.get("id")), "ToUID", member.get("id"),
					"CountryID", member.get("country", "0"), "RegionID", member.get("region", "0"),
					"CityID", member.get("city", "0"), "ZipCode", member.get("zip", ""),
					"AdminID", member.get("admin", "0"), "isLoginUserAdmin", member.get("admin", "0").equals("1"),
					"UserName", member.get("name"), "UserEmail", member.get("email", ""),
					"Checkunreadmessages", store.all("message", "to", member.get("id")).stream()
							.filter(m -> "0".equals(m.get("read", "0"))).count(),
					"AdvertisementsON", member.get("ads", "0")) + "</UserAuthentication>");
		});

		// Sign up: a new member, unless the user name or e-mail is taken.
		server.on("xml_register.php", request -> {
			String xml = request.xmlData();
			String name = Request.tag(xml, "UserName").trim();
			if (name.isEmpty() || store.find("member", "name", name) != null)
				return reply(1, "The user name " + name + " is already taken.");
			if (store.find("member", "email", Request.tag(xml, "EmailAddress")) != null)
				return reply(2, "An account with this e-mail address already exists.");
			store.add("member", new Record().with("name", name).with("password", Request.tag(xml, "PassWord"))
					.with("email", Request.tag(xml, "EmailAddress")).with("first", Request.tag(xml, "FirstName"))
					.with("last", Request.tag(xml, "LastName")).with("gender", Request.tag(xml, "Gender"))
					.with("race", Request.tag(xml, "Race")).with("dob", Request.tag(xml, "Dob")));
			return reply(0, "Registration success.");
		});

		// Forgotten password: the member's details go out by mail (kept in the "mail" table).
		server.on("xml_forgot_password.php", request -> {
			Record member = store.find("member", "email", Request.tag(request.xmlData(), "EmailAddress").trim());
			if (member == null)
				return reply(4, "No Account found for this email.");
			store.add("mail", new Record().with("to", member.get("email")).with("body",
					"User name: " + member.get("name") + ", password: " + member.get("password")));
			return reply(0, "Password send to your email address.");
		});

		server.on("xml_logOut.php", request -> {
			Record member = store.member(request.getLong("uid"));
			if (member != null)
				member.with("online", 0);
			return Server.doc("Logout", "<UserAuthentication>" + Server.el("ResponseCode", member == null ? 1 : 0)
					+ "</UserAuthentication>");
		});

		// The home screen's message counts.
		server.on("xml_messageList.php", request -> {
			String uid = String.valueOf(request.getLong("uid"));
			long unread = store.all("message", "to", uid).stream().filter(m -> "0".equals(m.get("read", "0"))).count();
			return Server.doc("MessageList", Server.el("ResponseCode", store.member(request.getLong("uid")) == null ? 1 : 0,
					"UserId", uid, "InboxCount", store.all("message", "to", uid).size(), "UnreadCount", unread,
					"SentCount", store.all("message", "from", uid).size()));
		});

		server.on("xml_geoinfo_update.php", request -> {
			Record member = store.member(request.getLong("uid"));
			if (member != null)
				member.with("lat", request.get("latitude")).with("lon", request.get("longitude"));
			return Server.doc("GeoInfo", Server.el("ResponseCode", member == null ? 1 : 0));
		});

		// The chat page: only for a member whose token P matches.
		server.on("chat.php", request -> {
			Record member = store.member(request.getLong("uid"));
			if (member == null || !member.get("p", "p" + member.get("id")).equals(request.get("p")))
				return "<html><body><h1>Chat</h1><p>Please log in.</p></body></html>";
			StringBuilder sb = new StringBuilder("<html><body><h1>Chat</h1><p>Hello " + Server.esc(member.get("name")) + "</p><ul>");
			for (Record m : store.all("member", "online", "1"))
				sb.append("<li>").append(Server.esc(m.get("name"))).append("</li>");
			return sb.append("</ul></body></html>").toString();
		});

		server.on("termsOfService.php", request -> "<html><body><h1>Terms of Service and Privacy</h1>"
				+ "<p>Members must be 18 or older. Your details are never passed on.</p></body></html>");

		// Push registration: the device's registration id is kept with the member.
		server.on("gcm-register.php", request -> {
			Record member = store.member(request.getLong("uid"));
			if (member == null)
				throw new IllegalArgumentException("no member " + request.get("uid"));
			member.with("regid", request.get("regId"));
			return Server.doc("Register", Server.el("ResponseCode", 0));
		});
	}

	static String reply(int code, String message) {
		return Server.doc("Response", Server.el("ResponseCode", code, "ResponseMessage", message));
	}
}
