/*
 * Vaadin window that lays out the order-status filter form, the search buttons and the results
 * table. init has to be called first with the filter bean: it builds a BeanFieldGroup over the
 * bean and a FieldCreator that produces the description and active fields from it.
 * addFbOrderStatusTable then creates the table view on its own event bus, connects a table
 * presenter to it and appends the table below the buttons. The table view is kept in a field so
 * subclasses can reach it.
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
import si.galsavo.mm.entities.FbOrderStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class FbOrderStatusSearchViewImpl extends BaseViewWindowImpl implements FbOrderStatusSearchView {

	private BeanFieldGroup<FbOrderStatus> fbOrderStatusFilterForm;
	private FieldCreator<FbOrderStatus> fbOrderStatusFilterFieldCreator;
	private FbOrderStatusTableViewImpl fbOrderStatusTableViewImpl;

	public FbOrderStatusSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(FbOrderStatus fbOrderStatusFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(fbOrderStatusFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(FbOrderStatus fbOrderStatusFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is built over the caller's filter object. The search presenter passes that same
		// object to the table presenter.
		fbOrderStatusFilterForm = getProxy().getWebUtilityManager().createFormForBean(FbOrderStatus.class, fbOrderStatusFilterData);
		// The search presenter passes null for the data source map here.
		fbOrderStatusFilterFieldCreator = new FieldCreator<>(FbOrderStatus.class, fbOrderStatusFilterForm, dataSourceMap, getPresenterEventBus(), fbOrderStatusFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		Component descriptionField = fbOrderStatusFilterFieldCreator.createComponentByPropertyID("description");
		Component activeField = fbOrderStatusFilterFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(descriptionField, activeField);
		// Bottom alignment lines the active field up with the lower edge of the description field
		// when their heights differ.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The search buttons go straight into the window layout, below the bordered filter box.
		// Because the presenter calls addFbOrderStatusTable after init, the table ends up below
		// these buttons.
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public FbOrderStatusTablePresenter addFbOrderStatusTable(ProxyData proxyData, FbOrderStatus fbOrderStatusFilterData) {
		// Each table gets its own bus. The table view is built on it, and the table presenter
		// receives it as its presenter bus.
		EventBus localEventBus = new EventBus();
		fbOrderStatusTableViewImpl = new FbOrderStatusTableViewImpl(localEventBus, getProxy());
		// The window's presenter bus becomes the table presenter's global bus, which links the
		// table back to this window's subscribers.
		FbOrderStatusTablePresenter fbOrderStatusTablePresenter = new FbOrderStatusTablePresenter(getPresenterEventBus(), localEventBus, proxyData, fbOrderStatusTableViewImpl, fbOrderStatusFilterData);
		getLayout().addComponent(fbOrderStatusTableViewImpl.getLazyCustomTable());
		return fbOrderStatusTablePresenter;
	}
	
	public FbOrderStatusTableViewImpl getFbOrderStatusTableView() {
		return fbOrderStatusTableViewImpl;
	}
	
	@Override
	public void showResultsOnSearch() {
		//do nothing
	}

	@Override
	public void clearFieldValueById(String id) {
		// getField returns null for an id that has no bound field, so such an id ends in a
		// NullPointerException.
		fbOrderStatusFilterForm.getField(id).setValue(null);
	}
}
