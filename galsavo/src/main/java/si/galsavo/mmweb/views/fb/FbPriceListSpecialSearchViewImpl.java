/*
 * Vaadin window for special-pricing search. It holds a bordered row with the name and active
 * filter fields, then a search-buttons bar, then the results table. Fields come from a
 * FieldCreator over a BeanFieldGroup built on the shared filter bean, and both the creator and the
 * buttons are handed the presenter event bus. Components are appended to the window layout in call
 * order, so init must run before addFbPriceListSpecialTable to keep the table below the filters.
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
import si.galsavo.mm.entities.VFbPriceListSpecial;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class FbPriceListSpecialSearchViewImpl extends BaseViewWindowImpl implements
		FbPriceListSpecialSearchView {

	/**
	 * The field setters below look fields up here by property id, so they must only be passed ids
	 * that have a field in this form.
	 */
	private BeanFieldGroup<VFbPriceListSpecial> fbPriceListSpecialFilterDataForm;
	private FieldCreator<VFbPriceListSpecial> fbPriceListSpecialFilterDataFieldCreator;
	private FbPriceListSpecialTableViewImpl fbPriceListSpecialTableViewImpl;
	
	public FbPriceListSpecialSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VFbPriceListSpecial fbPriceListSpecialFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(fbPriceListSpecialFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VFbPriceListSpecial fbPriceListSpecialFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		fbPriceListSpecialFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(VFbPriceListSpecial.class, fbPriceListSpecialFilterData);
		// The creator gets the same form, the data source map (null from the presenter), the
		// presenter bus and the filter bean, so the fields it makes are tied to that bean and bus.
		fbPriceListSpecialFilterDataFieldCreator = new FieldCreator<VFbPriceListSpecial>(VFbPriceListSpecial.class, fbPriceListSpecialFilterDataForm, dataSourceMap, getPresenterEventBus(), fbPriceListSpecialFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		Component nameField = fbPriceListSpecialFilterDataFieldCreator.createComponentByPropertyID("name");
		Component activeField = fbPriceListSpecialFilterDataFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		firstRowFilterLayout.addComponents(nameField, activeField);
		// Moves the active field to the bottom of its row cell instead of Vaadin's default
		// top-left.
		firstRowFilterLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(firstRowFilterLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Added to the outer layout rather than the bordered content, so the buttons sit outside
		// the filter border.
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public FbPriceListSpecialTablePresenter addFbPriceListSpecialTable(
			ProxyData proxy, VFbPriceListSpecial fbPriceListSpecialFilterData) {
		// Each table gets a fresh bus shared by its view and presenter, while this window's
		// presenter bus becomes the table presenter's global bus.
		EventBus localEventBus = new EventBus();
		fbPriceListSpecialTableViewImpl = new FbPriceListSpecialTableViewImpl(localEventBus, getProxy());
		FbPriceListSpecialTablePresenter tablePresenter = new FbPriceListSpecialTablePresenter(getPresenterEventBus(), localEventBus, proxy, fbPriceListSpecialTableViewImpl, fbPriceListSpecialFilterData);
		// Appended last, so it lands below the search buttons when init has already run.
		getLayout().addComponent(fbPriceListSpecialTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	public FbPriceListSpecialTableViewImpl getFbPriceListSpecialTableView() {
		return fbPriceListSpecialTableViewImpl;
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void setFieldEnabledById(String propertyId, boolean enabled) {
		fbPriceListSpecialFilterDataForm.getField(propertyId).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String propertyId, boolean visible) {
		fbPriceListSpecialFilterDataForm.getField(propertyId).setVisible(visible);
	}

	@Override
	public void clearFieldValueById(String propertyId) {
		fbPriceListSpecialFilterDataForm.getField(propertyId).setValue(null);
	}
}
