/*
 * Part of the replacement server (see Server.java): photo albums. Each member's images (table
 * "image": uid, type 0 public / 1 private / 2 nude, private, isdefault, file, time), their ratings
 * ("rating": image, uid, rate) and comments ("comment": image, uid, text, time, approved). Private
 * images show to their owner and to members the owner granted ("grant": owner, viewer; see
 * FriendHandlers); a comment from someone who is neither the owner nor a friend waits for the
 * owner's approval. An uploaded image is kept with Store.putFile and served back from its path.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import server.Store.Record;

public class AlbumHandlers {

	static final long NEW_DAYS = 7;
	static final String[] TYPE_NAMES = { "All Images", "Public Images", "Private Images", "New Images" };

	static void register(Server server) {
		Store store = server.store;

		// The counts of a member's album, as the viewer may see them.
		server.on("xml_ImageType.php", request -> {
			long viewer = request.getLong("uid"), owner = request.getLong("ToUid");
			Record member = store.member(owner);
			if (member == null)
				return Server.doc("ImageTypes", Server.el("ResponseCode", 1));
			StringBuilder sb = new StringBuilder(Server.el("ResponseCode", 0, "UserID", owner, "UserName", member.get("name")));
			int access = canSeePrivate(store, owner, viewer) ? 1 : 0;
			for (int type = 0; type < TYPE_NAMES.length; type++)
				sb.append("<Name>").append(Server.el("TypeName", TYPE_NAMES[type],
						"Count", images(store, owner, type, type == 2 || access == 1).size(), "IsAccessable", access)).append("</Name>");
			return Server.doc("ImageTypes", sb.toString());
		});

		// One page ("from-to", from 1) of the images of one type.
		server.on("xml_ImageList.php", request -> {
			long viewer = request.getLong("uid"), owner = request.getLong("ToUid");
			int type = (int) request.getLong("ImageType");
			boolean access = canSeePrivate(store, owner, viewer);
			if (store.member(owner) == null || (type == 2 && !access))
				return Server.doc("ImageList", Server.el("ResponseCode", 1, "TotalImageCount", 0));
			List<Record> all = images(store, owner, type, access);
			StringBuilder sb = new StringBuilder(Server.el("ResponseCode", 0, "UserID", owner, "TotalImageCount", all.size()));
			for (Record image : page(all, request.get("Range")))
				sb.append("<Image>").append(Server.el("ImageID", image.get("id"), "ImageCommentCount", comments(store, image).size(),
						"ImageSmallurl", url(server, image), "ImageLargeurl", url(server, image), "ImageType", image.get("type", "0"),
						"SetAsDefaultImage", image.get("isdefault", "0"), "PrivateImage", image.get("private", "0"))).append("</Image>");
			return Server.doc("ImageList", sb.toString());
		});

		// The owner's actions on an image: make default, private or public, delete.
		server.on("xml_DefaultImage.php", request -> {
			Record image = own(store, request);
			if (image == null)
				return response(1);
			for (Record other : store.all("image", "uid", image.get("uid")))
				other.with("isdefault", 0);
			image.with("isdefault", 1);
			return response(0);
		});
		server.on("xml_PrivateImage.php", request -> {
			Record image = own(store, request);
			if (image == null)
				return response(1);
			image.with("private", request.getLong("PrivateStatus") == 1 ? 1 : 0);
			return response(0);
		});
		server.on("xml_RemoveImage.php", request -> {
			Record image = own(store, request);
			if (image == null)
				return response(1);
			store.table("image").remove(image);
			store.table("comment").removeAll(store.all("comment", "image", image.get("id")));
			store.table("rating").removeAll(store.all("rating", "image", image.get("id")));
			return response(0);
		});

		// An image's average rating and the viewer's own last rating.
		server.on("xml_ViewPostRating.php", request -> {
			Record image = store.find("image", "id", request.getLong("ImageId"));
			if (image == null)
				return Server.doc("ViewPostRating", Server.el("ResponseCode", 1));
			Record mine = rating(store, image, request.getLong("uid"));
			return Server.doc("ViewPostRating", Server.el("ResponseCode", 0) + "<Image>" + Server.el("SmallImgUrl", url(server, image),
					"LargeImgUrl", url(server, image), "AverageRating", average(store, image),
					"PreviousRating", mine == null ? "0" : mine.get("rate"), "ImageCommentCount", comments(store, image).size()) + "</Image>");
		});

		// Rates an image 1 to 10; a second rating by the same member replaces the first.
		server.on("xml_PostRate.php", request -> {
			Record image = store.find("image", "id", request.getLong("ImageId"));
			float rate;
			try {
				rate = Float.parseFloat(request.get("Rate"));
			} catch (NumberFormatException e) {
				rate = 0;
			}
			if (image == null || rate < 1 || rate > 10)
				return Server.doc("PostRate", Server.el("ResponseCode", 1));
			Record mine = rating(store, image, request.getLong("uid"));
			if (mine == null)
				mine = store.add("rating", new Record().with("image", image.get("id")).with("uid", request.getLong("uid")));
			mine.with("rate", rate);
			return Server.doc("PostRate", Server.el("ResponseCode", 0) + "<Image>" + Server.el("CurrentRate", rate,
					"AverageRate", average(store, image), "TotalReviews", store.all("rating", "image", image.get("id")).size(),
					"SmallImageurl", url(server, image), "LargeImageurl", url(server, image)) + "</Image>");
		});

		// A comment on an image: 0 posted, 2 waiting for the owner's approval, 1 refused.
		server.on("xml_PostCommentRating.php", request -> {
			Record image = store.find("image", "id", request.getLong("ImageId"));
			String text = request.get("Comment").trim();
			long uid = request.getLong("uid");
			if (image == null || text.isEmpty() || store.member(uid) == null)
				return response(1);
			long owner = image.num("uid");
			boolean approved = uid == owner || friends(store, owner, uid);
			store.add("comment", new Record().with("image", image.get("id")).with("uid", uid).with("text", text)
					.with("time", System.currentTimeMillis()).with("approved", approved ? 1 : 0));
			return response(approved ? 0 : 2);
		});

		// One page of an image's approved comments, newest first.
		server.on("xml_ViewImageComments.php", request -> {
			Record image = store.find("image", "id", request.getLong("ImageId"));
			List<Record> all = image == null ? new ArrayList<Record>() : comments(store, image);
			StringBuilder sb = new StringBuilder(Server.el("TotalCount", all.size()));
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			for (Record comment : page(all, request.get("Range"))) {
				Record author = store.member(comment.num("uid"));
				Record picture = author == null ? null : store.find("image", "uid", author.get("id"));
				for (Record r : store.all("image", "uid", comment.get("uid")))
					if ("1".equals(r.get("isdefault")))
						picture = r;
				sb.append("<User>").append(Server.el("FriendId", comment.get("uid"), "FriendName", author == null ? "" : author.get("name"),
						"OnlineStatus", author == null ? "0" : author.get("online", "0"), "SmallImgUrl", picture == null ? "" : url(server, picture),
						"LargeImgUrl", picture == null ? "" : url(server, picture), "PostedDate", format.format(new Date(comment.num("time"))),
						"Comment", comment.get("text"), "CommentId", comment.get("id"), "isAdmin", author == null ? "0" : author.get("admin", "0")))
						.append("</User>");
			}
			return Server.doc("Comments", sb.toString());
		});

		// Deletes a comment (its tag id): its author or the image's owner may.
		server.on("xml_newmessages_imagetag_notification.php", request -> {
			Record comment = store.find("comment", "id", request.get("tag_id"));
			long uid = request.getLong("uid");
			if (!"delete".equals(request.get("type")) || comment == null)
				return response(1);
			Record image = store.find("image", "id", comment.get("image"));
			if (uid != comment.num("uid") && (image == null || uid != image.num("uid")))
				return response(1);
			store.table("comment").remove(comment);
			return response(0);
		});

		// An upload: XMLData=<UploadImage><UserId/><ImageType/><ImageBody>base64</ImageBody></UploadImage>, posted as is.
		server.on("xml_UploadImage.php", request -> {
			String xml = request.xmlData();
			long uid;
			byte[] bytes;
			try {
				uid = Long.parseLong(Request.tag(xml, "UserId").trim());
				// The form value is not URL-encoded, so decoding it turned Base64's '+' into spaces
				bytes = Base64.getMimeDecoder().decode(Request.tag(xml, "ImageBody").replace(' ', '+'));
			} catch (IllegalArgumentException e) {
				return response(1);
			}
			String type = Request.tag(xml, "ImageType").trim();
			if (store.member(uid) == null || bytes.length == 0 || !type.matches("[012]"))
				return response(1);
			Record image = store.add("image", new Record().with("uid", uid).with("type", type).with("private", type.equals("0") ? 0 : 1)
					.with("isdefault", 0).with("file", store.putFile("image.jpg", bytes)).with("time", System.currentTimeMillis()));
			return Server.doc("UploadImage", Server.el("ResponseCode", 0, "ImageId", image.get("id")));
		});
	}

	static String response(int code) {
		return Server.doc("Response", Server.el("ResponseCode", code));
	}

	/** Where an image is served from. */
	static String url(Server server, Record image) {
		return server.address() + image.get("file", "").replaceFirst("^/", "");
	}

	/** The owner, and the members the owner granted, see the private images. */
	static boolean canSeePrivate(Store store, long owner, long viewer) {
		if (owner == viewer)
			return true;
		for (Record grant : store.all("grant", "owner", owner))
			if (grant.num("viewer") == viewer)
				return true;
		return false;
	}

	static boolean friends(Store store, long a, long b) {
		return FriendHandlers.friendship(store, a, b) != null;
	}

	/** The owner's images of one type (0 all, 1 public, 2 private, 3 new), newest first. */
	static List<Record> images(Store store, long owner, int type, boolean withPrivate) {
		List<Record> found = new ArrayList<Record>();
		long newSince = System.currentTimeMillis() - NEW_DAYS * 24 * 3600 * 1000;
		for (Record image : store.all("image", "uid", owner)) {
			boolean isPrivate = image.num("private") == 1;
			if ((type == 1 && isPrivate) || (type == 2 && !isPrivate) || (type == 3 && image.num("time") < newSince)
					|| type > 3 || (isPrivate && !withPrivate))
				continue;
			found.add(0, image);
		}
		return found;
	}

	/** The part "from-to" (counted from 1) of the list; the whole list when the range is not one. */
	static List<Record> page(List<Record> all, String range) {
		try {
			String[] parts = range.split("-");
			int from = Math.min(Math.max(Integer.parseInt(parts[0].trim()), 1) - 1, all.size());
			return all.subList(from, Math.max(from, Math.min(Integer.parseInt(parts[1].trim()), all.size())));
		} catch (RuntimeException e) {
			return all;
		}
	}

	/** The image, when the member "uid" owns the image "ImageId". */
	static Record own(Store store, Request request) {
		Record image = store.find("image", "id", request.getLong("ImageId"));
		return image != null && image.num("uid") == request.getLong("uid") ? image : null;
	}

	static List<Record> comments(Store store, Record image) {
		List<Record> found = new ArrayList<Record>();
		for (Record c : store.all("comment", "image", image.get("id")))
			if (c.num("approved") == 1)
				found.add(0, c);
		return found;
	}

	static Record rating(Store store, Record image, long uid) {
		for (Record r : store.all("rating", "image", image.get("id")))
			if (r.num("uid") == uid)
				return r;
		return null;
	}

	static String average(Store store, Record image) {
		List<Record> ratings = store.all("rating", "image", image.get("id"));
		float sum = 0;
		for (Record r : ratings)
			sum += Float.parseFloat(r.get("rate"));
		return String.valueOf(ratings.isEmpty() ? 0f : sum / ratings.size());
	}
}
