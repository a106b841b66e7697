/*
 * Builds the search window from a bordered box of filter fields bound to the VNnvrskupAtributi
 * filter bean, a search buttons row, and the attribute table, added to the window layout in that
 * order. The table gets its own event bus, shared only by its view and presenter, while the
 * presenter also gets this window's bus. Fields are looked up by property ID in the filter field
 * group, so init must run before clearAllFormFields.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNnvrskupAtributi;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class OwnerTypeAttributeSearchViewImpl extends BaseViewWindowImpl implements OwnerTypeAttributeSearchView {
	
	private BeanFieldGroup<VNnvrskupAtributi> nnvrskupAtributiFilterForm;
	private FieldCreator<VNnvrskupAtributi> nnvrskupAtributiFilterFieldCreator;
	private OwnerTypeAttributeTableViewImpl ownerTypeAttributeTableViewImpl;
	
	public OwnerTypeAttributeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VNnvrskupAtributi nnvrskupAtributiFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnvrskupAtributiFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VNnvrskupAtributi nnvrskupAtributiFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		nnvrskupAtributiFilterForm = getProxy().getWebUtilityManager().createFormForBean(VNnvrskupAtributi.class, nnvrskupAtributiFilterData);
		nnvrskupAtributiFilterFieldCreator = new FieldCreator<>(VNnvrskupAtributi.class, nnvrskupAtributiFilterForm, dataSourceMap, 
				getPresenterEventBus(), nnvrskupAtributiFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The box is added before it is filled; the fields go into it below, and the search
		// buttons go directly into the window layout after it.
		getLayout().addComponent(content);
		
		Component sifraVrskupField = nnvrskupAtributiFilterFieldCreator.createComponentByPropertyID("sifraVrskup");
		Component opisVrskupField = nnvrskupAtributiFilterFieldCreator.createComponentByPropertyID("nnvrskupOpis");
		Component typeCompareField = nnvrskupAtributiFilterFieldCreator.createComponentByPropertyID("typeCompare");
		Component compareIdField = nnvrskupAtributiFilterFieldCreator.createComponentByPropertyID("compareId");
		Component activeField = nnvrskupAtributiFilterFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(sifraVrskupField, opisVrskupField, typeCompareField, compareIdField, activeField);
		// Only active is aligned to the bottom of the row; the other filters keep the layout's
		// default alignment.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public OwnerTypeAttributeTablePresenter addOwnerTypeAttributeTable(ProxyData proxyData, VNnvrskupAtributi nnvrskupAtributiFilterData) {
		// Events posted on the new bus stay between the table view and its presenter; the
		// presenter is also given this window's bus.
		EventBus localEventBus = new EventBus();
		ownerTypeAttributeTableViewImpl = new OwnerTypeAttributeTableViewImpl(localEventBus, getProxy());
		OwnerTypeAttributeTablePresenter tablePresenter = new OwnerTypeAttributeTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				ownerTypeAttributeTableViewImpl, nnvrskupAtributiFilterData);
		
		// The search presenter calls this after init, so the table lands below the filters and the
		// search buttons.
		getLayout().addComponent(ownerTypeAttributeTableViewImpl.getLazyCustomTable());
		
		return tablePresenter;
	}
	
	/**
	 * Returns null until addOwnerTypeAttributeTable has run; the manager view relies on it to
	 * place its buttons.
	 */
	public OwnerTypeAttributeTableViewImpl getOwnerTypeAttributeTableView() {
		return ownerTypeAttributeTableViewImpl;
	}
	
	@Override
	public void clearAllFormFields() {
		// Resets four filters to null; active is not among them, so its value stays after a clear.
		nnvrskupAtributiFilterForm.getField("sifraVrskup").setValue(null);
		nnvrskupAtributiFilterForm.getField("nnvrskupOpis").setValue(null);
		nnvrskupAtributiFilterForm.getField("typeCompare").setValue(null);
		nnvrskupAtributiFilterForm.getField("compareId").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() { }
}
