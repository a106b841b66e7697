/*
 * Form bean holding a short text and a longer text, with the longer one shown as a text area; the
 * one-argument constructor fills only text and leaves shortText null.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

public class TextInputData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String shortText;
	private String text;

	public TextInputData() {
	}

	public TextInputData(String text) {
		this.text = text;
	}

	/**
	 * No field type is given here, so the form builder's default applies, unlike getText's text
	 * area.
	 */
	@FormProperties(captionKey = "SHORT_TEXT")
	public String getShortText() {
		return shortText;
	}

	public void setShortText(String shortText) {
		this.shortText = shortText;
	}

	@FormProperties(captionKey = "TEXT_NS", fieldType = FieldType.TEXT_AREA)
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
