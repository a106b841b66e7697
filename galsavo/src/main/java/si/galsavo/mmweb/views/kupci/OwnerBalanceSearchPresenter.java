/*
 * Runs the owner balance search window. It builds the caption from the filter bean and gives the
 * view a list of locations for the nnlocationId field. It then creates the table presenter, runs
 * the first search, and sets which fields and columns are enabled and visible. Those settings
 * depend on the user's rights, the marina-locations setting and whether the owner is known. The
 * same filter object goes to the view's form and to the table presenter, and the search handler
 * queries again with it.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class OwnerBalanceSearchPresenter extends BasePresenter {
	
	private OwnerBalanceSearchView view;
	private OwnerBalanceTablePresenter ownerBalanceTablePresenter;
	private VKupciBalance kupciBalanceFilterData;

	public OwnerBalanceSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerBalanceSearchView view, VKupciBalance ownerBalanceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupciBalanceFilterData = ownerBalanceFilterData;
		// init runs inside the constructor, so the view and proxy must be usable at construction.
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Order matters: the field setters act on form fields created by view.init, and
		// setTableColumnsVisibility needs the table presenter made by addOwnerBalanceTable.
		view.init(kupciBalanceFilterData, getDataSourceMap());
		addOwnerBalanceTable();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		// When the debtors flag is set, the debtor caption is used and no owner lookup happens.
		if(Utils.getPrimitiveFromBoolean(kupciBalanceFilterData.getDebtors())) {
			return getProxy().getTranslation("DEBTOR_NP");
		} else {
			String caption = getProxy().getTranslation("BALANCE_NS");
			// For a known owner named "Novak" the caption is "<BALANCE_NS translation> - Novak";
			// if no entity is found it ends with " - ".
			if(kupciBalanceFilterData.isOwnerKnown()) {
				Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, kupciBalanceFilterData.getKupciId());
				caption += " - " + (Objects.nonNull(owner) ? owner.getName() : "");
			}
			return caption;
		}
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Only the location field gets a list, and the key must match the property id the view's
		// field creator uses.
		dataSourceMap.put("nnlocationId", new ListDataSource<>(
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		return dataSourceMap;
	}

	private void addOwnerBalanceTable() {
		ownerBalanceTablePresenter = view.addOwnerBalanceTable(getProxy(), kupciBalanceFilterData);
		// The first search runs as soon as the table exists, before the field and column settings
		// below are applied.
		ownerBalanceTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setFieldsEnabledOrDisabled() {
		boolean hasRightSwitchLocation = getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION);
		view.setNnlocationIdFieldEnabled(hasRightSwitchLocation);
	}
	
	private void setFieldsVisibility() {
		// The filter panel is hidden only when the module is off and the owner is known; in that
		// case the location field and both name fields are all hidden.
		view.setFilterLayoutVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false) || !kupciBalanceFilterData.isOwnerKnown());
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
		view.setKupciImeFieldVisible(!kupciBalanceFilterData.isOwnerKnown());
		view.setKupciPriimekFieldVisible(!kupciBalanceFilterData.isOwnerKnown());
		setTableColumnsVisibility();
	}
	
	private void setTableColumnsVisibility() {
		// The firm column follows the same setting as the location field, and the name columns
		// hide together with the name filters when the owner is known.
		getOwnerBalanceTablePresenter().getView().setColumnVisible("nnfirmaFirma", 
				getEjbProxy().getSettings().isMarinaLocationsModule(false));
		getOwnerBalanceTablePresenter().getView().setColumnVisible("kupciIme", !kupciBalanceFilterData.isOwnerKnown());
		getOwnerBalanceTablePresenter().getView().setColumnVisible("kupciPriimek", !kupciBalanceFilterData.isOwnerKnown());
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Restarting at the first page means a new filter is never shown from the old page offset.
		ownerBalanceTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clearing only resets the fields; it does not run the search again.
		view.clearAllFormFields();
	}

	public OwnerBalanceTablePresenter getOwnerBalanceTablePresenter() {
		return ownerBalanceTablePresenter;
	}

	public VKupciBalance getKupciBalanceFilterData() {
		return kupciBalanceFilterData;
	}

}
