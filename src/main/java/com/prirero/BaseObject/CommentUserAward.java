/*
 * Holder for a commenter's award: name, rank and accuracy, all kept as text. Rank and accuracy are
 * strings, so a value such as "3" stays unparsed and any numeric comparison needs parsing first.
 */
package com.prirero.BaseObject;

public class CommentUserAward {
	private String commentUserAwardName;
	private String commentUserAwardRank;
	private String commentUserAwardAccuracy;

	public void setCommentUserAwardName(String commentUserAwardName){
		this.commentUserAwardName = commentUserAwardName;
	}

 	public String getCommentUserAwardName(){
		return this.commentUserAwardName;
	}

	public void setCommentUserAwardRank(String commentUserAwardRank){
		this.commentUserAwardRank = commentUserAwardRank;
	}

 	public String getCommentUserAwardRank(){
		return this.commentUserAwardRank;
	}
	
	public void setCommentUserAwardAccuracy(String commentUserAwardAccuracy){
		this.commentUserAwardAccuracy = commentUserAwardAccuracy;
	}

 	public String getCommentUserAwardAccuracy(){
		return this.commentUserAwardAccuracy;
	}
	
}
