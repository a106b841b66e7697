/*
 * Lists the operations the charter booking presenter calls on its form: setup, messages and
 * questions, redirect and cookies, field state by property ID, and opening the service-selection,
 * file-display and signature child views.
 */
package si.galsavo.mmportal.views.charter;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mmweb.views.base.BaseView;

public interface CharterBookingFormView extends BaseView {

	/**
	 * The map keys are the property IDs of combo fields, which the presenter fills as "idCards"
	 * and "idKupciCc".
	 */
	void init(Rezervacije charterReservation, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);
	
	void showNotification(String notification);

	void showError(String errorMessage);

	/**
	 * The presenter compares the sender ID it passes here with
	 * DialogButtonClickedEvent.getSenderID to recognise the answer.
	 */
	void showQuestion(String senderId, String question);

	void closeView();

	void redirectToUrl(String url);

	void showPageContent(String pageContent);

	void setValueToCookie(String cookieName, String value);

	void setFieldEnabledById(String propertyId, boolean enabled);

	void setAddSignatureButtonEnabled(boolean enabled);

	void setFieldVisibleById(String propertyId, boolean visible);

	void setAddAdditionalServicesButtonVisible(boolean visible);

	void setAddSignatureButtonVisible(boolean visible);

	void setTermsFileButtonVisible(boolean visible);

	void updateTotalPriceLabel(String totalPrice);

	void setComboBoxFieldValueById(String propertyId, Object value);

	void showServiceCodeSelectionView(List<MNnstomar> serviceCodeList,
			String editableTablePropertyId);

	void showFileShowView(FileByteData data);

	void showSignatureFormView(CommonParam commonParam);
}
