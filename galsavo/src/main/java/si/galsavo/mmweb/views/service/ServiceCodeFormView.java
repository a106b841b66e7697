/*
 * Operations the service-code form presenter needs from its view. init receives the entity
 * together with option lists keyed by field id. The setters switch required, enabled and visible
 * state by field id, and the getters read the two comment texts and their builder selections. The
 * show methods open dialogs for translations, location selection and tax rates, whose results
 * reach the presenter as events.
 */
package si.galsavo.mmweb.views.service;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MNnstomarDavek;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mm.utils.data.ItemTranslationData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceCodeFormView extends BaseView {
	
	void init(MNnstomar serviceCode, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String message);

	void showError(String message);

	void showNotification(String caption);

	void closeView();

	void setSifraFieldInputRequired();

	void setOpisFieldInputRequired();

	void setFieldEnabledById(String id, boolean enabled);

	void setFieldVisibleById(String id, boolean visible);

	void setSelectLocationsButtonVisible(boolean visible);

	void setComplexTaxButtonVisible(boolean visible);

	String getKomentarBuildValue();
	
	String getServiceCommentBuildValue();

	String getKomentarBuilderTypeValue();

	String getServiceCommentBuilderTypeValue();

	/**
	 * Sets a text field's value by field id; the presenter uses it to write back appended comment
	 * text.
	 */
	void setTextFieldConvertedValueById(String id, Object value);

	void setCheckBoxFieldValueById(String id, Boolean value);

	void showItemTranslationFormView(ItemTranslationData itemTranslationData);

	void updateServiceWorkTypesTable(List<Tipservis> workTypes);

	void showLocationMultipleSelectionFormView(List<Long> locationIds);
	
	void showTaxRateServiceManagerView(MNnstomarDavek sdavek);
	
}
