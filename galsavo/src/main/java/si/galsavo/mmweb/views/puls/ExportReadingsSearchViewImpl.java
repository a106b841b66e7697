/*
 * Builds a window with a bordered filter panel of three rows of fields, the search and clear
 * buttons, and the paged readings table below them. init builds the form and layout, and
 * addReadingsTable appends the table afterwards, which is why the table sits under the buttons.
 * The two availability check boxes are kept as fields because clearing sets them through
 * CustomCheckBox rather than through the form.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPlsReadingExp;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.VPlsReadingCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class ExportReadingsSearchViewImpl extends BaseViewWindowImpl implements ExportReadingsSearchView {
	
	private ExportReadingsTableViewImpl exportReadingsTableViewImpl;
	
	private BeanFieldGroup<VPlsReadingExp> filterForm;
	private FieldCreator<VPlsReadingExp> filterFieldCreator;

	private Component availableField;
	private Component unavailableField;
	
	public ExportReadingsSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void init(VPlsReadingExp filterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(filterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VPlsReadingExp filterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the same filterData instance that the table presenter uses for its
		// queries.
		filterForm = getProxy().getWebUtilityManager().createFormForBean(VPlsReadingExp.class, filterData);
		filterFieldCreator = new FieldCreator<VPlsReadingExp>(VPlsReadingExp.class, filterForm, dataSourceMap, getPresenterEventBus(), filterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);

		Component meterTypeField = filterFieldCreator.createComponentByPropertyID("nprikljSifra");
		Component berthField = filterFieldCreator.createComponentByPropertyID("idPrivez");	
		availableField = filterFieldCreator.createComponentByPropertyID("showAvailable");
		unavailableField = filterFieldCreator.createComponentByPropertyID("showUnavailable");
		Component dateFromField = filterFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = filterFieldCreator.createComponentByPropertyID("dateTo");
				
		// filtersLayout is reused for three rows: meter type and berth, then the date range, then
		// the availability flags.
		HorizontalLayout filtersLayout  = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(meterTypeField, berthField);
		content.addComponent(filtersLayout);
		
		filtersLayout  = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(dateFromField, dateToField);
		content.addComponent(filtersLayout);
		
		filtersLayout  = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(availableField, unavailableField);
		// Bottom alignment lines the check boxes up with the bottom edge of their row.
		filtersLayout.setComponentAlignment(availableField, Alignment.BOTTOM_LEFT);
		filtersLayout.setComponentAlignment(unavailableField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
				
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
		
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public ExportReadingsTablePresenter addReadingsTable(ProxyData proxyData, VPlsReadingExp filterData) {
		// The table view and its presenter share a new private bus. This window's presenter bus is
		// passed in as the table presenter's global bus.
		EventBus localEventBus = new EventBus();
		exportReadingsTableViewImpl = new ExportReadingsTableViewImpl(localEventBus, getProxy());
		ExportReadingsTablePresenter readingsTablePresenter = new ExportReadingsTablePresenter(getPresenterEventBus(), localEventBus, proxyData, exportReadingsTableViewImpl, filterData, Config.DEFAULT_NUM_OF_TABLE_ROWS, "default");
		getLayout().addComponent(exportReadingsTableViewImpl.getLazyCustomTable());
		// A non-zero expand ratio gives the table a share of the layout's spare height.
		getLayout().setExpandRatio(exportReadingsTableViewImpl.getLazyCustomTable(), 1.1f);
		exportReadingsTableViewImpl.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new VPlsReadingCellStyleGenerator());
		return readingsTablePresenter;
	}
	
	@Override
	public ExportReadingsTableViewImpl getReadingsTableView() {
		return exportReadingsTableViewImpl;
	}

	@Override
	public void clearAllFormFields() {		
		// Clearing sets every filter to null except the two availability flags, which are set to
		// true. The casts require those two components to be CustomCheckBox.
		filterForm.getField("nprikljSifra").setValue(null);
		filterForm.getField("idPrivez").setValue(null);
		((CustomCheckBox) availableField).setComponentValue(true);
		((CustomCheckBox) unavailableField).setComponentValue(true);	
		filterForm.getField("dateFrom").setValue(null);
		filterForm.getField("dateTo").setValue(null);
	}
}
