/*
 * Extends the correspondence search with insert and edit of records. The parent constructor builds
 * the filter form and table and runs the first search; only afterwards does this class add the
 * buttons and set their state. Insert opens the form with a new entity linked to the filtered
 * owner. Edit, or selecting a row, loads the full entity by id and opens the same form. A
 * successful save reloads the table from its first page and forwards the event on the global bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.KupciCorrespondence;
import si.galsavo.mm.entities.VKupciCorrespondence;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerCorrespondenceEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerCorrespondenceManagerPresenter extends OwnerCorrespondenceSearchPresenter {

	private OwnerCorrespondenceManagerView view;
	/**
	 * Set only by table selection events. Null means no row is selected, and the edit button is
	 * then disabled.
	 */
	private VKupciCorrespondence selectedKupciCorrespondence;
	
	public OwnerCorrespondenceManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerCorrespondenceManagerView view, VKupciCorrespondence kupciCorrespondenceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, kupciCorrespondenceFilterData);
		this.view = view;
		
		// Runs after the parent constructor, so the buttons are added to a table that has already
		// run its first search.
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertOwnerCorrespondenceButtonEnabled(true);
		view.setEditOwnerCorrespondenceButtonEnabled(selectedKupciCorrespondence != null);
	}
	
	@Subscribe
	public void handleEvent(OwnerCorrespondenceEvents.InsertOwnerCorrespondenceEvent event) {
		KupciCorrespondence kupciCorrespondence = new KupciCorrespondence();
		// The new entity has no id, so the form presenter treats it as an insert. It is tied to
		// the owner id taken from the filter data.
		kupciCorrespondence.setIdKupca(getKupciCorrespondenceFilterData().getIdKupca());
		view.showOwnerCorrespondenceFormView(kupciCorrespondence);
	}
	
	@Subscribe
	public void handleEvent(OwnerCorrespondenceEvents.EditOwnerCorrespondenceEvent event) {
		showOwnerCorrespondenceFormViewFromSelectedObject();
	}
	
	private void showOwnerCorrespondenceFormViewFromSelectedObject() {
		// The selected row is a view record. The full KupciCorrespondence is loaded by its id
		// before the form is opened.
		KupciCorrespondence kupciCorrespondence = getEjbProxy().getUtils().findEntity(KupciCorrespondence.class,
				selectedKupciCorrespondence.getIdKupciCorrespondence());
		view.showOwnerCorrespondenceFormView(kupciCorrespondence);
	}
	
	@Subscribe
	public void handleEvent(OwnerCorrespondenceEvents.OwnerCorrespondenceWriteToDBSuccessEvent event) {
		getOwnerCorrespondenceTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The selection is kept only for a non-null bean whose target class is assignable from
		// VKupciCorrespondence. Anything else clears it.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VKupciCorrespondence.class)) {
			selectedKupciCorrespondence = (VKupciCorrespondence) event.getSelectedBean();
		} else {
			selectedKupciCorrespondence = null;
		}
		setFieldsEnabledOrDisabled();		
		// Selecting a row opens the form right away, so a single selection does the same as
		// pressing edit.
		if(selectedKupciCorrespondence != null) {
			showOwnerCorrespondenceFormViewFromSelectedObject();
		}
	}
	
}
