/*
 * Lets the user pick one table from a list loaded once at construction with the caller's filter.
 * Clicking a row closes the window and posts a success event with that table on the global bus. In
 * touch mode, Up and Down buttons move the selection through the list with wrap-around and do not
 * close it. Confirm posts the current selection, and Cancel just closes the window.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDownClickedEvent;
import si.galsavo.webcommon.events.base.ButtonUpClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class FbTableSelectionPresenter extends BasePresenter {

	private FbTableSelectionView view;
	private VFbTable fbTableFilterData;
	/**
	 * The last table seen in a selection event, whether the user clicked it or the Up/Down
	 * handlers selected it.
	 */
	private VFbTable selectedTable;
	/**
	 * Loaded once in the constructor; the list is never refreshed, so Up and Down step through
	 * this fixed order.
	 */
	private List<VFbTable> tables;
	/**
	 * True means the next selection event is a user click that picks and closes. Up and Down set
	 * it to false before selecting, so that event only records the row and then resets the flag.
	 */
	private boolean tableSelectionByClick;
	
	public FbTableSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, FbTableSelectionView view, VFbTable fbTableFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbTableFilterData = fbTableFilterData;
		this.tableSelectionByClick = true;
		// Loaded before init(), because init pushes this list into the view.
		this.tables = getAvailableTablesForSelection();
		init();
	}
	
	private List<VFbTable> getAvailableTablesForSelection() {
		return getEjbProxy().getFbLocation().getFbTableFilterResultList(getMarinaProxy(), -1, -1, fbTableFilterData, null);
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("FB_TABLE_NP"));
		view.init();
		addOrReplaceComponents();
		// Shows 10 rows on mobile and 15 otherwise, replacing the view's default of 10.
		view.setFbTablePageLength(getProxy().isMobileVersion() ? 10 : 15);
		view.updateFbTables(tables);
	}
	
	private void addOrReplaceComponents() {
		if(fbTableFilterData.isTouchMode()) {			
			view.addTouchNavigationButtons();
		}
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Skips null selections and beans that fail the VFbTable class check, so selectedTable
		// keeps its previous value.
		if(Objects.nonNull(event.getSelectedBean()) && event.getSelectedBean().getClass().isAssignableFrom(VFbTable.class)) {
			selectedTable = (VFbTable) event.getSelectedBean();
			if(tableSelectionByClick) {				
				doActionOnFbTableSelection(selectedTable);
			} else {
				tableSelectionByClick = true;
			}
		}
	}
	
	private void doActionOnFbTableSelection(VFbTable fbTable) {
		// Closes the window first, then posts the chosen table to whoever listens on the global
		// bus.
		view.closeView();
		getGlobalEventBus().post(new FbEvents.FbTableSelectionSuccessEvent().setEntity(fbTable));
	}
	
	@Subscribe
	public void handleEvent(ButtonUpClickedEvent event) {
		if(Utils.isNullOrEmpty(tables)) {
			return;
		}
		tableSelectionByClick = false;
		if(Objects.isNull(selectedTable)) {
			selectLastTable();
			return;
		}
		// indexOf uses equals and returns -1 when the table is not in the list. Any index of 0 or
		// below wraps to the last table; with 3 tables, index 0 goes to index 2 and index 2 goes
		// to index 1.
		int selectedTableIndex = tables.indexOf(selectedTable);
		if(selectedTableIndex > 0) {
			view.selectFbTable(tables.get(selectedTableIndex-1).getIdFbTable());
		} else {
			selectLastTable();
		}
	}
	
	private void selectLastTable() {
		if(Utils.isNotNullOrEmpty(tables)) {			
			view.selectFbTable(tables.get(tables.size()-1).getIdFbTable());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonDownClickedEvent event) {
		if(Utils.isNullOrEmpty(tables)) {
			return;
		}
		tableSelectionByClick = false;
		if(Objects.isNull(selectedTable)) {
			selectFirstTable();
			return;
		}
		int selectedTableIndex = tables.indexOf(selectedTable);
		// With 3 tables, index 2 wraps to index 0 and index 0 goes to index 1. An index of -1 also
		// goes to index 0, because -1 + 1 = 0.
		if(selectedTableIndex < tables.size() - 1) {
			view.selectFbTable(tables.get(selectedTableIndex + 1).getIdFbTable());
		} else {
			selectFirstTable();
		}
	}
	
	private void selectFirstTable() {
		if(Utils.isNotNullOrEmpty(tables)) {
			view.selectFbTable(tables.get(0).getIdFbTable());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// Confirm with nothing selected does nothing and leaves the window open.
		if(Objects.nonNull(selectedTable)) {			
			doActionOnFbTableSelection(selectedTable);
		}
	}
	
	public FbTableSelectionView getView() {
		return view;
	}
}
