/*
 * A Vaadin colour picker form field that reports each picked colour as a ColorSelectedEvent,
 * tagged with its property ID, on the given EventBus. The constructor sets the initial colour from
 * an "r, g, b" string and only then registers the change listener, so that setting cannot reach
 * the listener.
 */
package si.galsavo.webcommon.uiutils.form;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.colorpicker.Color;
import com.vaadin.ui.ColorPicker;
import com.vaadin.ui.components.colorpicker.ColorChangeEvent;
import com.vaadin.ui.components.colorpicker.ColorChangeListener;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.webcommon.events.base.ColorSelectedEvent;
import si.galsavo.webcommon.interfaces.PropertyIDRetrievable;

public class FormColorPicker extends ColorPicker implements PropertyIDRetrievable {

	private String propertyID;
	private EventBus eventBus;

	public FormColorPicker(EventBus eventBus, String propertyID, String caption, String colorRgb) {
		super(caption);
		this.eventBus = eventBus;
		this.propertyID = propertyID;
		this.setCaption(caption);
		this.setWidth(130, Sizeable.Unit.POINTS);
		// Places the popup relative to the browser centre: in a 1200 by 800 window it opens at
		// 500, 200.
		this.setPosition(Page.getCurrent().getBrowserWindowWidth() / 2 - 100,
				Page.getCurrent().getBrowserWindowHeight() / 2 - 200);
		setColorFromRgbString(colorRgb);
		this.addColorChangeListener(colorChangeListener);
	}

	private void setColorFromRgbString(String colorRgb) {
		if (StringUtils.isBlank(colorRgb)) {
			return;
		}
		// Spaces are stripped before splitting, so "12, 34 ,56" gives 12, 34 and 56; only the
		// first three values are used.
		Integer[] rgbValues = Utils.getIntegerRGBArrayFromStringRGBArray(colorRgb.replaceAll(" ", "").split(","));
		Color color = new Color(rgbValues[0], rgbValues[1], rgbValues[2]);
		this.setColor(color);
	}

	/**
	 * An instance field is initialised before the constructor body runs, so it is already set when
	 * it is registered.
	 */
	private ColorChangeListener colorChangeListener = new ColorChangeListener() {
		@Override
		public void colorChanged(ColorChangeEvent event) {
			Color color = event.getColor();
			// propertyID is read when the event fires, so setPropertyID changes the ID in later
			// events.
			eventBus.post(new ColorSelectedEvent(propertyID, color.getRed(), color.getGreen(), color.getBlue(),
					color.getAlpha()));
		}
	};

	@Override
	public String getPropertyID() {
		return propertyID;
	}

	public void setPropertyID(String propertyID) {
		this.propertyID = propertyID;
	}
}
