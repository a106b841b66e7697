/*
 * Adds insert and edit of access groups to the search window it extends. The parent constructor
 * runs first and adds the table, so the initView call here finds it. A selected table row is kept
 * and sets the edit button's state, and picking a row opens the form at once. After a save in the
 * form, the table goes back to page one and searches again, and the event is re-posted on the
 * global bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.AccessGroup;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AccessDataEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class AccessGroupManagerPresenter extends AccessGroupSearchPresenter {
	
	private AccessGroupManagerView view;
	
	/**
	 * Null until a row of type AccessGroup is selected, so edit starts disabled.
	 */
	private AccessGroup selectedAccessGroup;

	public AccessGroupManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AccessGroupManagerView view, AccessGroup accessGroupFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, accessGroupFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertAccessGroupButtonEnabled(true);
		view.setEditAccessGroupButtonEnabled(Objects.nonNull(selectedAccessGroup));
	}

	@Subscribe
	public void handleEvent(AccessDataEvents.InsertAccessGroupEvent event){
		AccessGroup accessGroup = new AccessGroup();
		// A new group starts with the location chosen in the filter.
		accessGroup.setNnlocationId(getAccessGroupFilterData().getNnlocationId());
		view.showAccessGroupFormView(accessGroup);
	}
	
	@Subscribe
	public void handleEvent(AccessDataEvents.EditAccessGroupEvent event){
		showAccessGroupFormViewFromSelectedObject();
	}
	
	private void showAccessGroupFormViewFromSelectedObject(){
		// Needs a selected row, which is the only state in which the edit button is enabled. The
		// entity is fetched again by id instead of passing the row bean to the form.
		AccessGroup accessGroup = getEjbProxy().getUtils().findEntity(AccessGroup.class, selectedAccessGroup.getIdAccessGroup());
		view.showAccessGroupFormView(accessGroup);
	}
	
	@Subscribe
	public void handleEvent(AccessDataEvents.AccessGroupWriteToDBSuccessEvent event) {
		getAccessGroupTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Any null selection, or one from a table whose target class is not AccessGroup or a
		// supertype of it, clears the selection.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(AccessGroup.class)) {
			selectedAccessGroup = (AccessGroup) event.getSelectedBean();
		} else {
			selectedAccessGroup = null;
		}
		doActionOnAccessGroupSelection();
	}
	
	private void doActionOnAccessGroupSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedAccessGroup)) {
			showAccessGroupFormViewFromSelectedObject();
		}
	}
}
