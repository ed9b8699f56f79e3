package com.prirero.BaseObject;

/** The page type of the older image viewer (AlbumFullImageShowActivity declares one, unused). */
public interface IViwer {
}
