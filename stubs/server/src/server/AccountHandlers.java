/*
 * Part of the replacement server (see Server.java): the app version list and the member's account
 * (log in).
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
	}
}
