/*
 * Window for searching locations: a filter row, the search buttons, and a lazily loaded results
 * table. init binds the filter bean to a BeanFieldGroup and builds the location, description and
 * active fields in one horizontal row. addFbLocationTable later adds the table view and creates
 * its presenter on a new local event bus. Components are appended to the window layout in call
 * order, so the table comes after the filter area and buttons when init runs first. The
 * field-by-id methods act on the bound filter form, so they need init first.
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
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class FbLocationSearchViewImpl extends BaseViewWindowImpl implements FbLocationSearchView {

	/**
	 * Filter form bound to the shared filter bean; it is null until init runs.
	 */
	private BeanFieldGroup<FbLocation> fbLocationFilterForm;
	private FieldCreator<FbLocation> fbLocationFilterFieldCreator;
	
	/**
	 * It stays null until addFbLocationTable runs, and subclasses reach the table through
	 * getFbLocationTableView.
	 */
	private FbLocationTableViewImpl fbLocationTableViewImpl;
	
	public FbLocationSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(FbLocation fbLocationFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(fbLocationFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(FbLocation fbLocationFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		fbLocationFilterForm = getProxy().getWebUtilityManager().createFormForBean(FbLocation.class, fbLocationFilterData);
		fbLocationFilterFieldCreator = new FieldCreator<>(FbLocation.class, fbLocationFilterForm, dataSourceMap, getPresenterEventBus(),
				fbLocationFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The bordered container is added to the window before its filter row is filled.
		getLayout().addComponent(content);
		
		Component nnlocationIdField = fbLocationFilterFieldCreator.createComponentByPropertyID("nnlocationId");		
		Component descriptionField = fbLocationFilterFieldCreator.createComponentByPropertyID("description");
		Component activeField = fbLocationFilterFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);

		filtersLayout.addComponents(new Component[]{nnlocationIdField, descriptionField, activeField});
		// The active field is pinned to the bottom-left of its slot in the filter row.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The search buttons layout posts to this view's presenter bus, where the search presenter
		// receives the search and clear clicks.
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public FbLocationTablePresenter addFbLocationTable(ProxyData proxy, FbLocation fbLocationFilterData) {
		// Each call makes a fresh local bus for the table view and its presenter. This view's
		// presenter bus is passed as the table presenter's global bus, so events meant for the
		// wider screen go to the search presenter.
		EventBus localEventBus = new EventBus();
		fbLocationTableViewImpl = new FbLocationTableViewImpl(localEventBus, getProxy());
		FbLocationTablePresenter fbLocationTablePresenter = new FbLocationTablePresenter(getPresenterEventBus(),
				localEventBus, proxy, fbLocationTableViewImpl, fbLocationFilterData);
		// Only the lazy table component is added to the window, after the filter area and buttons.
		getLayout().addComponent(fbLocationTableViewImpl.getLazyCustomTable());
		return fbLocationTablePresenter;
	}
	
	public FbLocationTableViewImpl getFbLocationTableView() {
		return fbLocationTableViewImpl;
	}
	
	@Override
	public void showResultsOnSearch() {
		
	}

	@Override
	public void clearFieldValueById(String fieldId) {
		// Setting the bound field to null empties the filter input for that property.
		fbLocationFilterForm.getField(fieldId).setValue(null);
	}
	
	@Override
	public void setFieldEnabledById(String fieldId, boolean enabled) {
		fbLocationFilterForm.getField(fieldId).setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String fieldId, boolean visible) {
		fbLocationFilterForm.getField(fieldId).setVisible(visible);		
	}
	
}
