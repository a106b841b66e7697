/*
 * Shows a window listing the active discounts and reports the one picked. The constructor loads
 * the discounts, ordered by the "active" and "percentage" properties, and then sets up the view.
 * The @Subscribe handlers react to table selection and to the up, down, cancel and confirm
 * buttons. Clicking a row closes the view at once and posts the chosen discount on the global bus.
 * The up and down buttons only move the highlight, and the tableSelectionByClick flag marks that
 * move so it is not treated as a choice. Confirm then posts the highlighted row.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.FbDiscount;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDownClickedEvent;
import si.galsavo.webcommon.events.base.ButtonUpClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class FbDiscountSelectionPresenter extends BasePresenter {
	
	private FbDiscountSelectionView view;
	private FbDiscount fbDiscountFilterData;
	private FbDiscount selectedDiscount;
	private List<FbDiscount> discounts;
	/**
	 * When true, the next table selection commits the choice. The up and down handlers set it to
	 * false before moving the selection. The selection handler then only records the row and sets
	 * the flag back to true.
	 */
	private boolean tableSelectionByClick = true;
	
	public FbDiscountSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			FbDiscountSelectionView view, FbDiscount fbDiscountFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbDiscountFilterData = fbDiscountFilterData;
		// This runs before init() because init() hands this list to the view. The up and down
		// handlers also compute their indices against this same list.
		this.discounts = getAvailableDiscountsForSelection();
		init();
	}
	
	private List<FbDiscount> getAvailableDiscountsForSelection() {
		return getEjbProxy().getSifranti().getAllActiveEntriesOrdered(FbDiscount.class, "active", "percentage");
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("DISCOUNT_NP"));
		view.init();
		addOrReplaceComponents();
		setTableProperties();
		view.updateFbDiscounts(discounts);
	}

	private void addOrReplaceComponents() {
		if(fbDiscountFilterData.isTouchMode()) {
			view.addTouchNavigationButtons();
		}
	}
	
	private void setTableProperties() {
		// The page length is 10 rows on mobile and 15 otherwise. Touch mode then forces 10 in
		// either case.
		view.setFbDiscountTablePageLength(getProxy().isMobileVersion() ? 10 : 15);
		if(fbDiscountFilterData.isTouchMode()) {
			view.increaseFbDiscountFontSize();
			view.setFbDiscountTablePageLength(10);
		}
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The event is skipped when the bean is null or its class is not FbDiscount or one of its
		// supertypes. This keeps selections from other kinds of tables out.
		if(Objects.nonNull(event.getSelectedBean()) && event.getSelectedBean().getClass().isAssignableFrom(FbDiscount.class)) {
			selectedDiscount = (FbDiscount) event.getSelectedBean();
			if(tableSelectionByClick) {
				doActionOnFbDiscountSelection(selectedDiscount);				
			} else {
				tableSelectionByClick = true;
			}
		}
	}
	
	/**
	 * The view is closed before the selection event is posted on the global bus.
	 */
	private void doActionOnFbDiscountSelection(FbDiscount fbDiscount) {
		view.closeView();
		getGlobalEventBus().post(new FbEvents.FbDiscountSelectionSuccessEvent().setEntity(fbDiscount));
	}
	
	@Subscribe
	public void handleEvent(ButtonUpClickedEvent event) {
		if(Utils.isNullOrEmpty(discounts)) {
			return;
		}
		// Cleared before any select below, so the resulting selection only moves the highlight.
		tableSelectionByClick = false;
		if(Objects.isNull(selectedDiscount)) {
			selectLastDiscount();
			return;
		}
		// indexOf uses equals(), so a discount that is not in the list gives -1. That falls to the
		// else branch and selects the last row. With three discounts and index 0 selected, it
		// wraps to index 2.
		int selectedTableIndex = discounts.indexOf(selectedDiscount);
		if (selectedTableIndex > 0) {
			view.selectFbDiscount(discounts.get(selectedTableIndex - 1).getIdFbDiscount());
		} else {
			selectLastDiscount();
		}
	}

	/**
	 * Selects the final row by its id. Both paths of the up handler that wrap around use it.
	 */
	private void selectLastDiscount() {
		if(Utils.isNotNullOrEmpty(discounts)) {
			view.selectFbDiscount(discounts.get(discounts.size() - 1).getIdFbDiscount());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonDownClickedEvent event) {
		if(Utils.isNullOrEmpty(discounts)) {
			return;
		}
		tableSelectionByClick = false;
		if(Objects.isNull(selectedDiscount)) {
			selectFirstTable();
			return;
		}
		int selectedTableIndex = discounts.indexOf(selectedDiscount);
		// This moves to the next row, and an index of -1 also goes to row 0. With three discounts
		// and index 2 selected, 2 < 2 is false, so the selection wraps to the first row.
		if (selectedTableIndex < discounts.size() - 1) {
			view.selectFbDiscount(discounts.get(selectedTableIndex + 1).getIdFbDiscount());
		} else {
			selectFirstTable();
		}
	}

	private void selectFirstTable() {
		if(Utils.isNotNullOrEmpty(discounts)) {
			view.selectFbDiscount(discounts.get(0).getIdFbDiscount());
		}
    }
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// Does nothing until some row has been selected, either by click or by the up and down
		// buttons.
		if(Objects.nonNull(selectedDiscount)) {
			doActionOnFbDiscountSelection(selectedDiscount);
		}
	}
	
	public FbDiscountSelectionView getView() {
		return view;
	}

}
