/*
 * Operations CarParkCalcFormPresenter calls on its form: binding the entity, messages, field
 * state, owner display and search, and showing the generated report.
 */
package si.galsavo.mmweb.views.carpark;

import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.CarparkCalc;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmweb.views.base.BaseView;

public interface CarParkCalcFormView extends BaseView {

	void init(CarparkCalc carParkCalc, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	/**
	 * The presenter receives senderId back in DialogButtonClickedEvent and uses it to tell which
	 * question was answered.
	 */
	void showQuestion(String senderId, String question);

	void closeView();

	void focusRegistrationNumberField();

	void setArrivalFieldEnabled(boolean enabled);

	void setRegistrationNumberFieldEnabled(boolean enabled);

	void setOwnerFieldEnabled(boolean enabled);

	void setOwnerSearchButtonEnabled(boolean enabled);

	void setDeleteButtonVisible(boolean visible);

	void setConfirmButtonVisible(boolean visible);

	void setArrivalFieldInputRequired();

	void setRegistrationFieldInputRequired();

	void setOwnerFieldInputRequired();

	/**
	 * Receives null when the owner id matches no customer, which clears the field.
	 */
	void setOwnerFieldValue(String ownerName);

	void showOwnerInfoView(Long idLastnika);

	void showOwnerSearchView(Kupci kupciFilterData);

	void closeOwnerSearchView();

	void showFileShowView(FileByteData reportData);

}
