/*
 * Drives the voucher search window. On construction it fills default filter values, has the view
 * build a form bound to them, sets field rights and visibility, then adds a lazily paged voucher
 * table and runs the first search. The filter bean is shared by the form and the table presenter,
 * so each search reads the user's current entries. Changes to type, expiry date, open-only and
 * active re-run the search at once, while the other fields wait for the search button. When the
 * filter asks for a returned selection, picking a row closes the window and posts the chosen
 * voucher on the global bus.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VoucherEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class VoucherSearchPresenter extends BasePresenter {
	
	private VoucherSearchView view;
	private VVoucher voucherFilterData;
	private VoucherTablePresenter voucherTablePresenter;
	private boolean viewInitialized;
	
	public VoucherSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VoucherSearchView view, VVoucher voucherFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.voucherFilterData = voucherFilterData;
		init();
		// Set only after init, so value-change events raised while init runs are ignored;
		// otherwise handleEvent could call goToFirstPageAndSearch before voucherTablePresenter
		// exists.
		viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are filled in before view.init so the bound form shows them from the start.
		setDefaultFilterValues();
		view.init(voucherFilterData, getDataSourceMap());
		// Enabling and visibility come after view.init, because they act on the fields it creates.
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addVoucherTableAndPerformSearch();
	}
	
	protected String getViewCaption() {
		// The base caption depends on whether the filter's voucher type is a voucher or a gift
		// card.
		String caption = voucherFilterData.getVoucherType().isVoucher() ? getProxy().getTranslation("VOUCHER_NP") : getProxy().getTranslation("GIFT_CARD_NP");
		if(Objects.nonNull(voucherFilterData.getIdLastnika())) {
			Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, voucherFilterData.getIdLastnika());
			// With an owner set, the result is the translated base caption, then " - ", then the
			// owner's name.
			caption += " - " + owner.getName();
		}
		return caption;
	}
	
	private void setDefaultFilterValues() {
		// Each default applies only when the caller left that value empty, so preset filters
		// survive. The location is defaulted only when the marina locations module is on.
		if(Objects.isNull(voucherFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			voucherFilterData.setNnlocationId(getProxy().getLocationId());
		}
		if(Objects.isNull(voucherFilterData.getExpiryDateFrom())) {
			voucherFilterData.setExpiryDateFrom(getEjbProxy().getUtils().getCurrentDBLocalDate());
		}
		if(Objects.isNull(voucherFilterData.getFilterOnlyOpen())) {
			voucherFilterData.setFilterOnlyOpen(true);
		}
		if(StringUtils.isBlank(voucherFilterData.getActive())) {
			voucherFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Keys match the property ids of the option fields. Location choices are the current
		// user's active locations; type choices are the voucher types of the same kind as the
		// filter's voucher type.
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()),
				Nnlocation.class));
		dataSourceMap.put("idType", new ListDataSource<>(getEjbProxy().getVoucher().getVoucherTypesByType(voucherFilterData.getVoucherType()), VoucherType.class));
		return dataSourceMap;
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Only users with the SWITCH_LOCATION right may change the location filter.
		view.setFieldEnabledById("nnlocationId", getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		view.setFieldVisibleById("nnlocationId", getEjbProxy().getSettings().isMarinaLocationsModule(false));
		// The owner filter is hidden when the caller fixed an owner, whose name the caption
		// already shows.
		view.setFieldVisibleById("owner", Objects.isNull(voucherFilterData.getIdLastnika()));
	}
	
	private void addVoucherTableAndPerformSearch() {
		voucherTablePresenter = view.addVoucherTable(getProxy(), voucherFilterData);
		voucherTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Property ids are compared after trimming; any other property change leaves the table as
		// it is until the search button is pressed.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idType")
				|| StringUtils.areTrimmedStrEql(event.getPropertyID(), "expiryDateFrom")
				|| StringUtils.areTrimmedStrEql(event.getPropertyID(), "filterOnlyOpen")
				|| StringUtils.areTrimmedStrEql(event.getPropertyID(), "active")) {
			voucherTablePresenter.goToFirstPageAndSearch();
		}
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The row must be a non-null voucher, and the filter must ask for a returned selection;
		// otherwise a row click only selects it.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VVoucher.class) && voucherFilterData.isReturnSelection()) {
			view.closeView();
			getGlobalEventBus().post(new VoucherEvents.VoucherSelectionSuccessEvent().setEntity((VVoucher)event.getSelectedBean()));
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		voucherTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only owner and unique number are cleared. Neither is in the live-search list, so no
		// search runs until the button is pressed.
		view.clearFieldValueById("owner");
		view.clearFieldValueById("uniqueNumber");
	}	

	public VoucherTablePresenter getVoucherTablePresenter() {
		return voucherTablePresenter;
	}

	public VoucherSearchView getVoucherSearchView() {
		return view;
	}
	
	public VVoucher getVoucherFilterData() {
		return voucherFilterData;
	}
	
	
	
}
