/*
 * A window view that builds a filter form over a VFbPriceList bean and hosts a price list table
 * below it. init has to run before the other field methods: it binds the filter bean to a field
 * group, places the location, name and active fields in one row, and adds search buttons given the
 * presenter bus. addFbPriceListTable creates a separate local event bus for the table view, builds
 * the table presenter with both buses, and appends the table component. setFieldEnabledById,
 * setFieldVisibleById and clearFieldValueById look fields up in the form by property id.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VFbPriceList;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class FbPriceListSearchViewImpl extends BaseViewWindowImpl implements FbPriceListSearchView {

	private BeanFieldGroup<VFbPriceList> fbPriceListFilterDataForm;
	private FieldCreator<VFbPriceList> fbPriceListFilterDataFieldCreator;
	/**
	 * Set only by addFbPriceListTable, so getFbPriceListTableView returns null until that method
	 * has run.
	 */
	private FbPriceListTableViewImpl fbPriceListTableViewImpl;
	
	public FbPriceListSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VFbPriceList fbPriceListFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(fbPriceListFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VFbPriceList fbPriceListFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		this.fbPriceListFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(VFbPriceList.class, fbPriceListFilterData);
		// The field creator is given the same form and filter bean, so the per-id setters below
		// can find the fields it creates by property id.
		this.fbPriceListFilterDataFieldCreator = new FieldCreator<>(VFbPriceList.class, fbPriceListFilterDataForm, dataSourceMap, getPresenterEventBus(), fbPriceListFilterData,
				getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The bordered content is added to the window layout first, so the filters sit above the
		// search buttons and the table appended later.
		getLayout().addComponent(content);
		
		Component idFbLocationField = fbPriceListFilterDataFieldCreator.createComponentByPropertyID("idFbLocation");
		Component nameField = fbPriceListFilterDataFieldCreator.createComponentByPropertyID("name");
		Component activeField = fbPriceListFilterDataFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		firstRowFilterLayout.addComponents(idFbLocationField, nameField, activeField);
		// Aligns the active field to the bottom of the row so it lines up with the inputs beside
		// it instead of sitting at the top of its cell.
		firstRowFilterLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(firstRowFilterLayout);
		
		// The search buttons get the presenter bus, so their clicks reach the presenter and not
		// this view.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public FbPriceListTablePresenter addFbPriceListTable(ProxyData proxyData, VFbPriceList fbPriceListFilterData) {
		// A fresh bus per table keeps table events apart from the search view's bus; the presenter
		// receives both, so it can listen locally and still post outward.
		EventBus localEventBus = new EventBus();
		this.fbPriceListTableViewImpl = new FbPriceListTableViewImpl(localEventBus, getProxy());
		FbPriceListTablePresenter tablePresenter = new FbPriceListTablePresenter(getPresenterEventBus(), localEventBus, proxyData, fbPriceListTableViewImpl, fbPriceListFilterData);
		// Added after the search buttons, so the table appears below them.
		getLayout().addComponent(fbPriceListTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	public FbPriceListTableViewImpl getFbPriceListTableView() {
		return fbPriceListTableViewImpl;
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void showResultsOnSearch() {}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		fbPriceListFilterDataForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		fbPriceListFilterDataForm.getField(id).setVisible(visible);
	}

	@Override
	public void clearFieldValueById(String id) {
		// Setting null clears the filter value for that property.
		fbPriceListFilterDataForm.getField(id).setValue(null);
	}
	
}
