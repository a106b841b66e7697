/*
 * Extends the print module search presenter with insert and edit handling. It tracks the bean
 * selected in the table and enables the edit button only while one is selected. It opens the form
 * view with either a new PrintModuli or the selected module reloaded from the database by
 * moduleId. The superclass constructor runs first, so the table already exists when view.initView
 * attaches buttons to it. A successful write reruns the table search.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.VPrintModuli;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class PrintModuleManagerPresenter extends PrintModuleSearchPresenter {
	
	private PrintModuleManagerView view;
	/**
	 * This is null whenever no VPrintModuli row is selected, and it drives the edit button state.
	 */
	private VPrintModuli selectedPrintModuli;
	
	public PrintModuleManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, PrintModuleManagerView managerView, VPrintModuli printModuliFilterData) {
		super(globalEventBus, presenterEventBus, proxy, managerView, printModuliFilterData);
		this.view = managerView;
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertPrintModuleButtonEnabled(true);
		view.setEditPrintModuleButtonEnabled(Objects.nonNull(selectedPrintModuli));
	}
	
	@Subscribe
	public void handleEvent(ReportEvents.InsertPrintModuleEvent event) {
		view.showPrintModuleFormView(new PrintModuli());
	}
	
	@Subscribe
	public void handleEvent(ReportEvents.EditPrintModuleEvent event) {
		showPrintModuleFormViewFromSelectedObject();
	}

	private void showPrintModuleFormViewFromSelectedObject() {
		// The selection must be non-null here; edit is reachable only while the edit button is
		// enabled by a selection.
		PrintModuli selectedPrintModuliFromDb = getEjbProxy().getUtils().findEntity(PrintModuli.class, selectedPrintModuli.getModuleId());
		view.showPrintModuleFormView(selectedPrintModuliFromDb);
	}
	
	@Subscribe
	public void handleEvent(ReportEvents.PrintModuleWriteToDBSuccessEvent event) {
		getPrintModuleTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A null bean, or a target class that VPrintModuli cannot be assigned to, clears the
		// selection.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VPrintModuli.class)) {
			selectedPrintModuli = (VPrintModuli) event.getSelectedBean();
		}else {
			selectedPrintModuli = null;
		}
		// Besides refreshing the buttons, a non-null selection immediately opens the form for that
		// module.
		doActionOnSelectedPrintModuli();
	}

	private void doActionOnSelectedPrintModuli() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedPrintModuli)) {
			showPrintModuleFormViewFromSelectedObject();
		}
	}
}
