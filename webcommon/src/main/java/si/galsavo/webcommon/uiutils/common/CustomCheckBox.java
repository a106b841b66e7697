/*
 * Wraps a given BasicCheckBox and a Label in one horizontal row, and clears the check box's own
 * caption so only the label shows the text. Reading, writing and erasing the value all pass
 * straight to the wrapped check box. The property id is kept so callers can find the field by it.
 */
package si.galsavo.webcommon.uiutils.common;

import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.CustomComponent;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;

import si.galsavo.webcommon.interfaces.PropertyIDRetrievable;
import si.galsavo.webcommon.interfaces.ValueModifiable;

/**
 * Check box with its caption in a label beside it rather than above it.
 */
public class CustomCheckBox extends CustomComponent implements PropertyIDRetrievable, ValueModifiable {

	private final String propertyID;
	private final BasicCheckBox checkBox;
	private final Label label;

	public CustomCheckBox(String propertyID, BasicCheckBox checkBox, String labelCaption, int widthPoints) {
		this.propertyID = propertyID;
		this.checkBox = checkBox;
		this.label = new Label(labelCaption);
		HorizontalLayout content = new HorizontalLayout();
		content.setSpacing(true);
		content.addComponents(checkBox, label);
		content.setComponentAlignment(checkBox, Alignment.MIDDLE_LEFT);
		content.setComponentAlignment(label, Alignment.MIDDLE_LEFT);
		// The label takes all width left over after the check box, so a long caption fills the row
		// instead of widening the check box's cell.
		content.setExpandRatio(label, 1);
		content.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// Cleared so the caption is not drawn a second time above the box; the label beside it
		// carries the text instead.
		checkBox.setCaption(null);
		setWidth(widthPoints, Sizeable.Unit.POINTS);
		setCompositionRoot(content);
	}

	public void setWidth(int widthPoints) {
		setWidth(widthPoints, Sizeable.Unit.POINTS);
	}

	public BasicCheckBox getCheckBox() {
		return checkBox;
	}

	public String getLabelValue() {
		return label.getValue();
	}

	public void setLabelValue(String value) {
		label.setValue(value);
	}

	@Override
	public String getPropertyID() {
		return propertyID;
	}

	@Override
	public void eraseValue() {
		checkBox.eraseValue();
	}

	@Override
	public void setComponentValue(Object value) {
		checkBox.setComponentValue(value);
	}

	@Override
	public Object getComponentValue() {
		return checkBox.getComponentValue();
	}
}
