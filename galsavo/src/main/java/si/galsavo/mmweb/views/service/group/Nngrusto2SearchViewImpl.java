/*
 * Vaadin window for filtering and listing records. A bordered panel holds one filter field bound
 * to the shared filter bean, then comes a row of search buttons, then a lazily paged table.
 * Components are appended to the window layout in call order, so init must run before
 * addNngrusto2Table for the table to appear below the filters. The table view gets a new EventBus
 * of its own. Its presenter is also given this window's presenter bus as its global bus.
 */
package si.galsavo.mmweb.views.service.group;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nngrusto2;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class Nngrusto2SearchViewImpl extends BaseViewWindowImpl implements Nngrusto2SearchView {
	
	private BeanFieldGroup<Nngrusto2> nngrusto2FilterForm;
	private FieldCreator<Nngrusto2> nngrusto2FilterFieldCreator;
	
	private Nngrusto2TableViewImpl nngrusto2TableViewImpl;

	public Nngrusto2SearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nngrusto2 nngrusto2FilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nngrusto2FilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nngrusto2 nngrusto2FilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Built over the exact bean instance the presenter holds, so the filter field works on the
		// shared filter object.
		nngrusto2FilterForm = getProxy().getWebUtilityManager().createFormForBean(Nngrusto2.class, nngrusto2FilterData);
		// The data source map supplies choice lists by property id; the search presenter always
		// passes an empty one.
		nngrusto2FilterFieldCreator = new FieldCreator<>(Nngrusto2.class, nngrusto2FilterForm, dataSourceMap, getPresenterEventBus(), nngrusto2FilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// Added to the window layout before the buttons, so the filter panel sits on top.
		getLayout().addComponent(content);
		// Only the "active" property is offered as a filter, and the id must name a property of
		// Nngrusto2.
		Component activeField = nngrusto2FilterFieldCreator.createComponentByPropertyID("active");
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(activeField);
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		buttonsLayout.addComponents(searchButtonsLayout);
		// The buttons go into the window layout rather than the bordered panel, so they sit
		// between the filters and the table.
		getLayout().addComponents(buttonsLayout);
	}

	@Override
	public Nngrusto2TablePresenter addNngrusto2Table(ProxyData proxyData, Nngrusto2 nngrusto2FilterData) {
		// A fresh bus per table, so the table view's events are kept apart from this window's bus.
		EventBus localEventBus = new EventBus();
		nngrusto2TableViewImpl = new Nngrusto2TableViewImpl(localEventBus, getProxy());
		// The window's presenter bus is passed as the table presenter's global bus, and the new
		// local bus as its presenter bus.
		Nngrusto2TablePresenter nngrusto2TablePresenter = new Nngrusto2TablePresenter(getPresenterEventBus(), localEventBus, proxyData, nngrusto2TableViewImpl, nngrusto2FilterData);
		getLayout().addComponent(nngrusto2TableViewImpl.getLazyCustomTable());
		return nngrusto2TablePresenter;
	}

	@Override
	public void clearAllFormFields() {
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showInfo(String message) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), message);
	}

	@Override
	public void showResultsOnSearch() {
	}
	
	/**
	 * Returns null until addNngrusto2Table has run; the manager view reads it in initView.
	 */
	public Nngrusto2TableViewImpl getNngrusto2TableView() {
		return nngrusto2TableViewImpl;
	}
}
