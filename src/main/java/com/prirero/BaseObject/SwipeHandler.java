package com.prirero.BaseObject;

/**
 * Listen to the user's swipes
 */
public interface SwipeHandler {
	 
    /**
     * Go to the previous page
     */
    public void PreviousPage();
     
    /**
     * Go to the next page
     */
    public void NextPage();
     
}
