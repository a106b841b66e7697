/*
 * Adds insert and edit to the view-group search screen and remembers the group selected in its
 * table. Insert opens the form with a new group on the filter's location. Edit, or simply
 * selecting a row, reloads the group by id and opens the form. A save reported by the form makes
 * the table search again from page one.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.FbViewGroup;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class FbViewGroupManagerPresenter extends FbViewGroupSearchPresenter {
	
	private FbViewGroupManagerView view;
	/**
	 * Null when no group row is selected; it decides whether the edit button is enabled.
	 */
	private FbViewGroup selectedFbViewGroup;

	public FbViewGroupManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FbViewGroupManagerView view,
			FbViewGroup fbViewGroupFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, fbViewGroupFilterData);
		this.view = view;
		// `init` runs after `super(...)`, so the search table view the buttons attach to already
		// exists.
		init();
	}
	
	private void init() {
		view.initView();	
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertFbViewGroupButtonEnabled(true);
		view.setEditFbViewGroupButtonEnabled(Objects.nonNull(selectedFbViewGroup));
	}
	
	@Subscribe
	public void handleEvent(FbEvents.InsertFbViewGroupEvent event) {
		FbViewGroup fbViewGroup = new FbViewGroup();
		// The new group starts on the location the search is filtered by.
		fbViewGroup.setIdFbLocation(getFbViewGroupFilterData().getIdFbLocation());
		view.showFbViewGroupFormView(fbViewGroup);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.EditFbViewGroupEvent event) {
		showFbViewGroupFormViewFromSelectedObject();
	}
	
	private void showFbViewGroupFormViewFromSelectedObject() {
		// Reloads the group by id so the form edits the stored state, not the table row. This
		// relies on a selection existing, which the edit button's enabled state follows.
		FbViewGroup fbViewGroup = getEjbProxy().getUtils().findEntity(FbViewGroup.class, selectedFbViewGroup.getIdFbViewGroup());
		view.showFbViewGroupFormView(fbViewGroup);
	}
	
	@Subscribe
	public void handleEvent(FbEvents.FbViewGroupWriteToDBSuccessEvent event) {
		getFbViewGroupTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Any other case (cleared selection or a bean of another class) resets the selection to
		// null.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(FbViewGroup.class)) {
			selectedFbViewGroup = (FbViewGroup)event.getSelectedBean();
		} else {
			selectedFbViewGroup = null;
		}
		doActionOnFbViewGroupSelection();
	}
	
	private void doActionOnFbViewGroupSelection() {
		setFieldsEnabledOrDisabled();
		// Selecting a row opens the form at once, without pressing edit.
		if(Objects.nonNull(selectedFbViewGroup)) {
			showFbViewGroupFormViewFromSelectedObject();
		}
	}
}
