/*
 * Sets up the note-type search window. The constructor sets the caption, fills defaults into the
 * filter bean, builds the filter form with no data source map, and adds the table. It then runs
 * the first search. The form and the table presenter get the same filter bean instance. Search and
 * clear button events from the view's presenter bus are handled below.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NkupcibelezkeType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class OwnerNoteTypeSearchPresenter extends BasePresenter {
	
	private OwnerNoteTypeSearchView view;
	
	private OwnerNoteTypeTablePresenter ownerNoteTypeTablePresenter;
	/**
	 * A single instance, shared with the form and the table presenter. This presenter never
	 * replaces it.
	 */
	private NkupcibelezkeType kupcibelezkeTypeFilterData;

	public OwnerNoteTypeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			OwnerNoteTypeSearchView view, NkupcibelezkeType kupcibelezkeTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupcibelezkeTypeFilterData = kupcibelezkeTypeFilterData;
		
		view.setViewCaption(proxy.getTranslation("OWNER_NOTE_TYPES"));
		// Defaults must be filled in before view.init binds the form, so the form shows them.
		setDefaultFilterValues(this.kupcibelezkeTypeFilterData);
		view.init(this.kupcibelezkeTypeFilterData, null);
		ownerNoteTypeTablePresenter = view.addOwnerNoteTypeTable(getProxy(), this.kupcibelezkeTypeFilterData);
		ownerNoteTypeTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setDefaultFilterValues(NkupcibelezkeType kupcibelezkeTypeFilterData) {
		// A blank or null act becomes YES. An act that is already set, such as NO, is kept.
		if(StringUtils.isBlank(kupcibelezkeTypeFilterData.getAct())) {
			kupcibelezkeTypeFilterData.setAct(YesNoKey.YES.engVal());
		}
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Each search starts from the first page, so a narrower filter can't leave the table on a
		// page past the end.
		ownerNoteTypeTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only clears the fields. No search runs until search is clicked again.
		view.clearAllFormFields();
	}
	
	public OwnerNoteTypeTablePresenter getOwnerNoteTypeTablePresenter() {
		return ownerNoteTypeTablePresenter;
	}
	
	public NkupcibelezkeType getKupcibelezkeTypeFilterData() {
		return kupcibelezkeTypeFilterData;
	}

}
