/*
 * Drives the form field property search screen: on construction it captions the view, defaults the
 * active filter, fills the filter form with choice lists, creates the result table and runs a
 * first search. The filter object passed in is the same instance handed to the table presenter, so
 * every table query reads whatever values the filter holds at that moment. Search clicks rerun the
 * query from the first page; clear clicks only reset the form fields.
 */
package si.galsavo.mmweb.views.formfield;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FormFieldPropertyType;
import si.galsavo.mm.entities.Nnaplication;
import si.galsavo.mm.entities.VFormFieldProperty;
import si.galsavo.mm.enums.ViewType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class FormFieldPropertySearchPresenter extends BasePresenter {

	private FormFieldPropertySearchView view;
	private FormFieldPropertyTablePresenter formFieldPropertyTablePresenter;
	private VFormFieldProperty formFieldPropertyFilterData;
	
	public FormFieldPropertySearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			FormFieldPropertySearchView view, VFormFieldProperty formFieldPropertyFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.formFieldPropertyFilterData = formFieldPropertyFilterData;
		init();
	}
	
	/**
	 * The order matters: the default must be set before view.init so the form shows it, and the
	 * table needs the filter before its first search.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("FORM_FIELD_PROPERTIES"));
		setDefaultFilterValues();
		view.init(formFieldPropertyFilterData, getDataSourceMap());
		formFieldPropertyTablePresenter = view.addFormFieldPropertyTable(getProxy(), formFieldPropertyFilterData);
		formFieldPropertyTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setDefaultFilterValues() {
		// A null or blank act value becomes YES, so the first search runs with act set to YES
		// unless the caller already supplied a value.
		if (StringUtils.isBlank(formFieldPropertyFilterData.getAct())) {
			formFieldPropertyFilterData.setAct(YesNoKey.YES.engVal());
		}
	}
	
	/**
	 * Builds the choice lists for the filter form, keyed by the filter property each one feeds:
	 * applications, view types, active property types and available table names.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("applicationId", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntries(Nnaplication.class, "akt", YesNoKey.YES.engVal(), false), Nnaplication.class));
		dataSourceMap.put("viewId", new ListDataSource<>(ViewType.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("type", new ListDataSource<>(getEjbProxy().getFormFieldProperty()
				.getAllActiveFormFieldPropertyTypes(), FormFieldPropertyType.class));
		dataSourceMap.put("tableName", new ListDataSource<>(getEjbProxy().getFormFieldProperty()
				.getAllTableNamesAvailable(), NameValueData.class));
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Going back to the first page means results never start from a page left over from an
		// earlier search.
		formFieldPropertyTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the form is cleared here; no search runs, so the table keeps its rows until the
		// next search click.
		view.clearAllFormFields();
	}
	
	public FormFieldPropertyTablePresenter getFormFieldPropertyTablePresenter() {
		return formFieldPropertyTablePresenter;
	}
	
	public VFormFieldProperty getFormFieldPropertyFilterData() {
		return formFieldPropertyFilterData;
	}
}
