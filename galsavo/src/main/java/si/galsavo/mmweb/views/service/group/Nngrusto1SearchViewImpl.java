/*
 * Window with a filter form bound to a VNngrusto1 bean, a row of search buttons and a lazily
 * loaded Nngrusto1 table below them. init builds the bean form and field creator and then lays out
 * the active-flag filter and the buttons. addNngrusto1Table appends the table later and returns
 * its presenter. The search buttons are built on the presenter bus, where the search presenter
 * subscribes to search and clear clicks.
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
import si.galsavo.mm.entities.VNngrusto1;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class Nngrusto1SearchViewImpl extends BaseViewWindowImpl implements Nngrusto1SearchView{
	
	private BeanFieldGroup<VNngrusto1> nngrusto1FilterForm;
	private FieldCreator<VNngrusto1> nngrusto1FilterFieldCreator;
	/**
	 * Stays null until addNngrusto1Table runs, and getNngrusto1TableView returns it unchanged.
	 */
	private Nngrusto1TableViewImpl nngrusto1TableViewImpl;

	public Nngrusto1SearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VNngrusto1 nngrusto1FilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nngrusto1FilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VNngrusto1 nngrusto1FilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and the field creator are built over the caller's own bean object. It is the
		// same object the search presenter passes to the table presenter.
		nngrusto1FilterForm = getProxy().getWebUtilityManager().createFormForBean(VNngrusto1.class, nngrusto1FilterData);
		nngrusto1FilterFieldCreator = new FieldCreator<>(VNngrusto1.class, nngrusto1FilterForm, dataSourceMap, getPresenterEventBus(), nngrusto1FilterData, 
				getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The bordered filter block goes in first and the buttons row follows. addNngrusto1Table
		// appends the table after both.
		getLayout().addComponent(content);
		
		// Only the active property is offered as a filter. It is looked up by name, so renaming
		// that VNngrusto1 property means changing this string.
		Component activeField = nngrusto1FilterFieldCreator.createComponentByPropertyID("active");
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(activeField);
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		buttonsLayout.addComponents(searchButtonsLayout);
		
		getLayout().addComponents(buttonsLayout);
	}
	
	@Override
	public Nngrusto1TablePresenter addNngrusto1Table(ProxyData proxy, VNngrusto1 nngrusto1FilterData) {
		// Each table gets its own new bus, and the table view receives only that bus. The table
		// presenter receives both this bus and the window's presenter bus.
		EventBus localEventBus = new EventBus();
		nngrusto1TableViewImpl = new Nngrusto1TableViewImpl(localEventBus, getProxy());
		Nngrusto1TablePresenter nngrusto1TablePresenter = new Nngrusto1TablePresenter(getPresenterEventBus(), localEventBus,
				proxy, nngrusto1TableViewImpl, nngrusto1FilterData);
		
		getLayout().addComponent(nngrusto1TableViewImpl.getLazyCustomTable());
		return nngrusto1TablePresenter;
	}
	
	@Override
	public void clearAllFormFields(){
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
	
	public Nngrusto1TableViewImpl getNngrusto1TableView() {
		return nngrusto1TableViewImpl;
	}
}
