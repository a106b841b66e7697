/*
 * Defines what the card form presenter needs from its UI: binding a card with its option lists,
 * messages and questions, enabling and showing fields by string id, and opening the related
 * manager views. Field ids such as "boat", "serialnumber" and "creditValue" are passed as plain
 * strings and must match the ids the implementation binds.
 */
package si.galsavo.mmweb.views.plovilakupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;

public interface CardFormView extends BaseView {

	void init(Ncard ncard, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String message);
	
	/**
	 * The sender id comes back in DialogButtonClickedEvent so the presenter can route the answer.
	 */
	void showQuestion(String senderId, String question);
	
	void closeView();
	
	void setNcardTypeFieldInputRequired();
	
	void setFieldEnabledById(String id, boolean fieldEnabled);
	
	void setFieldVisibleById(String id, boolean fieldVisible);
	
	void setBoatSearchButtonEnabled(boolean buttonEnabled);
	
	void setAccessesButtonVisible(boolean accessButtonVisible);
	
	void setCardReaderButtonVisible(boolean buttonVisible);
	
	void setInvoiceButtonVisible(boolean buttonVisible);
	
	void setTextFieldValueById(String id, String value);
	
	/**
	 * Takes an Object instead of a String; the presenter passes invoice, deposit and refund
	 * amounts through it.
	 */
	void setTextFieldConvertedValueById(String id, Object value);

	void setCheckboxConvertedValueById(String id, Object value);
	
	void showVesselOwnerManagerView(VKupciPlovila filterData, Class<?> callerViewClass, boolean selectSingle);
	
	void closeVesselOwnerManagerView();
	
	void showAccessDataManagerView(VAccessData filterData);
	
	/**
	 * Returns the opened view's presenter so the caller can send it events, as the card presenter
	 * does with InsertServiceEvent.
	 */
	ServiceManagerPresenter showServiceManagerView(VStoritve filterData);
	
	void showSaldkontManagerView(VSaldkont filterData);
	
	void showFobSelectView(Nuser user);
	
}
