/*
 * Extends the rights search screen with editing: it tracks the row chosen in the rights table and
 * opens the edit form for it. A selection change stores the bean or null, enables the edit button
 * only while something is selected, and opens the form straight away. The edit button opens the
 * form for the current selection. After a successful database write, the table returns to its
 * first page and searches again.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nrights;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.RightEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class NrightsManagerPresenter extends NrightsSearchPresenter {
	
	private NrightsManagerView view;
	private Nrights selectedNrights;
	
	public NrightsManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			NrightsManagerView view, Nrights rightsFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, rightsFilterData);
		this.view = view;
		// init runs after the super constructor, which has already built the search form and added
		// the table that initView attaches its button to.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setEditNrightsButtonEnabled(selectedNrights != null);
	}
	
	@Subscribe
	public void handleEvent(RightEvents.EditNrightsEvent event) {
		showNrightsFormViewFromSelectedObject();
	}

	private void showNrightsFormViewFromSelectedObject() {
		// The entity is reloaded by its pravica key instead of passing the table row to the form.
		// selectedNrights must be non-null here.
		Nrights nrights = getEjbProxy().getUtils().findEntity(Nrights.class, selectedNrights.getPravica());
		view.showNrightsFormView(nrights);
	}
	
	@Subscribe
	public void handleEvent(RightEvents.NrightsWriteToDBSuccessEvent event) {
		getNrightsTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Any other target class, or a cleared selection, resets selectedNrights to null and
		// disables the edit button.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Nrights.class)) {
			selectedNrights = (Nrights) event.getSelectedBean();
		} else {
			selectedNrights = null;
		}
		setFieldsEnabledOrDisabled();
		if(selectedNrights != null) {
			showNrightsFormViewFromSelectedObject();
		}
	}
}
