/*
 * Checks that FieldCreator builds form fields for the annotated Vessel bean. The tests cover
 * number conversion and binding through a BeanFieldGroup, the choice of property set, check-box
 * value mapping and the rejection of an unannotated property. Every test builds its FieldCreator
 * through fieldCreator(), which first binds the shared vessel to the shared form, so form.commit()
 * writes field values into that bean.
 */
package si.galsavo.webcommon.uiutils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.data.fieldgroup.FieldGroup.CommitException;
import com.vaadin.ui.Component;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.FormPropertiesSet;
import si.galsavo.common.annotations.FormPropertiesSets;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.data.FieldCreatorProxyData;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.uiutils.form.FormTextArea;
import si.galsavo.webcommon.uiutils.form.FormTextField;

public class FieldCreationTest {

	/**
	 * This class-level set "short" is not on a getter, so it names its property with propertyId;
	 * it gives remark a text field captioned "Short remark".
	 */
	@FormPropertiesSets(formPropertiesSets = { @FormPropertiesSet(id = "short", formProperties = {
			@FormProperties(propertyId = "remark", fieldType = FieldType.TEXT_FIELD, caption = "Short remark") }) })
	public static class Vessel {
		private Integer length;
		private String remark;
		// Starts as "D", which is the check box's true value, so the box starts checked.
		private String active = "D";
		private String unannotated;

		// The caption comes from the translation key, and alsoActAsFilter makes length the only
		// filter field of Vessel.
		@FormProperties(captionKey = "PASSWORD_NS", fieldType = FieldType.TEXT_FIELD, alsoActAsFilter = true)
		public Integer getLength() {
			return length;
		}

		public void setLength(Integer length) {
			this.length = length;
		}

		// The plain annotation applies to every set except "long", which turns remark into a text
		// area.
		@FormProperties(caption = "Remark", fieldType = FieldType.TEXT_FIELD)
		@FormPropertiesSet(id = "long", formProperties = @FormProperties(caption = "Long remark", fieldType = FieldType.TEXT_AREA))
		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		@FormProperties(caption = "Active", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "D", "N" },
				checkBoxMapClass = String.class)
		public String getActive() {
			return active;
		}

		public void setActive(String active) {
			this.active = active;
		}

		public String getUnannotated() {
			return unannotated;
		}

		public void setUnannotated(String unannotated) {
			this.unannotated = unannotated;
		}
	}

	private final EventBus eventBus = new EventBus();
	private final Vessel vessel = new Vessel();
	private final BeanFieldGroup<Vessel> form = new BeanFieldGroup<>(Vessel.class);

	private FieldCreator<Vessel> fieldCreator(String propertySetId) {
		// Rebinding on every call keeps each created FieldCreator working on the same vessel
		// instance.
		form.setItemDataSource(vessel);
		return new FieldCreator<>(Vessel.class, form, null, eventBus, null, new FieldCreatorProxyData(Locale.ENGLISH), propertySetId);
	}

	@Test
	public void numberPropertyGetsAConvertingTextFieldBoundToTheBean() throws CommitException {
		List<Object> posted = new ArrayList<>();
		eventBus.register(new Object() {
			@Subscribe
			public void handleEvent(FormFieldValueChangedEvent event) {
				posted.add(event.getPropertyID());
			}
		});
		FormTextField<?> lengthField = (FormTextField<?>) fieldCreator(null).createComponentByPropertyID("length");
		assertEquals(Translations.get(Locale.ENGLISH, "PASSWORD_NS"), lengthField.getCaption());
		// A value set from server code posts no event. Only changeVariables, which mimics text
		// typed in the browser, leads to a FormFieldValueChangedEvent.
		lengthField.setValue("11");
		assertTrue(posted.isEmpty());
		lengthField.changeVariables(lengthField, Collections.<String, Object>singletonMap("text", "12"));
		// Commit runs the text-to-number conversion, so the text "12" ends up as Integer 12 in the
		// bean.
		form.commit();
		assertEquals(Integer.valueOf(12), vessel.getLength());
		assertTrue(posted.contains("length"));
	}

	@Test
	public void propertySetAnnotationWinsOverThePlainOne() {
		// With no set id the plain caption "Remark" applies. "long" takes the getter's set and
		// "short" takes the class-level set.
		assertEquals("Remark", fieldCreator(null).createComponentByPropertyID("remark", true, false).getCaption());
		Component longRemark = fieldCreator("long").createComponentByPropertyID("remark", true, false);
		assertTrue(longRemark instanceof FormTextArea);
		assertEquals("Long remark", longRemark.getCaption());
		assertEquals("Short remark", fieldCreator("short").createComponentByPropertyID("remark", true, false).getCaption());
	}

	@Test
	public void checkBoxMapsItsStateToTheBeansValues() throws CommitException {
		FieldCreator<Vessel> fieldCreator = fieldCreator(null);
		CustomCheckBox checkBox = (CustomCheckBox) fieldCreator.createComponentByPropertyID("active");
		// The stored "D" equals the true value, so the box shows checked. Unchecking it and
		// committing writes the false value "N".
		assertEquals(Boolean.TRUE, checkBox.getComponentValue());
		assertEquals("Active", checkBox.getLabelValue());
		checkBox.setComponentValue(false);
		form.commit();
		assertEquals("N", vessel.getActive());
		// Only length is marked alsoActAsFilter, hence exactly one filter field.
		assertEquals(1, fieldCreator.getAllFilterFields().size());
	}

	/**
	 * getUnannotated carries no FormProperties in any set, so asking for its field is expected to
	 * throw IllegalArgumentException.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void propertyWithoutAnnotationHasNoField() {
		fieldCreator(null).createComponentByPropertyID("unannotated");
	}
}
