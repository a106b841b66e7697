/*
 * Builds a price-list search window with a filter form bound to an MPriceList bean, a row of
 * search buttons and, when asked, a lazily loaded results table. init must run before anything
 * else, because the layout takes its fields from the field creator that init sets up. The table is
 * appended later by addMPriceListTable. Button clicks and messages go through this window's
 * presenter event bus.
 */
package si.galsavo.mmweb.views.price;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MPriceList;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class MPriceListSearchViewImpl extends BaseViewWindowImpl implements MPriceListSearchView {

	private BeanFieldGroup<MPriceList> mPriceListFilterForm;
	private FieldCreator<MPriceList> mPriceListFilterFieldCreator;
	/**
	 * Null until addMPriceListTable runs, and getMPriceListTableView returns it as is.
	 */
	private MPriceListTableViewImpl mPriceListTableViewImpl;
	
	public MPriceListSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	/**
	 * The form and field creator are built before the layout because initLayout asks the creator
	 * for its components.
	 */
	@Override
	public void init(MPriceList mPriceListFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(mPriceListFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(MPriceList mPriceListFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		this.mPriceListFilterForm = getProxy().getWebUtilityManager().createFormForBean(MPriceList.class, mPriceListFilterData);
		// The creator builds fields against the same form and bean, and takes choice lists from
		// dataSourceMap.
		this.mPriceListFilterFieldCreator = new FieldCreator<>(MPriceList.class, mPriceListFilterForm, dataSourceMap, getPresenterEventBus(),
				mPriceListFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Only the filter fields go inside this bordered panel; the button row is added straight
		// to the window layout below it.
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		Component descriptionField = mPriceListFilterFieldCreator.createComponentByPropertyID("description");
		Component dateField = mPriceListFilterFieldCreator.createComponentByPropertyID("fromDate");
		Component actField = mPriceListFilterFieldCreator.createComponentByPropertyID("act");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(descriptionField, dateField, actField);
		// Only act is aligned to the bottom of the row; description and fromDate keep the default
		// alignment.
		filtersLayout.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		buttonsLayout.addComponents(searchButtonsLayout);
		getLayout().addComponents(buttonsLayout);
	}
	
	@Override
	public void showResultsOnSearch() {
	}
	
	@Override
	public MPriceListTablePresenter addMPriceListTable(ProxyData proxyData, MPriceList mPriceListFilterData) {
		// Each call makes a new bus for the table. The table presenter takes this window's bus as
		// its global bus and the new one as its own, and the table lands at the end of the window
		// layout, under the buttons.
		EventBus targetTableEventBus = new EventBus();
		mPriceListTableViewImpl = new MPriceListTableViewImpl(targetTableEventBus, getProxy());
		MPriceListTablePresenter mPriceListTablePresenter = new MPriceListTablePresenter(getPresenterEventBus(),
				targetTableEventBus, proxyData, mPriceListTableViewImpl, mPriceListFilterData);
		getLayout().addComponent(mPriceListTableViewImpl.getLazyCustomTable());
		return mPriceListTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only description and fromDate are reset; act keeps its value.
		mPriceListFilterForm.getField("description").setValue(null);
		mPriceListFilterForm.getField("fromDate").setValue(null);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		// Unlike showError and showInfo, this shows a Vaadin tray notification directly, without
		// going through the window manager.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showInfo(String message) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), message);
	}

	public MPriceListTableViewImpl getMPriceListTableView() {
		return mPriceListTableViewImpl;
	}

}
