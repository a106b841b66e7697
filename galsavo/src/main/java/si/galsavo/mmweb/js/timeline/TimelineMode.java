/*
 * Names the timeline's view modes, each paired with a lowercase code string. It turns a code back
 * into a mode, falling back to UNKNOWN when nothing matches.
 */
package si.galsavo.mmweb.js.timeline;

import si.galsavo.common.utils.StringUtils;

public enum TimelineMode {
	
	UNKNOWN("UNKNOWN"),
	DAY("day"),
	WEEK("week"),
	MONTH("month");
	
	private final String code;
	
	private TimelineMode(String code) {
		this.code = code;
	}
	
	public String getCode() {
		return code;
	}
	
	public boolean isDay() {
		if(this == TimelineMode.DAY) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isWeek() {
		if(this == TimelineMode.WEEK) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isMonth() {
		if(this == TimelineMode.MONTH) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Constants are compared in declaration order with StringUtils.areTrimmedUpperStrEql, and the
	 * first match wins. UNKNOWN is also compared, so an unmatched code and the code "UNKNOWN" give
	 * the same result.
	 */
	public static TimelineMode fromCode(String code) {
		for(TimelineMode type : TimelineMode.values()) {
			if(StringUtils.areTrimmedUpperStrEql(code, type.getCode())) {
				return type;
			}
		}
		return UNKNOWN;
	}
}
