/*
 * Builds the search window: a filter form over the shared bean with location, description and
 * active fields in one row, the search buttons, and then the lazy table added below them. The
 * table gets its own new EventBus for traffic between its view and presenter, and its presenter
 * also receives this window's presenter bus in the global slot. init must run before the field
 * setters, and addUserManualTable must run before getUserManualTableView returns a table.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.UserManual;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class UserManualSearchViewImpl extends BaseViewWindowImpl implements UserManualSearchView {

	private BeanFieldGroup<UserManual> userManualFilterForm;

	private FieldCreator<UserManual> userManualFilterFieldCreator;
	private UserManualTableViewImpl userManualTableViewImpl;

	private Component activeField;

	public UserManualSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(UserManual userManualFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(userManualFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(UserManual userManualFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		userManualFilterForm = getProxy().getWebUtilityManager().createFormForBean(UserManual.class, userManualFilterData);
		userManualFilterFieldCreator = new FieldCreator<>(UserManual.class, userManualFilterForm, dataSourceMap, getPresenterEventBus(),
				userManualFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);

		Component nnlocationIdField = userManualFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component descriptionField = userManualFilterFieldCreator.createComponentByPropertyID("description");
		// The active field is kept as a member because setActiveFieldVisible hides the component
		// itself, not a field from the form.
		activeField = userManualFilterFieldCreator.createComponentByPropertyID("active");

		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(nnlocationIdField, descriptionField, activeField);
		// The checkbox-like active field is aligned to the bottom of the row so it lines up with
		// the labelled fields beside it.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);

		// The search buttons post on the presenter event bus, where the search presenter's Search
		// and Clear handlers subscribe.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public UserManualTablePresenter addUserManualTable(ProxyData proxyData, UserManual userManualFilterData) {
		// Each call creates a fresh bus and a new table. A second call would add another table and
		// replace the stored table view.
		EventBus localEventBus = new EventBus();
		userManualTableViewImpl = new UserManualTableViewImpl(localEventBus, getProxy());
		UserManualTablePresenter userManualTablePresenter = new UserManualTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, userManualTableViewImpl, userManualFilterData);
		// The table lands under the filters and search buttons because init has already added
		// those.
		getLayout().addComponent(userManualTableViewImpl.getLazyCustomTable());
		return userManualTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only description is cleared; location and active keep their current values.
		userManualFilterForm.getField("description").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		//do nothing
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		userManualFilterForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		userManualFilterForm.getField("nnlocationId").setVisible(visible);
	}

	@Override
	public void setActiveFieldVisible(boolean visible) {
		activeField.setVisible(visible);
	}

	/**
	 * This is null until addUserManualTable has run.
	 */
	public UserManualTableViewImpl getUserManualTableView() {
		return userManualTableViewImpl;
	}

}
