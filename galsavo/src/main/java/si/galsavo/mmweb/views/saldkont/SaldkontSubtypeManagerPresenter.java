/*
 * Extends the search presenter with inserting and editing subtypes. The parent constructor builds
 * the table and runs the first search before this constructor stores its view and adds the
 * buttons. A table selection event records the selected subtype, updates the edit button and opens
 * the form for it at once. The edit button reopens the form for the current selection, and insert
 * opens it for an empty entity. A write-success event searches the table again from the first
 * page.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.NsaldkontSubtype;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class SaldkontSubtypeManagerPresenter extends SaldkontSubtypeSearchPresenter {

	private SaldkontSubtypeManagerView view;
	private NsaldkontSubtype selectedNsaldkontSubtype;
	
	public SaldkontSubtypeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			SaldkontSubtypeManagerView view, NsaldkontSubtype saldkontSubtypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, saldkontSubtypeFilterData);
		this.view = view;
		// Runs after super, so the table exists when initView attaches the buttons to its
		// navigation bar.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertSaldkontSubtypeButtonEnabled(true);
		// Edit is enabled only while a subtype is selected, because opening the form reads the
		// selection's code.
		view.setEditSaldkontSubtypeButtonEnabled(Objects.nonNull(selectedNsaldkontSubtype));
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.InsertSaldkontSubtypeEvent event) {
		// The form presenter treats a subtype whose code is null as an insert.
		view.showSaldkontSubtypeFormView(new NsaldkontSubtype());
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.EditSaldkontSubtypeEvent event) {
		showSaldkontSubtypeFormViewFromSelectedObject();
	}
	
	private void showSaldkontSubtypeFormViewFromSelectedObject() {
		// Looks up the entity by the selected row's code instead of handing the table's bean to
		// the form.
		NsaldkontSubtype nsaldkontSubtype = getEjbProxy().getUtils().findEntity(NsaldkontSubtype.class, selectedNsaldkontSubtype.getCode());
		view.showSaldkontSubtypeFormView(nsaldkontSubtype);
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.SaldkontSubtypeWriteToDBSuccessEvent event) {
		getSaldkontSubypeTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection counts only if it is non-null and the event's target class is
		// NsaldkontSubtype or a supertype of it. Anything else clears the selection and disables
		// edit.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(NsaldkontSubtype.class)) {
			selectedNsaldkontSubtype = (NsaldkontSubtype) event.getSelectedBean();
		} else {
			selectedNsaldkontSubtype = null;
		}
		doActionOnSaldkontSubtypeSelection();
	}
	
	private void doActionOnSaldkontSubtypeSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedNsaldkontSubtype)) {
			showSaldkontSubtypeFormViewFromSelectedObject();
		}
	}
}
