/*
 * Vaadin window that shows the FbViewGroup filter form, the search buttons and an embedded lazy
 * results table. The presenter calls init before addFbViewGroupTable, so the table is added below
 * the filters and buttons in the window layout. Fields are looked up through the BeanFieldGroup by
 * property id for clearing, enabling and hiding.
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
import si.galsavo.mm.entities.FbViewGroup;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class FbViewGroupSearchViewImpl extends BaseViewWindowImpl implements FbViewGroupSearchView {

	private BeanFieldGroup<FbViewGroup> fbViewGroupFilterForm;
	private FieldCreator<FbViewGroup> fbViewGroupFilterFieldCreator;
	private FbViewGroupTableViewImpl fbViewGroupTableViewImpl;
	
	public FbViewGroupSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(FbViewGroup fbViewGroupFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, which asks the creator for
		// components.
		initFormsAndFieldCreators(fbViewGroupFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(FbViewGroup fbViewGroupFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		fbViewGroupFilterForm = getProxy().getWebUtilityManager().createFormForBean(FbViewGroup.class, fbViewGroupFilterData);
		// The data source map supplies choice lists by property id, such as the locations for
		// idFbLocation.
		fbViewGroupFilterFieldCreator = new FieldCreator<>(FbViewGroup.class, fbViewGroupFilterForm, dataSourceMap, 
				getPresenterEventBus(), fbViewGroupFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		Component idFbLocationField = fbViewGroupFilterFieldCreator.createComponentByPropertyID("idFbLocation");
		Component descriptionField = fbViewGroupFilterFieldCreator.createComponentByPropertyID("description");
		Component activeField = fbViewGroupFilterFieldCreator.createComponentByPropertyID("active");
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(idFbLocationField, descriptionField, activeField);
		// Only the active field is aligned to the bottom-left of its slot in the row.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		// Built with the presenter event bus and the proxy locale, and added to the window layout
		// outside the bordered content.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public FbViewGroupTablePresenter addFbViewGroupTable(ProxyData proxyData, FbViewGroup fbViewGroupFilterData) {
		// The table view and its presenter share a new local bus, while this window's presenter
		// bus is passed in as the table presenter's global bus.
		EventBus localEventBus = new EventBus();
		fbViewGroupTableViewImpl = new FbViewGroupTableViewImpl(localEventBus, getProxy());
		FbViewGroupTablePresenter fbViewGroupTablePresenter = new FbViewGroupTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, fbViewGroupTableViewImpl, fbViewGroupFilterData);
		getLayout().addComponent(fbViewGroupTableViewImpl.getLazyCustomTable());
		return fbViewGroupTablePresenter;
	}
	
	public FbViewGroupTableViewImpl getFbViewGroupTableView() {
		return fbViewGroupTableViewImpl;
	}

	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void clearFieldValueById(String id) {
		// Setting the value to null empties the field bound under that property id in the filter
		// form.
		fbViewGroupFilterForm.getField(id).setValue(null);
	}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		fbViewGroupFilterForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		fbViewGroupFilterForm.getField(id).setVisible(visible);
	}
}
