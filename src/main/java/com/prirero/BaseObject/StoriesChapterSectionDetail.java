/*
 * Holds one chapter's story id, name, description, view and thumbs counts, plus a list of
 * StoryChapterSection entries that grows by one with each setStoryChapterSection call. The counts
 * are boxed Longs and stay null until set.
 */
package com.prirero.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

public class StoriesChapterSectionDetail  implements Serializable
{
	private static final long serialVersionUID = 1L;
	private Long StoryId;
	private String ChapterName;
	private String ChapterDescription;
	private Long ChapterViews;
	private Long ChapterThumbsUp;
	private Long ChapterThumbsDown;
	/**
	 * The field has the same name as its element type, so a bare StoryChapterSection in an
	 * expression inside this class resolves to the field. When this object is serialized, the
	 * elements are written too, so they must be Serializable or writing throws
	 * NotSerializableException.
	 */
	private ArrayList<StoryChapterSection> StoryChapterSection = new ArrayList<StoryChapterSection>();
	

	
	public Long getStoryId() 
	{
		return StoryId;
	}
	public void setStoryId(Long storyId) 
	{
		StoryId = storyId;
	}
	public String getChapterName() 
	{
		return ChapterName;
	}
	public void setChapterName(String chapterName) 
	{
		ChapterName = chapterName;
	}
	public String getChapterDescription() 
	{
		return ChapterDescription;
	}
	public void setChapterDescription(String chapterDescription) 
	{
		ChapterDescription = chapterDescription;
	}
	public Long getChapterViews() 
	{
		return ChapterViews;
	}
	public void setChapterViews(Long chapterViews)
	{
		ChapterViews = chapterViews;
	}
	public Long getChapterThumbsUp()
	{
		return ChapterThumbsUp;
	}
	public void setChapterThumbsUp(Long chapterThumbsUp) 
	{
		ChapterThumbsUp = chapterThumbsUp;
	}
	public Long getChapterThumbsDown()
	{
		return ChapterThumbsDown;
	}
	public void setChapterThumbsDown(Long chapterThumbsDown)
	{
		ChapterThumbsDown = chapterThumbsDown;
	}
	public ArrayList<StoryChapterSection> getStoryChapterSection()
	{
		return StoryChapterSection;
	}
	/**
	 * Appends and never clears, so reusing one object for a second chapter keeps the first
	 * chapter's sections.
	 */
	public void setStoryChapterSection(StoryChapterSection storyChapterSection)
	{
		this.StoryChapterSection.add(storyChapterSection);
	}

}
