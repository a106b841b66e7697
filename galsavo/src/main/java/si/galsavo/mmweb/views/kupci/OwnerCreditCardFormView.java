/*
 * Lists what OwnerCreditCardFormPresenter needs from its credit card dialog: building the form
 * from the record, token and option lists, showing messages, closing, and per-field setters for
 * required, enabled, visible and value states. The presenter calls init before any of the field
 * setters.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.CreditCardToken;
import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;

public interface OwnerCreditCardFormView extends BaseView {
	
	/**
	 * dataSourceMap holds the nnlocationId, idCards and cardIssuer option lists, keyed by property
	 * id.
	 */
	void init(KupciCreditCard kupciCreditCard, CreditCardToken creditCardToken, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String message);
	
	void closeView();
	
	void setIdCardsFieldInputRequired();

	void setCardNumberFieldInputRequired();

	void setNnlocationIdFieldEnabled(boolean enabled);

	void setBoatNameFieldEnabled(boolean enabled);

	void setBoatSearchButtonEnabled(boolean enabled);

	void setBoatDeleteButtonEnabled(boolean enabled);

	void setCreditCardTokenFieldEnabled(boolean enabled);
	
	void setNnlocationIdFieldVisible(boolean visible);

	void setBoatNameFieldVisible(boolean visible);

	void setBoatSearchButtonVisible(boolean visible);

	void setBoatDeleteButtonVisible(boolean visible);

	void setCardOwnerFieldVisible(boolean visible);

	void setCardExpireFieldVisible(boolean visible);

	void setSecCodeFieldVisible(boolean visible);

	void setBoatNameFieldValue(String boatName);

	/**
	 * Selects the entry of the named combobox whose id equals idValue; the presenter uses it to
	 * copy a payment type's issuer.
	 */
	void setComboboxFieldValueById(String propertyId, Object idValue);

	/**
	 * Opens the boat lookup filtered by plovilaFilterData and returns its presenter, which the
	 * caller keeps so it can close the window after a boat is chosen.
	 */
	VesselOverviewPresenter showVesselOverviewView(VPlovila plovilaFilterData);
}
