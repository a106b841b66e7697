/*
 * Drives the contact search screen. It first fills defaults into the filter Contact and builds the
 * view with the drop-down data sources. It then creates the lazy results table presenter and runs
 * the first search. The same filter object goes to the view and the table presenter, so the table
 * queries with whatever values that object holds when a search runs.
 */
package si.galsavo.mmweb.views.contact;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Contact;
import si.galsavo.mm.entities.NncontactGroup;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class ContactSearchPresenter extends BasePresenter {
	
	private ContactSearchView view;
	private ContactTablePresenter contactTablePresenter;
	
	private Contact contactFilterData;
	
	public ContactSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ContactSearchView view, Contact contactFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.contactFilterData = contactFilterData;
		init();
	}
	
	/**
	 * Defaults are set before view.init so the form starts with them, and the table is added only
	 * after the view exists.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("CONTACT_NP"));
    	setDefaultFilterValues();
    	view.init(contactFilterData, getDataSourceMap());
		addContactTableAndPerformSearch();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setDefaultFilterValues() {
		// The location defaults apply only with the marina locations module. An unset location
		// becomes the proxy's current location, and an unset locationCanBeEmpty becomes true;
		// values already present are kept.
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			if(Objects.isNull(contactFilterData.getNnlocationId())) {
				contactFilterData.setNnlocationId(getProxy().getLocationId());
			}
			if(Objects.isNull(contactFilterData.getLocationCanBeEmpty())) {
				contactFilterData.setLocationCanBeEmpty(true);
			}
		}
		// A blank act value becomes the English value of YesNoKey.YES.
		if(StringUtils.isBlank(contactFilterData.getAct())) {
			contactFilterData.setAct(YesNoKey.YES.engVal());
		}
	}

	/**
	 * Builds a new map on each call, so the data is fetched again each time. Keys are property
	 * ids: "nnlocationId" gets the active locations of the current user, and "contactGroup" gets
	 * all NncontactGroup entries.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();  
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("contactGroup", new ListDataSource<NncontactGroup>(
				getProxy().getEjbProxy().getSifranti().getAllEntries(NncontactGroup.class, true), NncontactGroup.class));
		return dataSourceMap;
	}
	
	private void addContactTableAndPerformSearch() {
		// The view creates the table presenter and returns it; it is kept for later searches.
		contactTablePresenter = view.addContactTable(getProxy(), contactFilterData);
		contactTablePresenter.goToFirstPageAndSearch();
    }
	
	private void setFieldsEnabledOrDisabled() {
		// The location filter is editable only for users with the SWITCH_LOCATION right.
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// A search always restarts at the first page, so a page offset from earlier results is not
		// reused.
		contactTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public ContactTablePresenter getContactTablePresenter() {
		return contactTablePresenter;
	}
}
