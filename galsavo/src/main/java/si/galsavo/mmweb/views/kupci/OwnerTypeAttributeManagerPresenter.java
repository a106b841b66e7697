/*
 * Extends the search presenter with insert and edit of owner type attributes. Toolbar events and
 * table selection decide which NnvrskupAtributi bean is handed to the view to open in the form
 * window. The selected row is the only state kept here, and it controls whether the edit button is
 * enabled. After a successful save, the table reloads from the first page.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.NnvrskupAtributi;
import si.galsavo.mm.entities.VNnvrskupAtributi;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerTypeEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerTypeAttributeManagerPresenter extends OwnerTypeAttributeSearchPresenter {
	
	private OwnerTypeAttributeManagerView view;
	
	private VNnvrskupAtributi selectedNnvrskupAtributi;
	
	public OwnerTypeAttributeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			OwnerTypeAttributeManagerView view, VNnvrskupAtributi nnvrskupAtributiFilterData) {
		// The superclass constructor has already built the filter, the table and the first search
		// by this point; init below then adds the buttons, which need that table.
		super(globalEventBus, presenterEventBus, proxy, view, nnvrskupAtributiFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertOwnerTypeAttributeButtonEnabled(true);
		view.setEditOwnerTypeAttributeButtonEnabled(Objects.nonNull(selectedNnvrskupAtributi));
	}
	
	//odpri takoj formo DODAJ ce ni nicesar najdenega (skok v DODAJ nacin)
	public void showOwnerTypeAttributeFormOnEmptyResults() {
		if(Utils.isNullOrEmpty(getOwnerTypeAttributeTablePresenter().getLastResultList())) {
			showOwnerTypeAttributeForm();
		}	
	}
	
	@Subscribe
	public void handleEvent(OwnerTypeEvents.InsertOwnerTypeAttributeEvent event) {
		showOwnerTypeAttributeForm();
	}

	/**
	 * The new bean is prefilled with sifraVrskup, typeCompare and compareId from the filter bean,
	 * so the current filter values become the starting values of the new record.
	 */
	private void showOwnerTypeAttributeForm() {		
		NnvrskupAtributi nnvrskupAtributi = new NnvrskupAtributi();
		nnvrskupAtributi.setSifraVrskup(getNnvrskupAtributiFilterData().getSifraVrskup());
		nnvrskupAtributi.setTypeCompare(getNnvrskupAtributiFilterData().getTypeCompare());
		nnvrskupAtributi.setCompareId(getNnvrskupAtributiFilterData().getCompareId());		
		view.showOwnerTypeAttributeFormView(nnvrskupAtributi);
	}
	
	@Subscribe
	public void handleEvent(OwnerTypeEvents.EditOwnerTypeAttributeEvent event) {		
		showOwnerTypeAttributeFormViewFromSelectedObject();
	}
	
	private void showOwnerTypeAttributeFormViewFromSelectedObject() {
		// Loads the entity by the id of the selected view row instead of passing the row itself,
		// so the form edits an NnvrskupAtributi entity.
		NnvrskupAtributi nnvrskupAtributi = getEjbProxy().getUtils().findEntity(NnvrskupAtributi.class, selectedNnvrskupAtributi.getId());
		view.showOwnerTypeAttributeFormView(nnvrskupAtributi);
	}
	
	@Subscribe
	public void handleEvent(OwnerTypeEvents.OwnerTypeAttributeWriteToDBSuccessEvent event) {
		getOwnerTypeAttributeTablePresenter().goToFirstPageAndSearch();				
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection counts only when a bean is present and the event's target class is
		// VNnvrskupAtributi or a supertype of it; anything else clears it.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VNnvrskupAtributi.class)) {
			selectedNnvrskupAtributi = (VNnvrskupAtributi) event.getSelectedBean();	
		} else {
			selectedNnvrskupAtributi = null;
		}
		setFieldsEnabledOrDisabled();
		
		// Selecting a row opens the form right away, the same as pressing edit.
		if(Objects.nonNull(selectedNnvrskupAtributi)) {
			showOwnerTypeAttributeFormViewFromSelectedObject();
		}
	}

}
