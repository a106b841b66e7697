/*
 * Drives the voucher type search window: it sets the caption, defaults the active filter, builds
 * the filter form and the table, and runs the first search. The filter object given to the
 * constructor goes to both the form and the table presenter. Each search button click therefore
 * queries with whatever the filter holds, restarting at page one.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class VoucherTypeSearchPresenter extends BasePresenter {

	private VoucherTypeSearchView view;
	private VoucherType voucherTypeFilterData;

	private VoucherTypeTablePresenter voucherTypeTablePresenter;

	public VoucherTypeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VoucherTypeSearchView view, VoucherType voucherTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.voucherTypeFilterData = voucherTypeFilterData;
		// Private, so a subclass's own init is not called from here; the table exists once this
		// returns.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("VOUCHER_TYPE_NP"));
		setDefaultFilterValues();
		view.init(voucherTypeFilterData, null);
		addVoucherTypeTableAndPerformSearch();
	}

	private void setDefaultFilterValues() {
		// Only a blank value is replaced, so a value the caller set is kept; this runs before
		// view.init so the form and the first search both see it.
		if (StringUtils.isBlank(voucherTypeFilterData.getActive())) {
			voucherTypeFilterData.setActive(YesNoKey.YES.engVal());
		}
	}

	private void addVoucherTypeTableAndPerformSearch() {
		voucherTypeTablePresenter = view.addVoucherTypeTable(getProxy(), voucherTypeFilterData);
		voucherTypeTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		voucherTypeTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the description filter is cleared; the active filter keeps its value.
		view.clearFieldValueById("description");
	}

	public VoucherTypeTablePresenter getVoucherTypeTablePresenter() {
		return voucherTypeTablePresenter;
	}
}
