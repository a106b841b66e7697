/*
 * Adds insert and edit actions on top of the search presenter. It tracks the row selected in the
 * table, enables the edit button only while a selection exists, and opens the form view for either
 * a new Nngrusto2 or one looked up again by key. The superclass constructor runs first and creates
 * the table, so initView here can attach buttons to it. A successful write reruns the table search
 * from page one and is forwarded to the global bus.
 */
package si.galsavo.mmweb.views.service.group;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Nngrusto2;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.NngrustoEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class Nngrusto2ManagerPresenter extends Nngrusto2SearchPresenter {
	
	private Nngrusto2ManagerView view;
	/**
	 * Set from the table selection; null when nothing is selected or the selected bean is of an
	 * unrelated class.
	 */
	private Nngrusto2 selectedNngrusto2;
	
	public Nngrusto2ManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			Nngrusto2ManagerView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertNngrusto2ButtonEnabled(true);
		view.setEditNngrusto2ButtonEnabled(Objects.nonNull(selectedNngrusto2));
	}
	
	@Subscribe
	public void handleEvent(NngrustoEvents.InsertNngrusto2Event event) {
		Nngrusto2 nngrusto2 = new Nngrusto2();
		view.showNngrusto2FormView(nngrusto2);
	}
	
	@Subscribe
	public void handleEvent(NngrustoEvents.EditNngrusto2Event event) {
		showNngrusto2FormViewFromSelectedObject();
	}
	
	private void showNngrusto2FormViewFromSelectedObject() {
		// Dereferences selectedNngrusto2, so callers need a selection: the edit button is enabled
		// only then, and the selection handler checks for null first.
		Nngrusto2 nngrusto2 = getEjbProxy().getUtils().findEntity(Nngrusto2.class, selectedNngrusto2.getNgroup2());
		view.showNngrusto2FormView(nngrusto2);
	}
	
	@Subscribe
	public void handleEvent(NngrustoEvents.Nngrusto2WriteToDBSuccessEvent event) {
		getNngrusto2TablePresenter().goToFirstPageAndSearch();
		// Refreshes this table, then re-posts the same event on the global bus for other
		// listeners.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom accepts a target class equal to Nngrusto2 or one of its supertypes;
		// anything else, or a null bean, clears the selection.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Nngrusto2.class)) {
			Nngrusto2 vNngrusto2 = (Nngrusto2) event.getSelectedBean();
			selectedNngrusto2 = getEjbProxy().getUtils().findEntity(Nngrusto2.class, vNngrusto2.getNgroup2());
		} else {
			selectedNngrusto2 = null;
		}
		// Runs in both branches, so the edit button is also disabled when the selection is
		// cleared.
		doActionOnNngrusto2Selection();
	}
	
	private void doActionOnNngrusto2Selection() {
		setFieldsEnabledOrDisabled();
		if (Objects.nonNull(selectedNngrusto2)) {
			showNngrusto2FormViewFromSelectedObject();
		}
	}
}
