/*
 * Part of the replacement server (see Server.java): online members (by city, state, country,
 * worldwide, distance and custom search), member search by name and advanced search, and the
 * country/state/city lists.
 */
package server;

import server.Store.Record;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class OnlineHandlers {

	static void register(Server server) {
		Store store = server.store;

		server.on("xml_onlineUserCity.php", r -> online(store, r, m -> same(m, me(store, r), "city")));
		server.on("xml_onlineUserState.php", r -> online(store, r, m -> same(m, me(store, r), "region")));
		server.on("xml_onlineUserCountry.php", r -> online(store, r, m -> same(m, me(store, r), "country")));
		server.on("xml_onlineUserWorld.php", r -> online(store, r, m -> true));
		server.on("xml_onlineUserGeo.php", r -> online(store, r, m -> miles(me(store, r), m) <= r.getLong("miles")));
		server.on("xml_onlineUserCustom.php", r -> online(store, r, m -> place(store, m, r.get("Countryid"), r.get("Regionid"), r.get("Cityid"))
				&& (r.getLong("Milesid") <= 0 || miles(me(store, r), m) <= r.getLong("Milesid"))
				&& (r.getLong("Raceid") == 0 || r.get("Raceid").equals(m.get("raceid")))
				&& anyOf(r.get("Positionid"), m.get("position"))
				&& anyOf(r.get("Genderid"), m.get("gender"))
				&& ages(m, r.get("age_from"), r.get("age_to"))
				&& (r.getLong("PublicPhoto") == 0 || !m.get("photo", "").isEmpty())
				&& (r.getLong("ShowPremium") == 0 || "1".equals(m.get("donation")))));

		server.on("xml_SearchByName.php", r -> search(store, r, r.get("Range"),
				m -> m.get("name").toLowerCase().contains(r.get("SearchName").trim().toLowerCase())));
		server.on("xml_Advancesearch.php", r -> {
			String xml = r.xmlData();
			String premium = Request.tag(xml, "PremiumType");
			return search(store, r, r.get("Range"), m -> place(store, m, Request.tag(xml, "CountryId"), Request.tag(xml, "RegionId"),
					Request.tag(xml, "CityId"))
					&& anyOf(Request.tag(xml, "Gender"), m.get("gender"))
					&& anyOf(Request.tag(xml, "WhosPositionIs"), m.get("position"))
					&& ages(m, Request.tag(xml, "FromAge"), Request.tag(xml, "ToAge"))
					&& (!Request.tag(xml, "WhoHavePhotos").equals("With Photos") || !m.get("photo", "").isEmpty())
					&& (!premium.equals("1") || !"1".equals(m.get("donation")))
					&& (!premium.equals("2") || "1".equals(m.get("donation"))));
		});

		server.on("xml_Countrylist.php", r -> {
			StringBuilder sb = new StringBuilder();
			for (Record c : store.table("country"))
				sb.append("<Country>").append(Server.el("CountryID", c.get("id"), "CountryDescription", c.get("name"))).append("</Country>");
			return Server.doc("Countries", sb.toString());
		});
		// The app drops the first entry of these two lists: it is the "All" choice
		server.on("xml_regionlist.php", r -> {
			StringBuilder sb = new StringBuilder("<Region>" + Server.el("RegionID", 0, "RegionDescription", "All") + "</Region>");
			for (Record c : store.all("region", "country", r.get("countryID")))
				sb.append("<Region>").append(Server.el("RegionID", c.get("id"), "RegionDescription", c.get("name"))).append("</Region>");
			return Server.doc("Regions", sb.toString());
		});
		server.on("xml_Citylist.php", r -> {
			StringBuilder sb = new StringBuilder("<City>" + Server.el("CityID", 0, "CityDescription", "All Cities") + "</City>");
			for (Record c : store.all("city", "region", r.get("regionID")))
				sb.append("<City>").append(Server.el("CityID", c.get("id"), "CityDescription", c.get("name"))).append("</City>");
			return Server.doc("Cities", sb.toString());
		});
	}

	static Record me(Store store, Request r) {
		Record me = store.member(r.getLong("uid"));
		return me == null ? new Record() : me;
	}

	private static boolean same(Record m, Record me, String field) {
		return m.get(field, "").equals(me.get(field));
	}

	/** A place filter: an id that is empty, 0 or unknown to the store doesn't narrow the search. */
	private static boolean place(Store store, Record m, String country, String region, String city) {
		return any(store, "country", country, m) && any(store, "region", region, m) && any(store, "city", city, m);
	}

	private static boolean any(Store store, String table, String wanted, Record m) {
		String w = wanted.trim();
		return w.isEmpty() || store.find(table, "id", w) == null || w.equals(m.get(table));
	}

	/** "ALL", "All ..." or empty matches everything; otherwise one of the comma-separated values. */
	private static boolean anyOf(String wanted, String value) {
		String w = wanted.trim();
		if (w.isEmpty() || w.toUpperCase().startsWith("ALL"))
			return true;
		return value != null && Arrays.asList(w.split(",")).contains(value);
	}

	static int age(Record m) {
		try {
			return Period.between(LocalDate.parse(m.get("dob")), LocalDate.now()).getYears();
		} catch (Exception e) {
			return 0;
		}
	}

	private static boolean ages(Record m, String from, String to) {
		int age = age(m);
		return (from.trim().isEmpty() || age >= Integer.parseInt(from.trim()))
				&& (to.trim().isEmpty() || age <= Integer.parseInt(to.trim()));
	}

	/** Great-circle distance in miles between two members' stored coordinates. */
	static double miles(Record a, Record b) {
		double lat1 = Math.toRadians(Double.parseDouble(a.get("lat", "0"))), lat2 = Math.toRadians(Double.parseDouble(b.get("lat", "0")));
		double dLon = Math.toRadians(Double.parseDouble(b.get("lon", "0")) - Double.parseDouble(a.get("lon", "0")));
		double c = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLon);
		return 3958.8 * Math.acos(Math.max(-1, Math.min(1, c)));
	}

	private static String name(Store store, String table, String id) {
		Record r = store.find(table, "id", id);
		return r == null ? "" : r.get("name");
	}

	/** The members of one page: range "A-B" (1-based), after those already shown (online_users_ids). */
	private static List<Record> page(List<Record> found, String range, String shown) {
		List<String> skip = Arrays.asList(shown.split(","));
		List<Record> rest = new ArrayList<Record>();
		for (Record m : found)
			if (!skip.contains(m.get("id")))
				rest.add(m);
		String[] ab = range.split("-");
		int a = Integer.parseInt(ab[0].trim()), b = Integer.parseInt(ab[1].trim());
		int from = shown.isEmpty() ? a - 1 : 0;
		int count = b - a + 1;
		return rest.subList(Math.min(from, rest.size()), Math.min(from + count, rest.size()));
	}

	private static String online(Store store, Request r, Predicate<Record> filter) {
		Record me = me(store, r);
		List<Record> found = new ArrayList<Record>();
		for (Record m : store.table("member"))
			if ("1".equals(m.get("online")) && !m.get("id").equals(me.get("id")) && filter.test(m))
				found.add(m);
		StringBuilder sb = new StringBuilder(Server.el("ResponseCode", found.isEmpty() ? 1 : 0, "UserId", r.getLong("uid"),
				"TotalOnlineUserCount", found.size()));
		for (Record m : page(found, r.get("range"), r.get("online_users_ids"))) {
			String away = String.format("%.1f miles", miles(me, m));
			sb.append("<OnlineUser>").append(Server.el("OnlineUserId", m.get("id"), "UserName", m.get("name"),
					"OnlineStatus", 1, "ImgUrl", m.get("photo", ""), "Status", m.get("status", ""),
					"Sexuality", m.get("sexuality", ""), "City", name(store, "city", m.get("city")),
					"State", name(store, "region", m.get("region")), "Country", name(store, "country", m.get("country")),
					"CountryId", m.get("country", "0"), "StateId", m.get("region", "0"), "CityId", m.get("city", "0"),
					"Age", age(m), "Height", m.get("height", ""), "Weight", m.get("weight", ""),
					"Position", m.get("position", ""), "Distance", away, "MilesAway", away, "isAdmin", m.get("admin", "0")))
					.append("</OnlineUser>");
		}
		return Server.doc("OnlineUsers", sb.toString());
	}

	private static String search(Store store, Request r, String range, Predicate<Record> filter) {
		Record me = me(store, r);
		List<Record> found = new ArrayList<Record>();
		for (Record m : store.table("member"))
			if (!m.get("id").equals(me.get("id")) && filter.test(m))
				found.add(m);
		StringBuilder sb = new StringBuilder(Server.el("ResponseCode", 0, "UserId", r.getLong("uid"),
				"UserName", me.get("name", ""), "TotalCount", found.size()));
		for (Record m : page(found, range, "")) {
			sb.append("<Friend>").append(Server.el("FriendId", m.get("id"), "FriendName", m.get("name"),
					"isAdmin", m.get("admin", "0"), "SmallImageUrl", m.get("photo", ""), "LargeImageUrl", m.get("photo", ""),
					"OnlineStatus", m.get("online", "0"), "City", name(store, "city", m.get("city")),
					"State", name(store, "region", m.get("region")), "Country", name(store, "country", m.get("country")),
					"Age", age(m), "LastLogin", m.get("lastlogin", ""), "MilesAway", String.format("%.1f miles", miles(me, m))))
					.append("</Friend>");
		}
		return Server.doc("SearchResult", sb.toString());
	}
}
