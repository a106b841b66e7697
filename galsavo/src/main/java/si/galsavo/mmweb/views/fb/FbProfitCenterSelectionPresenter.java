/*
 * Shows the active Nnpc entries, loaded once at construction, and reports the chosen entry on the
 * global event bus before closing. A click in the table chooses an entry at once. The up and down
 * buttons only move the highlight, wrapping past either end, and confirm chooses the highlighted
 * entry. The tableSelectionByClick flag connects the two paths: a button clears it before asking
 * the view to select, and the selection event that follows sets it back instead of choosing.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnpc;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDownClickedEvent;
import si.galsavo.webcommon.events.base.ButtonUpClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class FbProfitCenterSelectionPresenter extends BasePresenter {

	private FbProfitCenterSelectionView view;

	private Nnpc selectedNnpc;
	private List<Nnpc> nnpcs;

	// false while a selection is made by the up/down buttons, so it does not confirm the choice
	private boolean tableSelectionByClick = true;

	public FbProfitCenterSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, FbProfitCenterSelectionView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		nnpcs = getAvailableNnpcsForSelection();
		init();
	}

	private List<Nnpc> getAvailableNnpcsForSelection() {
		// Fetched once; the buttons navigate by position in this list.
		return getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnpc.class, "active", "opis");
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("SELECT_V") + " - " + getProxy().getTranslation("PROFIT_CENTER"));
		view.init();
		addOrReplaceComponents();
		// Runs after view.init, which creates the table. The page length of 10 and the width
		// replace the values the view set when building the table.
		setTableProperties();
		view.updateNnpcs(nnpcs);
	}

	private void addOrReplaceComponents() {
		view.addTouchNavigationButtons();
	}

	private void setTableProperties() {
		view.increaseProfitCenterTableFontSize();
		view.setProfitCenterTablePageLength(10);
		view.setProfitCenterTableWidth(800);
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Null selections and beans of other classes are ignored, and selectedNnpc keeps its
		// previous value.
		if (Objects.nonNull(event.getSelectedBean()) && event.getSelectedBean().getClass().isAssignableFrom(Nnpc.class)) {
			selectedNnpc = (Nnpc) event.getSelectedBean();
			if (tableSelectionByClick) {
				doActionOnNnpcSelection(selectedNnpc);
			} else {
				tableSelectionByClick = true;
			}
		}
	}

	private void doActionOnNnpcSelection(Nnpc nnpc) {
		view.closeView();
		getGlobalEventBus().post(new FbEvents.FbProfitCenterSelectionSuccessEvent().setEntity(nnpc));
	}

	@Subscribe
	public void handleEvent(ButtonUpClickedEvent event) {
		// With no entries there is nothing to move to, and the flag is left unchanged.
		if(Utils.isNullOrEmpty(nnpcs)){
			return;
		}
		tableSelectionByClick = false;
		if(Objects.isNull(selectedNnpc)){
			selectLastTable();
			return;
		}
		// Wraps around. With three entries, index 0 moves to index 2. An entry not found gives -1,
		// which also falls through to the last entry.
		int selectedTableIndex = nnpcs.indexOf(selectedNnpc);
		if(selectedTableIndex > 0){
			view.selectNnpc(nnpcs.get(selectedTableIndex - 1).getSifra());
		} else {
			selectLastTable();
		}
	}

	private void selectLastTable() {
		if(Utils.isNotNullOrEmpty(nnpcs)){
			view.selectNnpc(nnpcs.get(nnpcs.size()-1).getSifra());
		}
	}

	@Subscribe
	public void handleEvent(ButtonDownClickedEvent event) {
		if(Utils.isNullOrEmpty(nnpcs)){
			return;
		}
		tableSelectionByClick = false;
		if(Objects.isNull(selectedNnpc)){
			selectFirstTable();
			return;
		}
		// With three entries, index 2 wraps to index 0. An entry not found gives -1, and since -1
		// < 2 the entry at index 0 is selected.
		int selectedTableIndex = nnpcs.indexOf(selectedNnpc);
		if(selectedTableIndex < nnpcs.size() - 1){
			view.selectNnpc(nnpcs.get(selectedTableIndex + 1).getSifra());
		} else {
			selectFirstTable();
		}
	}

	private void selectFirstTable() {
		if(Utils.isNotNullOrEmpty(nnpcs)){
			view.selectNnpc(nnpcs.get(0).getSifra());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// Does nothing until some entry has been selected, either by click or by the buttons.
		if(Objects.nonNull(selectedNnpc)){
			doActionOnNnpcSelection(selectedNnpc);
		}
	}

	public FbProfitCenterSelectionView getView() {
		return view;
	}
}
