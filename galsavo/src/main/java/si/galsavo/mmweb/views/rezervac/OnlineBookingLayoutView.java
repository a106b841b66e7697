/*
 * Defines what an online booking layout presenter may ask of its view: set it up from custom CSS,
 * a layout template stream and a reservation, show messages, redirect, run JavaScript, set
 * cookies, and change fields and layouts by string id. Most methods address fields by id instead
 * of by typed reference, so ids have to match those in the custom layout template.
 */
package si.galsavo.mmweb.views.rezervac;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NumberData;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.Nnstate;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mmweb.views.base.BaseView;

public interface OnlineBookingLayoutView extends BaseView {

	/**
	 * The stream supplies the layout template; the two flags control native components and whether
	 * the app's own CSS styles are removed, and dsMap supplies values for list-backed fields.
	 */
	void init(String customCss, InputStream customLayoutInputStream,	
			Rezervac.OnlineBookingCustomerType customerType, Rezervac reservation, NumberData numberData,
			boolean useNativeComponents, boolean removeAppCssStyles, Map<String, ListDataSource<?>> dsMap);

	void showWarning(String msg);
	
	void showInfo(String msg);

	void showError(String msg);

	void showNotification(String msg);

	/**
	 * senderId is passed along with the question, so a caller can tell which question an answer
	 * belongs to.
	 */
	void showQuestion(String senderId, String question);

	void redirectToUrl(String url);

	void showPageContent(String content);

	void addJs(String jsCode);

	void setValueToCookie(String cookieName, String cookieValue);
	
	void hideLayoutById(String id);
	
	void showLayoutById(String id);
	
	void setFieldEnabledById(String fieldId, boolean enabled);
	
	/**
	 * Counterpart of setFieldEnabledById for fields tied to the NumberData passed to init.
	 */
	void setFieldEnabledByIdForNumberData(String fieldId, boolean enabled);
	
	void setOwnerCovidUploadedDocumentLabelValue(String value);
	
	void setOwnerCovidUploadedDocumentLabel2Value(String value);
	
	void setOwnerCovidUploadedDocumentLabel3Value(String value);
	
	void setBoatInsuranceUploadedDocumentLabelValue(String value);
	
	void setFieldVisibleById(String fieldId, boolean visible);
	
	void setTextFieldValueById(String fieldId, String valueToSet);
	
	void setTextFieldConvertedValueById(String fieldId, Object propertyValueToConvert);
	
	void setTextFieldConvertedValueByIdForNumberData(String fieldId, Object valueToSet);
	
	void selectComboBoxValueById(String fieldId, Object valueToSelect);
	
	void selectOptionGroupValueById(String fieldId, Object valueToSelect);

	/**
	 * The refresh methods replace selectable options with the lists given.
	 */
	void refreshOfferTemplates(List<WorkOrderTemplate> offerList);

	void refreshCategories(List<MNnkateg> categories);

	void refreshStates(List<Nnstate> states);

	void showFileShowView(FileByteData fileByteData);
	
}
