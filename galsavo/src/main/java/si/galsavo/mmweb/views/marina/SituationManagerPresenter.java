/*
 * Adds insert and edit actions to the situation search screen. The parent constructor builds the
 * filter form and table and runs the first search, then init adds the buttons. The insert button
 * is always enabled and the edit button only while a situation is selected. Selecting a table row
 * stores that row, updates the buttons and opens its form. The edit event opens the same form
 * again. A successful save sends the table back to page one and searches again.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nnsituation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SituationEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class SituationManagerPresenter extends SituationSearchPresenter {

	private SituationManagerView view;
	private Nnsituation selectedSituation;

	public SituationManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			SituationManagerView view, Nnsituation situationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, situationFilterData);
		this.view = view;
		// This must run after the super constructor, because initView places the buttons in the
		// table's navigation bar and that table is created there.
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertSituationButtonEnabled(true);
		view.setEditSituationButtonEnabled(selectedSituation != null);
	}

	@Subscribe
	public void handleEvent(SituationEvents.InsertSituationEvent event) {
		view.showSituationFormView(new Nnsituation());
	}

	@Subscribe
	public void handleEvent(SituationEvents.EditSituationEvent event) {
		showSituationFormViewFromSelectedObject();
	}

	/**
	 * The situation is reloaded by id rather than taken from the table row, so the form gets the
	 * stored entity. selectedSituation must be non-null here.
	 */
	private void showSituationFormViewFromSelectedObject() {
		Nnsituation nnsituation = getEjbProxy().getUtils().findEntity(Nnsituation.class,
				selectedSituation.getId());
		view.showSituationFormView(nnsituation);
	}

	@Subscribe
	public void handleEvent(SituationEvents.SituationWriteToDBSuccessEvent event) {
		getSituationTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A null bean, or a target class that is not Nnsituation or a supertype of it, clears the
		// selection, which disables edit.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Nnsituation.class)) {
			selectedSituation = (Nnsituation) event.getSelectedBean();
		} else {
			selectedSituation = null;
		}
		setFieldsEnabledOrDisabled();

		if (selectedSituation != null) {
			showSituationFormViewFromSelectedObject();
		}
	}

}
