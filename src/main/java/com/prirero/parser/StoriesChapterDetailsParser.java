/*
 * Builds one StoriesChapterDetailsResponse from a SAX stream that describes a story chapter, its
 * chapter list and its comment conversations. When a container element opens, startElement clears
 * the text buffer and creates a fresh object for that level. characters appends element text to
 * the buffer. When an element closes, endElement either copies the buffered text into the current
 * object or hands the finished container to its parent. Elements are matched by substring on
 * localName, so the order of the branches decides which setter an element reaches; the result is
 * read through getStoriesChapterDetails after the parse.
 */
package com.prirero.parser;

import com.prirero.BaseObject.StoriesChapterDetailsResponse;
import com.prirero.BaseObject.StoriesChapterList;
import com.prirero.BaseObject.StoriesChapterSectionDetail;
import com.prirero.BaseObject.StoriesLeft;
import com.prirero.BaseObject.StoriesRight;
import com.prirero.BaseObject.StoryChapterSection;
import com.prirero.BaseObject.StoryCommentConversation;
import com.prirero.BaseObject.StoryCommentQuote;
import com.prirero.BaseObject.StoryMessage;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class StoriesChapterDetailsParser extends DefaultHandler {
    /**
     * Holds the text seen since the most recent start tag. At a field's end tag it is that field's
     * value; at a container's end tag it holds only the text after the container's last child.
     */
    private String strData = "";
    private StoriesChapterDetailsResponse storiesChapterDetailsResponse;
    /**
     * Current object for each nesting level. Each field is replaced when its element opens, and
     * the parent's setter receives whichever instance is current when that element closes.
     */
    private StoriesChapterSectionDetail storiesChapterSectionDetail;
    private StoryChapterSection storyChapterSection;
    private StoriesChapterList storiesChapterList;
    private StoryCommentConversation storyCommentConversation;
    private StoriesLeft storiesLeft;
    private StoriesRight storiesRight;
    private StoryMessage storyMessage;
    private StoryCommentQuote storyCommentQuote;
    /**
     * Stays null unless a StoriesList element started during the parse.
     */
    public StoriesChapterDetailsResponse getStoriesChapterDetails() {
        return storiesChapterDetailsResponse;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // A parser may deliver one text node across several calls, so the pieces are joined rather
        // than replaced.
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

        // Numeric fields go through Long.valueOf, which throws NumberFormatException out of the
        // parse when the text is empty or padded with whitespace. A StoriesList start must come
        // first; otherwise the response field is still null here.
        if (localName.contains("ResponseCode")) {
            storiesChapterDetailsResponse.setResponseCode(Long.valueOf(strData));

        }else if (localName.contains("StoryAuthorUserId")) {
            storiesChapterDetailsResponse.setStoryAuthorUserId(Long.valueOf(strData));

        }else if (localName.contains("ChapterAuthorUserName")) {
            storiesChapterDetailsResponse.setChapterAuthorUserName(strData);

        }else if (localName.contains("ChapterAuthorUserImage")) {
            storiesChapterDetailsResponse.setChapterAuthorUserImage(strData);

        }

        else if (localName.contains("StoryId")) {
            storiesChapterSectionDetail.setStoryId(Long.valueOf(strData));

        }else if (localName.contains("ChapterName")) {
            storiesChapterSectionDetail.setChapterName(strData);

        }else if (localName.contains("ChapterDescription")) {
            storiesChapterSectionDetail.setChapterDescription(strData);

        }else if (localName.contains("ChapterViews")) {
            storiesChapterSectionDetail.setChapterViews(Long.valueOf(strData));

        }else if (localName.contains("ChapterThumbsUp")) {
            storiesChapterSectionDetail.setChapterThumbsUp(Long.valueOf(strData));

        }else if (localName.contains("ChapterThumbsDown")) {
            storiesChapterSectionDetail.setChapterThumbsDown(Long.valueOf(strData));

        }

        else if (localName.contains("StoryChapterCount")) {
            storyChapterSection.setStoryChapterCount(Long.valueOf(strData));

        }

        else if (localName.contains("StoryChapterId")) {
            storiesChapterList.setStoryChapterId(Long.valueOf(strData));
        }

        else if (localName.contains("StoryChapterTitle")) {
            storiesChapterList.setStoryChapterTitle(strData);
        }
        else if (localName.contains("StoryChapterList")) {
            // Passes the StoriesChapterList created at the matching start tag, which has been
            // filled from StoryChapterId and StoryChapterTitle, to the current section.
            storyChapterSection.setArrStoriesChapterList(storiesChapterList);
        }
        else if (localName.contains("StoryChapterSection")) {
            storiesChapterSectionDetail.setStoryChapterSection(storyChapterSection);
        }
        else if (localName.contains("ChapterSectionDetail")) {
            // Attaches the section detail built since its start. The StoryChapterSection branch
            // above has already given it the chapter section.
            storiesChapterDetailsResponse.setArrStoriesChapterSectionDetail(storiesChapterSectionDetail);
        }

        else if (localName.contains("StoryFavorited")) {
            storiesChapterDetailsResponse.setStoryFavorited(Long.valueOf(strData));

        }else if (localName.contains("StorySubscribed")) {
            storiesChapterDetailsResponse.setStorySubscribed(Long.valueOf(strData));

        }else if (localName.contains("StorySubscribers")) {
            storiesChapterDetailsResponse.setStorySubscribers(Long.valueOf(strData));

        }else if (localName.contains("ChapterCommentsCount")) {
            storiesChapterDetailsResponse.setChapterCommentsCount(Long.valueOf(strData));

        }

        else if (localName.contains("CommentUserId") && !localName.contains("StoryCommentUserId")) {
            // StoryCommentUserId also contains CommentUserId, so it is excluded here. Without the
            // exclusion its value would land on the left-side object instead of reaching the
            // StoriesRight branch below.
            storiesLeft.setCommentUserId(Long.valueOf(strData));

        }else if (localName.contains("CommentUserName")) {
            storiesLeft.setCommentUserName(strData);

        }else if (localName.contains("CommentUserImage")) {
            storiesLeft.setCommentUserImage(strData);

        }else if (localName.contains("CommentUserThumbsUp")) {
            storiesLeft.setCommentUserThumbsUp(Long.valueOf(strData));

        }else if (localName.contains("CommentUserThumbsDown")) {
            storiesLeft.setCommentUserThumbsDown(Long.valueOf(strData));

        }
        else if (localName.contains("StoriesLeft")) {
            // CommentUserMilesAway is tested after this branch, and the order does not matter
            // because that name does not contain StoriesLeft.
            storyCommentConversation.setArrStoriesLeft(storiesLeft);

        }

        else if (localName.contains("CommentUserMilesAway")) {
            storiesLeft.setCommentUserMilesAway(strData);

        }

        else if (localName.contains("StoryCommentId")) {
            storiesRight.setStoryCommentId(Long.valueOf(strData));

        }else if (localName.contains("StoryCommentUserId")) {
            storiesRight.setStoryCommentUserId(Long.valueOf(strData));

        }else if (localName.contains("StoryCommentThumbsUp")) {
            storiesRight.setStoryCommentThumbsUp(Long.valueOf(strData));

        }else if (localName.contains("StoryCommentThumbsDown")) {
            storiesRight.setStoryCommentThumbsDown(Long.valueOf(strData));

        }else if (localName.contains("StoryCommentDate")) {
            storiesRight.setStoryCommentDate(strData);

        }else if (localName.contains("StoryCommentDate")) {
            storiesRight.setStoryCommentDate(strData);

        }

        else if (localName.contains("StoryCommentQuoteUserId")) {
            // Each quote field is tested before the bare StoryCommentQuote test, because every one
            // of these names contains StoryCommentQuote and would otherwise be taken as the quote
            // closing.
            storyCommentQuote.setStoryCommentQuoteUserId(Long.valueOf(strData));

        }else if (localName.contains("StoryCommentQuoteName")) {
            storyCommentQuote.setStoryCommentName(strData);

        }else if (localName.contains("StoryCommentQuoteUserImage")) {
            storyCommentQuote.setStoryCommentUserImage(strData);

        }else if (localName.contains("StoryCommentQuoteUserMilesAway")) {
            storyCommentQuote.setStoryCommentQuoteUserMilesAway(strData);

        }else if (localName.contains("StoryCommentQuoteUserComment")) {
            storyCommentQuote.setStoryCommentQuoteUserComment(strData);

        }
        else if (localName.contains("StoryCommentQuote")) {
            // Hands the quote object created by the exact-name match in startElement to the
            // current message.
            storyMessage.setArrStoryCommentQuote(storyCommentQuote);

        }

        else if (localName.contains("StoryCommentUserComment")) {
            storyMessage.setStoryCommentUserComment(strData);

        }
        else if (localName.contains("StoryMessage")) {
            // The message has collected its quote and StoryCommentUserComment by this point; it is
            // given to the StoriesRight object that is current now.
            storiesRight.setArrStoryMessage(storyMessage);

        }

        else if (localName.contains("StoriesRight")) {
            storyCommentConversation.setArrStoriesRight(storiesRight);

        }
        else if (localName.contains("StoryCommentConversation")) {
            // Closing a conversation attaches it, with its left and right parts, to the response.
            // A later StoryCommentConversation start replaces the field with a fresh object.
            storiesChapterDetailsResponse.setArrStoryCommentConversation(storyCommentConversation);

        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();

    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Clearing the buffer here keeps text from a parent or previous sibling out of this
        // element's value.
        strData = "";
        if (localName.contains("StoriesList")) {
            // Every branch below is a separate if rather than else-if, so one start tag may create
            // objects for more than one level when its name contains several of these substrings.
            storiesChapterDetailsResponse = new StoriesChapterDetailsResponse();

        }

        if (localName.contains("ChapterSectionDetail")) {
            storiesChapterSectionDetail = new StoriesChapterSectionDetail();

        }
        if (localName.contains("StoryChapterSection")) {
            storyChapterSection = new StoryChapterSection();

        }
        if (localName.contains("StoryChapterList")) {
            storiesChapterList = new StoriesChapterList();

        }

        if (localName.contains("StoryCommentConversation")) {
            storyCommentConversation = new StoryCommentConversation();

        }

        // Uses equals rather than contains because child names such as StoryCommentQuoteUserId
        // contain StoryCommentQuote. With contains, each child start would create a new quote and
        // drop the fields already set.
        if (localName.equals("StoryCommentQuote")) {
            storyCommentQuote = new StoryCommentQuote();

        }

        if (localName.contains("StoriesLeft")) {
            storiesLeft = new StoriesLeft();

        }

        if (localName.contains("StoriesRight")) {
            storiesRight = new StoriesRight();

        }

        if (localName.contains("StoryMessage")) {
            // Created for each StoryMessage start; endElement fills it with the quote and comment
            // text and attaches it to storiesRight when it closes.
            storyMessage = new StoryMessage();

        }

    }
}
