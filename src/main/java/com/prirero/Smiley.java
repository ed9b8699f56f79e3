package com.prirero;

import java.util.ArrayList;

import com.prirero.BaseObject.Smiley_setget;

/**
 * The smiley table shared by the comment and message boxes, in gallery order. An entry's id is the
 * code put into the text, "[img]N.gif[/img]", which the screens turn into an img tag for "N.gif";
 * its image is the asset "N.gif", which SmileyAdapter opens and the WebViews load from
 * file:///android_asset/.
 */
public class Smiley
{
	private ArrayList<Smiley_setget> add_smiley = new ArrayList<Smiley_setget>();

	public Smiley()
	{
		for (int i = 1; i <= 12; i++)
		{
			Smiley_setget obj = new Smiley_setget();
			obj.setSmiley_id("[img]" + i + ".gif[/img]");
			obj.setSmiley_img(i + ".gif");
			add_smiley.add(obj);
		}
	}

	public ArrayList<Smiley_setget> getAdd_smiley()
	{
		return add_smiley;
	}
}
