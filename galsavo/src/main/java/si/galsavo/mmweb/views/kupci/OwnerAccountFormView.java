/*
 * View contract for the account form: the presenter calls init with the entity and data sources,
 * then sets required, enabled and visible state field by field, shows messages through the show
 * methods, and calls closeView after cancel, delete or a successful save.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.RacuniKupcev;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerAccountFormView extends BaseView {

	/**
	 * dataSourceMap is keyed by property id; the presenter fills only idCards.
	 */
	void init(RacuniKupcev racuniKupcev, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showInfo(String message);

	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String message);

	void closeView();

	void setStRacunaFieldInputRequired();

	void setOpisFieldInputRequired();

	void setBankaFieldInputRequired();

	void setDirectDebitAuthFieldEnabled(boolean b);

	void setDeleteButtonEnabled(boolean b);

	void setIdCardsFieldVisible(boolean b);

	void setStRacunaFieldVisible(boolean b);

	void setOpisFieldVisible(boolean b);

	void setBankaFieldVisible(boolean b);

	void setBankAbbreviationFieldVisible(boolean b);

	void setBicFieldVisible(boolean b);

	void setCheckBoxLayoutVisible(boolean b);

	void setPreferredFieldVisible(boolean b);

	void setSubleaseFieldVisible(boolean b);

	void setDirectDebitFieldVisible(boolean b);

	void setDirectDebitAuthFieldVisible(boolean b);

	void setDeleteButtonVisible(boolean b);
	
}
