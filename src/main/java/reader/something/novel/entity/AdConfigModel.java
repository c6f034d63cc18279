/*
 * Carries the ad switch configuration as a mutable bean: a status code, a message, the closeAd and
 * vacation integers, and a string-to-string map. The constants give the code values for failure
 * (0), success (200) and a third value, 1. Every member is a plain getter or setter with no
 * checks.
 */
package reader.something.novel.entity;

import java.util.Map;

/**
 * 广告开关配置类
 */

public class AdConfigModel {
	public static final int ERRORCODE = 0;// 请求失败
	public static final int USEREXISTCODE = 1;
	public static final int SUCCESSCODE = 200;// 请求成功
	private int code;
	private int closeAd;
	private Map<String, String> obj;
	private String msg;
	private int vacation;

	public int getCloseAd() {
		return closeAd;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public Map<String, String> getObj() {
		return obj;
	}

	public int getVacation() {
		return vacation;
	}

	public void setCloseAd(int closeAd) {
		this.closeAd = closeAd;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setObj(Map<String, String> obj) {
		this.obj = obj;
	}

	public void setVacation(int vacation) {
		this.vacation = vacation;
	}
}
