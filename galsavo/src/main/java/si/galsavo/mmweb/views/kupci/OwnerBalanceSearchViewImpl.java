/*
 * Builds the owner balance search window from three parts: a bordered filter panel, a search and
 * clear button bar, and the lazy table with its own presenter. The panel holds location, first
 * name and last name fields bound to the filter bean. The table sits below the panel in the same
 * layout. init must run before clearAllFormFields or any field setter, because they look fields up
 * in kupciBalanceFilterForm, which init creates.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class OwnerBalanceSearchViewImpl extends BaseViewWindowImpl implements OwnerBalanceSearchView {

	/**
	 * Bound to the filter bean; null until init runs.
	 */
	private BeanFieldGroup<VKupciBalance> kupciBalanceFilterForm;
	private FieldCreator<VKupciBalance> kupciBalanceFilterFieldCreator;
	
	private VerticalLayout filterLayout;
	/**
	 * Null until addOwnerBalanceTable runs; subclasses reach the table through
	 * getOwnerBalanceTableView.
	 */
	private OwnerBalanceTableViewImpl ownerBalanceTableViewImpl;
	
	public OwnerBalanceSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VKupciBalance kupciBalanceFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(kupciBalanceFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VKupciBalance kupciBalanceFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		kupciBalanceFilterForm = getProxy().getWebUtilityManager().createFormForBean(VKupciBalance.class, kupciBalanceFilterData);
		// dataSourceMap supplies the choices for nnlocationId, keyed by the same property id.
		kupciBalanceFilterFieldCreator = new FieldCreator<>(VKupciBalance.class, kupciBalanceFilterForm, dataSourceMap, getPresenterEventBus(),
				kupciBalanceFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		filterLayout = new VerticalLayout();
		filterLayout.setSpacing(true);
		filterLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		getLayout().addComponent(filterLayout);
		
		// Fields go into a bordered sub-layout and the buttons outside it, both inside
		// filterLayout, so setFilterLayoutVisible hides both together.
		VerticalLayout filterFieldsLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		filterLayout.addComponent(filterFieldsLayout);
		
		// The setters and clearAllFormFields later look these properties up in the form by the
		// same ids.
		Component nnlocationIdField = kupciBalanceFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component kupciImeField = kupciBalanceFilterFieldCreator.createComponentByPropertyID("kupciIme");
		Component kupciPriimekField = kupciBalanceFilterFieldCreator.createComponentByPropertyID("kupciPriimek");
		
		HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		firstRowFilterLayout.addComponents(nnlocationIdField, kupciImeField, kupciPriimekField);
		filterFieldsLayout.addComponent(firstRowFilterLayout);
		
		// Gets the presenter bus, which carries the search and clear click events the presenter
		// subscribes to.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		filterLayout.addComponent(searchButtonsLayout);
	}
	
	@Override
	public OwnerBalanceTablePresenter addOwnerBalanceTable(ProxyData proxy, VKupciBalance kupciBalanceFilterData) {
		// Each table gets a new bus of its own, and the window's bus is passed in as the table
		// presenter's global bus.
		EventBus localEventBus = new EventBus();
		ownerBalanceTableViewImpl = new OwnerBalanceTableViewImpl(localEventBus, getProxy());
		OwnerBalanceTablePresenter tablePresenter = new OwnerBalanceTablePresenter(getPresenterEventBus(),
				localEventBus, proxy, ownerBalanceTableViewImpl, kupciBalanceFilterData);
		getLayout().addComponent(ownerBalanceTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// The location is cleared only when the field is enabled, so a user without the
		// switch-location right keeps the preset location.
		if (kupciBalanceFilterForm.getField("nnlocationId").isEnabled()) {
			kupciBalanceFilterForm.getField("nnlocationId").setValue(null);
		}
		kupciBalanceFilterForm.getField("kupciIme").setValue(null);
		kupciBalanceFilterForm.getField("kupciPriimek").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}

	public OwnerBalanceTableViewImpl getOwnerBalanceTableView() {
		return ownerBalanceTableViewImpl;
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		kupciBalanceFilterForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setFilterLayoutVisible(boolean visible) {
		filterLayout.setVisible(visible);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		kupciBalanceFilterForm.getField("nnlocationId").setVisible(visible);
	}
	
	@Override
	public void setKupciImeFieldVisible(boolean visible) {
		kupciBalanceFilterForm.getField("kupciIme").setVisible(visible);
	}
	
	@Override
	public void setKupciPriimekFieldVisible(boolean visible) {
		kupciBalanceFilterForm.getField("kupciPriimek").setVisible(visible);
	}

}
