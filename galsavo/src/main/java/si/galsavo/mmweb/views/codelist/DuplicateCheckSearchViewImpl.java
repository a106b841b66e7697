/*
 * Builds the search window: a bordered row of type, description and active filter fields bound to
 * the shared filter bean, then search buttons that post to the presenter bus.
 * addDuplicateCheckTable later appends the lazy table below them on a local bus and keeps its view
 * for subclasses. init must come before clearAllFormFields, which reads the bound form.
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
import si.galsavo.mm.entities.DuplicateCheck;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class DuplicateCheckSearchViewImpl extends BaseViewWindowImpl implements DuplicateCheckSearchView {

	/**
	 * Bound to the same filter bean that the table presenter reads when it queries.
	 */
	private BeanFieldGroup<DuplicateCheck> duplicateCheckFilterForm;
	private FieldCreator<DuplicateCheck> duplicateCheckFieldCreator;
	
	/**
	 * Null until addDuplicateCheckTable runs; subclasses reach it through
	 * getDuplicateCheckTableView.
	 */
	private DuplicateCheckTableViewImpl duplicateCheckTableViewImpl;
	
	public DuplicateCheckSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(DuplicateCheck duplicateCheckFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(duplicateCheckFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(DuplicateCheck duplicateCheck, Map<String, ListDataSource<?>> dataSourceMap) {
		duplicateCheckFilterForm = getProxy().getWebUtilityManager().createFormForBean(DuplicateCheck.class, duplicateCheck);
		duplicateCheckFieldCreator = new FieldCreator<>(DuplicateCheck.class, duplicateCheckFilterForm, dataSourceMap,
				getPresenterEventBus(), duplicateCheck, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// Added first, so the filters sit above the search buttons and the table that comes later.
		getLayout().addComponent(content);
		
		Component idTypeField = duplicateCheckFieldCreator.createComponentByPropertyID("idType");
		Component descriptionField = duplicateCheckFieldCreator.createComponentByPropertyID("description");
		Component activeField = duplicateCheckFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(idTypeField, descriptionField, activeField);
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}
		
	@Override
	public DuplicateCheckTablePresenter addDuplicateCheckTable(ProxyData proxyData, DuplicateCheck duplicateCheckFilterData) {
		// Local bus for the table's own view and presenter; this window's bus becomes the table
		// presenter's outer bus.
		EventBus localEventBus = new EventBus();
		duplicateCheckTableViewImpl = new DuplicateCheckTableViewImpl(localEventBus, getProxy());
		DuplicateCheckTablePresenter tablePresenter = new DuplicateCheckTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, duplicateCheckTableViewImpl, duplicateCheckFilterData);
		// Appended after the search buttons, so the table is the last component in the window.
		getLayout().addComponent(duplicateCheckTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	public DuplicateCheckTableViewImpl getDuplicateCheckTableView() {
		return duplicateCheckTableViewImpl;
	}
	
	@Override
	public void clearAllFormFields() {
		// Clears type and description only; active keeps its value.
		duplicateCheckFilterForm.getField("idType").setValue(null);
		duplicateCheckFilterForm.getField("description").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {}

}
