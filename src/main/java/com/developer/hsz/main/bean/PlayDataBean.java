/*
 * Holds one performance record as a Serializable bean whose fields are all Strings, read and
 * written only through paired getters and setters that store and return values unchanged. Title,
 * address, unit and info each come as four language-prefixed fields plus one unprefixed field, and
 * the bean keeps all of them independent, so nothing here fills the unprefixed one from a language
 * variant. Every field starts non-null, so a fresh instance returns no nulls, though any setter
 * will accept null and hand it back later.
 */
package com.developer.hsz.main.bean;

import java.io.Serializable;

public class PlayDataBean implements Serializable  {
	/**
	 * Kept fixed so serialized instances stay readable; changing it makes Java serialization
	 * reject previously written objects with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty string, like the other text fields, so equals checks on a fresh bean need
	 * no null guard until a setter stores null.
	 */
	private String PrimaryId = "";
	private String PlayId = ""; // 演出编号
	private String ExhibitionId ="";//. 展览会编号
	/**
	 * Times are held as raw strings with no parsing or format check, so any ordering or validation
	 * has to happen in the caller.
	 */
	private String StartTime =""; //.开始时间
	private String EndTime ="";    //.结束时间
	private String CnTitle =""; // .中文标题
	private String EnTitle ="";    //.英文标题
	private String JnTitle =""; // .日文标题
	private String KnTitle =""; // .韩文标题
	/**
	 * Separate from the four language-specific titles above; setting one of them leaves this field
	 * untouched, and the same holds for the unprefixed address, unit and info fields.
	 */
	private String Title =""; // .手机端标题
	private String CnAddress =""; // .中文演出地址
	private String EnAddress =""; // .英文演出地址
	private String JnAddress =""; // .日文演出地址
	private String KnAddress =""; // .韩文演出地址
	private String Address =""; // .手机端演出地址
	private String CnUnit =""; // .中文演出单位
	private String EnUnit =""; // .英文演出单位
	private String JnUnit =""; // .日文演出单位
	private String KnUnit =""; // .韩文演出单位
	private String Unit =""; // .手机端演出单位
	private String Logo =""; // .logo
	private String CnInfo =""; // .中文演出内容
	private String EnInfo =""; // .英文演出内容
	private String JnInfo =""; // .日文演出内容
	private String KnInfo =""; // .韩文演出内容
	private String Info =""; // .手机端演出内容
	/**
	 * Kept as a string rather than a boolean, defaulting to "0"; the setter does not restrict it
	 * to "0" or "1", so any other string is stored as given.
	 */
	private String AddSchedule = "0";//是否加日程0：没有添加日程，1：已添加日程
	private String AddRemind = "0";//是否加入到提醒列表0：否，1：是
	/**
	 * Starts empty and, like every other field, is stored exactly as passed to its setter, with no
	 * format check.
	 */
	private String RemindTime = "";//提醒时间
	public String getPrimaryId() {
		return PrimaryId;
	}

	public void setPrimaryId(String primaryId) {
		PrimaryId = primaryId;
	}

	public String getPlayId() {
		return PlayId;
	}

	public void setPlayId(String playId) {
		PlayId = playId;
	}

	public String getExhibitionId() {
		return ExhibitionId;
	}

	public void setExhibitionId(String exhibitionId) {
		ExhibitionId = exhibitionId;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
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

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getCnAddress() {
		return CnAddress;
	}

	public void setCnAddress(String cnAddress) {
		CnAddress = cnAddress;
	}

	public String getEnAddress() {
		return EnAddress;
	}

	public void setEnAddress(String enAddress) {
		EnAddress = enAddress;
	}

	public String getJnAddress() {
		return JnAddress;
	}

	public void setJnAddress(String jnAddress) {
		JnAddress = jnAddress;
	}

	public String getKnAddress() {
		return KnAddress;
	}

	public void setKnAddress(String knAddress) {
		KnAddress = knAddress;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getCnUnit() {
		return CnUnit;
	}

	public void setCnUnit(String cnUnit) {
		CnUnit = cnUnit;
	}

	public String getEnUnit() {
		return EnUnit;
	}

	public void setEnUnit(String enUnit) {
		EnUnit = enUnit;
	}

	public String getJnUnit() {
		return JnUnit;
	}

	public void setJnUnit(String jnUnit) {
		JnUnit = jnUnit;
	}

	public String getKnUnit() {
		return KnUnit;
	}

	public void setKnUnit(String knUnit) {
		KnUnit = knUnit;
	}

	public String getUnit() {
		return Unit;
	}

	public void setUnit(String unit) {
		Unit = unit;
	}

	public String getLogo() {
		return Logo;
	}

	public void setLogo(String logo) {
		Logo = logo;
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

	public String getAddSchedule() {
		return AddSchedule;
	}

	public void setAddSchedule(String addSchedule) {
		AddSchedule = addSchedule;
	}

	public String getAddRemind() {
		return AddRemind;
	}

	public void setAddRemind(String addRemind) {
		AddRemind = addRemind;
	}

	public String getRemindTime() {
		return RemindTime;
	}

	public void setRemindTime(String remindTime) {
		RemindTime = remindTime;
	}
	
	
}
