/*
 * Presenter for the berth list window, which works either as a picker or as a manager, chosen by
 * showConfirmSelectionOption. In picker mode the confirm button is shown, and confirming posts the
 * chosen berth on the global bus and closes the window. Otherwise, picking a row opens an options
 * view for it. The selected berth, set from table selection events, enables confirm and edit.
 * Insert, edit and save events are handled here too, and the search itself comes from the parent
 * presenter.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class BerthManagerPresenter extends BerthSearchPresenter{

	private BerthManagerView view;
	private Nnprivez selectedBerth;
	private boolean showConfirmSelectionOption = false;

	public BerthManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, BerthManagerView view,
			boolean showConfirmSelectionOption, Nnprivez nnprivezFilterData, Nnpomol nnpomolFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, nnprivezFilterData, nnpomolFilterData);
		this.view = view;
		this.showConfirmSelectionOption = showConfirmSelectionOption;
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setConfirmSelectionButtonEnabled(selectedBerth != null);
		view.setInsertBerthButtonEnabled(true);
		view.setEditBerthButtonEnabled(selectedBerth != null);
	}

	private void setFieldsVisibility() {
		view.setConfirmSelectionButtonVisible(showConfirmSelectionOption);
	}

	@Subscribe
	public void handleEvent(BerthEvents.ConfirmBerthSelectionEvent event) {
		// Sent on the global bus rather than the window's own bus, and only then is the window
		// closed.
		getGlobalEventBus().post(new BerthEvents.BerthSelectionSuccessEvent().setEntity(selectedBerth));
		view.closeView();
	}

	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthInfoEvent event) {
		view.showBerthInfoView(selectedBerth.getIdPrivez());
	}

	@Subscribe
	public void handleEvent(BerthEvents.InsertBerthEvent event) {
		view.showBerthFormView(new Nnprivez());
	}

	@Subscribe
	public void handleEvent(BerthEvents.EditBerthEvent event) {
		showBerthFormViewFromSelectedObject();
	}

	private void showBerthFormViewFromSelectedObject() {
		// Reloads the berth by its idPrivez, so the form gets a fresh entity rather than the table
		// row.
		Nnprivez nnprivez = getEjbProxy().getUtils().findEntity(Nnprivez.class, selectedBerth.getIdPrivez());
		view.showBerthFormView(nnprivez);
	}

	@Subscribe
	public void handleEvent(BerthEvents.BerthWriteToDBSuccessEvent event) {
		getBerthTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Nnprivez.class)) {
			this.selectedBerth = (Nnprivez) event.getSelectedBean();
		} else {
			this.selectedBerth = null;
		}
		setFieldsEnabledOrDisabled();
		// In picker mode a click only selects. The options view opens only when managing, and it
		// receives this class as the caller.
		if (selectedBerth != null && !showConfirmSelectionOption) {
			Nnprivez nnprivez = getEjbProxy().getUtils().findEntity(Nnprivez.class, selectedBerth.getIdPrivez());
			view.showBerthClickOptionsView(getClass(), nnprivez);
		}
	}
}
