/*
 * Carries the pan, zoom, touch and blink settings as a plain bean of boxed values, each with a
 * getter and a setter. Because every field is boxed, any setting can be null, and readers must
 * handle an unset value apart from false or zero. No defaults, ranges or checks are applied here.
 */
package si.galsavo.mmweb.js.marina;

import java.math.BigDecimal;

public class SVGConfig {

	/**
	 * These three flags are Boolean objects, so unboxing one that was never set into a boolean
	 * throws a NullPointerException.
	 */
	private Boolean panEnabled;
	private Boolean zoomEnabled;
	private Boolean enableTouchSupport;
	/**
	 * BigDecimal keeps the decimal scale values exactly as set, with no binary floating-point
	 * rounding.
	 */
	private BigDecimal zoomSensitivity;
	private BigDecimal zoomScaleOnSearch;
	/**
	 * Interval and duration are plain integers with no unit given here, and nothing checks how the
	 * two relate.
	 */
	private Integer blinkInterval;
	private Integer blinkDuration;
	private BigDecimal fastZoomScale;

	public Boolean getPanEnabled() {
		return panEnabled;
	}

	public void setPanEnabled(Boolean panEnabled) {
		this.panEnabled = panEnabled;
	}

	public Boolean getZoomEnabled() {
		return zoomEnabled;
	}

	public void setZoomEnabled(Boolean zoomEnabled) {
		this.zoomEnabled = zoomEnabled;
	}

	public Boolean getEnableTouchSupport() {
		return enableTouchSupport;
	}

	public void setEnableTouchSupport(Boolean enableTouchSupport) {
		this.enableTouchSupport = enableTouchSupport;
	}

	public BigDecimal getZoomSensitivity() {
		return zoomSensitivity;
	}

	public void setZoomSensitivity(BigDecimal zoomSensitivity) {
		this.zoomSensitivity = zoomSensitivity;
	}

	public BigDecimal getZoomScaleOnSearch() {
		return zoomScaleOnSearch;
	}

	public void setZoomScaleOnSearch(BigDecimal zoomScaleOnSearch) {
		this.zoomScaleOnSearch = zoomScaleOnSearch;
	}

	public Integer getBlinkInterval() {
		return blinkInterval;
	}

	public void setBlinkInterval(Integer blinkInterval) {
		this.blinkInterval = blinkInterval;
	}

	public Integer getBlinkDuration() {
		return blinkDuration;
	}

	public void setBlinkDuration(Integer blinkDuration) {
		this.blinkDuration = blinkDuration;
	}

	public BigDecimal getFastZoomScale() {
		return fastZoomScale;
	}

	public void setFastZoomScale(BigDecimal fastZoomScale) {
		this.fastZoomScale = fastZoomScale;
	}
}
