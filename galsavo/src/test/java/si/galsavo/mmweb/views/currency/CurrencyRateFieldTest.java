/*
 * Builds the Tecaj rate field through FieldCreator, as the form does. It then feeds the field
 * client text twice: once as typed, and once as the text the field shows when focus leaves. The
 * test checks that the displayed text and the bound bean value both keep all four decimals.
 */
package si.galsavo.mmweb.views.currency;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Tecaj;
import si.galsavo.webcommon.data.FieldCreatorProxyData;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.form.FormTextField;
import si.galsavo.webcommon.utils.base.WebUtilityManager;

/** The rate field, built as CurrencyRateFormViewImpl builds it, keeps the decimals typed. */
public class CurrencyRateFieldTest {

	@Test
	public void typedRateKeepsItsDecimals() {
		Tecaj record = new Tecaj();
		FormTextField<?> rateField = (FormTextField<?>) new FieldCreator<>(Tecaj.class, WebUtilityManager.getInstance().createFormForBean(Tecaj.class, record),
				null, new EventBus(), record, new FieldCreatorProxyData(Locale.ENGLISH)).createComponentByPropertyID("tecaj");
		// Simulates the client sending the typed text through the "text" variable.
		rateField.changeVariables(rateField, Collections.<String, Object>singletonMap("text", "1.0825"));
		assertEquals("1.0825", rateField.getValue());
		// the browser sends the text it shows back when the field loses focus
		rateField.changeVariables(rateField, Collections.<String, Object>singletonMap("text", rateField.getValue()));
		// compareTo, not equals, so that a BigDecimal with a different scale but the same value,
		// such as 1.08250, still passes.
		assertEquals(0, new BigDecimal("1.0825").compareTo(record.getTecaj()));
	}
}
