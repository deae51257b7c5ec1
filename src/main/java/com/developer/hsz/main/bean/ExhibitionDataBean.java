/*
 * Serializable bean for one exhibition: ids, images, about-me text, map data, and info, link,
 * traffic and "more" texts. Most of these come as Cn, En and unprefixed fields. Only getters and
 * setters touch the fields, plus a toString that builds a one-line summary. With no constructor
 * declared, Java supplies a no-argument one, and every field starts as "".
 */
package com.developer.hsz.main.bean;

import java.io.Serializable;

public class ExhibitionDataBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String primaryId = "";
	private String ExhibitionId = "";
	/**
	 * This stores a category id as text, with nothing linking it to CategoryDataBean in this
	 * class.
	 */
	private String CategoryId = "";
	private String EnImage = "";
	private String CnImage = "";
	/**
	 * image, info, link, traffic and more are unprefixed fields set on their own. No method fills
	 * them from their Cn or En counterparts.
	 */
	private String image = "";
	private String CnAboutMe = "";
	private String EnAboutMe = "";
	/**
	 * aboutmeImage has no Cn or En variant, unlike CnAboutMe and EnAboutMe.
	 */
	private String aboutmeImage = "";
	/**
	 * Map and MapPoint are opaque strings. Nothing here parses them.
	 */
	private String Map = "";
	private String MapPoint = "";
	private String CnInfo  = "";
	private String EnInfo  = "";
	private String info = "";
	private String CnLink = "";
	private String EnLink = "";
	private String link = "";
	private String CnTraffic  = "";
	private String EnTraffic  = "";
	private String traffic = "";
	private String CnMore  = "";
	private String EnMore  = "";
	private String more = "";
	/**
	 * CheckIn is kept as text, and nothing here interprets its value.
	 */
	private String CheckIn = "";
	
	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	
	public String getAboutmeImage() {
		return aboutmeImage;
	}

	public void setAboutmeImage(String image) {
		this.aboutmeImage = image;
	}
	
	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
	
	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
	
	public String getTraffic() {
		return traffic;
	}

	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}
	
	public String getMore() {
		return more;
	}

	public void setMore(String more) {
		this.more = more;
	}
	
	public String getExhibitionId() {
		return ExhibitionId;
	}

	public void setExhibitionId(String exhibitionId) {
		ExhibitionId = exhibitionId;
	}
	
	public String getCategoryId() {
		return CategoryId;
	}
	
	public void setCategoryId(String categoryId) {
		CategoryId = categoryId;
	}
	
	public String getEnImage() {
		return EnImage;
	}

	public void setEnImage(String enImage) {
		EnImage = enImage;
	}
	
	public String getCnImage() {
		return CnImage;
	}

	public void setCnImage(String cnImage) {
		CnImage = cnImage;
	}
	
	public String getCnAboutMe() {
		return CnAboutMe;
	}

	public void setCnAboutMe(String cnImage) {
		CnAboutMe = cnImage;
	}

	public String getEnAboutMe() {
		return EnAboutMe;
	}
	
	public void setEnAboutMe(String enImage) {
		EnAboutMe = enImage;
	}

	public String getMap() {
		return Map;
	}
	
	public void setMap(String map) {
		Map = map;
	}
	
	public String getMapPoint() {
		return MapPoint;
	}
	
	public void setMapPoint(String mapPoint) {
		MapPoint = mapPoint;
	}
	
	public String getCnInfo() {
		return CnInfo;
	}
	
	public void setCnInfo(String cnInfo) {
		CnInfo = cnInfo;
	}
	
	public String getEnInfo() {
		return EnInfo;
	}
	
	public void setEnInfo(String enInfo) {
		EnInfo = enInfo;
	}
	
	public String getCnLink() {
		return CnLink;
	}
	
	public void setCnLink(String cnLink) {
		CnLink = cnLink;
	}
	
	public String getEnLink() {
		return EnLink;
	}
	
	public void setEnLink(String enLink) {
		EnLink = enLink;
	}
	
	public String getCnTraffic() {
		return CnTraffic;
	}
	
	public void setCnTraffic(String cnTraffic) {
		CnTraffic = cnTraffic;
	}
	
	public String getEnTraffic() {
		return EnTraffic;
	}
	
	public void setEnTraffic(String enTraffic) {
		EnTraffic = enTraffic;
	}
	
	public String getCnMore() {
		return CnMore;
	}
	
	public void setCnMore(String cnMore) {
		CnMore = cnMore;
	}
	
	public String getEnMore() {
		return EnMore;
	}
	
	public void setEnMore(String enMore) {
		EnMore = enMore;
	}
	
	public String getCheckIn() {
		return CheckIn;
	}
	
	public void setCheckIn(String checkIn) {
		CheckIn = checkIn;
	}
	
	public String getPrimaryId() {
		return primaryId;
	}

	public void setPrimaryId(String primaryId) {
		this.primaryId = primaryId;
	}

	/**
	 * Builds a bracketed list such as "ExhibitionDataBean [CategoryId=…, …]". Values are appended
	 * as they are, with no quoting or escaping, so a field set to null prints as "null". The entry
	 * labelled Info carries EnInfo. primaryId, image, aboutmeImage, info, link, traffic and more
	 * are not included.
	 */
	public String toString(){
		StringBuilder json = new StringBuilder();
		
		json.append("ExhibitionDataBean [CategoryId=");
		json.append(CategoryId);
		json.append(", CnImage=");
		json.append(CnImage);
		json.append(", CnInfo=");
		json.append(CnInfo);
		json.append(", ");
		json.append("CnLink=");
		json.append(CnLink);
		json.append(", CnMore=");
		json.append(CnMore);
		json.append(", CnTraffic=");
		json.append(CnTraffic);
		json.append(", EnImage=");
		json.append(EnImage);
		json.append(", ");
		json.append("EnAboutMe=");
		json.append(EnAboutMe);
		json.append(", CnAboutMe=");
		json.append(CnAboutMe);
		json.append(", Info=");
		json.append(EnInfo);
		json.append(", EnLink=");
		json.append(EnLink);
		json.append(", EnMore=");
		json.append(EnMore);
		json.append(", EnTraffic=");
		json.append(EnTraffic);
		json.append(", ");
		json.append("ExhibitionId=");
		json.append(ExhibitionId);
		json.append(", Map=");
		json.append(Map);
		json.append(", MapPoint=");
		json.append(MapPoint);
		// Unlike the other separators, this one has no space after the comma, so the output reads
		// ",CheckIn=".
		json.append(",CheckIn=");
		json.append(CheckIn);
		json.append("]");
		
		return json.toString();
	}
}
