/*
 * Collects the data for one story chapter: author id, name and image, favourite and subscription
 * values, a comment count, and two lists filled by appending. Callers add one
 * StoryCommentConversation or StoriesChapterSectionDetail per call to the matching set method and
 * read the whole list back through the get method. The scalar fields are boxed Longs and Strings
 * that stay null until set.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class StoriesChapterDetailsResponse extends Response
{

	private Long ResponseCode;
	private Long StoryAuthorUserId;
	private String ChapterAuthorUserName;
	private String ChapterAuthorUserImage;
	private Long StoryFavorited;
	private Long StorySubscribed;
	private Long StorySubscribers;
	/**
	 * Stored apart from arrStoryCommentConversation, so it can differ from that list's size;
	 * nothing here keeps the two in step.
	 */
	private Long ChapterCommentsCount;
	
	/**
	 * Both lists start empty and are never replaced, so each getter returns the same object every
	 * time, and edits made through it change this response.
	 */
	private ArrayList<StoryCommentConversation> arrStoryCommentConversation = new ArrayList<StoryCommentConversation>();
	private ArrayList<StoriesChapterSectionDetail> arrStoriesChapterSectionDetail = new ArrayList<StoriesChapterSectionDetail>();

	public Long getResponseCode()
	{
		return ResponseCode;
	}
	public void setResponseCode(Long responseCode) 
	{
		ResponseCode = responseCode;
	}
	public Long getStoryAuthorUserId()
	{
		return StoryAuthorUserId;
	}
	public void setStoryAuthorUserId(Long storyAuthorUserId)
	{
		StoryAuthorUserId = storyAuthorUserId;
	}

	public String getChapterAuthorUserName()
	{
		return ChapterAuthorUserName;
	}
	public void setChapterAuthorUserName(String chapterAuthorUserName)
	{
		ChapterAuthorUserName = chapterAuthorUserName;
	}
	public String getChapterAuthorUserImage()
	{
		return ChapterAuthorUserImage;
	}
	public void setChapterAuthorUserImage(String chapterAuthorUserImage)
	{
		ChapterAuthorUserImage = chapterAuthorUserImage;
	}
	/**
	 * Kept as a Long and passed through unchanged; this class gives the value no meaning.
	 */
	public Long getStoryFavorited() 
	{
		return StoryFavorited;
	}
	public void setStoryFavorited(Long storyFavorited) 
	{
		StoryFavorited = storyFavorited;
	}
	public Long getStorySubscribed() 
	{
		return StorySubscribed;
	}
	public void setStorySubscribed(Long storySubscribed)
	{
		StorySubscribed = storySubscribed;
	}
	public Long getStorySubscribers() 
	{
		return StorySubscribers;
	}
	public void setStorySubscribers(Long storySubscribers) 
	{
		StorySubscribers = storySubscribers;
	}
	public Long getChapterCommentsCount() 
	{
		return ChapterCommentsCount;
	}
	public void setChapterCommentsCount(Long chapterCommentsCount)
	{
		ChapterCommentsCount = chapterCommentsCount;
	}
	public ArrayList<StoryCommentConversation> getArrStoryCommentConversation()
	{
		return arrStoryCommentConversation;
	}
	/**
	 * Despite its name, it takes a single element and appends it. Three calls leave three entries,
	 * duplicates included.
	 */
	public void setArrStoryCommentConversation(StoryCommentConversation arrStoryCommentConversation)
	{
		this.arrStoryCommentConversation.add(arrStoryCommentConversation);
	}
	public ArrayList<StoriesChapterSectionDetail> getArrStoriesChapterSectionDetail()
	{
		return arrStoriesChapterSectionDetail;
	}
	public void setArrStoriesChapterSectionDetail(StoriesChapterSectionDetail arrStoriesChapterSectionDetail)
	{
		this.arrStoriesChapterSectionDetail.add(arrStoriesChapterSectionDetail);
	}

	
	
}
