/*
 * Drives a window where the user picks price lists by ticking a checkbox column over a paged,
 * lazily loaded table. The selection lives in selectedPriceLists, the same list instance that is
 * handed to the view's checkbox column. Entries are matched by idPricelist, so none is added
 * twice. Clicking the column header toggles select-all, which either loads every matching row or
 * clears the list. Confirming closes the window and posts the selection on the global bus, and the
 * confirm button is enabled only while the list is non-empty.
 */
package si.galsavo.mmweb.views.price;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.MPriceList;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PriceListEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;

public class MPriceListSelectionTablePresenter extends BasePresenter {

	private static final String PRICELIST_SELECT_COLUMN_ID = "PriceListSelectColumnId";
	private MPriceListSelectionTableView view;
	private MPriceListTablePresenter mPriceListTablePresenter;
	private MPriceList mPriceListFilterData;
	private List<MPriceList> selectedPriceLists;
	private boolean selectAll;

	public MPriceListSelectionTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			MPriceListSelectionTableView view, MPriceList mPriceListFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.mPriceListFilterData = mPriceListFilterData;
		this.selectedPriceLists = new ArrayList<>();
		// The filter bean decides whether the window opens with everything already selected.
		selectAll = mPriceListFilterData.isSelectAll();
		init();
	}	
	
	/**
	 * The order is required: the table must exist before the checkbox column, the buttons and
	 * select-all, and the confirm button must exist before its enabled state is set.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("MARINA_LOCATIONS"));
		setDefaultFilterValues();
		addPriceListTableAndPerformSearch();
		view.addButtons();
		selectOrDeselectAllPriceLists();
		setFieldsEnabledOrDisabled();
	}
	
	private void setDefaultFilterValues() {
		// A blank act filter defaults to YES, so the first search filters on that value.
		if (StringUtils.isBlank(mPriceListFilterData.getAct())) {
			mPriceListFilterData.setAct(YesNoKey.YES.engVal());
		}
	}
	
	private void addPriceListTableAndPerformSearch() {
		mPriceListTablePresenter = view.addPriceListTable(getProxy(), mPriceListFilterData);
		view.addTableCheckBoxExtraColumn(PRICELIST_SELECT_COLUMN_ID, selectedPriceLists);
		mPriceListTablePresenter.goToFirstPageAndSearch();
	}
	
	private void selectOrDeselectAllPriceLists() {
		// The header shows a checked box character while everything is selected and an empty box
		// otherwise.
		view.setTableHeaderCaption(PRICELIST_SELECT_COLUMN_ID, selectAll ? "&#x2611;" : "&#x2610;");
		if (selectAll) {
			selectAllPriceLists();
		} else {
			selectedPriceLists.clear();
		}
	}
	
	private void selectAllPriceLists() {
		// Fetches all matching rows, not just the current page, and adds only those whose id is
		// not yet in the selection.
		for (MPriceList mPriceList : mPriceListTablePresenter.getAllResultList()) {
			if (Objects.isNull(getPriceListFromSelectedListById(mPriceList.getIdPricelist()))) {
				selectedPriceLists.add(mPriceList);
			}
		}
	}
	
	private MPriceList getPriceListFromSelectedListById(Long id) {
		return selectedPriceLists.stream().filter(loc -> NumberUtils.isEqualTo(id, loc.getIdPricelist())).findFirst().orElse(null);
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setConfirmButtonEnabled(Utils.isNotNullOrEmpty(selectedPriceLists));
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		if (StringUtils.areTrimmedStrEql((String) event.getPropertyId(), PRICELIST_SELECT_COLUMN_ID)) {
			doActionOnSelectedColumnClick();
		}
	}
	
	private void doActionOnSelectedColumnClick() {
		selectAll = !selectAll;
		selectOrDeselectAllPriceListsAndRefresh();
		setFieldsEnabledOrDisabled();
	}
	
	private void selectOrDeselectAllPriceListsAndRefresh() {
		selectOrDeselectAllPriceLists();
		mPriceListTablePresenter.search();
	}
	
	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		// Ignores null beans and beans whose class is neither MPriceList nor one of its
		// supertypes.
		if (Objects.isNull(event.getBean()) || !event.getBean().getClass().isAssignableFrom(MPriceList.class)) {
			return;
		}
		MPriceList mPriceList = (MPriceList) event.getBean();
		if (event.isChecked()) {
			if (getPriceListFromSelectedListById(mPriceList.getIdPricelist()) == null) {
				selectedPriceLists.add(mPriceList);
			}
		} else {
			MPriceList mPriceListToRemove = getPriceListFromSelectedListById(mPriceList.getIdPricelist());
			// Removes the selected entry that has the same id, which may be a different object
			// from the event's bean; if no entry matches, nothing is removed.
			selectedPriceLists.remove(mPriceListToRemove);
		}
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// An empty selection shows a warning and leaves the window open.
		if (Utils.isNullOrEmpty(selectedPriceLists)) {
			view.showWarning(getProxy().getTranslation("PLEASE_SELECT_AT_LEAST_ONE_RECORD"));
			return;
		}
		view.closeView();
		getGlobalEventBus().post(new PriceListEvents.SelectedPriceListsEvent(selectedPriceLists));
	}

}
