/*
 * Serializable bean for one hall: its ids, the exhibition it belongs to, a position string, and
 * three triads of Cn, En and unprefixed values for the name, the image and the pub image. All
 * fields are strings defaulting to "", with only getters and setters.
 */
package com.developer.hsz.main.bean;

import java.io.Serializable;

public class HallDataBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String PrimaryId = "";
	private String HallId = "";
	/**
	 * This is an exhibition id stored as text. The class does not check it against
	 * ExhibitionDataBean.
	 */
	private String ExhibitionId = "";
	private String CnHallName = "";
	private String EnHallName = "";
	private String HallName = "";
	/**
	 * Point is an unparsed string, as in BoothDataBean.
	 */
	private String Point = "";
	private String CnImage = "";
	private String EnImage = "";
	/**
	 * HallImage is the unprefixed partner of CnImage and EnImage and must be set on its own.
	 * PubImage pairs with CnPubImage and EnPubImage the same way.
	 */
	private String HallImage = "";
	private String CnPubImage = "";
	private String EnPubImage = "";
	private String PubImage = "";
	
	public HallDataBean(){}

	public String getHallId() {
		return HallId;
	}

	public void setHallId(String hallId) {
		HallId = hallId;
	}

	public String getExhibitionId() {
		return ExhibitionId;
	}

	public void setExhibitionId(String exhibitionId) {
		ExhibitionId = exhibitionId;
	}

	public String getCnHallName() {
		return CnHallName;
	}

	public void setCnHallName(String cnHallName) {
		CnHallName = cnHallName;
	}

	public String getEnHallName() {
		return EnHallName;
	}

	public void setEnHallName(String enHallName) {
		EnHallName = enHallName;
	}

	public String getPoint() {
		return Point;
	}

	public void setPoint(String point) {
		Point = point;
	}

	public String getCnImage() {
		return CnImage;
	}

	public void setCnImage(String cnImage) {
		CnImage = cnImage;
	}

	public String getEnImage() {
		return EnImage;
	}

	public void setEnImage(String enImage) {
		EnImage = enImage;
	}

	public String getPrimaryId() {
		return PrimaryId;
	}

	public void setPrimaryId(String primaryId) {
		PrimaryId = primaryId;
	}

	public String getHallName() {
		return HallName;
	}

	public void setHallName(String hallName) {
		HallName = hallName;
	}

	public String getHallImage() {
		return HallImage;
	}

	public void setHallImage(String hallImage) {
		HallImage = hallImage;
	}

	public String getCnPubImage() {
		return CnPubImage;
	}

	public void setCnPubImage(String cnPubImage) {
		CnPubImage = cnPubImage;
	}

	
	public String getEnPubImage() {
		return EnPubImage;
	}

	public void setEnPubImage(String enPubImage) {
		EnPubImage = enPubImage;
	}

	public String getPubImage() {
		return PubImage;
	}

	public void setPubImage(String pubImage) {
		PubImage = pubImage;
	}
}
