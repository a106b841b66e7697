/*
 * Drives the owner loyalty search screen. The constructor fills defaults into the VKupci filter
 * object and builds the form with location and loyalty-type choices. It then sets field state from
 * user rights and settings, embeds an owner table built on that same filter object and runs the
 * first search. The contract location and non-seasonal filters exclude each other: setting one
 * clears the other.
 */
package si.galsavo.mmweb.views.membership;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.kupci.OwnerTableExtendedPresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class OwnerLoyaltySearchPresenter extends BasePresenter {

	private OwnerLoyaltySearchView view;
	private VKupci kupciFilterData;
	private OwnerTableExtendedPresenter ownerTablePresenter;
	/**
	 * Stays false until the constructor finishes, so field-change events fired while the form is
	 * built and filled are ignored.
	 */
	private boolean viewInitialized;

	public OwnerLoyaltySearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerLoyaltySearchView view, VKupci kupciFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupciFilterData = kupciFilterData;
		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultFilterValues();
		view.init(kupciFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addOwnerTableAndPerformSearch();
	}

	/**
	 * The manager subclass also uses this caption when it creates a user shortcut.
	 */
	protected String getViewCaption() {
		return getProxy().getTranslation("LOYALTY_MANAGEMENT");
	}

	private void setDefaultFilterValues() {
		// These two flags are forced on every time, while the fields below are defaulted only when
		// they are blank or null.
		kupciFilterData.setShowAllResults(true);
		kupciFilterData.setCalculateNewLoyaltyCode(true);
		if (StringUtils.isBlank(kupciFilterData.getTablePropertySetId())) {
			kupciFilterData.setTablePropertySetId("tablePropertySetIdLoyalty");
		}
		// An explicit value is kept; for example, a filter that arrives with
		// filterOnlyChangedByLoyalty set to false stays false.
		if (Objects.isNull(kupciFilterData.getLoyalty())) {
			kupciFilterData.setLoyalty(YesNoKey.YES.engVal());
		}
		if (StringUtils.isBlank(kupciFilterData.getAct())) {
			kupciFilterData.setAct(YesNoKey.YES.engVal());
		}
		if (Objects.isNull(kupciFilterData.getFilterOnlyChangedByLoyalty())) {
			kupciFilterData.setFilterOnlyChangedByLoyalty(true);
		}
	}

	/**
	 * The map keys are the form property ids whose choice lists they fill.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("contractLocationId",
				new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("loyaltyCode",
				new ListDataSource<>(getEjbProxy().getLoyalty().getAllActiveOwnerLoyaltyTypes(getMarinaProxy().getLocationId()), Nnvrskup.class));
		return dataSourceMap;
	}

	private void setFieldsEnabledOrDisabled() {
		// The location field is editable only for users with the SWITCH_LOCATION right.
		view.setFieldEnabledById("contractLocationId",
				getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}

	private void setFieldsVisibility() {
		// The location field is shown only when the marina locations module setting is on.
		view.setFieldVisibleById("contractLocationId",
				getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}

	private void addOwnerTableAndPerformSearch() {
		// The table presenter returned here is kept, and every later search goes through it.
		ownerTablePresenter = view.addOwnerTable(getProxy(), kupciFilterData);
		ownerTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}

		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "contractLocationId")) {
			doActionOnContractLocationIdFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "filterOnlyNonseasonal")) {
			doActionOnFilterOnlyNonseasonalFieldValueChange();
		}
	}

	private void doActionOnContractLocationIdFieldValueChange() {
		// Only a non-null location clears the non-seasonal flag; emptying the location leaves that
		// flag unchanged.
		if (Objects.nonNull(kupciFilterData.getContractLocationId())) {
			view.clearFieldValueById("filterOnlyNonseasonal");
		}
	}

	private void doActionOnFilterOnlyNonseasonalFieldValueChange() {
		// Only a true non-seasonal flag clears the location; unticking it changes nothing.
		if (Utils.getPrimitiveFromBoolean(kupciFilterData.getFilterOnlyNonseasonal())) {
			view.clearFieldValueById("contractLocationId");
		}
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// The table was built on the same filter object the form edits, so it searches with the
		// current field values, starting from page one.
		ownerTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only these six fields are cleared; defaults such as loyalty, act and the flags set in
		// setDefaultFilterValues remain.
		view.clearFieldValueById("contractLocationId");
		view.clearFieldValueById("priimek");
		view.clearFieldValueById("ime");
		view.clearFieldValueById("telex");
		view.clearFieldValueById("boatName");
		view.clearFieldValueById("loyaltyCode");
	}

	public OwnerTableExtendedPresenter getOwnerTablePresenter() {
		return ownerTablePresenter;
	}

	public VKupci getKupciFilterData() {
		return kupciFilterData;
	}

}
