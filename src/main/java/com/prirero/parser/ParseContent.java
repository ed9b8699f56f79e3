/*
 * Builds a list of AppVersion records from a DOM document. parseXml stores the document and calls
 * getCityInfo, which counts the APP_VERSION_STATUS elements. For each index it finds a
 * version-specific ..._ALLOW element, reads its status, URL, test, action and error children
 * through DomUtil, and appends an AppVersion. Any exception ends the pass with false and leaves
 * the records already added in arrayAppVersion.
 */
package com.prirero.parser;

import com.prirero.BaseObject.AppVersion;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ParseContent {

	Document                xmlDoc            = null;
	String                  message;
	String                  status;
	String                  country;
	String                  state_name;
	AppVersion              objAppVersion;
	/**
	 * The list is never cleared, so calling parseXml twice on the same instance adds both
	 * documents' records to it.
	 */
	ArrayList<AppVersion>   arrayAppVersion   = new ArrayList<AppVersion>();
	public ArrayList<AppVersion> getArrayAppVersion() {
		return arrayAppVersion;
	}

	public void setArrayAppVersion(ArrayList<AppVersion> arrayAppVersion) {
		this.arrayAppVersion = arrayAppVersion;
	}

	public boolean parseXml(Document xmlDoc) {
		try {
			Element docEle = null;

			this.xmlDoc = xmlDoc;
			docEle = xmlDoc.getDocumentElement();

			// getCityInfo reads from the stored xmlDoc field, so that field must be set before
			// this call.
			return getCityInfo(docEle);
		}catch (Exception e) {
			return false;
		}

	}

	private boolean getCityInfo(Element elements)
	{
		try{
			Element el_result = null;
			NodeList node_result = xmlDoc.getElementsByTagName("APP_VERSION_STATUS");
			// The number of APP_VERSION_STATUS elements anywhere in the document sets how many
			// version tags are looked up.
			int no = node_result.getLength();
			NodeList node = null;
			for(int i = 0; i < no; i++){

				// Indexes above 99 map to the 2.x version tags
				if(i > 99){
					// With k = i+100, i=100 gives tag APP_VERSION_1_200_ALLOW and i=103 gives
					// APP_VERSION_2_000_ALLOW. i=104 gives 2_001, i=105 gives 2_101, i=113 gives
					// 2_109 and i=114 gives 2_110.
					if(i+100 > 202 && i+100 < 205)
						node = xmlDoc.getElementsByTagName("APP_VERSION_2_00"+((i+100)-203)+"_ALLOW");
					else if(i+100 > 204 && i+100 < 214){
						node = xmlDoc.getElementsByTagName("APP_VERSION_2_10"+((i+100)-204)+"_ALLOW");
					}
					else if(i+100 > 213){
						node = xmlDoc.getElementsByTagName("APP_VERSION_2_1"+((i+100)-204)+"_ALLOW");
					}
					else
						node = xmlDoc.getElementsByTagName("APP_VERSION_1_"+(i+100)+"_ALLOW");
				}else{
					// Indexes 0 to 99 map directly, from APP_VERSION_1_0_ALLOW to
					// APP_VERSION_1_99_ALLOW.
					node = xmlDoc.getElementsByTagName("APP_VERSION_1_"+(i)+"_ALLOW");
				}
				// Only the first element with that tag is used; item(0) is null when the tag is
				// absent.
				el_result = (Element) node.item(0);
				String status = DomUtil.getNodeValue(el_result, "APP_VERSION_STATUS");
				objAppVersion = new AppVersion();
				// A non-numeric status makes Integer.parseInt throw, which ends the loop and
				// returns false with the earlier records kept.
				objAppVersion.setAPP_VERSION_STATUS(Integer.parseInt(status));

				String url = DomUtil.getNodeValue(el_result, "APP_VERSION_URL");
				objAppVersion.setAPP_VERSION_URL(url);
				// These branches mirror the tag selection above and must stay in step, so each
				// name matches its tag; for example, i=105 reads APP_VERSION_2_101_ALLOW and is
				// named 2_101.
				if(i > 99){
					if(i+100 > 202 && i+100 < 205)
						objAppVersion.setAPP_VERSION_NAME("2_00"+((i+100)-203));
					else if(i+100 > 204 && i+100 < 214){
						objAppVersion.setAPP_VERSION_NAME("2_10"+((i+100)-204));
					}
					else if(i+100 > 213){
						objAppVersion.setAPP_VERSION_NAME("2_1"+((i+100)-204));
					}
					else
						objAppVersion.setAPP_VERSION_NAME("1_"+(i+100));
				}
				else
					objAppVersion.setAPP_VERSION_NAME("1_"+(i));

				String test = DomUtil.getNodeValue(el_result, "APP_VERSION_TEST");
				objAppVersion.setAPP_VERSION_TEST(test);

				String action = DomUtil.getNodeValue(el_result, "APP_VERSION_ACTION");
				objAppVersion.setAPP_VERSION_ACTION(action);

				String error = DomUtil.getNodeValue(el_result, "APP_VERSION_ERROR");
				objAppVersion.setAPP_VERSION_ERROR(error);

				arrayAppVersion.add(objAppVersion);
			}

		}catch(Exception e)
		{
			return false;
		}
		return true;

	}

}
