/*
 * Extends the search presenter with insert and edit actions. Insert opens the form on a new
 * BerthIncomeInstr; selecting a table row reloads that entity by id, enables the edit button and
 * opens the form at once, and the edit button reopens it from a fresh load. When a save succeeds,
 * the table returns to its first page, searches again, and the event is forwarded to the global
 * bus.
 */
package si.galsavo.mmweb.views.statistics;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.BerthIncomeInstr;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthIncomeInstrEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class BerthIncomeInstrManagerPresenter extends BerthIncomeInstrSearchPresenter {

	private BerthIncomeInstrManagerView view;
	private BerthIncomeInstr selectedBerthIncomeInstr;

	public BerthIncomeInstrManagerPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxyData,
			BerthIncomeInstrManagerView view) {
		super(globalEventBus, eventBus, proxyData, view);
		this.view = view;
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertBerthIncomeInstrButtonEnabled(true);
		view.setEditBerthIncomeInstrButtonEnabled(Objects.nonNull(selectedBerthIncomeInstr));
	}

	@Subscribe
	public void handleEvent(BerthIncomeInstrEvents.InsertBerthIncomeInstrEvent event){
		view.showBerthIncomeInstrFormView(new BerthIncomeInstr());
	}

	@Subscribe
	public void handleEvent(BerthIncomeInstrEvents.EditBerthIncomeInstrEvent event){
		showBerthIncomeInstrFormViewFromSelectedObject();
	}
	
	/**
	 * Relies on a selection: the edit button is enabled only while selectedBerthIncomeInstr is
	 * non-null, and the selection path checks it before calling.
	 */
	private void showBerthIncomeInstrFormViewFromSelectedObject() {
		BerthIncomeInstr berthIncomeInstr = getEjbProxy().getUtils().findEntity(
				BerthIncomeInstr.class, selectedBerthIncomeInstr.getIdBerthIncomeInstr());
		view.showBerthIncomeInstrFormView(berthIncomeInstr);
	}
	
	@Subscribe
	public void handleEvent(BerthIncomeInstrEvents.BerthIncomeInstrWriteToDBSuccessEvent<?> event) {
		getBerthIncomeInstrTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event){
		// A cleared selection, or a bean from a table whose target class is neither
		// BerthIncomeInstr nor a supertype of it, resets the selection to null and disables edit.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(BerthIncomeInstr.class)) {
			BerthIncomeInstr berthIncomeInstr = (BerthIncomeInstr) event.getSelectedBean();
			selectedBerthIncomeInstr = getEjbProxy().getUtils().findEntity(
					BerthIncomeInstr.class, berthIncomeInstr.getIdBerthIncomeInstr());
		}else{
			selectedBerthIncomeInstr = null;
		}
		doActionOnBerthIncomeInstrSelection();
	}
	
	private void doActionOnBerthIncomeInstrSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedBerthIncomeInstr)){
			showBerthIncomeInstrFormViewFromSelectedObject();
		}
	}
}
