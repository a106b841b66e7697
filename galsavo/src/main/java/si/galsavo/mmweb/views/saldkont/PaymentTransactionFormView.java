/*
 * Defines the passive form contract that PaymentTransactionFormPresenter drives. The presenter
 * binds the entity and the dropdown sources once through init, then only toggles field state,
 * pushes display values and replaces list data. The show methods open child search or manager
 * views and return their presenters, which the caller keeps to react to selections and close those
 * views.
 */
package si.galsavo.mmweb.views.saldkont;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.PaymentTransaction;
import si.galsavo.mm.entities.VRacuniKupcev;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerAccountManagerPresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;

public interface PaymentTransactionFormView extends BaseView {

	/**
	 * dataSourceMap supplies the dropdown lists under the property ids "paymentNknjizba" and
	 * "idCards", which must match the ids the view reports in its field-change events.
	 */
	public void init(PaymentTransaction entity, Map<String, ListDataSource<?>> dataSourceMap);
	
	public void showWarning(String message);
	
	public void showError(String message);
	
	public void showNotification(String message);
	
	public void closeView();
	
	/**
	 * Controls the read-only display of the linked invoice's number.
	 */
	public void setSaldkontNRacunaFieldVisible(boolean visible);
	
	public void setInvoiceSearchButtonVisible(boolean visible);
	
	public void setInvoiceDeleteButtonVisible(boolean visible);
	
	public void setDeleteButtonVisible(boolean visible);

	public void setTransactionDateFieldInputRequired();
	
	public void setAmountFieldInputRequired();
	
	public void setSaldkontNRacunaFieldEnabled(boolean enabled);
	
	public void setInvoiceSearchButtonEnabled(boolean enabled);
	
	public void setInvoiceDeleteButtonEnabled(boolean enabled);
	
	public void setOwnerFieldEnabled(boolean enabled);
	
	public void setOwnerSearchButtonEnabled(boolean enabled);
	
	public void setOwnerDeleteButtonEnabled(boolean enabled);
	
	public void setPaymentNknjizbaFieldEnabled(boolean enabled);
	
	public void setTransactionDateFieldEnabled(boolean enabled);
	
	public void setAmountFieldEnabled(boolean enabled);
	
	public void setAccountFromFieldEnabled(boolean enabled);
	
	public void setAccountToFieldEnabled(boolean enabled);
	
	public void setNameFieldEnabled(boolean enabled);
	
	public void setAddressFieldEnabled(boolean enabled);
	
	public void setCityFieldEnabled(boolean enabled);
	
	public void setCountryCodeFieldEnabled(boolean enabled);
	
	public void setTransactionMessageFieldEnabled(boolean enabled);

	public void setCommentFieldEnabled(boolean enabled);
	
	/**
	 * Sets display text only; the entity's invoice id is changed separately by the presenter.
	 */
	public void setSaldkontNRacunaFieldValue(String saldkontNRacuna);
	
	/**
	 * Shows the given record type id in the record-type field; the presenter sets the same value
	 * on the entity itself.
	 */
	public void setPaymentNKnjizbaFieldValue(Long paymentNknjizba);
	
	public void setOwnerFieldValue(String owner);
	
	public void updateRecordTypeFieldData(List<Nknjizba> nnknjizbaList);
	/**
	 * Replaces the choices offered in the card field; the presenter calls this after the record
	 * type changes.
	 */
	public void updatePaymentTypeFieldData(List<Nncard> ncardList);
	
	/**
	 * invokingPresenter tells the search view which presenter opened it.
	 */
	public InvoiceSearchPresenter showInvoiceSearchView(VSaldkont saldkontFilterData, Class<?> invokingPresenter);
	
	/**
	 * The filter data pre-fills the search, and the form data pre-fills a new-owner form.
	 */
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData);
	
	public OwnerAccountManagerPresenter showOwnerAccountManagerView(VRacuniKupcev ownerAccountFilterData);
	
}
