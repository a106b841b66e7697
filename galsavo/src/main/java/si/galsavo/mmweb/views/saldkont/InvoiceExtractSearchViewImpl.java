/*
 * Search window with a date range filter form, search and clear buttons, and a lazily paged
 * extract table. The presenter must call init before addInvoiceExtractTable: init creates the form
 * bound to the filter bean and lays out the filters and buttons, and the table is appended after
 * them. Button events go out on the presenter event bus.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSaldkontIzpisek;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class InvoiceExtractSearchViewImpl extends BaseViewWindowImpl implements InvoiceExtractSearchView {

	/**
	 * Bound to the filter bean; clearAllFormFields uses it to look up fields by property name.
	 */
	private BeanFieldGroup<VSaldkontIzpisek> invoiceExtractFilterForm;
	private FieldCreator<VSaldkontIzpisek> invoiceExtractFilterFieldCreator;

	public InvoiceExtractSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VSaldkontIzpisek saldkontIzpisekFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(saldkontIzpisekFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VSaldkontIzpisek saldkontIzpisekFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the caller's filter bean rather than a copy made here, so edits
		// reach the bean the table presenter reads.
		invoiceExtractFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSaldkontIzpisek.class, saldkontIzpisekFilterData);
		// The field creator builds components from this form, so it must be created after the form
		// and before initLayout.
		invoiceExtractFilterFieldCreator = new FieldCreator<>(VSaldkontIzpisek.class, invoiceExtractFilterForm, dataSourceMap, 
				getPresenterEventBus(), saldkontIzpisekFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns and one row hold the from and to date fields side by side.
		GridLayout contentGrid = new GridLayout(2, 1);
		contentGrid.setSpacing(true);

		// The property names must match those cleared in clearAllFormFields, or clearing would
		// miss a field.
		Component dateFromFilterDF = invoiceExtractFilterFieldCreator.createComponentByPropertyID("dateFromFilter", true);
		Component dateToFilterDF = invoiceExtractFilterFieldCreator.createComponentByPropertyID("dateToFilter", true);
		
		contentGrid.addComponents(dateFromFilterDF, dateToFilterDF);
		
		getLayout().addComponent(
				getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));
		// The buttons post their click events on the presenter event bus, where the search
		// presenter subscribes.
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public InvoiceExtractTablePresenter addInvoiceExtractTable(ProxyData proxyData, VSaldkontIzpisek saldkontIzpisekFilterData) {
		// The table gets its own fresh bus, so its internal events stay apart from this window's
		// bus.
		EventBus localEventBus = new EventBus();
		InvoiceExtractTableViewImpl invoiceExtractTableViewImpl =  new InvoiceExtractTableViewImpl(localEventBus, getProxy());
		
		// The table presenter gets this window's bus as its global bus and the local bus as its
		// own; the page size is the configured default row count.
		InvoiceExtractTablePresenter invoiceExtractTablePresenter = new InvoiceExtractTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, invoiceExtractTableViewImpl, saldkontIzpisekFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		
		// Appended last, so it appears under the filters and buttons when called after init.
		getLayout().addComponent(invoiceExtractTableViewImpl.getLazyCustomTable());
		
		return invoiceExtractTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only the two date fields are reset to null; other filter bean properties keep their
		// values.
		invoiceExtractFilterForm.getField("dateFromFilter").setValue(null);
		invoiceExtractFilterForm.getField("dateToFilter").setValue(null);
	}

	/**
	 * Intentionally has no effect; the search presenter calls this after every search.
	 */
	@Override
	public void showResultsOnSearch() {
		
	}

}
