/*
 * Serializable bean holding one article's fields as strings: its own id, the exhibition it belongs
 * to, an image reference, and a title and info text in four prefixed variants plus one unprefixed
 * copy. It has no logic beyond getters and setters.
 */
package com.developer.hsz.main.bean;

import java.io.Serializable;

public class ArticleDataBean implements Serializable {

	/**
	 * Fixed at 1, so Java serialization accepts saved instances until this is changed. Changing
	 * the fields incompatibly without raising it breaks reading of older saved data.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every field starts as "" so getters return an empty string, not null, until set. Setters
	 * store whatever is passed, null included.
	 */
	private String PrimaryId = "";
	private String ArticleId = "";
	private String ExhibitionId = "";
	/**
	 * Nothing in this class copies a prefixed title into Title. Whoever fills the bean has to set
	 * it separately, and the same applies to Info.
	 */
	private String Title = "";
	private String CnTitle = "";
	private String EnTitle = "";
	private String JnTitle = "";
	private String KnTitle = "";
	private String ImageUrl = "";
	private String CnInfo  = "";
	private String EnInfo  = "";
	private String JnInfo  = "";
	private String KnInfo  = "";
	private String Info = "";
	
	public ArticleDataBean(){}

	public String getPrimaryId() {
		return PrimaryId;
	}

	public void setPrimaryId(String primaryId) {
		PrimaryId = primaryId;
	}

	public String getArticleId() {
		return ArticleId;
	}

	public void setArticleId(String articleId) {
		ArticleId = articleId;
	}

	public String getExhibitionId() {
		return ExhibitionId;
	}

	public void setExhibitionId(String exhibitionId) {
		ExhibitionId = exhibitionId;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getCnTitle() {
		return CnTitle;
	}

	public void setCnTitle(String cnTitle) {
		CnTitle = cnTitle;
	}
	
	public String getEnTitle() {
		return EnTitle;
	}

	public void setEnTitle(String enTitle) {
		EnTitle = enTitle;
	}
	
	public String getJnTitle() {
		return JnTitle;
	}

	public void setJnTitle(String jnTitle) {
		JnTitle = jnTitle;
	}
	
	public String getKnTitle() {
		return KnTitle;
	}

	public void setKnTitle(String knTitle) {
		KnTitle = knTitle;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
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
	
	public String getJnInfo() {
		return JnInfo;
	}

	public void setJnInfo(String jnInfo) {
		JnInfo = jnInfo;
	}
	
	public String getKnInfo() {
		return KnInfo;
	}

	public void setKnInfo(String knInfo) {
		KnInfo = knInfo;
	}
	
	public String getInfo() {
		return Info;
	}

	public void setInfo(String info) {
		Info = info;
	}
}
