/*
 * Adds insert and edit to the note search. Selecting a table row remembers that VPrivezibelezke,
 * updates the edit button and opens the form for it at once, and a successful save refreshes the
 * table from its first page. A new note gets the berth id held in the filter data. An edited note
 * is reloaded by id as a full Privezibelezke before the form opens.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Privezibelezke;
import si.galsavo.mm.entities.VPrivezibelezke;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthNoteEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class BerthNoteManagerPresenter extends BerthNoteSearchPresenter {

	private BerthNoteManagerView view;
	private VPrivezibelezke selectedPriveziBelezke;

	public BerthNoteManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			BerthNoteManagerView view, VPrivezibelezke priveziBelezkeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, priveziBelezkeFilterData);
		this.view = view;
		// Runs after the superclass constructor has already built the search form and table and
		// run the first search, so initView can attach its buttons to that table.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertBerthNoteButtonEnabled(true);
		// Edit needs a selected row because showBerthNoteFormViewFromSelectedObject reads that
		// row's id.
		view.setEditBerthNoteButtonEnabled(selectedPriveziBelezke != null);
	}
	
	@Subscribe
	public void handleEvent(BerthNoteEvents.InsertBerthNoteEvent event) {
		Privezibelezke privezibelezke = new Privezibelezke();
		privezibelezke.setIdPrivez(getPriveziBelezkeFilterData().getIdPrivez());
		view.showBerthNoteFormView(privezibelezke);
	}
	
	@Subscribe
	public void handleEvent(BerthNoteEvents.EditBerthNoteEvent event) {
		showBerthNoteFormViewFromSelectedObject();
	}
	
	private void showBerthNoteFormViewFromSelectedObject() {
		Privezibelezke privezibelezke = getEjbProxy().getUtils().findEntity(Privezibelezke.class, selectedPriveziBelezke.getIdPrbelezke());
		view.showBerthNoteFormView(privezibelezke);
	}
	
	@Subscribe
	public void handleEvent(BerthNoteEvents.BerthNoteWriteToDBSuccessEvent event) {
		getBerthNoteTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Any other selection, or none, clears the remembered row.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VPrivezibelezke.class)) {
			selectedPriveziBelezke = (VPrivezibelezke) event.getSelectedBean();
		}else {
			selectedPriveziBelezke = null;
		}
		setFieldsEnabledOrDisabled();
		if (selectedPriveziBelezke != null) {
			showBerthNoteFormViewFromSelectedObject();
		}		
	}
	
	@Subscribe
	public void handleEvent(BerthNoteEvents.BerthNoteManagerViewCloseEvent event) {
		if (getPriveziBelezkeFilterData().getIdWebCall() != null) {
			getEjbProxy().getWebcall().completeWebcall(getPriveziBelezkeFilterData().getIdWebCall());
		}		
	}
}
