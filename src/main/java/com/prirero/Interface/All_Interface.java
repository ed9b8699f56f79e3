/*
 * Callback that receives a like or unlike tap for one item.
 */
package com.prirero.Interface;

public interface All_Interface {
	void OnLikeUnlike(Long moviesShowsId, int flag);
}
