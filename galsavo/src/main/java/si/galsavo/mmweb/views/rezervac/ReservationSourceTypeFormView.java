/*
 * Contract between the source type form presenter and its window: setup, messages, closing, and
 * field and delete-button state. Call init before the field and button setters.
 */
package si.galsavo.mmweb.views.rezervac;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NvirRezervac;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReservationSourceTypeFormView extends BaseView {

	void init(NvirRezervac nvirRezervac, Map<String, ListDataSource<?>> containerDataSources);

	void showWarning(String warning);

	/**
	 * Takes an error code, not a ready message text.
	 */
	void showError(String errorCode);

	void showNotification(String message);

	void closeView();

	void setSifraFieldInputRequired();

	void setOpisFieldInputRequired();

	void setSifraFieldEnabled(boolean enabled);

	void setDeleteButtonEnabled(boolean enabled);

	void setDeleteButtonVisible(boolean visible);

}
