/*
 * Contract the form presenter uses to drive its window: fields are addressed by bean property id
 * ("ncard", "idAccessGroup", "dateFrom", "dateTo", "owner"), and it covers messages, closing, and
 * opening card and owner search windows.
 */
package si.galsavo.mmweb.views.plovilakupci;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.AccessData;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;

public interface AccessDataFormView extends BaseView {

	/**
	 * Must run before the field setters, which look up fields that init creates.
	 */
	public void init(AccessData accessData, Map<String, ListDataSource<?>> dataSourceMap);
	
	public void showWarning(String message);
	
	public void showError(String message);
	
	public void showNotification(String message);
	
	public void closeView();
	
	public void setFieldInputRequiredById(String propertyId);
	
	public void setFieldEnabledById(String propertyId, boolean enabled);
	
	public void setFieldVisibleById(String propertyId, boolean visible);
	
	public void setOwnerSearchButtonVisible(boolean visible);
	
	public void setTextFieldValueById(String propertyId, String value);
	
	public void setDateFieldValueById(String propertyId, LocalDate value);
	
	public void setComboboxFieldValueById(String propertyId, Object value);
	
	public void updateCards(List<VNcard> cards);
	
	public void showCardFormView(Ncard ncard);
	
	/**
	 * Returns the owner window's presenter so the caller can close that window later.
	 */
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert);
}
