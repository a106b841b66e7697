/*
 * A plain mutable holder of four drawing settings, with the colors as strings and the sizes as
 * BigDecimal. There are no defaults, so any value that is never set stays null.
 */
package si.galsavo.mmweb.js.marina;

import java.math.BigDecimal;

/**
 * Line and point drawing settings shared by all shapes the marina map draws.
 */
public class CommonDrawConfig {

	/**
	 * The setters accept any value, including null, negative numbers or arbitrary color text;
	 * nothing in this class checks them.
	 */
	private String lineColor;
	private BigDecimal lineWidth;
	private String pointColor;
	private BigDecimal pointRadius;

	public String getLineColor() {
		return lineColor;
	}

	public void setLineColor(String lineColor) {
		this.lineColor = lineColor;
	}

	public BigDecimal getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(BigDecimal lineWidth) {
		this.lineWidth = lineWidth;
	}

	public String getPointColor() {
		return pointColor;
	}

	public void setPointColor(String pointColor) {
		this.pointColor = pointColor;
	}

	public BigDecimal getPointRadius() {
		return pointRadius;
	}

	public void setPointRadius(BigDecimal pointRadius) {
		this.pointRadius = pointRadius;
	}
}
