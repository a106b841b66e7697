/*
 * Vaadin window for searching access groups. init binds the filter bean into a BeanFieldGroup,
 * builds location, code, description and active fields in one row inside a bordered box, and adds
 * search buttons on the presenter bus under it. addAccessGroupTable then appends a lazy paged
 * table with its own view and presenter linked by a new local event bus, so the table lands below
 * the buttons. The field setters look fields up by property id in the filter group and work only
 * after init.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.AccessGroup;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class AccessGroupSearchViewImpl extends BaseViewWindowImpl implements AccessGroupSearchView {
	
	private BeanFieldGroup<AccessGroup> accessGroupFilterForm;
	private FieldCreator<AccessGroup> accessGroupFilterFieldCreator;
	/**
	 * Null until addAccessGroupTable; subclasses read it through getAccessGroupTableView.
	 */
	private AccessGroupTableViewImpl accessGroupTableViewImpl;

	public AccessGroupSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(AccessGroup accessGroupFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(accessGroupFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(AccessGroup accessGroupFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		accessGroupFilterForm = getProxy().getWebUtilityManager().createFormForBean(AccessGroup.class, accessGroupFilterData);
		accessGroupFilterFieldCreator = new FieldCreator<>(AccessGroup.class, accessGroupFilterForm, dataSourceMap, getPresenterEventBus(), accessGroupFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// Added to the window before the search buttons, so the filters stay on top.
		getLayout().addComponent(content);
		
		Component nnlocationIdField = accessGroupFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component codeField = accessGroupFilterFieldCreator.createComponentByPropertyID("code");
		Component descriptionField = accessGroupFilterFieldCreator.createComponentByPropertyID("description");
		Component activeField = accessGroupFilterFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(new Component[] { nnlocationIdField, codeField, descriptionField, activeField });
		// Aligns the active field to the bottom of the row, unlike the other three fields.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public AccessGroupTablePresenter addAccessGroupTable(ProxyData proxyData, AccessGroup accessGroupFilterData) {
		// A new bus for each table links its view and presenter only.
		EventBus localEventBus = new EventBus();
		accessGroupTableViewImpl = new AccessGroupTableViewImpl(localEventBus, getProxy());
		// The table presenter gets this window's presenter bus first and the local bus second, in
		// the order other presenters take the global and presenter buses.
		AccessGroupTablePresenter accessGroupTablePresenter = new AccessGroupTablePresenter(getPresenterEventBus(), localEventBus, proxyData, accessGroupTableViewImpl, accessGroupFilterData);
		// Appended after the search buttons, so the table appears below them.
		getLayout().addComponent(accessGroupTableViewImpl.getLazyCustomTable());
		return accessGroupTablePresenter;
	}
	
	public AccessGroupTableViewImpl getAccessGroupTableView(){
		return accessGroupTableViewImpl;
	}

	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		accessGroupFilterForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		accessGroupFilterForm.getField(id).setVisible(visible);
	}

	@Override
	public void setTextFieldValueById(String id, String value) {
		((TextField) accessGroupFilterForm.getField(id)).setValue(value);
	}
}
