/*
 * Parses a SAX stream of story summaries into one StoriesDetails, where each StorySection element
 * yields a StoriesDetailsSetGet. startDocument creates both objects, and startElement clears the
 * text buffer and starts a fresh entry at each StorySection. characters appends text, and
 * endElement copies the buffer into the current entry or, when a StorySection closes, passes the
 * entry to StoriesDetails. Several element families (All, Friend, Favorite, Top, My, Search) write
 * into the same author setters, so whichever family the stream uses fills the same fields.
 * Matching is by substring on localName, so the first branch that matches wins.
 */
package com.prirero.parser;

import com.prirero.BaseObject.StoriesDetails;
import com.prirero.BaseObject.StoriesDetailsSetGet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class StoriesParser extends DefaultHandler {
    /**
     * Text since the latest start tag, joined across characters calls because one text node can
     * arrive in several pieces.
     */
    private String strData = "";
    private StoriesDetails storiesDetails;
    /**
     * Entry currently being filled. It is replaced at each StorySection start, so once an entry is
     * passed to storiesDetails, later sections no longer write to it.
     */
    private StoriesDetailsSetGet storiesDetailsSetGet;
    public StoriesDetails getStoriesDetails() {
        return storiesDetails;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        strData = strData.concat(new String(ch, start, length));
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();

    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);

        if (localName.contains("ResponseCode")) {
            // Long.valueOf throws NumberFormatException on empty or whitespace-padded text, and
            // the exception propagates out of the parse.
            storiesDetails.setResponseCode(Long.valueOf(strData));

        }else if (localName.contains("StoryCount")) {
            // StoryCount alone is parsed with Integer.valueOf, so a count above 2147483647 fails
            // with NumberFormatException even though the Long fields would accept it.
            storiesDetails.setStoryCount(Integer.valueOf(strData));

        }
        else if (localName.contains("StoryId")) {
            // StoryCategoryId and StoryAllUserId do not contain StoryId, so they fall through to
            // their own branches below.
            storiesDetailsSetGet.setStoryId(Long.valueOf(strData));

        }else if (localName.contains("StoryName")) {
            storiesDetailsSetGet.setStoryName(strData);

        }else if (localName.contains("StoryViews")) {
            storiesDetailsSetGet.setStoryViews(Long.valueOf(strData));

        }else if (localName.contains("StoryAllUserId")) {
            // The All family fills the shared author setters. The Friend, Favorite, Top, My and
            // Search families below map onto the same setters; for example, StoryTopUserName and
            // StoryAllUserName both end in setStoryAuthorUserName.
            storiesDetailsSetGet.setStoryAuthorUserId(Long.valueOf(strData));

        }else if (localName.contains("StoryAllThumbsUp")) {
            storiesDetailsSetGet.setStoryAuthorThumbsUp(Long.valueOf(strData));

        }else if (localName.contains("StoryAllThumbsDown")) {
            storiesDetailsSetGet.setStoryAuthorThumbsDown(Long.valueOf(strData));

        }else if (localName.contains("StoryAllUserName")) {
            storiesDetailsSetGet.setStoryAuthorUserName(strData);

        }else if (localName.contains("StoryAllUserImage")) {
            storiesDetailsSetGet.setStoryAuthorUserImage(strData);

        }else if (localName.contains("StoryAllOnlineStatus")) {
            storiesDetailsSetGet.setStoryAuthorOnlineStatus(Long.valueOf(strData));

        }

        else if (localName.contains("StoryCategoryId")) {
            storiesDetailsSetGet.setStoryCategoryId(Long.valueOf(strData));

        }else if (localName.contains("StoryCategoryName")) {
            storiesDetailsSetGet.setStoryCategoryName(strData);

        }else if (localName.contains("StoryComments")) {
            storiesDetailsSetGet.setStoryComments(Long.valueOf(strData));

        }else if (localName.contains("StoryAddedDate")) {
            storiesDetailsSetGet.setStoryAddedDate(strData);

        }else if (localName.contains("StorySubscribers")) {
            storiesDetailsSetGet.setStorySubscribers(Long.valueOf(strData));

        }
        else if (localName.contains("StorySection")) {

            // Closing a section hands the current entry to storiesDetails. Until the next
            // StorySection start replaces the field, any field tags that arrive still write into
            // the entry just handed over.
            storiesDetails.setStoriesDetailsSetGet(storiesDetailsSetGet);
        }
        else if (localName.contains("StoryFriendUserId")) {
            // Same targets as the All branches above, so an entry read from a friend list is
            // stored exactly like an entry from the full list.
            storiesDetailsSetGet.setStoryAuthorUserId(Long.valueOf(strData));

        }else if (localName.contains("StoryFriendThumbsUp")) {
            storiesDetailsSetGet.setStoryAuthorThumbsUp(Long.valueOf(strData));

        }else if (localName.contains("StoryFriendThumbsDown")) {
            storiesDetailsSetGet.setStoryAuthorThumbsDown(Long.valueOf(strData));

        }else if (localName.contains("StoryFriendUserName")) {
            storiesDetailsSetGet.setStoryAuthorUserName(strData);

        }else if (localName.contains("StoryFriendUserImage")) {
            storiesDetailsSetGet.setStoryAuthorUserImage(strData);

        }else if (localName.contains("StoryFriendOnlineStatus")) {
            storiesDetailsSetGet.setStoryAuthorOnlineStatus(Long.valueOf(strData));

        }

        else if (localName.contains("StoryFavoriteUserId")) {
            storiesDetailsSetGet.setStoryAuthorUserId(Long.valueOf(strData));

        }else if (localName.contains("StoryFavoriteThumbsUp")) {
            storiesDetailsSetGet.setStoryAuthorThumbsUp(Long.valueOf(strData));

        }else if (localName.contains("StoryFavoriteThumbsDown")) {
            storiesDetailsSetGet.setStoryAuthorThumbsDown(Long.valueOf(strData));

        }else if (localName.contains("StoryFavoriteUserName")) {
            storiesDetailsSetGet.setStoryAuthorUserName(strData);

        }else if (localName.contains("StoryFavoriteUserImage")) {
            storiesDetailsSetGet.setStoryAuthorUserImage(strData);

        }else if (localName.contains("StoryFavoriteOnlineStatus")) {
            storiesDetailsSetGet.setStoryAuthorOnlineStatus(Long.valueOf(strData));

        }

        else if (localName.contains("StoryTopUserId")) {
            storiesDetailsSetGet.setStoryAuthorUserId(Long.valueOf(strData));

        }else if (localName.contains("StoryTopThumbsUp")) {
            storiesDetailsSetGet.setStoryAuthorThumbsUp(Long.valueOf(strData));

        }else if (localName.contains("StoryTopThumbsDown")) {
            storiesDetailsSetGet.setStoryAuthorThumbsDown(Long.valueOf(strData));

        }else if (localName.contains("StoryTopUserName")) {
            storiesDetailsSetGet.setStoryAuthorUserName(strData);

        }else if (localName.contains("StoryTopUserImage")) {
            storiesDetailsSetGet.setStoryAuthorUserImage(strData);

        }else if (localName.contains("StoryTopOnlineStatus")) {
            storiesDetailsSetGet.setStoryAuthorOnlineStatus(Long.valueOf(strData));

        }

        else if (localName.contains("StoryMyUserId")) {
            storiesDetailsSetGet.setStoryAuthorUserId(Long.valueOf(strData));

        }else if (localName.contains("StoryMyThumbsUp")) {
            storiesDetailsSetGet.setStoryAuthorThumbsUp(Long.valueOf(strData));

        }else if (localName.contains("StoryMyThumbsDown")) {
            storiesDetailsSetGet.setStoryAuthorThumbsDown(Long.valueOf(strData));

        }else if (localName.contains("StoryMyUserName")) {
            storiesDetailsSetGet.setStoryAuthorUserName(strData);

        }else if (localName.contains("StoryMyUserImage")) {
            storiesDetailsSetGet.setStoryAuthorUserImage(strData);

        }else if (localName.contains("StoryMyOnlineStatus")) {
            storiesDetailsSetGet.setStoryAuthorOnlineStatus(Long.valueOf(strData));

        }

        else if (localName.contains("StorySearchUserId")) {
            storiesDetailsSetGet.setStoryAuthorUserId(Long.valueOf(strData));

        }else if (localName.contains("StorySearchThumbsUp")) {
            storiesDetailsSetGet.setStoryAuthorThumbsUp(Long.valueOf(strData));

        }else if (localName.contains("StorySearchThumbsDown")) {
            storiesDetailsSetGet.setStoryAuthorThumbsDown(Long.valueOf(strData));

        }else if (localName.contains("StorySearchUserName")) {
            storiesDetailsSetGet.setStoryAuthorUserName(strData);

        }else if (localName.contains("StorySearchUserImage")) {
            storiesDetailsSetGet.setStoryAuthorUserImage(strData);

        }else if (localName.contains("StorySearchOnlineStatus")) {
            storiesDetailsSetGet.setStoryAuthorOnlineStatus(Long.valueOf(strData));

        }

        else if (localName.contains("StoryAllUserMilesAway")) {
            // StoryAllUserMilesAway is the only distance element matched. It is tested last and
            // contains none of the earlier StoryAll names, so it cannot be captured by them.
            storiesDetailsSetGet.setStoryAllUserMilesAway(strData);

        }


    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // Created here rather than at a StoriesList start, so getStoriesDetails returns an object
        // after any parse that reaches startDocument. Fields that appear before the first
        // StorySection still have an entry to land in.
        storiesDetails = new StoriesDetails();
        storiesDetailsSetGet = new StoriesDetailsSetGet();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Clearing here keeps a parent's or previous sibling's text out of this element's value.
        strData = "";
        // Matched with contains, so any element whose name includes StorySection starts a new
        // entry and drops the reference to the previous one.
        if (localName.contains("StorySection")) {
            storiesDetailsSetGet = new StoriesDetailsSetGet();

        }



    }
}
