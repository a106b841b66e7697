/*
 * Extends the taxpayer search with editing. It tracks the selected table row, enables edit only
 * while a row is selected, and opens the form for a new or a selected taxpayer. Selecting a row
 * both enables edit and opens that taxpayer's form at once. After a save the table goes back to
 * its first page and searches again; after a delete the selection is cleared first.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Taxpayer;
import si.galsavo.mm.entities.VTaxpayer;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.TaxpayerEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class TaxpayerManagerPresenter extends TaxpayerSearchPresenter {
	
	private TaxpayerManagerView view;
	private VTaxpayer selectedTaxpayer;

	public TaxpayerManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, TaxpayerManagerView view, VTaxpayer taxpayerFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, taxpayerFilterData);
		this.view = view;
		// initView places the buttons in the table's navigation bar, so the table view from the
		// superclass must exist by now.
		init();
	}
	
	private void init() {
		this.view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		this.view.setInsertTaxpayerButtonEnabled(true);
		// With no row selected, edit is disabled. The edit button therefore cannot reach
		// showTaxpayerFormViewFromSelectedObject, which reads selectedTaxpayer's id.
		this.view.setEditTaxpayerButtonEnabled(selectedTaxpayer != null);
	}
	
	@Subscribe
	public void handleEvent(TaxpayerEvents.InsertTaxpayerEvent event) {
		Taxpayer taxpayer = new Taxpayer();
		taxpayer.setIdLastnika(getTaxpayerFilterData().getIdLastnika());
		Kupci kupci = getEjbProxy().getUtils().findEntity(Kupci.class, getTaxpayerFilterData().getIdLastnika());
		// Type is prefilled from the owner's taxpayer flag. It is left unset when the owner is not
		// found, or when the flag matches YesNoKey.NO's English value after trimming and
		// upper-casing.
		if(kupci != null && !StringUtils.areTrimmedUpperStrEql(kupci.getDavcniZavezanec(), YesNoKey.NO.engVal())) {
			taxpayer.setType(kupci.getDavcniZavezanec());
		}
		
		view.showTaxpayerFormView(taxpayer);
	}
	
	@Subscribe
	public void handleEvent(TaxpayerEvents.EditTaxpayerEvent event) {
		showTaxpayerFormViewFromSelectedObject();
	}
	
	private void showTaxpayerFormViewFromSelectedObject() {
		// Reloads the full Taxpayer entity by id, because the table row is only the VTaxpayer view
		// entity.
		Taxpayer taxpayer = getEjbProxy().getUtils().findEntity(Taxpayer.class, selectedTaxpayer.getId());
		view.showTaxpayerFormView(taxpayer);
	}
	
	@Subscribe
	public void handleEvent( TaxpayerEvents.TaxpayerWriteToDBSuccessEvent event ) {
		getTaxpayerTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent( TaxpayerEvents.TaxpayerDeleteFromDBSuccessEvent event) {
		selectedTaxpayer = null;
		setFieldsEnabledOrDisabled();
		getTaxpayerTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent( TableSelectionChangedEvent event ) {
		// Only a non-null bean whose target class accepts VTaxpayer counts as a selection;
		// anything else clears it.
		if( event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VTaxpayer.class) ) {
			this.selectedTaxpayer = (VTaxpayer) event.getSelectedBean();
		} else {
			this.selectedTaxpayer = null;
		}
		setFieldsEnabledOrDisabled();
		if(this.selectedTaxpayer != null) {
			showTaxpayerFormViewFromSelectedObject();
		}
	}

}
