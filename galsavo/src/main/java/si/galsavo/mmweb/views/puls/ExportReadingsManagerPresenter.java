/*
 * Extends the export search presenter with row selection, an edit action and a controller refresh
 * for the readings table. The super constructor builds the filter form and table first, so init
 * here can add buttons to that table. It then refreshes by calling updateMeterStatus on the puls
 * service and searching again from the first page. Selection and right-click events open the
 * reading form, while a saved reading only re-runs the search.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.VPlsReadingExp;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PulsEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ExportReadingsManagerPresenter extends ExportReadingsSearchPresenter {

	private ExportReadingsManagerView view;
	private VPlsReadingExp selected;

	public ExportReadingsManagerPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy, ExportReadingsManagerView view, VPlsReadingExp searchFilter) {
		super(globalEventBus, eventBus, proxy, view, searchFilter);
		this.view = view;
		init();
	}

	private void init() {
		// The edit button starts disabled because nothing is selected yet.
		selected = null;
		view.initView();
		setFieldsEnabledOrDisabled();	
		refreshControllerReadings();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setEditReadingButtonEnabled(selected != null);
	}
	
	private void refreshReadings() {
		getReadingsTablePresenter().goToFirstPageAndSearch();
		setFieldsEnabledOrDisabled();
	}

	@Subscribe
	private void handleEvent(PulsEvents.RefreshAllControllersEvent event) {
		refreshControllerReadings();
	}

	private void refreshControllerReadings() {
		getProxy().getEjbProxy().getPuls().updateMeterStatus(getMarinaProxy());		
		refreshReadings();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom passes only events whose target class is VPlsReadingExp or one of its
		// supertypes.
		if (event.getTargetClass().isAssignableFrom(VPlsReadingExp.class)) {
			handleReadingsTableSelectionChanged(event.getSelectedBean());
		}
	}

	private void handleReadingsTableSelectionChanged(Object selectedBean) {
		selected = (VPlsReadingExp) selectedBean;
		setFieldsEnabledOrDisabled();
	}

	@Subscribe
	public void handleEvent(PulsEvents.EditReadingEvent event) {
		// A null selection is ignored, which matches the disabled state of the edit button.
		if (selected != null)
			view.showReadingForm(selected);
	}

	@Subscribe
	public void handleEvent(PulsEvents.ReadingWriteToDBSuccessEvent event) {
		refreshReadings();
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		// Right-click opens the clicked row's form without updating selected, so the edit button
		// keeps its current state.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VPlsReadingExp.class)) {
			VPlsReadingExp vReading = (VPlsReadingExp) event.getSelectedBean();	
			view.showReadingForm(vReading);
		}
	}
}
