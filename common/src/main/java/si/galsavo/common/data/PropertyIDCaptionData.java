/*
 * Pairs a property id with its caption and exposes them through ValueNameRetrievable: the id is
 * the value, the caption is both the name and the internal description, and toString returns the
 * caption too. Without an equals override, two instances compare by identity.
 */
package si.galsavo.common.data;

import java.io.Serializable;

import si.galsavo.common.interfaces.ValueNameRetrievable;

public class PropertyIDCaptionData implements Serializable, ValueNameRetrievable {

	private static final long serialVersionUID = 1L;

	private String propertyID;
	private String caption;

	public PropertyIDCaptionData() {
	}

	public PropertyIDCaptionData(String propertyID, String caption) {
		this.propertyID = propertyID;
		this.caption = caption;
	}

	public String getPropertyID() {
		return propertyID;
	}

	public void setPropertyID(String propertyID) {
		this.propertyID = propertyID;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	@Override
	public Object getValue() {
		return propertyID;
	}

	@Override
	public String getName() {
		return caption;
	}

	@Override
	public String getInternalDesc() {
		return caption;
	}

	@Override
	public String toString() {
		return caption;
	}
}
