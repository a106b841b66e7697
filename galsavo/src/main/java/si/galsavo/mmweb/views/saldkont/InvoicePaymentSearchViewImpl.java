/*
 * Builds the invoice search window. init binds a filter form to the given VSaldkont bean and lays
 * out five filter fields in one grid row plus search buttons. addInvoicesTable then appends a lazy
 * invoice table run by its own presenter, which is handed the same bean. init must run first and
 * addInvoicesTable second, because components are appended to the layout in call order.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class InvoicePaymentSearchViewImpl extends BaseViewWindowImpl implements InvoicePaymentSearchView {

	private BeanFieldGroup<VSaldkont> invoicesFilterForm;
	private FieldCreator<VSaldkont> invoicesFilterFieldCreator;
	private InvoiceTableViewImpl invoicesTableViewImpl;
	
	private SearchButtonsLayout searchButtonsLayout;
	
	public InvoicePaymentSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VSaldkont saldkontFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(saldkontFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VSaldkont saldkontFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		invoicesFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSaldkont.class, saldkontFilterData);
		// The field creator builds each component from the bound form, the data source map (null
		// from the search presenter) and the presenter bus.
		invoicesFilterFieldCreator = new FieldCreator<>(VSaldkont.class, invoicesFilterForm, dataSourceMap, getPresenterEventBus(),
				saldkontFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Five columns by one row gives one cell for each of the five filter components added
		// below.
		GridLayout contentGrid = new GridLayout(5, 1);
		contentGrid.setSpacing(true);
		
		Component dateFromField = invoicesFilterFieldCreator.createComponentByPropertyID("saldkontDatumOd");
		// Both date fields get a fixed width of 80 points.
		dateFromField.setWidth(80, Sizeable.Unit.POINTS);
		Component dateToField = invoicesFilterFieldCreator.createComponentByPropertyID("saldkontDatumDo");
		dateToField.setWidth(80, Sizeable.Unit.POINTS);
		Component ownerField = invoicesFilterFieldCreator.createComponentByPropertyID("owner");
		Component sumByOwnerField = invoicesFilterFieldCreator.createComponentByPropertyID("sumByOwner");
		Component recInvHasClosedIssuedInvField = invoicesFilterFieldCreator.createComponentByPropertyID("recInvHasClosedIssuedInv");
		contentGrid.addComponents(dateFromField, dateToField, ownerField, sumByOwnerField, recInvHasClosedIssuedInvField);
		// The two last fields are aligned to the bottom of their cells.
		contentGrid.setComponentAlignment(sumByOwnerField, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(recInvHasClosedIssuedInvField, Alignment.BOTTOM_LEFT);
		getLayout().addComponent(getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));
		
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public InvoiceTablePresenter addInvoicesTable(ProxyData proxyData, Class<?> callerClass, VSaldkont saldkontFilterData,
			Integer numberOfRows, String tablePropertySetId) {
		// A fresh bus carries the table's internal events, separate from the presenter bus that
		// the table presenter also receives, so events posted on it do not reach this window's
		// handlers.
		EventBus localEventBus = new EventBus();
		invoicesTableViewImpl = new InvoiceTableViewImpl(localEventBus, getProxy());
		InvoiceTablePresenter invoicesTablePresenter = new InvoiceTablePresenter(getPresenterEventBus(), localEventBus, proxyData, 
				invoicesTableViewImpl, callerClass, saldkontFilterData, numberOfRows, tablePropertySetId, true);
		getLayout().addComponent(invoicesTableViewImpl.getLazyCustomTable());
		return invoicesTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only the date range and owner are cleared; sumByOwner and recInvHasClosedIssuedInv keep
		// their values.
		invoicesFilterForm.getField("saldkontDatumOd").setValue(null);
		invoicesFilterForm.getField("saldkontDatumDo").setValue(null);
		invoicesFilterForm.getField("owner").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
	}

	/**
	 * Returns null until addInvoicesTable has run; the manager view uses it for refreshing and for
	 * read-only toggles.
	 */
	public InvoiceTableViewImpl getInvoicesTableView() {
		return invoicesTableViewImpl;
	}
	
	public SearchButtonsLayout getSearchButtonsLayout() {
		return searchButtonsLayout;
	}
	
		
}
