/*
 * Static helpers that read the text of DOM elements, returning an empty string when the tag or
 * child node is absent.
 */
package com.prirero.parser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class DomUtil {

	public static String getNodeValue(Element eElement){
		
		String nodeValue;
		NodeList nlList=eElement.getChildNodes();
		
		if(nlList.getLength()==0){
			nodeValue="";
		}
		else{
			// Only the first child is read. For <a>text</a> that is the text node, giving "text";
			// if the first child is itself an element, DOM returns null for its node value.
			Node nValue=nlList.item(0);
			nodeValue=nValue.getNodeValue();			
		}
		
		return nodeValue;
	}
	
	public static String getNodeValue(Element el, String tagText){
		
		String nodeValue;
		NodeList nodes=el.getElementsByTagName(tagText);
		
		if(nodes.getLength()==0){
			nodeValue="";
		}
		else{
			// getElementsByTagName searches all descendants in document order, so this takes the
			// first match at any depth, not only among direct children.
			Element element =(Element)nodes.item(0);
			nodeValue=getNodeValue(element);
			
		}
		
		return nodeValue;		
	}
	
	public static String getNodeValue(Document xmlDoc, String tagText){
		
		String nodeValue;
		NodeList nodes=xmlDoc.getElementsByTagName(tagText);
		
		if(nodes.getLength()==0){
			nodeValue="";
		}
		else{
			Element element =(Element)nodes.item(0);
			nodeValue=getNodeValue(element);			
		}
		
		return nodeValue;	
	}
}
