/*
 * Lists the operations the owner insert presenter calls on its form: building the grid, adding
 * components and buttons, showing messages and question dialogs, switching fields by id, and
 * pushing values into single fields.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nnstate;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerInsertFormView extends BaseView {

	void init(Kupci kupci, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * The number of columns comes first, then the number of rows.
	 */
	void createLayout(int numColumns, int numRows);

	void addFormFieldPropertyTypeField();

	void addComponentByFormFieldProperty(FormFieldProperty formFieldProperty);

	void addComponentByFormFieldPropertyByColumnAndRow(FormFieldProperty formFieldProperty);

	void addButtons();

	void showWarning(String message);

	void showError(String message);

	void showNotification(String message);

	/**
	 * senderId comes back as the sender ID of the dialog button event.
	 */
	void showYesNoQuestionDialog(String message, String senderId);

	void closeView();

	/**
	 * Lets the presenter skip fields that the configured layout does not contain.
	 */
	boolean isFieldPresent(String id);

	void resetFieldValueByPropertyId(String propertyId);

	void setFieldEnabledById(String id, boolean enabled);

	void setFieldVisibleById(String id, boolean visible);

	void refreshIdStateField(List<Nnstate> statesFromSelectedCountry);

	void setPriimekFieldValue(String priimek);
	
	void setImeFieldValue(String ime);
	
	void setNaslovFieldValue(String naslov);
	
	void setMestoFieldValue(String mesto);
	
	void setPostaFieldValue(String posta);
	
	void setStateFieldValue(String state);
	
	void setEmailFieldValue(String email);
	
	void setValutaPlacilaFieldValue(String valutaPlacila);
	
	/**
	 * True marks a foreign owner; false marks a domestic owner or one with no currency.
	 */
	void setDomaciTujiFieldValue(Boolean domaciTuji);
	
	void selectFirstValutaPlacila();

	/**
	 * Opens a fresh form for the given owner; the presenter uses it to rebuild the layout after
	 * the form type changes.
	 */
	void showOwnerInsertFormView(Kupci kupci);

}
