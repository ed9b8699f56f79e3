/*
 * Reads a SAX stream that describes one story, its author and its chapter list into a
 * StoriesDetailsObj. Start tags create container objects and clear the text buffer, and character
 * events append text. End tags either copy that text into the current StoriesDetailsObject or
 * StoriesChapterList, or attach a finished container to its parent. Elements are matched by
 * substring on localName, so the first matching branch in endElement decides where a value goes.
 */
package com.prirero.parser;

import com.prirero.BaseObject.StoriesChapterList;
import com.prirero.BaseObject.StoriesDetailsObj;
import com.prirero.BaseObject.StoriesDetailsObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class StoriesDetailsParser extends DefaultHandler {
    /**
     * Text since the most recent start tag. Numeric fields parse it with Long.valueOf, which
     * throws NumberFormatException on empty or whitespace-padded text.
     */
    private String strData = "";
    private StoriesDetailsObj storiesDetailsObj;
    private StoriesDetailsObject storiesDetailsObject;
    private StoriesChapterList storiesChapterList;
    public StoriesDetailsObj getStoriesDetailsObj() {
        return storiesDetailsObj;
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
            // storiesDetailsObj exists only after a StoriesList start; without one, this call and
            // the StorySectionDetail branch run on null.
            storiesDetailsObj.setResponseCode(Long.valueOf(strData));

        }else if (localName.contains("StorySectionDetail")) {
            // Attaches the detail object that has been filled since its StorySectionDetail start.
            storiesDetailsObj.setStoriesDetailsObject(storiesDetailsObject);

        }

        else if (localName.contains("StoryId")) {
            // Neither StoryChapterId nor StoryChapterCount contains StoryId, so both pass this
            // test and reach their own branches.
            storiesDetailsObject.setStoryId(Long.valueOf(strData));
        }else if (localName.contains("StoryName")) {
            storiesDetailsObject.setStoryName(strData);
        }else if (localName.contains("StoryDescription")) {
            storiesDetailsObject.setStoryDescription(strData);
        }else if (localName.contains("StoryViews")) {
            storiesDetailsObject.setStoryViews(Long.valueOf(strData));
        }
        else if (localName.contains("StoryAuthorUserId")) {
            storiesDetailsObject.setStoryAuthorUserId(Long.valueOf(strData));
        }else if (localName.contains("StoryAuthorThumbsUp")) {
            storiesDetailsObject.setStoryAuthorThumbsUp(Long.valueOf(strData));
        }else if (localName.contains("StoryAuthorThumbsDown")) {
            storiesDetailsObject.setStoryAuthorThumbsDown(Long.valueOf(strData));
        }else if (localName.contains("StoryAuthorUserName")) {
            storiesDetailsObject.setStoryAuthorUserName(strData);
        }else if (localName.contains("StoryAuthorUserImage")) {
            storiesDetailsObject.setStoryAuthorUserImage(strData);
        }
        else if (localName.contains("StoryAddedDate")) {
            storiesDetailsObject.setStoryAddedDate(strData);
        }else if (localName.contains("StoryChapterCount")) {
            storiesDetailsObject.setStoryChapterCount(Long.valueOf(strData));
        }

        else if (localName.contains("StoryChapterId")) {
            storiesChapterList.setStoryChapterId(Long.valueOf(strData));
        }else if (localName.contains("StoryChapterTitle")) {
            storiesChapterList.setStoryChapterTitle(strData);
        }
        else if (localName.contains("StoryChapterList")) {
            // Hands over the chapter list created at the matching start. The next StoryChapterList
            // start replaces the field, so later chapter tags fill a new object.
            storiesDetailsObject.setArrStoriesChapterList(storiesChapterList);
        }

        else if (localName.contains("StoryAuthorUserMilesAway")) {
            storiesDetailsObject.setStoryAuthorUserMilesAway(strData);
        }

    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // Gives detail fields a target even if they arrive before any StorySectionDetail start;
        // that element's start later replaces this instance.
        storiesDetailsObject = new StoriesDetailsObject();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        strData = "";
        if (localName.contains("StoriesList")) {
            storiesDetailsObj = new StoriesDetailsObj();

        }
        if (localName.contains("StorySectionDetail")) {
            storiesDetailsObject = new StoriesDetailsObject();

        }
        if (localName.contains("StoryChapterList")) {
            storiesChapterList = new StoriesChapterList();

        }

    }
}
