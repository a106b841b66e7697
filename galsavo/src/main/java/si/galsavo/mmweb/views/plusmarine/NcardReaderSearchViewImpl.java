/*
 * Vaadin window that searches NcardReader entries. init must run first: it binds the filter bean
 * into a BeanFieldGroup with a FieldCreator, then lays out a bordered content area and the search
 * buttons, which post their clicks on the presenter event bus. addNcardReaderTable then creates
 * the lazy table view and its NcardReaderTablePresenter. It appends the table's component to the
 * same layout, so the table sits below the buttons when init ran before it. Errors and info go
 * through the proxy's window manager, while plain notifications go straight to the Vaadin tray.
 */
package si.galsavo.mmweb.views.plusmarine;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NcardReader;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class NcardReaderSearchViewImpl extends BaseViewWindowImpl implements NcardReaderSearchView {
	
	/**
	 * Set by init and bound to the filter bean passed there; null before init runs.
	 */
	private BeanFieldGroup<NcardReader> ncardReaderFilterForm;
	private FieldCreator<NcardReader> ncardReaderFilterFieldCreator;
	
	/**
	 * Set only by addNcardReaderTable; getNcardReaderTableView returns null before that call.
	 */
	private NcardReaderTableViewImpl ncardReaderTableViewImpl;
	
	public NcardReaderSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(NcardReader ncardReaderFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(ncardReaderFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(NcardReader ncardReaderFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the presenter's own filter object, so values entered in the fields
		// land in that object.
		ncardReaderFilterForm = getProxy().getWebUtilityManager().createFormForBean(NcardReader.class, ncardReaderFilterData);
		ncardReaderFilterFieldCreator = new FieldCreator<NcardReader>(NcardReader.class, ncardReaderFilterForm, dataSourceMap, getPresenterEventBus(), ncardReaderFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		buttonsLayout.addComponents(searchButtonsLayout);
		getLayout().addComponents(buttonsLayout);
	}
	
	@Override
	public NcardReaderTablePresenter addNcardReaderTable(ProxyData proxyData, NcardReader ncardReaderFilterData) {
		// A fresh bus just for the table, so the table view's events go to its own presenter. This
		// window's presenter bus is passed as that presenter's global bus.
		EventBus localEventBus = new EventBus();
		ncardReaderTableViewImpl = new NcardReaderTableViewImpl(localEventBus, getProxy());
		NcardReaderTablePresenter ncardReaderTablePresenter = new NcardReaderTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, ncardReaderTableViewImpl, ncardReaderFilterData);
		// Appended after whatever init added, so calling this before init would place the table
		// above the buttons.
		getLayout().addComponent(ncardReaderTableViewImpl.getLazyCustomTable());
		return ncardReaderTablePresenter;
	}

	@Override
	public void clearAllFormFields() {}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showNotification(String notification) {
		// Shown directly by Vaadin as a tray notification, unlike showError and showInfo, which go
		// through the window manager.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showInfo(String message) {	
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), message);
	}

	@Override
	public void showResultsOnSearch() {}
	
	public NcardReaderTableViewImpl getNcardReaderTableView() {
		return ncardReaderTableViewImpl;
	}
}
