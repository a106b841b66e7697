/*
 * Builds a search window for report (VPorocila) filters. init binds a filter bean to a form and
 * lays out four filter fields above shared search buttons. addReportTable later adds a lazily
 * paged results table that is driven by its own presenter. init must run before clearAllFormFields
 * or setIdTimerDataFieldVisible, since both read the form that init creates.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPorocila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class ReportSearchViewImpl extends BaseViewWindowImpl implements ReportSearchView {

	/**
	 * Form bound to the filter bean; it is created in init and stays null until then.
	 */
	private BeanFieldGroup<VPorocila> porocilaFilterForm;
	private FieldCreator<VPorocila> porocilaFilterFieldCreator;
	
	/**
	 * Set only by addReportTable, so getReportTableView returns null before that call.
	 */
	private ReportTableViewImpl reportTableViewImpl;
	
	public ReportSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(VPorocila porocilaFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form must exist first, because initLayout builds every filter component through the
		// field creator that wraps it.
		initFormsAndFieldCreators(porocilaFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VPorocila porocilaFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		porocilaFilterForm = getProxy().getWebUtilityManager().createFormForBean(VPorocila.class, porocilaFilterData);
		porocilaFilterFieldCreator = new FieldCreator<>(VPorocila.class, porocilaFilterForm, dataSourceMap, getPresenterEventBus(), porocilaFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Four columns and one row: one filter per column, left to right in the order added below.
		GridLayout contentGrid = new GridLayout(4, 1);
		contentGrid.setSpacing(true);
		
		Component idKategorijaComponent = porocilaFilterFieldCreator.createComponentByPropertyID("idKategorija");
		Component naslovPorComponent = porocilaFilterFieldCreator.createComponentByPropertyID("naslovPor");
		Component idTimerDataComponent = porocilaFilterFieldCreator.createComponentByPropertyID("idTimerData");
		Component activeComponent = porocilaFilterFieldCreator.createComponentByPropertyID("active");
		
		int rowIndex = 0;
        contentGrid.addComponent(idKategorijaComponent, 0, rowIndex);
        contentGrid.addComponent(naslovPorComponent, 1, rowIndex);
        contentGrid.addComponent(idTimerDataComponent, 2, rowIndex);
        contentGrid.addComponent(activeComponent, 3, rowIndex);
        // Only the active field is pushed to the bottom of its cell; the other three keep the
        // grid's default alignment.
        contentGrid.setComponentAlignment(activeComponent, Alignment.BOTTOM_LEFT);
		
		HorizontalLayout filtersLayout = getProxy().getWebUtilityManager()
				.getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		
		// The buttons get this view's presenter bus, the same one the view itself was built with.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

		getLayout().addComponent(filtersLayout);
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public ReportTablePresenter addReportTable(ProxyData proxyData, VPorocila porocilaFilterData) {
		// A fresh bus per call keeps table events apart from this view's bus; the new presenter
		// takes this view's bus as its global bus and the fresh one as its own.
		EventBus tableEventBus = new EventBus();

		// Calling again replaces the stored table view and adds another table to the layout.
		this.reportTableViewImpl = new ReportTableViewImpl(tableEventBus, getProxy());
		ReportTablePresenter reportTablePresenter = new ReportTablePresenter(getPresenterEventBus(), 
				tableEventBus, proxyData, reportTableViewImpl, porocilaFilterData);

		// Added after the presenter exists, because its constructor has already called initView on
		// this table view.
		getLayout().addComponent(reportTableViewImpl.getLazyCustomTable());
		
		return reportTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Resets three filter fields to null by property name; each name must be bound in the
		// form.
		porocilaFilterForm.getField("idKategorija").setValue(null);
		porocilaFilterForm.getField("naslovPor").setValue(null);
		porocilaFilterForm.getField("idTimerData").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {}
	
	@Override
	public void setIdTimerDataFieldVisible(boolean visible) {
		// Shows or hides the idTimerData filter field; init must have run first.
		porocilaFilterForm.getField("idTimerData").setVisible(visible);
	}
	
	public ReportTableViewImpl getReportTableView() {
		return reportTableViewImpl;
	}
}
