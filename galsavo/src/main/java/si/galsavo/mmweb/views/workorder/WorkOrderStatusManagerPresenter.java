/*
 * Extends the status search screen with insert and edit actions. The parent constructor builds the
 * filters and the table first; init then adds the buttons, disables edit until a row is selected,
 * and hides insert. A table selection stores the chosen Nnstatdn, refreshes the buttons and opens
 * the form at once, and the edit event opens it again. A successful database write reruns the
 * table query.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Nnstatdn;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WorkOrderStatusEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WorkOrderStatusManagerPresenter extends WorkOrderStatusSearchPresenter {
	
	private WorkOrderStatusManagerView view;
	/**
	 * Null whenever nothing is selected in the table, or when the selection is not an Nnstatdn.
	 */
	private Nnstatdn selectedNnstatdn;
	
	public WorkOrderStatusManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			WorkOrderStatusManagerView view, Nnstatdn nnstatdnFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, nnstatdnFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertWorkOrderStatusButtonEnabled(true);
		view.setEditWorkOrderStatusButtonEnabled(Objects.nonNull(selectedNnstatdn));
	}
	
	private void setFieldsVisibility() {
		view.setInsertWorkOrderStatusButtonVisible(false);
	}
	
	@Subscribe
	public void handleEvent(WorkOrderStatusEvents.InsertWorkOrderStatusEvent event) {
		view.showWorkOrderStatusFormView(new Nnstatdn());
	}
	
	@Subscribe
	public void handleEvent(WorkOrderStatusEvents.EditWorkOrderStatusEvent event) {
		showNnstatdnFormViewFromSelectedObject();
	}

	private void showNnstatdnFormViewFromSelectedObject() {
		// Reloads the entity by its sifra instead of using the row bean. It needs a selection, and
		// the edit button is enabled only when there is one.
		Nnstatdn nnstatdn = getEjbProxy().getUtils().findEntity(Nnstatdn.class, selectedNnstatdn.getSifra());
		view.showWorkOrderStatusFormView(nnstatdn);
	}
	
	
	@Subscribe
	public void handleEvent(WorkOrderStatusEvents.WorkOrderStatusWriteToDBSuccessEvent event) {
		getWorkOrderStatusTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom accepts a target class that is Nnstatdn or any supertype of it.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(Nnstatdn.class)) {
			selectedNnstatdn = (Nnstatdn) event.getSelectedBean();
		} else {
			selectedNnstatdn = null;
		}
		setFieldsEnabledOrDisabled();
		
		if (Objects.nonNull(selectedNnstatdn)) {
			showNnstatdnFormViewFromSelectedObject();
		}
	}
}
