/*
 * Static helpers for TouchKit vertical groups. One finds a component's index in a group. The other
 * looks up a form field by property id and inserts a new DualMeasureComponent, built around that
 * field, at the field's index in the group.
 */
package si.galsavo.webmobilecommon.utils.base;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Locale;

import si.galsavo.common.enums.MeasurementUnit;
import si.galsavo.webcommon.components.base.DualMeasureComponent;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.utils.base.WebUtilityManager;

public class WebMobileUtilityManager {

	// When the component is not found, the index of the last component in the group is returned
	public static int getIndexPositionInVerticalComponentGroup(VerticalComponentGroup verticalGroup, Component component) {
		Iterator<Component> componentIterator = verticalGroup.getComponentIterator();
		int pos = -1;
		while(componentIterator.hasNext()) {
			pos++;
			Component temp = componentIterator.next();
			if(temp.equals(component)) {
				return pos;
			}
		}
		return pos;
	}
	
	public static DualMeasureComponent getComponentByIdAndReplaceItWithDualMeasureComponentInGroup(String id, BeanFieldGroup<?> form,
			VerticalComponentGroup verticalGroup, EventBus eventBus, Locale locale, WebUtilityManager webUtilityManager,
			MeasurementUnit primaryMeasurementUnit, BigDecimal secondLengthMeasureFactor, 
			boolean secondaryMeasureComponentEnabled, boolean squared) {
		// The field bound to this id must be a BasicTextField, or the cast throws
		// ClassCastException.
		BasicTextField field = (BasicTextField)form.getField(id);
		int fieldPosIndex = WebMobileUtilityManager.getIndexPositionInVerticalComponentGroup(verticalGroup, field);
		DualMeasureComponent dualMeasureComponent = new DualMeasureComponent(eventBus, locale, webUtilityManager, id, field,
				primaryMeasurementUnit, secondLengthMeasureFactor, secondaryMeasureComponentEnabled, squared);
		// Inserting at the field's index places the new component where the field stood, ahead of
		// it. If the field is not in the group, the index is the last position, so the new
		// component goes in before the current last component.
		verticalGroup.addComponent(dualMeasureComponent, fieldPosIndex);
		return dualMeasureComponent;
	}
}
