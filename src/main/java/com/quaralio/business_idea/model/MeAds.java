/*
 * Serializable holder for five strings, an id plus values named full, full_playing, banner and
 * banner_serie, with getters and setters and a set of public static key strings.
 */
package com.quaralio.business_idea.model;

public class MeAds extends AbstractModel {
	private static final long serialVersionUID = 1L;
	private String id;
	private String full;
	private String full_playing;
	private String banner;
	private String banner_serie;
	
	/**
	 * Each key string's text equals its constant's name; being static, these keys are left out of
	 * both Gson output and Java serialization of an instance.
	 */
	public static String KEY_ADS_FULL ="KEY_ADS_FULL";
	public static String KEY_ADS_FULL_PLAYING ="KEY_ADS_FULL_PLAYING";
	public static String KEY_ADS_BANNER ="KEY_ADS_BANNER";
	public static String KEY_ADS_BANNER_SERIE ="KEY_ADS_BANNER_SERIE";
	
	public static String KEY_GG ="KEY_GG";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFull() {
		return full;
	}

	public void setFull(String full) {
		this.full = full;
	}

	public String getFull_playing() {
		return full_playing;
	}

	public void setFull_playing(String full_playing) {
		this.full_playing = full_playing;
	}

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public String getBanner_serie() {
		return banner_serie;
	}

	public void setBanner_serie(String banner_serie) {
		this.banner_serie = banner_serie;
	}
	
	
}
