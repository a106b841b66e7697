/*
 * Drives the SMS template search screen: it fills in missing filter defaults, builds the form with
 * a location data source, sets the location field's access and visibility, then adds the result
 * table and runs a first search. The same filter instance goes to both the form and the table
 * presenter. The search button runs the table again from its first page, and subclasses reach the
 * table through getSmsTemplateTablePresenter.
 */
package si.galsavo.mmweb.views.sms;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.VSmsTemplate;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class SmsTemplateSearchPresenter extends BasePresenter {

	private SmsTemplateSearchView view;
	private SmsTemplateTablePresenter smsTemplateTablePresenter;

	private VSmsTemplate smsTemplateFilterData;

	public SmsTemplateSearchPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy,
			SmsTemplateSearchView view, VSmsTemplate smsTemplateFilterData) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.smsTemplateFilterData = smsTemplateFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("TEMPLATE_NP") + " - " + getProxy().getTranslation("SMS"));
		setDefaultFilterValues();
		view.init(smsTemplateFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addSmsTemplateTableAndPerformSearch();
	}

	/**
	 * Only empty values get defaults, so values the caller passed in are kept; the caller's object
	 * is changed in place.
	 */
	private void setDefaultFilterValues() {
		if(Objects.isNull(smsTemplateFilterData.getNnlocationId())) {
			smsTemplateFilterData.setNnlocationId(getProxy().getLocationId());
		}
		if(Objects.isNull(smsTemplateFilterData.getLocationCanBeEmpty())) {
			smsTemplateFilterData.setLocationCanBeEmpty(true);
		}
		if(StringUtils.isBlank(smsTemplateFilterData.getAct())) {
			smsTemplateFilterData.setAct(YesNoKey.YES.engVal());
		}
	}

	/**
	 * Keyed by the field id nnlocationId, the same id used to enable and show that field.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		return dataSourceMap;
	}

	private void setFieldsEnabledOrDisabled() {
		// The location can be switched only by users with the SWITCH_LOCATION right.
		view.setFieldEnabledById("nnlocationId", getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}

	private void setFieldsVisibility() {
		// The location field is shown only when the marina locations module setting is on.
		view.setFieldVisibleById("nnlocationId", getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}

	private void addSmsTemplateTableAndPerformSearch() {
		smsTemplateTablePresenter = view.addSmsTemplateTable(getProxy(), smsTemplateFilterData);
		smsTemplateTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		smsTemplateTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	/**
	 * Clearing only resets the form; no search runs until the search button is pressed.
	 */
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	/**
	 * Set in the constructor before the first search, so it is null only while construction is
	 * still running.
	 */
	public SmsTemplateTablePresenter getSmsTemplateTablePresenter() {
		return smsTemplateTablePresenter;
	}

}
