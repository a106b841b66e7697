/*
 * Builds the "idType" combo of a VWaitlist filter form with FieldCreator, using a one-item
 * WaitlistType data source. It then checks the item caption under a Slovene and a British English
 * locale, and that selecting by id sets the combo's value to that id.
 */
package si.galsavo.mmweb.views.rezervac;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.BaseLocaleID;
import si.galsavo.mm.entities.VWaitlist;
import si.galsavo.mm.entities.WaitlistType;
import si.galsavo.webcommon.data.FieldCreatorProxyData;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/** The waitlist filter's type combo, built as WaitlistSearchViewImpl builds it, lists the active types by name. */
public class WaitlistTypeComboTest {

	/**
	 * The data source is keyed by the property id "idType", the same id passed to
	 * createComponentByPropertyID, so the combo picks up these items.
	 */
	private BasicComboBox typeCombo(Locale locale, WaitlistType type) {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idType", new ListDataSource<>(Collections.singletonList(type), WaitlistType.class));
		VWaitlist filter = new VWaitlist();
		BeanFieldGroup<VWaitlist> form = new BeanFieldGroup<>(VWaitlist.class);
		// The filter bean is both bound to the form and passed to FieldCreator.
		form.setItemDataSource(filter);
		return (BasicComboBox) new FieldCreator<>(VWaitlist.class, form, dataSourceMap, new EventBus(), filter, new FieldCreatorProxyData(locale))
				.createComponentByPropertyID("idType");
	}

	@Test
	public void typeComboListsTheTypeByItsDescription() {
		WaitlistType type = new WaitlistType();
		type.setIdWaitlistType(7L);
		type.setDescription("Sezonski");
		type.setInternalDescription("Seasonal");
		type.setActive("Y");
		// Under the Slovene locale the caption is the description, "Sezonski".
		assertEquals("Sezonski", typeCombo(new Locale("sl"), type).getItemCaption(7L));
		BasicComboBox english = typeCombo(BaseLocaleID.en_GB.getLocale(), type);
		// Under en_GB the caption is the internal description instead, so the two locales give
		// different captions for the same id.
		assertEquals("Seasonal", english.getItemCaption(7L));
		english.select(7L);
		// The value is the Long id 7, not the WaitlistType object.
		assertEquals(7L, english.getValue());
	}
}
