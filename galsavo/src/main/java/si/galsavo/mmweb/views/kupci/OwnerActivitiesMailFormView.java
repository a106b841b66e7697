/*
 * Operations the mail-form presenter calls on its window. init must come first, with the entity
 * and the lookup lists keyed by property ID, because the field and button setters act on
 * components built there. The three correspondence-search methods open, close and query the picker
 * window.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ActivitiesMail;
import si.galsavo.mm.entities.VKupciCorrespondence;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerActivitiesMailFormView extends BaseView {
	
	void init(ActivitiesMail activitiesMail, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();
	
	void setSifraAktivnostiFieldInputRequired();
	
	void setAddressFieldEnabled(boolean enabled);
	
	void setAddressSearchButtonEnabled(boolean enabled);
	
	void setDeleteButtonEnabled(boolean enabled);
	
	void setAddressFieldValue(String addressValue);
	
	void showOwnerCorrespondenceSearchView(VKupciCorrespondence kupciCorrespondenceFilterData);
	
	void closeOwnerCorrespondenceSearchView();
	
	boolean isOwnerCorrespondenceSearchViewVisible();

}
