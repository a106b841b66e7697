/*
 * Contract the form presenter uses to drive the reservation-type form. init must be called before
 * the field and button setters, because they work on the components that init builds.
 */
package si.galsavo.mmweb.views.rezervac;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.entities.NtipRezervac;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReservationTypeFormView extends BaseView {

	void init(NtipRezervac ntipRezervac, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String warningText);
	void showError(String errorText);
	void showNotification(String notificationText);
	void closeView();
	void setSifraFieldInputRequired();
	void setOpisFieldInputRequired();
	void setSifraFieldEnabled(boolean enabled);
	void setDeleteButtonEnabled(boolean enabled);
	void setDeleteButtonVisible(boolean visible);
	void setTermsFileIdFieldValue(String value);
	void setTermsFieldValue(String value);
	/**
	 * Opens the file data manager on the presenter event bus, passing the given flag and filter
	 * entity through.
	 */
	void showFileDataManagerView(boolean showConfirmSelectionOption, FileData fileDataFilterData);

}
